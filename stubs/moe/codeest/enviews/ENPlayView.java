// Stand-in for the enviews ENPlayView: a round play button that shows a triangle, or two bars while playing.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean playing;

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /** Shows the playing look (pause bars). */
    public void play() {
        playing = true;
        // The look switches at once on the next draw; the enviews view animates from one look to
        // the other instead.
        invalidate();
    }

    /** Shows the stopped look (play triangle). */
    public void pause() {
        playing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2 - paint.getStrokeWidth();
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(w / 2, h / 2, r, paint);
        paint.setStyle(Paint.Style.FILL);
        if (playing) {
            canvas.drawRect(w / 2 - r / 3, h / 2 - r / 3, w / 2 - r / 8, h / 2 + r / 3, paint);
            canvas.drawRect(w / 2 + r / 8, h / 2 - r / 3, w / 2 + r / 3, h / 2 + r / 3, paint);
        } else {
            path.reset();
            path.moveTo(w / 2 - r / 4, h / 2 - r / 2.5f);
            path.lineTo(w / 2 + r / 2.5f, h / 2);
            path.lineTo(w / 2 - r / 4, h / 2 + r / 2.5f);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
