/*
 * Connects PhoneLoginFragment to its layout for ButterKnife, which builds this binder when the
 * fragment calls ButterKnife.bind. The constructor finds each required view by id, stores it in
 * the fragment's fields, and attaches a debouncing click listener to the seven clickable views,
 * all of which forward to onViewClicked. The clickable views are kept so that unbind can detach
 * their listeners, clear the fields and mark the binding as cleared.
 */
package net.dorrenia.mysmartcampus.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;

public class PhoneLoginFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private PhoneLoginFragment target;

    /**
     * Clickable views are held only so unbind can remove their listeners.
     */
    private View viewBtnPhoneLogin;

    private View viewTvPhoneLoginSchool;

    private View viewTvPhoneLoginForgetPwd;

    private View viewTvPhoneRegister;

    private View viewIvWechat;

    private View viewTvPhoneIp;

    private View viewIvFace;

    public PhoneLoginFragment_ViewBinding(final PhoneLoginFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted text names the field in that error.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_phone_login_name, "field 'etName'", AppCompatEditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_phone_login_pwd, "field 'etPwd'", AppCompatEditText.class);
        // This view is both a field and a click target, so it is found once, cast for the field,
        // and the same reference gets the listener.
        view = Utils.findRequiredView(source, R.id.btn_phone_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_phone_login, "field 'btnLogin'", AppCompatButton.class);
        viewBtnPhoneLogin = view;
        // DebouncingOnClickListener lets one click through and drops further clicks until it
        // resets, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_phone_loading, "field 'pbLoading'", ProgressBar.class);
        target.cbRememberPwd = Utils.findRequiredViewAsType(source, R.id.cb_phone_login_remember_pwd, "field 'cbRememberPwd'", CheckBox.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_login_icon, "field 'ivIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_phone_login_school, "field 'tvSchool' and method 'onViewClicked'");
        target.tvSchool = Utils.castView(view, R.id.tv_phone_login_school, "field 'tvSchool'", TextView.class);
        viewTvPhoneLoginSchool = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        target.cbPrivacy = Utils.findRequiredViewAsType(source, R.id.cb_privacy, "field 'cbPrivacy'", CheckBox.class);
        // Bound only for its click, so the fragment has no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_phone_login_forget_pwd, "method 'onViewClicked'");
        viewTvPhoneLoginForgetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone_register, "method 'onViewClicked'");
        viewTvPhoneRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onViewClicked'");
        viewIvWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone_ip, "method 'onViewClicked'");
        viewTvPhoneIp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_face, "method 'onViewClicked'");
        viewIvFace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PhoneLoginFragment target = this.target;
        // Calling unbind twice fails here instead of clearing already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binder no longer refers to the fragment.
        this.target = null;

        target.etName = null;
        target.etPwd = null;
        target.btnLogin = null;
        target.pbLoading = null;
        target.cbRememberPwd = null;
        target.ivIcon = null;
        target.tvSchool = null;
        target.tvPrivacy = null;
        target.cbPrivacy = null;

        // Detaching the listeners drops the references from the views back to the fragment.
        viewBtnPhoneLogin.setOnClickListener(null);
        viewBtnPhoneLogin = null;
        viewTvPhoneLoginSchool.setOnClickListener(null);
        viewTvPhoneLoginSchool = null;
        viewTvPhoneLoginForgetPwd.setOnClickListener(null);
        viewTvPhoneLoginForgetPwd = null;
        viewTvPhoneRegister.setOnClickListener(null);
        viewTvPhoneRegister = null;
        viewIvWechat.setOnClickListener(null);
        viewIvWechat = null;
        viewTvPhoneIp.setOnClickListener(null);
        viewTvPhoneIp = null;
        viewIvFace.setOnClickListener(null);
        viewIvFace = null;
    }
}
