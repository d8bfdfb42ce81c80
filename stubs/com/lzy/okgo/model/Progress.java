// Stand-in for OkGo's Progress (com.lzy.okgo): how far a transfer is.
package com.lzy.okgo.model;

public class Progress {
    /** 0..1; 0 while the total size is unknown. */
    public float fraction;

    public Progress(float fraction) {
        this.fraction = fraction;
    }
}
