/*
 * A DrawerLayout that lays a blurred snapshot of its first child under the drawer while the drawer
 * slides. renderBlurLayer takes the drawer's slide offset. It inserts an ImageView at child index
 * 1, between the first and second child, and uses Dali to fill it with a blur of child 0. It then
 * fades that layer in with the offset, and at offset 0 it removes the layer. setConfig,
 * setForceRedraw and setEnableBlur only change state that the next renderBlurLayer call reads.
 */
package net.dorrenia.mysmartcampus.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import at.favre.lib.dali.Dali;
import at.favre.lib.dali.builder.nav.DaliBlurDrawerToggle;
import at.favre.lib.dali.util.BuilderUtil;
import at.favre.lib.dali.util.LegacySDKUtil;

public class BlurDrawerLayout extends DrawerLayout {
    private static String TAG = "BlurDrawerLayout";
    private int blurRadius = 16;
    private int downSample = 4;
    private DaliBlurDrawerToggle.CacheMode cacheMode = DaliBlurDrawerToggle.CacheMode.AUTO;
    /**
     * The blur layer while it is attached; null when cleared, and rebuilt on the next positive
     * offset.
     */
    private ImageView blurView;
    private boolean forceRedraw = false;
private boolean enableBlur=true;
    private Dali dali = Dali.create(getContext());

    public BlurDrawerLayout(Context context) {
        this(context, null);
    }

    public BlurDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


    }

    /**
     * Dali's precondition check rejects an invalid radius before anything is stored. downSample
     * and cacheMode are stored as given and take effect at the next blur load.
     */
    public void setConfig(int blurRadius, int downSample, DaliBlurDrawerToggle.CacheMode cacheMode) {
        BuilderUtil.checkBlurRadiusPrecondition(blurRadius);
        this.blurRadius = blurRadius;
        this.downSample = downSample;
        this.cacheMode = cacheMode;
    }


    public void renderBlurLayer(float slideOffset) {
if (enableBlur){
        // An offset of 0 means the drawer is closed, so the layer is dropped. A pending forced
        // redraw also drops it, so a fresh layer is built below.
        if (slideOffset == 0 || forceRedraw) {
            clearBlurView();
        }

        if (slideOffset > 0 && blurView == null) {
            // The view is added only when exactly two children exist, which puts it at index 1,
            // behind the second child.
            if (getChildCount() == 2) {
                blurView = new ImageView(getContext());
                blurView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                blurView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                addView(blurView, 1);
            }

            // The blur is requested only on the UI thread.
            if (BuilderUtil.isOnUiThread()) {
                // AUTO or a forced redraw skips Dali's cache, so the current content is blurred
                // again. The force flag is reset after one use.
                if (cacheMode.equals(DaliBlurDrawerToggle.CacheMode.AUTO) || forceRedraw) {
                    dali.load(getChildAt(0))
                            .blurRadius(blurRadius)
                            .downScale(downSample)
                            .noFade()
                            .error(-1)
                            .concurrent()
                            .skipCache()
                            .into(blurView);
                    forceRedraw = false;
                } else {
                    dali.load(getChildAt(0))
                            .blurRadius(blurRadius)
                            .downScale(downSample)
                            .noFade()
                            .error(-1)
                            .concurrent()
                            .into(blurView);
                }
            }
        }

        if (slideOffset > 0 && slideOffset < 1) {
            // Maps the offset onto 0..255, rounding up: an offset of 0.5 gives ceil(127.5) = 128.
            // Offsets of exactly 0 or 1 leave the alpha unchanged.
            int alpha = (int) Math.ceil(slideOffset * 255);
            LegacySDKUtil.setImageAlpha(blurView, alpha);
        }}
    }

    private void clearBlurView() {
        // Three children means the blur layer is present at index 1.
        if (getChildCount() == 3) {
            removeViewAt(1);
        }

        this.blurView = null;
    }

    public void setEnableBlur(boolean enableBlur) {
        this.enableBlur = enableBlur;
    }

    /**
     * Makes the next renderBlurLayer call rebuild the layer and bypass Dali's cache.
     */
    public void setForceRedraw() {
        forceRedraw = true;
    }

    public enum CacheMode {
        AUTO, MANUAL
    }
}
