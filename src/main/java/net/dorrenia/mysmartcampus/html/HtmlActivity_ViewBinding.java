/*
 * Links HtmlActivity's tvHtml and toolbar fields to their views, and clears them again in unbind.
 */
package net.dorrenia.mysmartcampus.html;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;

public class HtmlActivity_ViewBinding implements Unbinder {
    private HtmlActivity target;

    public HtmlActivity_ViewBinding(HtmlActivity target) {
        // Looks the views up under the window's decor view, which holds the activity's whole view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    public HtmlActivity_ViewBinding(HtmlActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view is of another type, and the
        // message names the field.
        target.tvHtml = Utils.findRequiredViewAsType(source, R.id.tv_html, "field 'tvHtml'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        HtmlActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind call throws.
        this.target = null;

        target.tvHtml = null;
        target.toolbar = null;
    }
}
