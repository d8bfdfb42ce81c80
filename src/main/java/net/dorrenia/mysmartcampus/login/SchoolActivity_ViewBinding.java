/*
 * Binds SchoolActivity's five annotated view fields to the views with matching ids and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the search root.
 * Every lookup is required, so a missing id or a view of the wrong type fails at bind time. unbind
 * works once: a second call throws IllegalStateException.
 */
package net.dorrenia.mysmartcampus.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity_ViewBinding;

public class SchoolActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private SchoolActivity target;

  @UiThread
  public SchoolActivity_ViewBinding(SchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolActivity_ViewBinding(SchoolActivity target, View source) {
    // The base binding handles the inherited fields before this class binds its own.
    super(target, source);

    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_school_search, "field 'etSearch'", EditText.class);
    target.rvSchool = Utils.findRequiredViewAsType(source, R.id.rv_school, "field 'rvSchool'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    SchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first so a repeated unbind is caught by the check above.
    this.target = null;

    target.etSearch = null;
    target.rvSchool = null;
    target.llNoData = null;
    target.ivNoData = null;
    target.tvNoData = null;

    // The base fields are cleared only after this class's own.
    super.unbind();
  }
}
