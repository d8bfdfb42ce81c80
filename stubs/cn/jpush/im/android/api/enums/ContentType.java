// Stand-in for JMessage's ContentType: what a message carries.
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, image, custom
}
