/*
 * Binds a StatisticAdapter.ViewHolder's four text fields and its divider view to the views of one
 * statistics item, and clears them on unbind. The TextViews are looked up with
 * findRequiredViewAsType, which checks the type. The divider uses findRequiredView, which only
 * checks that it is present, because the field is a plain View. Either lookup throws with the
 * quoted field description when an id is missing, and unbind throws if called a second time.
 */
package net.dorrenia.mysmartcampus.practice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;

/**
 * ViewBinding for {@link StatisticAdapter.ViewHolder}
 */
public class StatisticAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StatisticAdapter.ViewHolder target;

    public StatisticAdapter$ViewHolder_ViewBinding(StatisticAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mStatisticCount = Utils.findRequiredViewAsType(source, R.id.statistic_count, "field 'mStatisticCount'", TextView.class);
        target.mStatisticTitle = Utils.findRequiredViewAsType(source, R.id.statistic_title, "field 'mStatisticTitle'", TextView.class);
        target.mStatisticSubtitle = Utils.findRequiredViewAsType(source, R.id.statistic_subtitle, "field 'mStatisticSubtitle'", TextView.class);
        target.mStatisticSubCount = Utils.findRequiredViewAsType(source, R.id.statistic_sub_count, "field 'mStatisticSubCount'", TextView.class);
        target.mLineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'mLineLayout'");
    }

    @Override
    public void unbind() {
        StatisticAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatisticCount = null;
        target.mStatisticTitle = null;
        target.mStatisticSubtitle = null;
        target.mStatisticSubCount = null;
        target.mLineLayout = null;
    }
}
