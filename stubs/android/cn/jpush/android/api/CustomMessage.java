/*
 * Stands in for JPush's CustomMessage (cn.jpush.android.api), a pass-through ("custom") push message as the
 * push SDK hands it to the app's JPushMessageReceiver: the text the server sent and its extras.
 */
package cn.jpush.android.api;

public class CustomMessage {

    public String message;
    public String extra;

    public CustomMessage(String message, String extra) {
        this.message = message;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "', extra='" + extra + "'}";
    }
}
