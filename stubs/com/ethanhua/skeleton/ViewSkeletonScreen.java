// Stand-in for Skeleton's ViewSkeletonScreen: show() puts the placeholder layout, with a shimmer band sweeping over
// its shapes, in the view's place in its parent; hide() puts the view back.
package com.ethanhua.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

public class ViewSkeletonScreen implements SkeletonScreen {
    private final View view;
    private final Shimmer shimmer;

    private ViewSkeletonScreen(Builder builder) {
        view = builder.view;
        shimmer = new Shimmer(view.getContext(), builder.duration, builder.color, builder.angle);
        LayoutInflater.from(view.getContext()).inflate(builder.layout, shimmer, true);
    }

    private void show() {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) return;
        int index = parent.indexOfChild(view);
        parent.removeViewAt(index);
        parent.addView(shimmer, index, view.getLayoutParams());
    }

    @Override
    public void hide() {
        ViewGroup parent = (ViewGroup) shimmer.getParent();
        if (parent == null) return;
        int index = parent.indexOfChild(shimmer);
        parent.removeViewAt(index);
        parent.addView(view, index, shimmer.getLayoutParams());
    }

    public static class Builder {
        private final View view;
        /**
         * The angle starts at 0 here, while the library's builder starts at a tilt of 20 degrees.
         */
        private int layout, duration = 1000, angle;
        private int color;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(@LayoutRes int layout) {
            this.layout = layout;
            return this;
        }

        /** One sweep of the shimmer, in ms. */
        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder color(@ColorRes int color) {
            this.color = color;
            return this;
        }

        /** The shimmer band's tilt, in degrees. */
        public Builder angle(int angle) {
            this.angle = angle;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    /** Draws a band of the shimmer colour across what its children draw, sweeping left to right. */
    private static class Shimmer extends FrameLayout {
        private final Paint paint = new Paint();
        private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        private final int color, angle;

        Shimmer(Context context, int duration, @ColorRes int colorRes, int angle) {
            super(context);
            // With no colour set, the band is light grey here; the library falls back to a shimmer
            // colour resource of its own.
            this.color = colorRes == 0 ? Color.LTGRAY : ContextCompat.getColor(context, colorRes);
            this.angle = angle;
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            animator.setDuration(duration);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> invalidate());
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            int transparent = color & 0x00FFFFFF;
            paint.setShader(new LinearGradient(0, 0, w / 3f, 0, new int[]{transparent, color, transparent}, null, Shader.TileMode.CLAMP));
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int w = getWidth(), h = getHeight();
            int layer = canvas.saveLayer(0, 0, w, h, null);
            super.dispatchDraw(canvas);
            canvas.rotate(angle, w / 2f, h / 2f);
            canvas.translate(-w / 3f + (w + w / 3f) * (float) animator.getAnimatedValue(), 0);
            canvas.drawRect(0, -h, w / 3f, 2 * h, paint);
            canvas.restoreToCount(layer);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            animator.start();
        }

        @Override
        protected void onDetachedFromWindow() {
            animator.cancel();
            super.onDetachedFromWindow();
        }
    }
}
