/*
 * Connects the views of the user-info layout to fields of UserInfoFragment and sends taps on the
 * icon and the save button to its onViewClicked. unbind undoes all of it. The constructor runs the
 * superclass binding first and then looks up each view by id in source. findRequiredView and
 * castView throw if a view is missing or has the wrong type, and the quoted description goes into
 * that message. The two clickable views are kept in fields so that unbind can detach their
 * listeners. unbind works once; a second call throws.
 */
package net.dorrenia.mysmartcampus.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment_ViewBinding;

public class UserInfoFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  /**
   * Set in the constructor and cleared first thing in unbind, so a null value means the bindings
   * have already been released.
   */
  private UserInfoFragment target;

  /**
   * Kept only so unbind can remove the click listener; target.ivIcon alone is nulled and could not
   * be used for that afterwards.
   */
  private View ivIconClickView;

  private View btnChangeClickView;

  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports both uses in
    // its error message.
    view = Utils.findRequiredView(source, R.id.iv_phone_info_icon, "field 'ivIcon' and method 'onViewClicked'");
    target.ivIcon = Utils.castView(view, R.id.iv_phone_info_icon, "field 'ivIcon'", ImageView.class);
    ivIconClickView = view;
    // Both listeners capture target and call the same onViewClicked, so the fragment has to tell
    // the icon and the save button apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_phone_info_name, "field 'tvName'", TextView.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_phone_info_real_name, "field 'etRealName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_phone_info_sex, "field 'tvSex'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_phone_info_address, "field 'tvAddress'", TextView.class);
    target.tvSchoolTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_info_school_title, "field 'tvSchoolTitle'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_phone_info_school, "field 'tvSchool'", TextView.class);
    // The v* fields are bound as plain View with no type cast, so any view type with that id is
    // accepted.
    target.vSchool = Utils.findRequiredView(source, R.id.v_school, "field 'vSchool'");
    target.tvClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_info_class_title, "field 'tvClassTitle'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_phone_info_class, "field 'tvClass'", TextView.class);
    target.vClass = Utils.findRequiredView(source, R.id.v_class, "field 'vClass'");
    target.tvStudentIdTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_info_student_id_title, "field 'tvStudentIdTitle'", TextView.class);
    target.etStudentId = Utils.findRequiredViewAsType(source, R.id.et_phone_info_student_id, "field 'etStudentId'", EditText.class);
    target.vStudentId = Utils.findRequiredView(source, R.id.v_student_id, "field 'vStudentId'");
    target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_info_phone_title, "field 'tvPhoneTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone_info_phone, "field 'etPhone'", EditText.class);
    target.vPhone = Utils.findRequiredView(source, R.id.v_phone, "field 'vPhone'");
    target.tvPhoneShortTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_short_title, "field 'tvPhoneShortTitle'", TextView.class);
    target.etPhoneShort = Utils.findRequiredViewAsType(source, R.id.et_phone_short, "field 'etPhoneShort'", EditText.class);
    target.vShort = Utils.findRequiredView(source, R.id.v_short, "field 'vShort'");
    target.tvOrgUnitTitle = Utils.findRequiredViewAsType(source, R.id.tv_org_unit_title, "field 'tvOrgUnitTitle'", TextView.class);
    target.etOrgUnit = Utils.findRequiredViewAsType(source, R.id.et_org_unit, "field 'etOrgUnit'", EditText.class);
    target.vUnit = Utils.findRequiredView(source, R.id.v_unit, "field 'vUnit'");
    // The local view variable is reused for the second clickable view; ivIconClickView already
    // holds the first.
    view = Utils.findRequiredView(source, R.id.btn_phone_user_save, "field 'btnChange' and method 'onViewClicked'");
    target.btnChange = Utils.castView(view, R.id.btn_phone_user_save, "field 'btnChange'", Button.class);
    btnChangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoFragment target = this.target;
    // A second unbind gets null here and throws, so callers must unbind at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment no longer holds views from a
    // destroyed layout.
    target.ivIcon = null;
    target.tvName = null;
    target.etRealName = null;
    target.tvSex = null;
    target.tvAddress = null;
    target.tvSchoolTitle = null;
    target.tvSchool = null;
    target.vSchool = null;
    target.tvClassTitle = null;
    target.tvClass = null;
    target.vClass = null;
    target.tvStudentIdTitle = null;
    target.etStudentId = null;
    target.vStudentId = null;
    target.tvPhoneTitle = null;
    target.etPhone = null;
    target.vPhone = null;
    target.tvPhoneShortTitle = null;
    target.etPhoneShort = null;
    target.vShort = null;
    target.tvOrgUnitTitle = null;
    target.etOrgUnit = null;
    target.vUnit = null;
    target.btnChange = null;

    // The anonymous listeners hold target, so they are removed from the views too; otherwise the
    // views would keep the fragment reachable.
    ivIconClickView.setOnClickListener(null);
    ivIconClickView = null;
    btnChangeClickView.setOnClickListener(null);
    btnChangeClickView = null;

    // The superclass clears its own bindings last, after this class has released everything it
    // added on top.
    super.unbind();
  }
}
