// Stand-in for Doodle's DoodleView: shows the image fitted to the view, takes the strokes drawn on it and draws them onto the image when saved.
package cn.hzw.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DoodleView extends View {
    private final Bitmap mBitmap;
    private final List<Path> mStrokes = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix(), mInverse = new Matrix();

    public DoodleView(Context context, Bitmap bitmap) {
        super(context);
        mBitmap = bitmap;
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(Math.max(3, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 150f));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mMatrix.setRectToRect(new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight()), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        mMatrix.invert(mInverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.concat(mMatrix);
        canvas.drawBitmap(mBitmap, 0, 0, null);
        for (Path p : mStrokes) canvas.drawPath(p, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] pt = {event.getX(), event.getY()};
        mInverse.mapPoints(pt); // strokes are kept in the image's own pixels
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Path p = new Path();
            p.moveTo(pt[0], pt[1]);
            mStrokes.add(p);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !mStrokes.isEmpty()) {
            mStrokes.get(mStrokes.size() - 1).lineTo(pt[0], pt[1]);
        }
        invalidate();
        return true;
    }

    /** Takes back the last stroke. */
    public void undo() {
        if (!mStrokes.isEmpty()) mStrokes.remove(mStrokes.size() - 1);
        invalidate();
    }

    /** The image with every stroke drawn onto it. */
    public Bitmap save() {
        Bitmap out = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        for (Path p : mStrokes) canvas.drawPath(p, mPaint);
        return out;
    }
}
