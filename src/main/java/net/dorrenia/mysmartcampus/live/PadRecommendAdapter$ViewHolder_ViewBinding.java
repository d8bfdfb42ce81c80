/*
 * Wires the recommend-list row holder to the views in its inflated row and clears them on unbind.
 * Title and subtitle are optional lookups, while the image and the message are required, so a
 * layout missing either of those two ids fails at bind time.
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
public class PadRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PadRecommendAdapter.ViewHolder target;

  @UiThread
  public PadRecommendAdapter$ViewHolder_ViewBinding(PadRecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These two are null when the id is absent, so content rows bind fine without a title or
    // subtitle.
    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findOptionalViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    // Required lookups throw when the id is missing, and the error names the field.
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'courseImage'", ImageView.class);
    target.recommendMessage = Utils.findRequiredViewAsType(source, R.id.recommend_message, "field 'recommendMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PadRecommendAdapter.ViewHolder target = this.target;
    // A second unbind call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.courseImage = null;
    target.recommendMessage = null;
  }
}
