// Stand-in for the Netless whiteboard SDK's ConverterCallbacks: the progress and outcome of a document conversion.
package com.herewhite.sdk;

import com.herewhite.sdk.domain.ConversionInfo;
import com.herewhite.sdk.domain.ConvertException;
import com.herewhite.sdk.domain.ConvertedFiles;

public interface ConverterCallbacks {
    void onProgress(Double progress, ConversionInfo convertInfo);

    void onFinish(ConvertedFiles result, ConversionInfo reference);

    void onFailure(ConvertException e);
}
