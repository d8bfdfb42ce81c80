/*
 * Connects TbktFragment's view fields to the views in its inflated layout and later releases them.
 * The constructor lets the base binding run first, then looks up each id in source; unbind
 * reverses these steps.
 */
package net.dorrenia.mysmartcampus.tbkt;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment_ViewBinding;

public class TbktFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  private TbktFragment target;

  public TbktFragment_ViewBinding(TbktFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if an id is missing or the view
    // has another type, so the layout and the fields must stay in step.
    target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rv_home_news, "field 'rvSubject'", RecyclerView.class);
    target.blBanner = Utils.findRequiredViewAsType(source, R.id.bl_home_banner, "field 'blBanner'", Banner.class);
    target.srlHome = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'srlHome'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_home_search, "field 'etSearch'", EditText.class);
    target.clHome = Utils.findRequiredViewAsType(source, R.id.cl_home, "field 'clHome'", ConstraintLayout.class);
    target.svHome = Utils.findRequiredViewAsType(source, R.id.sv_home, "field 'svHome'", NestedScrollView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_home_search, "field 'tvSearch'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    TbktFragment target = this.target;
    // Clearing twice is rejected: target is set to null before the fields, so a second unbind
    // reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSubject = null;
    target.blBanner = null;
    target.srlHome = null;
    target.etSearch = null;
    target.clHome = null;
    target.svHome = null;
    target.tvSearch = null;
    target.llNoData = null;
    target.ivNoData = null;
    target.tvNoData = null;

    // The base bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
