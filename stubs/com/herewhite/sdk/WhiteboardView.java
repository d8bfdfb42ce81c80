// Stand-in for the Netless whiteboard SDK's WhiteboardView: the view a whiteboard room or replay is shown in. The
// drawing is done by the Netless service, not rebuilt: the view stays empty.
package com.herewhite.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WhiteboardView extends FrameLayout {
    public WhiteboardView(Context context) {
        super(context);
    }

    public WhiteboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
