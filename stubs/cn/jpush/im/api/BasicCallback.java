// Stand-in for JMessage's BasicCallback: the outcome of one request (status 0 is success), on the main thread.
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
