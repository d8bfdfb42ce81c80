// Stand-in for JMessage's CustomContent: a message body of named values, which the sender defines.
package cn.jpush.im.android.api.content;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.jpush.im.android.api.enums.ContentType;

public class CustomContent extends MessageContent {
    private final Map<String, Object> values;

    public CustomContent(Map<String, ?> values) {
        this.values = new LinkedHashMap<>(values);
    }

    public String toJson() {
        return new Gson().toJson(values);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.custom;
    }
}
