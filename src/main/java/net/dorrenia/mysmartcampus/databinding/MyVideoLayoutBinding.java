/*
 * Gives typed access to the views of the my_video_layout resource, a ConstraintLayout root with
 * sixteen required descendants drawn from platform widgets, Material buttons and the ENPlayView
 * and ENDownloadView types. The inflate overloads parse the resource and forward the root to bind,
 * the single place where a binding is constructed. bind looks up the children one at a time in a
 * fixed order, and any miss aborts the whole binding with an exception naming that id. Fields are
 * final and assigned only in the private constructor, so the references never change for the life
 * of the instance.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

import net.dorrenia.mysmartcampus.R;

/**
 * A view binding class for the layout {@code my_video_layout.xml}.
 */
public final class MyVideoLayoutBinding implements ViewBinding {
    /**
     * The root view of this layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * View {@code bottom_progressbar}.
     */
    @NonNull
    public final ProgressBar bottomProgressbar;

    /**
     * View {@code current}.
     */
    @NonNull
    public final TextView current;

    /**
     * View {@code fullscreen}.
     */
    @NonNull
    public final ImageView fullscreen;

    /**
     * View {@code goBuy}.
     */
    @NonNull
    public final MaterialButton goBuy;

    /**
     * View {@code layout_bottom}.
     */
    @NonNull
    public final LinearLayout layoutBottom;

    /**
     * View {@code loading}.
     */
    @NonNull
    public final ENDownloadView loading;

    /**
     * View {@code progress}.
     */
    @NonNull
    public final SeekBar progress;

    /**
     * View {@code skipHeadBtn}.
     */
    @NonNull
    public final MaterialButton skipHeadBtn;

    /**
     * View {@code start}.
     */
    @NonNull
    public final ENPlayView start;

    /**
     * View {@code surface_container}.
     */
    @NonNull
    public final FrameLayout surfaceContainer;

    /**
     * View {@code switchSizeTv}.
     */
    @NonNull
    public final TextView switchSizeTv;

    /**
     * View {@code switchSpeedTv}.
     */
    @NonNull
    public final TextView switchSpeedTv;

    /**
     * View {@code thumb}.
     */
    @NonNull
    public final RelativeLayout thumb;

    /**
     * View {@code tipsTv}.
     */
    @NonNull
    public final TextView tipsTv;

    /**
     * View {@code total}.
     */
    @NonNull
    public final TextView total;

    /**
     * View {@code vipCheckLayout}.
     */
    @NonNull
    public final LinearLayout vipCheckLayout;

    /**
     * Takes the root and all sixteen children positionally; argument order must match the call at
     * the end of bind, and since several parameters share a type, a swap would compile yet wire
     * the wrong view.
     */
    private MyVideoLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar bottomProgressbar, @NonNull TextView current,
            @NonNull ImageView fullscreen, @NonNull MaterialButton goBuy,
            @NonNull LinearLayout layoutBottom, @NonNull ENDownloadView loading,
            @NonNull SeekBar progress, @NonNull MaterialButton skipHeadBtn, @NonNull ENPlayView start,
            @NonNull FrameLayout surfaceContainer, @NonNull TextView switchSizeTv,
            @NonNull TextView switchSpeedTv, @NonNull RelativeLayout thumb, @NonNull TextView tipsTv,
            @NonNull TextView total, @NonNull LinearLayout vipCheckLayout) {
        this.rootView = rootView;
        this.bottomProgressbar = bottomProgressbar;
        this.current = current;
        this.fullscreen = fullscreen;
        this.goBuy = goBuy;
        this.layoutBottom = layoutBottom;
        this.loading = loading;
        this.progress = progress;
        this.skipHeadBtn = skipHeadBtn;
        this.start = start;
        this.surfaceContainer = surfaceContainer;
        this.switchSizeTv = switchSizeTv;
        this.switchSpeedTv = switchSpeedTv;
        this.thumb = thumb;
        this.tipsTv = tipsTv;
        this.total = total;
        this.vipCheckLayout = vipCheckLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without container layout params; the caller adds getRoot()
        // to a hierarchy itself if needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachment disabled keeps layout params from the parent, and the
        // separate addView step requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.my_video_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyVideoLayoutBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a failure can name the missing view.
        int id;
        missingId: {
            id = R.id.bottom_progressbar;
            // Lookups run in declaration order; the first null breaks out, so later views such as
            // vipCheckLayout are not searched once an earlier one is missing.
            ProgressBar bottomProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (bottomProgressbar == null) {
                break missingId;
            }

            id = R.id.current;
            TextView current = ViewBindings.findChildViewById(rootView, id);
            if (current == null) {
                break missingId;
            }

            id = R.id.fullscreen;
            ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
            if (fullscreen == null) {
                break missingId;
            }

            id = R.id.goBuy;
            // The result is cast to MaterialButton, so a plain Button carrying the goBuy id throws
            // ClassCastException here rather than being bound.
            MaterialButton goBuy = ViewBindings.findChildViewById(rootView, id);
            if (goBuy == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.loading;
            // The loading and start lookups require the ENDownloadView and ENPlayView types or a
            // subclass; another view type under these ids fails on the cast.
            ENDownloadView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.progress;
            // SeekBar extends ProgressBar, so a SeekBar would also satisfy the bottom_progressbar
            // lookup, but progress accepts only a SeekBar.
            SeekBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.skipHeadBtn;
            MaterialButton skipHeadBtn = ViewBindings.findChildViewById(rootView, id);
            if (skipHeadBtn == null) {
                break missingId;
            }

            id = R.id.start;
            ENPlayView start = ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }

            id = R.id.surface_container;
            // surface_container is typed as a FrameLayout, so whatever view carries this id in the
            // layout must be a FrameLayout or subclass.
            FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
            if (surfaceContainer == null) {
                break missingId;
            }

            id = R.id.switchSizeTv;
            TextView switchSizeTv = ViewBindings.findChildViewById(rootView, id);
            if (switchSizeTv == null) {
                break missingId;
            }

            id = R.id.switchSpeedTv;
            TextView switchSpeedTv = ViewBindings.findChildViewById(rootView, id);
            if (switchSpeedTv == null) {
                break missingId;
            }

            id = R.id.thumb;
            // thumb must be a RelativeLayout or subclass for this cast to succeed.
            RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
            if (thumb == null) {
                break missingId;
            }

            id = R.id.tipsTv;
            TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
            if (tipsTv == null) {
                break missingId;
            }

            id = R.id.total;
            TextView total = ViewBindings.findChildViewById(rootView, id);
            if (total == null) {
                break missingId;
            }

            id = R.id.vipCheckLayout;
            // This is the last check; reaching the constructor means all sixteen lookups returned
            // a view.
            LinearLayout vipCheckLayout = ViewBindings.findChildViewById(rootView, id);
            if (vipCheckLayout == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, which getRoot later returns with that static
            // type; another root class throws here.
            return new MyVideoLayoutBinding((ConstraintLayout) rootView, bottomProgressbar, current,
                    fullscreen, goBuy, layoutBottom, loading, progress, skipHeadBtn, start,
                    surfaceContainer, switchSizeTv, switchSpeedTv, thumb, tipsTv, total,
                    vipCheckLayout);
        }
        // For example, if every view through switchSizeTv is found but switchSpeedTv is not, id
        // holds R.id.switchSpeedTv and the exception text ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
