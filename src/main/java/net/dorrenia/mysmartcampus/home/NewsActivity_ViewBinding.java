/*
 * Binds NewsActivity's rvNews field to the layout's rv_news RecyclerView and clears it again. Both
 * constructors end in the two-argument one; unbind may run only once per binding.
 */
package net.dorrenia.mysmartcampus.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity_ViewBinding;

public class NewsActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private NewsActivity target;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    // The window's decor view is the source, so the lookup searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if rv_news is missing from the layout or is not a RecyclerView.
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw above.
    this.target = null;

    target.rvNews = null;

    // The base binding is cleared last, after this class's own field.
    super.unbind();
  }
}
