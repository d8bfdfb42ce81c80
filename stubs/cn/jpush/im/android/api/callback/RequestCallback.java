// Stand-in for JMessage's RequestCallback: the outcome of a request with its result (status 0 is success).
package cn.jpush.im.android.api.callback;

public abstract class RequestCallback<T> {
    public abstract void gotResult(int responseCode, String responseMessage, T result);
}
