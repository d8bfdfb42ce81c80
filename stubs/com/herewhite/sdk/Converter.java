// Stand-in for the Netless whiteboard SDK's Converter (documents are turned into pages by the Netless conversion
// service, not rebuilt): a conversion task starts and fails on the main thread, as no conversion service is here.
package com.herewhite.sdk;

import android.os.Handler;
import android.os.Looper;

import com.herewhite.sdk.domain.ConvertException;

public class Converter {
    /** Static: each page an image; Dynamic: pages that keep their animations. */
    public enum ConvertType {
        Static, Dynamic
    }

    private final String roomToken;

    public Converter(String roomToken) {
        this.roomToken = roomToken;
    }

    public void startConvertTask(String url, ConvertType type, ConverterCallbacks callbacks) {
        new Handler(Looper.getMainLooper()).post(() ->
                callbacks.onFailure(new ConvertException("No conversion service here for " + url)));
    }
}
