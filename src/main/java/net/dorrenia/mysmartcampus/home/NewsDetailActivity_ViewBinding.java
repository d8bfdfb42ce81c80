/*
 * Connects NewsDetailActivity's three annotated view fields to views found by id, and clears them
 * again on unbind.
 */
package net.dorrenia.mysmartcampus.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity_ViewBinding;

public class NewsDetailActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private NewsDetailActivity target;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Without a source view the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_date, "field 'tvDate'", TextView.class);
    target.wvNews = Utils.findRequiredViewAsType(source, R.id.wv_news, "field 'wvNews'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second unbind throws because the first cleared target; the fields are nulled before the
    // base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDate = null;
    target.wvNews = null;

    super.unbind();
  }
}
