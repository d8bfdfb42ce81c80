/*
 * Binds the two layout-declared views of CouseBuyFragment by id and clears them on unbind; the
 * fragment looks up the header's text views itself.
 */
package net.dorrenia.mysmartcampus.buy;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.dorrenia.mysmartcampus.R;

public class CouseBuyFragment_ViewBinding implements Unbinder {
  private CouseBuyFragment target;

  @UiThread
  public CouseBuyFragment_ViewBinding(CouseBuyFragment target, View source) {
    this.target = target;

    // Each lookup throws if no view of the required type has that id, naming the field in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_list, "field 'mRecyclerView'", XRecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_live_no, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouseBuyFragment target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvNoData = null;
  }
}
