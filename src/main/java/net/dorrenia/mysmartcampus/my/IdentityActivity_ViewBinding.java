/*
 * Connects IdentityActivity's annotated fields and click handler to the views in its layout, and
 * later undoes this. The constructor looks up each required view by id and casts it into the
 * target's field. Clicks on the upload button, both card images and the title back button go to
 * onViewClicked through debounced listeners. unbind clears the target's fields and listeners once;
 * a second call throws.
 */
package net.dorrenia.mysmartcampus.my;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity_ViewBinding;

public class IdentityActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    /**
     * Nulled by unbind; its null state marks the bindings as cleared.
     */
    private IdentityActivity target;

    /**
     * Clickable views are kept so unbind can remove their listeners; ivBackAdd, ivFrontAdd and
     * tvSuccess have no listener and are not kept.
     */
    private View view7f08005a;
    private View view7f0800fa;
    private View view7f0800f8;
    private View view7f080108;

    @UiThread
    public IdentityActivity_ViewBinding(IdentityActivity target) {
        // Uses the decor view as the root, so every id is searched in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IdentityActivity_ViewBinding(final IdentityActivity target, View source) {
    // Binding starts with the superclass, which receives the same target and root.
    super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is missing, so a layout
        // that drops one of these views fails here.
        view = Utils.findRequiredView(source, R.id.btn_identity_upload, "field 'btnUpload' and method 'onViewClicked'");
        target.btnUpload = Utils.castView(view, R.id.btn_identity_upload, "field 'btnUpload'", Button.class);
        view7f08005a = view;
        // Debounced listeners ignore rapid repeat taps before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_identity_front, "field 'ivFront' and method 'onViewClicked'");
        target.ivFront = Utils.castView(view, R.id.iv_identity_front, "field 'ivFront'", ImageView.class);
        view7f0800fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_identity_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_identity_back, "field 'ivBack'", ImageView.class);
        view7f0800f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivBackAdd = Utils.findRequiredViewAsType(source, R.id.iv_identity_back_add, "field 'ivBackAdd'", ImageView.class);
        target.ivFrontAdd = Utils.findRequiredViewAsType(source, R.id.iv_identity_front_add, "field 'ivFrontAdd'", ImageView.class);
        target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_identity_success, "field 'tvSuccess'", TextView.class);
        // The title back button is never stored in a field, so only this holder keeps it for
        // unbind.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onViewClicked'");
        view7f080108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IdentityActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnUpload = null;
        target.ivFront = null;
        target.ivBack = null;
        target.ivBackAdd = null;
        target.ivFrontAdd = null;
        target.tvSuccess = null;

        view7f08005a.setOnClickListener(null);
        view7f08005a = null;
        view7f0800fa.setOnClickListener(null);
        view7f0800fa = null;
        view7f0800f8.setOnClickListener(null);
        view7f0800f8 = null;
        view7f080108.setOnClickListener(null);
        view7f080108 = null;

    // The parent is unbound last, after this class has released its own references.
    super.unbind();
  }
}
