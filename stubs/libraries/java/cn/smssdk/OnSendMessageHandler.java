// Stand-in for Mob SMSSDK's OnSendMessageHandler, not the real library: the app only passes null for it.
package cn.smssdk;

public interface OnSendMessageHandler {
}
