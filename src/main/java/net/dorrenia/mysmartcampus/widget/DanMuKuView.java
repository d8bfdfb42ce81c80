/*
 * A scrolling text overlay. addDanmaku queues an item that starts off the right edge and is given
 * a lane in turn, and onDraw paints every item, moves it left and drops it once it has left the
 * screen. Each frame posts the next frame while items remain and the view is not paused, so
 * invalidate() in addDanmaku or resume() restarts the loop. The start position and the lane count
 * come from the view's width and height, so items added before layout start at x 0 and share one
 * lane.
 */
package net.dorrenia.mysmartcampus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Bullet comments (弹幕) that fly across the view from right to left, one lane per line of text.
 * Your own comments are framed; comments of one second of a recording (index 0, 1, ...) start one
 * behind another, live ones at once. Prepared once laid out; pause/resume stop and restart the flight.
 */
public class DanMuKuView extends View {

    /**
     * Distance each item moves per frame, in dp; onDraw multiplies it by the density, so at
     * density 3 it is 6 px a frame.
     */
    private static final float SPEED_DP = 2f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Item> mItems = new ArrayList<>();
    private boolean mPaused;
    private boolean mReleased;
    /**
     * Grows by one with every item and is reduced modulo the lane count, so consecutive items take
     * lanes 0, 1, 2, … and then wrap.
     */
    private int mNextLane;

    private static class Item {
        String text;
        boolean mine;
        float x;
        int lane;
    }

    public DanMuKuView(Context context) {
        this(context, null);
    }

    public DanMuKuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(16 * density);
        mPaint.setShadowLayer(2, 1, 1, Color.BLACK);
        mBorder.setStyle(Paint.Style.STROKE);
        mBorder.setColor(Color.YELLOW);
        mBorder.setStrokeWidth(density);
    }

    public void addDanmaku(String text, boolean mine, boolean isLive, int index) {
        if (mReleased || text == null || text.isEmpty()) return;
        Item item = new Item();
        item.text = text;
        item.mine = mine;
        // Recorded items are spaced a quarter of the width apart. With a 1080 px width, index 2
        // starts at 1080 + 2·270 = 1620, while a live item starts at 1080.
        item.x = getWidth() + (isLive ? 0 : index * getWidth() / 4f);
        // One lane per 1.5 text heights. At density 2 the text is 32 px and a lane is 48 px, so a
        // 480 px view has 10 lanes; a height of 0 still gives 1 lane.
        int lanes = Math.max(1, (int) (getHeight() / (mPaint.getTextSize() * 1.5f)));
        item.lane = mNextLane++ % lanes;
        mItems.add(item);
        invalidate();
    }

    public boolean isPrepared() {
        return !mReleased && isLaidOut();
    }

    public boolean isPaused() {
        return mPaused;
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
        invalidate();
    }

    public void release() {
        mReleased = true;
        mItems.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float lineHeight = mPaint.getTextSize() * 1.5f;
        float step = SPEED_DP * getResources().getDisplayMetrics().density;
        for (Iterator<Item> it = mItems.iterator(); it.hasNext(); ) {
            Item item = it.next();
            float width = mPaint.measureText(item.text);
            // The baseline sits 0.3 text heights above the lane's bottom edge. For lane 0 with 32
            // px text it is 48 − 9.6 = 38.4.
            float baseline = lineHeight * (item.lane + 1) - mPaint.getTextSize() * 0.3f;
            canvas.drawText(item.text, item.x, baseline, mPaint);
            if (item.mine) {
                // The frame runs from one text height above the baseline to 8 px below it, with 4
                // px to each side; these are raw pixels, not dp.
                canvas.drawRect(item.x - 4, baseline - mPaint.getTextSize(), item.x + width + 4, baseline + 8, mBorder);
            }
            // A paused item is still drawn, but at the same x each frame.
            if (!mPaused) item.x -= step;
            // The item is removed through the iterator only after its right edge has passed x 0,
            // so it leaves the screen fully before it is dropped.
            if (item.x + width < 0) it.remove();
        }
        // The loop ends when the view is paused or empty. release() clears the list, so the loop
        // ends after that too.
        if (!mPaused && !mItems.isEmpty()) postInvalidateOnAnimation();
    }
}
