/*
 * Binds the activity_family_teach_detail layout to typed references under a ConstraintLayout root.
 * The layout holds a MyVideo player, a TitleView, several text views and a MaterialButton. inflate
 * creates the tree and passes it to bind, which requires all seven views and only then calls the
 * private constructor. Each reference is final, so a binding always points at the one tree it was
 * built from.
 */
package net.dorrenia.mysmartcampus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrenia.libcommon.view.TitleView;
import com.google.android.material.button.MaterialButton;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.ui.video.MyVideo;

/**
 * Fields are assigned once in the constructor, which bind calls only after every lookup returned a
 * view.
 */
public final class ActivityFamilyTeachDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MyVideo detailPlayer;

    @NonNull
    public final LinearLayout linearLayout11;

    @NonNull
    public final TextView lllTv;

    /**
     * Typed as MaterialButton despite the Tv suffix. Setting text on it still works because
     * MaterialButton extends Button and therefore TextView.
     */
    @NonNull
    public final MaterialButton teacherNameTv;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final TextView videoTitleTv;

    @NonNull
    public final TextView zanTv;

    private ActivityFamilyTeachDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull MyVideo detailPlayer, @NonNull LinearLayout linearLayout11,
            @NonNull TextView lllTv, @NonNull MaterialButton teacherNameTv,
            @NonNull TitleView titleView, @NonNull TextView videoTitleTv, @NonNull TextView zanTv) {
        this.rootView = rootView;
        this.detailPlayer = detailPlayer;
        this.linearLayout11 = linearLayout11;
        this.lllTv = lllTv;
        this.teacherNameTv = teacherNameTv;
        this.titleView = titleView;
        this.videoTitleTv = videoTitleTv;
        this.zanTv = zanTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout root, so callers do not need a cast.
        return rootView;
    }

    @NonNull
    public static ActivityFamilyTeachDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFamilyTeachDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached here, so the layout root is returned. parent only shapes the layout params.
        View root = inflater.inflate(R.layout.activity_family_teach_detail, parent, false);
        // addView is called on parent directly, so it must be non-null whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFamilyTeachDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order shown, and the first missing view ends the block with id still
        // naming it.
        missingId: {
            // The resource id is detail_player while the field is detailPlayer. bind goes by the
            // id, so the two names need not match.
            id = R.id.detail_player;
            // findChildViewById returns the found view cast to the variable's type. A view with
            // this id that is not a MyVideo raises ClassCastException here instead of taking the
            // break.
            MyVideo detailPlayer = ViewBindings.findChildViewById(rootView, id);
            if (detailPlayer == null) {
                break missingId;
            }

            id = R.id.linearLayout11;
            LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout11 == null) {
                break missingId;
            }

            id = R.id.lllTv;
            TextView lllTv = ViewBindings.findChildViewById(rootView, id);
            if (lllTv == null) {
                break missingId;
            }

            id = R.id.teacherNameTv;
            MaterialButton teacherNameTv = ViewBindings.findChildViewById(rootView, id);
            if (teacherNameTv == null) {
                break missingId;
            }

            id = R.id.titleView;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.videoTitleTv;
            TextView videoTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (videoTitleTv == null) {
                break missingId;
            }

            id = R.id.zanTv;
            TextView zanTv = ViewBindings.findChildViewById(rootView, id);
            if (zanTv == null) {
                break missingId;
            }

            // Runs only once all seven lookups have succeeded. The root must be a ConstraintLayout
            // or the cast throws.
            return new ActivityFamilyTeachDetailBinding((ConstraintLayout) rootView, detailPlayer,
                    linearLayout11, lllTv, teacherNameTv, titleView, videoTitleTv, zanTv);
        }
        // Converts the int id to its resource name so the exception names the view, for example
        // one ending in id/detail_player.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
