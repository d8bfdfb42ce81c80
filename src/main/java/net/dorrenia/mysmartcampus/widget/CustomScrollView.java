/*
 * A NestedScrollView that stops intercepting drags once the scroll reaches either end. It starts
 * intercepting again after a gesture whose release moves away from that end. onScrollChanged
 * records which end was hit in isScroll and isTop, and forwards every scroll change to an optional
 * listener. onInterceptTouchEvent compares the Y positions of the down and up events to lift the
 * block. setScrollEnable sets the flag directly.
 */
package net.dorrenia.mysmartcampus.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class CustomScrollView extends NestedScrollView {

    private OnScrollChangedListener listener;
    /**
     * True while this view may intercept touches; set false when an edge is reached.
     */
    private boolean isScroll=true;
    /**
     * Which edge was last reached: true for the top, false for the bottom.
     */
    private boolean isTop;
    private float oldY;

    public CustomScrollView(@NonNull Context context) {
        super(context);
    }

    public CustomScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The bottom is reached when the offset equals content height minus viewport height: 1500
        // - 600 = 900.
        if (t == getChildAt(0).getMeasuredHeight() - getMeasuredHeight()) {
            isScroll=false;
            isTop=false;
        } else if (t == 0) {
            isScroll=false;
            isTop=true;
        }
        if (listener!=null){
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                oldY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float y = ev.getY();
                // Re-enable scrolling once the finger moves away from the edge that was reached
                if (!isScroll) {
                    if (isTop){
                        // At the top, an up Y smaller than the down Y means the finger moved up
                        // and away from the edge. The bottom case is the reverse.
                        if (oldY > y) {
                            isScroll = true;
                        }
                    }else {
                        if (oldY < y) {
                            isScroll = true;
                        }
                    }
                }


                Log.e("onInterceptTouchEvent", "onInterceptTouchEvent:Y=" + y + "--oldY=" + oldY);
                break;
        }

        // Intercepts only when NestedScrollView would and scrolling is enabled, so at an edge the
        // touch stays with the children.
        return super.onInterceptTouchEvent(ev) && isScroll;
    }

    public void setScrollEnable(boolean isScroll) {
        this.isScroll = isScroll;
    }

    public interface OnScrollChangedListener{
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }
}
