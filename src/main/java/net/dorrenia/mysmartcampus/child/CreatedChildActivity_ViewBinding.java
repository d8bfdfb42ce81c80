/*
 * Connects CreatedChildActivity's fields to the views in its layout and routes clicks on the
 * school, grade and class fields and the submit button to onViewClicked. The constructor looks up
 * each view under the given root and fails, naming the quoted field, when a required view is
 * missing or of the wrong type. It keeps the clickable views so that unbind can null the fields
 * and detach those listeners, leaving the views no longer pointing back at the activity.
 */
package net.dorrenia.mysmartcampus.child;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity_ViewBinding;

public class CreatedChildActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private CreatedChildActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; the submit button is kept
   * here even though it has no activity field.
   */
  private View view2131230808;

  private View view2131231207;

  private View view2131231203;

  private View view2131231201;

  @UiThread
  public CreatedChildActivity_ViewBinding(CreatedChildActivity target) {
    // With no root given, the window's decor view is searched, since it holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatedChildActivity_ViewBinding(final CreatedChildActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_created_name, "field 'etName'", EditText.class);
    target.etIdentity = Utils.findRequiredViewAsType(source, R.id.et_created_identity, "field 'etIdentity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_created_school, "field 'tvSchool' and method 'onViewClicked'");
    target.tvSchool = Utils.castView(view, R.id.tv_created_school, "field 'tvSchool'", TextView.class);
    view2131231207 = view;
    // Debounced listeners drop rapid repeat taps, so one quick double tap does not send two list
    // requests or two bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_created_grade, "field 'tvGrade' and method 'onViewClicked'");
    target.tvGrade = Utils.castView(view, R.id.tv_created_grade, "field 'tvGrade'", TextView.class);
    view2131231203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_created_class, "field 'tvClass' and method 'onViewClicked'");
    target.tvClass = Utils.castView(view, R.id.tv_created_class, "field 'tvClass'", TextView.class);
    view2131231201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The button is bound only for its click, so the description names just the method and no
    // field receives the view.
    view = Utils.findRequiredView(source, R.id.btn_created, "method 'onViewClicked'");
    view2131230808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatedChildActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIdentity = null;
    target.tvSchool = null;
    target.tvGrade = null;
    target.tvClass = null;

    view2131231207.setOnClickListener(null);
    view2131231207 = null;
    view2131231203.setOnClickListener(null);
    view2131231203 = null;
    view2131231201.setOnClickListener(null);
    view2131231201 = null;
    view2131230808.setOnClickListener(null);
    view2131230808 = null;

    // The base class is unbound last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
