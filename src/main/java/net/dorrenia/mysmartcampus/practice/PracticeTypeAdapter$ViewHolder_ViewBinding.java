/*
 * Binds a PracticeTypeAdapter.ViewHolder's icon and title fields to the views of one item layout,
 * and clears them on unbind. The lookups throw, through ButterKnife's findRequiredViewAsType, if
 * either id is missing or not the expected type. A second unbind throws because the target is
 * already cleared.
 */
package net.dorrenia.mysmartcampus.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;

/**
 * ViewBinding for {@link PracticeTypeAdapter.ViewHolder}
 */
public class PracticeTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PracticeTypeAdapter.ViewHolder target;

    public PracticeTypeAdapter$ViewHolder_ViewBinding(PracticeTypeAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTypeIcon = Utils.findRequiredViewAsType(source, R.id.type_icon, "field 'mTypeIcon'", ImageView.class);
        target.mTypeTitle = Utils.findRequiredViewAsType(source, R.id.type_title, "field 'mTypeTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        PracticeTypeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTypeIcon = null;
        target.mTypeTitle = null;
    }
}
