/*
 * Binds LiveFragment's course list and its empty-state text from the fragment's view.
 * findRequiredViewAsType throws if an id is missing or has the wrong type, and unbind nulls both
 * fields.
 */
package net.dorrenia.mysmartcampus.kzkt;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.dorrenia.mysmartcampus.R;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_list, "field 'mRecyclerView'", XRecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_live_no, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeated unbind hits the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.tvNoData = null;
  }
}
