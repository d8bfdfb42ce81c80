/*
 * Binds views for SafeActivity in the Butter Knife style. The constructor looks up the two status
 * TextViews and five clickable views under the given root and connects each click to
 * onViewClicked; unbind undoes all of it. The one-argument constructor uses the window's decor
 * view as the root. Each lookup is required, so a missing id fails at construction.
 */
package net.dorrenia.mysmartcampus.face;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity_ViewBinding;

public class SafeActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    /**
     * Set to null in unbind; the null also marks that the bindings are already cleared.
     */
    private SafeActivity target;

    private View changePwdView;
    private View setFaceView;
    private View bindPhoneView;
    private View bindVxView;
    private View signoutView;

    public SafeActivity_ViewBinding(SafeActivity target) {
        // The whole window is searched, so the activity must have set its content view before this
        // runs.
        this(target,target.getWindow().getDecorView());
    }

    public SafeActivity_ViewBinding(final SafeActivity target, View source) {
        // The base class binds its own fields first.
        super(target, source);

        this.target=target;

        target.tvFaceStatus= Utils.findRequiredViewAsType(source, R.id.tv_face_status,"field 'tvFaceStatus'", TextView.class);
        target.tvVxStatus= Utils.findRequiredViewAsType(source, R.id.tv_bind_vx_status,"field 'tvVxStatus'", TextView.class);

        changePwdView = Utils.findRequiredView(source, R.id.tv_change_pwd,"method 'onViewClicked'");
        // Butter Knife's DebouncingOnClickListener ignores further clicks until the next
        // main-looper pass, so a quick double tap calls onViewClicked only once.
        changePwdView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                // All five views share onViewClicked, which switches on the id of the view that
                // was clicked.
                target.onViewClicked(clickedView);
            }
        });
        setFaceView = Utils.findRequiredView(source, R.id.tv_set_face,"method 'onViewClicked'");
        setFaceView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
        bindPhoneView = Utils.findRequiredView(source, R.id.tv_bind_phone,"method 'onViewClicked'");
        bindPhoneView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
        bindVxView = Utils.findRequiredView(source, R.id.tv_bind_vx,"method 'onViewClicked'");
        bindVxView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
        signoutView = Utils.findRequiredView(source, R.id.tv_signout,"method 'onViewClicked'");
        signoutView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind()
    {
        SafeActivity mTarget=target;

        // A second unbind throws instead of clearing already-cleared fields.
        if(mTarget==null)
        {
            throw  new IllegalStateException("Bindings already cleared.");
        }
        target=null;

        mTarget.tvFaceStatus=null;
        mTarget.tvVxStatus=null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer hold the activity.
        changePwdView.setOnClickListener(null);
        changePwdView =null;
        setFaceView.setOnClickListener(null);
        setFaceView =null;
        bindPhoneView.setOnClickListener(null);
        bindPhoneView =null;
        bindVxView.setOnClickListener(null);
        bindVxView =null;
        signoutView.setOnClickListener(null);
        signoutView =null;

        // The base bindings are cleared last, after this class's own.
        super.unbind();
    }
}
