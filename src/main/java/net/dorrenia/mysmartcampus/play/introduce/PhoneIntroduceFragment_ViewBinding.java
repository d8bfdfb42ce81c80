/*
 * Connects PhoneIntroduceFragment's four view fields to views in its layout and clears them again
 * on unbind, alongside the base binding that handles the base class's fields.
 */
package net.dorrenia.mysmartcampus.play.introduce;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseFragment_ViewBinding;

public class PhoneIntroduceFragment_ViewBinding extends BaseFragment_ViewBinding {

    private PhoneIntroduceFragment target;

    public PhoneIntroduceFragment_ViewBinding(PhoneIntroduceFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so the layout must
        // hold all four views.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_introduce_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_introduce_name, "field 'tvName'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_introduce_desc, "field 'tvDesc'", TextView.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_introduce_recommend, "field 'rvRecommend'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PhoneIntroduceFragment target = this.target;
        // A second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvName = null;
        target.tvDesc = null;
        target.rvRecommend = null;

        // This class's fields are nulled first, then the base binding clears its own.
        super.unbind();
    }
}
