// Stand-in for Mob SMSSDK (cn.smssdk.EventHandler).
package cn.smssdk;

public class EventHandler {
    /** Called with one of the SMSSDK EVENT_ and RESULT_ values. */
    public void afterEvent(int event, int result, Object data) {
    }
}
