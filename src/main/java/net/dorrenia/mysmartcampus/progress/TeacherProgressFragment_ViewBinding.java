/*
 * Connects TeacherProgressFragment's list and no-data views to views found by id under the given
 * root, after the base fragment binding has run. unbind clears them, then calls the base unbind. A
 * second call throws because target is already null.
 */
package net.dorrenia.mysmartcampus.progress;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment_ViewBinding;

public class TeacherProgressFragment_ViewBinding extends BaseMvpFragment_ViewBinding {

    private TeacherProgressFragment target;

    public TeacherProgressFragment_ViewBinding(TeacherProgressFragment target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup fails, naming the field, if its id is absent or the view has another type.
        target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rvTeacher'", RecyclerView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        TeacherProgressFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTeacher = null;
        target.llNoData = null;
        target.ivNoData = null;
        target.tvNoData = null;

        super.unbind();
    }
}
