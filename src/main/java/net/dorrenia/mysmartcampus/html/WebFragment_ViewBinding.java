/*
 * Binds WebFragment's llWeb layout and tvTitle text view after the base fragment binding has bound
 * its own fields, and undoes both in reverse order.
 */
package net.dorrenia.mysmartcampus.html;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment_ViewBinding;

public class WebFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
    private WebFragment target;

    public WebFragment_ViewBinding(WebFragment target, View source) {
        super(target, source);
        this.target = target;

        target.llWeb = Utils.findRequiredViewAsType(source, R.id.llWeb, "field 'llWeb'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        WebFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw. This class's fields are nulled before
        // super.unbind releases the base bindings.
        this.target = null;

        target.llWeb = null;
        target.tvTitle = null;

        super.unbind();
    }
}
