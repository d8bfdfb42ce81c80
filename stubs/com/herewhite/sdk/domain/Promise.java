// Stand-in for the Netless whiteboard SDK's Promise: the result of an asynchronous request, or its error.
package com.herewhite.sdk.domain;

public interface Promise<T> {
    void then(T t);

    void catchEx(SDKError t);
}
