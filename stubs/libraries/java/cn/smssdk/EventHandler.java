// Stand-in for Mob SMSSDK's EventHandler, not the real library: written from the app's calls.
package cn.smssdk;

public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
