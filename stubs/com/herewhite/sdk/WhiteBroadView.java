// Stand-in for the Netless whiteboard SDK's WhiteBroadView: the older name of WhiteboardView.
package com.herewhite.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WhiteBroadView extends WhiteboardView {
    public WhiteBroadView(Context context) {
        super(context);
    }

    public WhiteBroadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
