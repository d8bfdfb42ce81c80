/*
 * Connects BasicActivity's annotated fields to views in its layout and routes clicks on five views
 * to its onViewClicked. The base class binding runs first through super. Then each view is looked
 * up by id, cast where it fills a field, and given a debouncing click listener where it is
 * clickable. The five clicked views are kept so unbind can detach their listeners. unbind clears
 * this level's fields and listeners, then calls the base unbind, and may run only once.
 */
package net.dorrenia.mysmartcampus.my;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity_ViewBinding;

public class BasicActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Non-null until unbind; a null value here is how a repeated unbind is caught.
   */
  private BasicActivity target;

  private View tvBasicEditView;

  private View ivTitleBackView;

  private View tvBasicSchoolView;

  private View tvBasicGradeView;

  private View tvBasicClassView;

  @UiThread
  public BasicActivity_ViewBinding(BasicActivity target) {
    // Binds against the decor view, so every id is looked up within the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicActivity_ViewBinding(final BasicActivity target, View source) {
    // The base class binds its own views first, from the same source view.
    super(target, source);

    this.target = target;

    View view;
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener share one view. The quoted text names both uses in error messages.
    view = Utils.findRequiredView(source, R.id.tv_basic_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_basic_edit, "field 'tvEdit'", TextView.class);
    tvBasicEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_basic_icon, "field 'ivIcon'", ImageView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_basic_area, "field 'tvArea'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_basic_name, "field 'etName'", EditText.class);
    target.etIdentity = Utils.findRequiredViewAsType(source, R.id.et_basic_identity, "field 'etIdentity'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_basic_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_basic_school, "field 'tvSchool' and method 'onViewClicked'");
    target.tvSchool = Utils.castView(view, R.id.tv_basic_school, "field 'tvSchool'", TextView.class);
    tvBasicSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_basic_grade, "field 'tvGrade' and method 'onViewClicked'");
    target.tvGrade = Utils.castView(view, R.id.tv_basic_grade, "field 'tvGrade'", TextView.class);
    tvBasicGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_basic_class, "field 'tvClass' and method 'onViewClicked'");
    target.tvClass = Utils.castView(view, R.id.tv_basic_class, "field 'tvClass'", TextView.class);
    tvBasicClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clSchool = Utils.findRequiredViewAsType(source, R.id.cl_basic_school, "field 'clSchool'", ConstraintLayout.class);
    // The back button has no field in BasicActivity, only the click binding, so it is looked up
    // without a cast.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onViewClicked'");
    ivTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicActivity target = this.target;
    // A second unbind throws here instead of failing on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEdit = null;
    target.ivIcon = null;
    target.tvArea = null;
    target.etName = null;
    target.etIdentity = null;
    target.tvPhone = null;
    target.tvSchool = null;
    target.tvGrade = null;
    target.tvClass = null;
    target.clSchool = null;

    // Removing the listeners drops the references these views hold to the activity.
    tvBasicEditView.setOnClickListener(null);
    tvBasicEditView = null;
    tvBasicSchoolView.setOnClickListener(null);
    tvBasicSchoolView = null;
    tvBasicGradeView.setOnClickListener(null);
    tvBasicGradeView = null;
    tvBasicClassView.setOnClickListener(null);
    tvBasicClassView = null;
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;

    // The base binding is released last, after this level's own fields and listeners are cleared.
    super.unbind();
  }
}
