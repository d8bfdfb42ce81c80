/*
 * Binds the five @BindView fields of TrialActivity to views looked up by id in a source view, and
 * nulls them again on unbind.
 */
package net.dorrenia.mysmartcampus.trial;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity_ViewBinding;

public class TrialActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private TrialActivity target;

  public TrialActivity_ViewBinding(TrialActivity target) {
    // The one-argument form searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TrialActivity_ViewBinding(TrialActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type; the
    // quoted field name identifies the field in that error.
    target.srlTrial = Utils.findRequiredViewAsType(source, R.id.srl_trial, "field 'srlTrial'", SmartRefreshLayout.class);
    target.rvTrial = Utils.findRequiredViewAsType(source, R.id.rv_trial, "field 'rvTrial'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    TrialActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlTrial = null;
    target.rvTrial = null;
    target.llNoData = null;
    target.ivNoData = null;
    target.tvNoData = null;

    // The parent's bindings are cleared after this class's own fields.
    super.unbind();
  }
}
