/*
 * Connects HomeFragment's annotated view fields to the views in its inflated layout and
 * disconnects them again. The constructor looks up each view ID in the root view and assigns it to
 * the matching field. unbind nulls every field so the fragment no longer references the view tree.
 * The two methods must be called in order, constructor first, with unbind at most once.
 */
package net.dorrenia.mysmartcampus.home;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import net.dorrenia.mysmartcampus.R;

/**
 * Implements ButterKnife's Unbinder; the same list of fields is assigned in the constructor and
 * cleared in unbind.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to the fragment while bound and nulled by unbind; that null value records that the
   * bindings have been released.
   */
  private HomeFragment target;

  /**
   * source is the root view of the fragment layout, and every lookup below searches inside it.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the ID is missing
    // from the layout or the view has a different type. A layout change therefore fails here
    // rather than later.
    target.mBannerTopLine = Utils.findRequiredViewAsType(source, R.id.banner_top_line, "field 'mBannerTopLine'", Banner.class);
    target.mAnswerCorrectCount = Utils.findRequiredViewAsType(source, R.id.answer_correct_count, "field 'mAnswerCorrectCount'", TextView.class);
    target.mAnswerCount = Utils.findRequiredViewAsType(source, R.id.answer_count, "field 'mAnswerCount'", TextView.class);
    target.mAverageCorrectCount = Utils.findRequiredViewAsType(source, R.id.average_correct_count, "field 'mAverageCorrectCount'", TextView.class);
    target.mAverageCount = Utils.findRequiredViewAsType(source, R.id.average_count, "field 'mAverageCount'", TextView.class);
    target.mLengthCorrectCount = Utils.findRequiredViewAsType(source, R.id.length_correct_count, "field 'mLengthCorrectCount'", TextView.class);
    target.mLengthCount = Utils.findRequiredViewAsType(source, R.id.length_count, "field 'mLengthCount'", TextView.class);
    target.mRvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_home_teacher, "field 'mRvTeacher'", RecyclerView.class);
    target.mTvHomeTeacherMore = Utils.findRequiredViewAsType(source, R.id.tv_home_teacher_more, "field 'mTvHomeTeacherMore'", TextView.class);
    target.rvTopline = Utils.findRequiredViewAsType(source, R.id.rv_topline, "field 'rvTopline'", RecyclerView.class);
    target.mRvHomeSubject = Utils.findRequiredViewAsType(source, R.id.rv_home_subject, "field 'mRvHomeSubject'", RecyclerView.class);
    target.mAnswerTitle = Utils.findRequiredViewAsType(source, R.id.answer_title, "field 'mAnswerTitle'", TextView.class);
    target.mAnswerCorrect = Utils.findRequiredViewAsType(source, R.id.answer_correct, "field 'mAnswerCorrect'", TextView.class);
    target.mAverageTitle = Utils.findRequiredViewAsType(source, R.id.average_title, "field 'mAverageTitle'", TextView.class);
    target.mAverageCorrect = Utils.findRequiredViewAsType(source, R.id.average_correct, "field 'mAverageCorrect'", TextView.class);
    target.mLengthTitle = Utils.findRequiredViewAsType(source, R.id.length_title, "field 'mLengthTitle'", TextView.class);
    target.mLengthCorrect = Utils.findRequiredViewAsType(source, R.id.length_correct, "field 'mLengthCorrect'", TextView.class);
    target.mAnswerLayout = Utils.findRequiredViewAsType(source, R.id.answer_layout, "field 'mAnswerLayout'", ConstraintLayout.class);
    target.clTongJi = Utils.findRequiredViewAsType(source, R.id.tongji_layout, "field 'clTongJi'", ConstraintLayout.class);
    target.clLive = Utils.findRequiredViewAsType(source, R.id.cl_home_live, "field 'clLive'", ConstraintLayout.class);
    target.tvToplineNoData = Utils.findRequiredViewAsType(source, R.id.tv_topline_no_data, "field 'tvToplineNoData'", TextView.class);
    target.tvSubjectNoData = Utils.findRequiredViewAsType(source, R.id.tv_subject_no_data, "field 'tvSubjectNoData'", TextView.class);
    // Every field declared with @BindView in HomeFragment gets an assignment here; adding a field
    // there requires a matching line here and in unbind.
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding object itself no longer holds the
    // fragment.
    this.target = null;

    // Clearing each field lets the view hierarchy be garbage collected while the fragment instance
    // lives on.
    target.mBannerTopLine = null;
    target.mAnswerCorrectCount = null;
    target.mAnswerCount = null;
    target.mAverageCorrectCount = null;
    target.mAverageCount = null;
    target.mLengthCorrectCount = null;
    target.mLengthCount = null;
    target.mRvTeacher = null;
    target.mTvHomeTeacherMore = null;
    target.rvTopline = null;
    target.mRvHomeSubject = null;
    target.mAnswerTitle = null;
    target.mAnswerCorrect = null;
    target.mAverageTitle = null;
    target.mAverageCorrect = null;
    target.mLengthTitle = null;
    target.mLengthCorrect = null;
    target.mAnswerLayout = null;
    target.clTongJi = null;
    target.clLive = null;
    target.tvToplineNoData = null;
    target.tvSubjectNoData = null;
    target.rvMenu = null;
  }
}
