// Stand-in for JMessage's MessageDirect: whether a message was sent from this device or received.
package cn.jpush.im.android.api.enums;

public enum MessageDirect {
    send, receive
}
