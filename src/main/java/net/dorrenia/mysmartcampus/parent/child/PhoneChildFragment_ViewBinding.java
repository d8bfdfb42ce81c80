/*
 * Ties PhoneChildFragment's annotated fields and its click handler to the views of its layout. The
 * constructor looks up each id in source, fails when a required view is missing or of the wrong
 * type, stores the views on the target and registers listeners that forward to target.onClick.
 * unbind undoes all of this and may be called only once.
 */
package net.dorrenia.mysmartcampus.parent.child;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment_ViewBinding;

public class PhoneChildFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  private PhoneChildFragment target;

  /**
   * Kept so unbind can detach the listeners set on these two views.
   */
  private View viewBtnAdd;
  private View viewGuideKnow;

  public PhoneChildFragment_ViewBinding(final PhoneChildFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_child_title, "field 'tvTitle'", TextView.class);
    target.tlToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'tlToolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_child_name, "field 'etName'", EditText.class);
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'rvChild'", RecyclerView.class);
    target.clGuide = Utils.findRequiredViewAsType(source, R.id.cl_child_guide, "field 'clGuide'", ConstraintLayout.class);
    // btn_child_add is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_child_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_child_add, "field 'btnAdd'", Button.class);
    viewBtnAdd = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot open two bind
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cvChildAdd = Utils.findRequiredViewAsType(source, R.id.cv_child, "field 'cvChildAdd'", CardView.class);
    // The guide button has no field on the fragment; it is found only to attach its listener.
    view = Utils.findRequiredView(source, R.id.btn_child_guide_know, "method 'onClick'");
    viewGuideKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneChildFragment target = this.target;
    // target is cleared below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tlToolbar = null;
    target.etName = null;
    target.rvChild = null;
    target.clGuide = null;
    target.btnAdd = null;
    target.cvChildAdd = null;

    // Removing the listeners drops the references these anonymous classes hold to the fragment.
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewGuideKnow.setOnClickListener(null);
    viewGuideKnow = null;

    // The base class bindings are cleared last, after this class has released its own.
    super.unbind();
  }
}
