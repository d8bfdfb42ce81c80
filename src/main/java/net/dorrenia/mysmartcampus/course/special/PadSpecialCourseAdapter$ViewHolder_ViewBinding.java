/*
 * Connects a PadSpecialCourseAdapter.ViewHolder to the views of its item layout and later
 * disconnects it. The constructor looks up each view by id under source and stores it in the
 * matching holder field; unbind drops the holder reference and then nulls those same fields. Every
 * lookup here is optional, so a layout missing one of these ids leaves that field null instead of
 * failing.
 */
package net.dorrenia.mysmartcampus.course.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;

public class PadSpecialCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PadSpecialCourseAdapter.ViewHolder target;

  @UiThread
  public PadSpecialCourseAdapter$ViewHolder_ViewBinding(PadSpecialCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.courseImage = Utils.findOptionalViewAsType(source, R.id.course_image, "field 'courseImage'", ImageView.class);
    target.courseTitle = Utils.findOptionalViewAsType(source, R.id.course_title, "field 'courseTitle'", TextView.class);
    target.courseTime = Utils.findOptionalViewAsType(source, R.id.course_time, "field 'courseTime'", TextView.class);
    target.courseCount = Utils.findOptionalViewAsType(source, R.id.course_count, "field 'courseCount'", TextView.class);
    target.coureOpen = Utils.findOptionalViewAsType(source, R.id.coure_open, "field 'coureOpen'", TextView.class);
    target.coureSubtitle = Utils.findOptionalViewAsType(source, R.id.course_subtitle, "field 'coureSubtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PadSpecialCourseAdapter.ViewHolder target = this.target;
    // Because target is cleared just below, a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseImage = null;
    target.courseTitle = null;
    target.courseTime = null;
    target.courseCount = null;
    target.coureOpen = null;
    target.coureSubtitle = null;
  }
}
