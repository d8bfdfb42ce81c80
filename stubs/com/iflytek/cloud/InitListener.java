// Stand-in for iFlytek MSC's InitListener: told the result code once an engine object is ready.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
