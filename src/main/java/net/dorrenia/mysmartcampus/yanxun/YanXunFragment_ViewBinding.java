/*
 * Connects YanXunFragment to its layout. The constructor finds the five views the fragment uses by
 * id and stores them in its fields, then wires four buttons so each click calls onViewClicked.
 * unbind undoes both steps and may run only once; after it, the fragment's view fields are null.
 */
package net.dorrenia.mysmartcampus.yanxun;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment_ViewBinding;

public class YanXunFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  private YanXunFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View shijipeixunView;
  private View xiaobenyanxiuView;
  private View yanxiukongjianView;
  private View kechengziyuanView;

  @UiThread
  public YanXunFragment_ViewBinding(final YanXunFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so the layout must contain all five views.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_yanxun, "field 'mBanner'", Banner.class);
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.srlYanXun = Utils.findRequiredViewAsType(source, R.id.srl_yanxun, "field 'srlYanXun'", SmartRefreshLayout.class);
    target.tvListNoData = Utils.findRequiredViewAsType(source, R.id.tv_news_list_no_data, "field 'tvListNoData'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.shijipeixun, "method 'onViewClicked'");
    shijipeixunView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has been reset
    // on the main thread, so a quick double tap opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaobenyanxiu, "method 'onViewClicked'");
    xiaobenyanxiuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yanxiukongjian, "method 'onViewClicked'");
    yanxiukongjianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kechengziyuan, "method 'onViewClicked'");
    kechengziyuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YanXunFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.rvNews = null;
    target.llType = null;
    target.srlYanXun = null;
    target.tvListNoData = null;

    // Removing the listeners drops their references to the fragment.
    shijipeixunView.setOnClickListener(null);
    shijipeixunView = null;
    xiaobenyanxiuView.setOnClickListener(null);
    xiaobenyanxiuView = null;
    yanxiukongjianView.setOnClickListener(null);
    yanxiukongjianView = null;
    kechengziyuanView.setOnClickListener(null);
    kechengziyuanView = null;

    // The superclass releases its own bindings last.
    super.unbind();
  }
}
