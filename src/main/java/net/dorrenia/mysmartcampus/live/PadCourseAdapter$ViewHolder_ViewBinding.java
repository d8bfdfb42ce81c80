/*
 * Wires each field of a course-list row holder to the view with the matching id in the inflated
 * row, and clears those fields again on unbind. All six lookups are optional, so a row layout that
 * lacks an id leaves that field null instead of throwing. The field coureSubtitle is bound to the
 * id course_subtitle.
 */
package net.dorrenia.mysmartcampus.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;

// Generated code from Butter Knife. Do not modify!
public class PadCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PadCourseAdapter.ViewHolder target;

  @UiThread
  public PadCourseAdapter$ViewHolder_ViewBinding(PadCourseAdapter.ViewHolder target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is absent, so a layout with only a title
    // still binds without error.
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
    PadCourseAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means a second unbind call fails fast with this exception
    // instead of clearing twice.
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
