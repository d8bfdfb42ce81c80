/*
 * A text button that paints its own rounded background before drawing its text. In the downloading
 * state it draws a faint full-width track and then, clipped to the progress fraction, the same
 * shape at full opacity. In every other state it draws a solid fill. setState and setProgress only
 * store the value and invalidate, so the next onDraw shows the change. An optional border in the
 * same colour is drawn on top of either background.
 */
package net.dorrenia.mysmartcampus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import net.dorrenia.mysmartcampus.R;

/**
 * The update dialog's button: a rounded button with a text (state 0, normal) that fills from the
 * left with the download's progress and reads "下载中 42%" (state 1, downloading).
 */
public class DownloadProgressButton extends AppCompatTextView {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOADING = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * The primary colour is read once, when the button is built; every fill and the border use it.
     */
    private final int mColor;
    private int mState = STATE_NORMAL;
    private int mProgress;
    private boolean mShowBorder = true;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mColor = ContextCompat.getColor(context, R.color.colorPrimary);
        setGravity(Gravity.CENTER);
        // Opaque white text, so the text stays readable on the fill.
        setTextColor(0xFFFFFFFF);
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    public void setShowBorder(boolean showBorder) {
        mShowBorder = showBorder;
        invalidate();
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
        invalidate();
    }

    /** Shows text and the percentage, and fills the button that far. */
    public void setProgressText(String text, int progress) {
        // The fill uses the clamped value while the text shows the number as given.
        setProgress(progress);
        setText(text + " " + progress + "%");
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so −5 fills nothing and 130 fills the whole button.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as the corner radius turns both ends into semicircles.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(mColor);
        if (mState == STATE_DOWNLOADING) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setAlpha(70);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            // Alpha goes back to full for the progress part; the border below also relies on this
            // reset.
            mPaint.setAlpha(255);
            canvas.save();
            // Only the left part is kept, clipped at the progress fraction. At 300 px and 42 % the
            // fill ends at 126 px, and the full round rect under the clip keeps the left end
            // rounded.
            canvas.clipRect(0, 0, getWidth() * mProgress / 100f, getHeight());
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            // Restoring the canvas keeps the clip from cutting the border and the text.
            canvas.restore();
        } else {
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
        if (mShowBorder) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
        // Drawn last, so the text sits above the fill and the border.
        super.onDraw(canvas);
    }
}
