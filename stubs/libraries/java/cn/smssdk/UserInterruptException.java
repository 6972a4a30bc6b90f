// Stand-in for Mob SMSSDK's UserInterruptException, not the real library: the app only tests for it.
package cn.smssdk;

public class UserInterruptException extends Exception {
}
