package net.dorrenia.mysmartcampus.push;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The camera preview of a push, kept at the video's aspect ratio (width / height): mode 0 fits the
 * preview inside the space given, mode 1 fills that space (the preview overflows it on one side).
 */
public class AspectTextureView extends TextureView {

    public static final int MODE_FITXY = 0;
    public static final int MODE_OUTSIDE = 1;
    private int mMode = MODE_FITXY;
    private double mRatio;

    public AspectTextureView(Context context) {
        super(context);
    }

    public AspectTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(int mode, double ratio) {
        mMode = mode;
        mRatio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mRatio <= 0) return;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        boolean wider = (double) width / height > mRatio;
        if (wider == (mMode == MODE_OUTSIDE)) {
            height = (int) (width / mRatio);
        } else {
            width = (int) (height * mRatio);
        }
        setMeasuredDimension(width, height);
    }
}
