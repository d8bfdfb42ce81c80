/*
 * Draws a thin white 3x3 guide grid: every constructor prepares one shared Paint, and onDraw
 * places two vertical and two horizontal lines at thirds of the full screen size rather than the
 * view's own bounds.
 */
package net.dorrenia.mysmartcampus.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ReferenceLine extends View {

    private Paint mLinePaint;

    public ReferenceLine(Context context) {
        super(context);
        init();
    }

    public ReferenceLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReferenceLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from each constructor so the paint exists before the first onDraw; it draws opaque
     * white at a 1px stroke.
     */
    private void init() {
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(Color.parseColor("#ffffffff"));
        mLinePaint.setStrokeWidth(1f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = CameraUtil.getScreenWH(getContext()).widthPixels;
        int height = CameraUtil.getScreenWH(getContext()).heightPixels;
        int offsetX = width / 3;
        int offsetY = height / 3;
        int countX = 0;
        int countY = 0;
        // Two vertical and two horizontal lines split the screen into a 3x3 grid
        for (int i = offsetX; i < width; i = i + offsetX) {
            // The counter caps each axis at two lines: with a width of 1081, offsetX is 360, and
            // the loop would also pass 1080 < 1081 and draw a third line at the edge.
            if (countX == 2)
                break;
            canvas.drawLine(i, 0, i, height, mLinePaint);
            countX++;
        }

        for (int i = offsetY; i < height; i = i + offsetY) {
            if (countY == 2)
                break;
            canvas.drawLine(0, i, width, i, mLinePaint);
            countY++;
        }
    }
}
