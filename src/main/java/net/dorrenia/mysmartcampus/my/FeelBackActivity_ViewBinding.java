/*
 * Connects FeelBackActivity's layout to its fields and click handler. The constructor looks up
 * three EditTexts and the submit button by id, assigns the fields, and routes button clicks to
 * onViewClicked. unbind() reverses this and can succeed only once.
 */
package net.dorrenia.mysmartcampus.my;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity_ViewBinding;

public class FeelBackActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private FeelBackActivity target;

  private View btnFeelback;

  @UiThread
  public FeelBackActivity_ViewBinding(FeelBackActivity target) {
    // Uses the window's decor view as the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeelBackActivity_ViewBinding(final FeelBackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or has another type; the string names the
    // field in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_feel_name, "field 'etName'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_feel_content, "field 'etContent'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_feel_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_feelback, "method 'onViewClicked'");
    btnFeelback = view;
    // DebouncingOnClickListener drops further clicks until the main thread has processed the first
    // one, which limits duplicate submissions from rapid taps.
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
    FeelBackActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etContent = null;
    target.etPhone = null;

    // The listener is removed so the button no longer references the activity through this
    // binding.
    btnFeelback.setOnClickListener(null);
    btnFeelback = null;

    super.unbind();
  }
}
