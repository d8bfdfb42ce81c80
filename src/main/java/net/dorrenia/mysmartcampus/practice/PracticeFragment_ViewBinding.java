/*
 * Connects PracticeFragment's five view fields to views in the inflated layout, and clears them
 * again. The constructor looks up each id under the source view and casts it to the field's type.
 * ButterKnife's findRequiredViewAsType throws with the quoted field description if a view is
 * missing or of another type. unbind may run only once: it drops the target reference first, so a
 * second call throws.
 */
package net.dorrenia.mysmartcampus.practice;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import net.dorrenia.mysmartcampus.R;

/**
 * ViewBinding for {@link PracticeFragment}
 */
public class PracticeFragment_ViewBinding implements Unbinder {
    private PracticeFragment target;

    public PracticeFragment_ViewBinding(PracticeFragment target, View source) {
        this.target = target;

        target.mBannerWork = Utils.findRequiredViewAsType(source, R.id.banner_work, "field 'mBannerWork'", Banner.class);
        target.mRightMenuRecyclerview = Utils.findRequiredViewAsType(source, R.id.right_menu_recyclerview, "field 'mRightMenuRecyclerview'", RecyclerView.class);
        target.mMiddleMenuRecyclerview = Utils.findRequiredViewAsType(source, R.id.middle_menu_recyclerview, "field 'mMiddleMenuRecyclerview'", RecyclerView.class);
        target.mFastSubject = Utils.findRequiredViewAsType(source, R.id.fast_subject, "field 'mFastSubject'", RecyclerView.class);

        target.cvBanner = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'cvBanner'", CardView.class);
    }

    @Override
    public void unbind() {
        PracticeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the fragment holds no views after unbinding.
        target.mBannerWork = null;
        target.mRightMenuRecyclerview = null;
        target.mMiddleMenuRecyclerview = null;
        target.mFastSubject = null;
        target.cvBanner = null;
    }
}
