/*
 * Finds QuestionProgressFragment's chart, card and three empty-state views inside the given root
 * view and stores them in its fields. It throws when an id is missing or of another type. unbind
 * nulls them again.
 */
package net.dorrenia.mysmartcampus.progress;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseFragment_ViewBinding;

public class QuestionProgressFragment_ViewBinding extends BaseFragment_ViewBinding {
  private QuestionProgressFragment target;

  @UiThread
  public QuestionProgressFragment_ViewBinding(QuestionProgressFragment target, View source) {
    // The base class binds its own fields first.
    super(target, source);

    this.target = target;

    target.hbcChart = Utils.findRequiredViewAsType(source, R.id.hbc_chart, "field 'hbcChart'", HorizontalBarChart.class);
    target.cvProgress = Utils.findRequiredViewAsType(source, R.id.cv_progress, "field 'cvProgress'", CardView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionProgressFragment target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hbcChart = null;
    target.cvProgress = null;
    target.llNoData = null;
    target.ivNoData = null;
    target.tvNoData = null;

    // The base class's fields are cleared after this subclass's.
    super.unbind();
  }
}
