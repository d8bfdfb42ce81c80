/*
 * Connects TeacherProgressActivity's annotated view fields to views found by id, and releases them
 * again. The one-argument constructor searches the window's decor view. The two-argument one
 * searches a given root, after the base binding has bound its own fields. unbind clears this
 * class's fields before the base class's, and may run only once.
 */
package net.dorrenia.mysmartcampus.progress;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

import de.hdodenhof.circleimageview.CircleImageView;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity_ViewBinding;

public class TeacherProgressActivity_ViewBinding extends BaseMvpActivity_ViewBinding {

    private TeacherProgressActivity target;

    public TeacherProgressActivity_ViewBinding(TeacherProgressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TeacherProgressActivity_ViewBinding(TeacherProgressActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, if the id is absent or the view
        // has another type.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'rvQuestion'", RecyclerView.class);
        target.rvScore = Utils.findRequiredViewAsType(source, R.id.rv_score, "field 'rvScore'", RecyclerView.class);
        target.hbcChart = Utils.findRequiredViewAsType(source, R.id.bc_chart, "field 'hbcChart'", BarChart.class);
    }

    @Override
    public void unbind() {
        TeacherProgressActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvName = null;
        target.rvQuestion = null;
        target.rvScore = null;
        target.hbcChart = null;

        super.unbind();
    }
}
