// Stand-in for Dali (at.favre.lib.dali), the blur library: load(view)...into(imageView) puts a snapshot of the view,
// drawn plain (not blurred), into the ImageView.
package at.favre.lib.dali;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

public class Dali {
    private Dali() {
    }

    public static Dali create(Context context) {
        return new Dali();
    }

    public ViewRequest load(View view) {
        return new ViewRequest(view);
    }

    /** One snapshot of a view. The blur radius is kept but not applied; there is no cache, fade or worker thread. */
    public static class ViewRequest {
        private final View view;
        private int blurRadius, downScale = 1, errorRes = -1;

        ViewRequest(View view) {
            this.view = view;
        }

        public ViewRequest blurRadius(int radius) {
            blurRadius = radius;
            return this;
        }

        /** The snapshot is taken at 1/factor of the view's size and stretched back. */
        public ViewRequest downScale(int factor) {
            downScale = Math.max(1, factor);
            return this;
        }

        public ViewRequest noFade() {
            return this;
        }

        /** Shown instead when no snapshot can be taken; -1 for none. */
        public ViewRequest error(int drawableRes) {
            errorRes = drawableRes;
            return this;
        }

        public ViewRequest concurrent() {
            return this;
        }

        public ViewRequest skipCache() {
            return this;
        }

        public void into(ImageView imageView) {
            int w = view.getWidth() / downScale, h = view.getHeight() / downScale;
            if (w <= 0 || h <= 0) {
                if (errorRes != -1) imageView.setImageResource(errorRes);
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(1f / downScale, 1f / downScale);
            view.draw(canvas);
            imageView.setImageBitmap(bitmap);
        }
    }
}
