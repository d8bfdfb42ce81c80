/*
 * Binds PhoneCommentFragment after the base fragment binding. Seven views are written into its
 * fields by id. The send button and the comment hint bar share one debounced listener that passes
 * the clicked view to target.onClick, which must tell them apart by the view. The hint bar is also
 * stored in clComment as a ConstraintLayout. The two clickable views are kept here so that unbind
 * can detach their listeners before the base class finishes.
 */
package net.dorrenia.mysmartcampus.play.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment_ViewBinding;

/**
 * Binds the comment panel's views and its two clicks (send, and the hint bar that opens the input).
 */
public class PhoneCommentFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  private PhoneCommentFragment target;

  private View btnSend;
  private View clHint;

  public PhoneCommentFragment_ViewBinding(final PhoneCommentFragment target, View source) {
    super(target, source);
    this.target = target;

    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.srlComment = Utils.findRequiredViewAsType(source, R.id.srl_comment, "field 'srlComment'", SmartRefreshLayout.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    // One listener instance is shared, so its debounce applies across both views: after an
    // accepted click, further clicks on either view are dropped until the main thread's next pass,
    // and a quick double tap on send reaches onClick once.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    };
    btnSend = Utils.findRequiredView(source, R.id.btn_comment_send, "method 'onClick'");
    btnSend.setOnClickListener(click);
    // One lookup serves both the field and the click. castView throws if the view at this id is
    // not a ConstraintLayout.
    clHint = Utils.findRequiredView(source, R.id.cl_hint_comment, "field 'clComment' and method 'onClick'");
    target.clComment = Utils.castView(clHint, R.id.cl_hint_comment, "field 'clComment'", ConstraintLayout.class);
    clHint.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    PhoneCommentFragment target = this.target;
    // The first unbind clears target, so a second call throws here instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.srlComment = null;
    target.rvComment = null;
    target.etComment = null;
    target.llComment = null;
    target.clComment = null;

    // Detaching the listeners stops these views from calling into the fragment after unbinding.
    btnSend.setOnClickListener(null);
    btnSend = null;
    clHint.setOnClickListener(null);
    clHint = null;

    super.unbind();
  }
}
