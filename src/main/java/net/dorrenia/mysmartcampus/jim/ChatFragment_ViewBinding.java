/*
 * Binds ChatFragment's views and its option-image click handler by resource ID, and releases them
 * again. The constructor fills the fragment's fields after the base binding has run. unbind clears
 * those fields and detaches the listener before calling the base unbind, so each instance can be
 * unbound only once.
 */
package net.dorrenia.mysmartcampus.jim;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment_ViewBinding;

public class ChatFragment_ViewBinding extends BaseMvpFragment_ViewBinding {

    private ChatFragment target;

    /**
     * Kept so that unbind detaches the click listener from the same view it was set on.
     */
    private View ivOptionView;

    public ChatFragment_ViewBinding(ChatFragment target, View view) {
        super(target, view);
        this.target = target;
        target.clPhoto = Utils.findRequiredViewAsType(view, R.id.cl_photo, "field 'clPhoto'", ConstraintLayout.class);
        target.btnSend = Utils.findRequiredViewAsType(view, R.id.btn_send, "field 'btnSend'", Button.class);
        // A required lookup throws if the ID is absent from the inflated layout, and the
        // description string names the field in that error.
        View viewById = Utils.findRequiredView(view, R.id.iv_select_pic, "field 'ivOption' and method 'onClick'");
        target.ivOption = Utils.castView(viewById, R.id.iv_select_pic, "field 'ivOption'", ImageView.class);
        this.ivOptionView = viewById;
        // The debouncing listener filters rapid repeated taps before the fragment's onClick runs.
        viewById.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick();
            }
        });
        target.etContent = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'etContent'", EditText.class);
        target.rvComment = Utils.findRequiredViewAsType(view, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    }


    @Override
    public void unbind() {
        ChatFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.clPhoto = null;
            target.btnSend = null;
            target.ivOption = null;
            target.etContent = null;
            target.rvComment = null;

            // The anonymous listener captured target, so removing it drops the view's reference to
            // the fragment.
            this.ivOptionView.setOnClickListener(null);
            this.ivOptionView = null;
            super.unbind();
        }
    }

}
