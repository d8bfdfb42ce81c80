// Stand-in for Alibaba RPVerify's RPEventListener: hears how a verification ended.
package com.alibaba.security.realidentity;

public abstract class RPEventListener {
    public abstract void onFinish(RPResult result, String code, String msg);
}
