/*
 * Lets the user change the password that ControlActivity asks for before lifting the lockdown.
 * Each of the three fields has a checkbox that toggles whether its text is shown. Pressing OK
 * validates the entries in order, stops at the first failure with a toast, and otherwise saves the
 * new password and closes the screen.
 */
package net.dorrenia.mysmartcampus.ui.my

import android.graphics.Color
import android.os.Bundle
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrenia.libcommon.base.BaseActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.databinding.ActivityEditControlPwdBinding
import net.dorrenia.mysmartcampus.ext.checkPwdVisible
import net.dorrenia.mysmartcampus.utils.CacheUtil

class EditControlPwdActivity : BaseActivity<BaseViewModel, ActivityEditControlPwdBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        mViewBind.okBtn.clickNoRepeat {
            editpwd()
        }
        mViewBind.oldPwdVisibleCheckbox.setOnCheckedChangeListener { _, isChecked ->
            mViewBind.oldPwdEt.checkPwdVisible(isChecked)
        }
        mViewBind.newPwdVisibleCheckbox.setOnCheckedChangeListener { _, isChecked ->
            mViewBind.newPwdEt.checkPwdVisible(isChecked)
        }
        mViewBind.confirmPwdVisibleCheckbox.setOnCheckedChangeListener { _, isChecked ->
            mViewBind.confirmPwdEt.checkPwdVisible(isChecked)
        }
    }

    /**
     * Checks run in this order: all three fields non-empty, the confirmation equal to the new
     * password, the new password different from the old one, and the old one matching the stored
     * value. For example, old "abc" with new and confirm "xyz" saves "xyz" when "abc" is stored.
     * If "abd" is stored instead, it fails only at the last step.
     */
    fun editpwd() {
        // Because of trimming, a password saved here never has leading or trailing spaces, while
        // the unlock dialog compares untrimmed input.
        val oldpwd = mViewBind.oldPwdEt.text.toString().trim()
        val newpwd = mViewBind.newPwdEt.text.toString().trim()
        val confirmpwd = mViewBind.confirmPwdEt.text.toString().trim()
        if (oldpwd.isEmpty()) {
            ToastUtils.showShort("请输入原密码")
            return
        }
        if (newpwd.isEmpty()) {
            ToastUtils.showShort("请输入新密码")
            return
        }
        if (confirmpwd.isEmpty()) {
            ToastUtils.showShort("请输入新密码")
            return
        }
        if (confirmpwd != newpwd) {
            ToastUtils.showShort("两次输入的密码不一致，请重新输入！")
            return
        }
        if (oldpwd == newpwd) {
            ToastUtils.showShort("新密码不可与旧密码相同，请重新输入！")
            return
        }
        // The stored password is checked last, so format errors are reported before a wrong old
        // password.
        if (CacheUtil.getControlPwd() != oldpwd) {
            ToastUtils.showShort("原密码错误，请重新输入！")
            return
        } else {
            CacheUtil.setControlPwd(newpwd)
            ToastUtils.showShort("密码修改成功！")
            finish()
        }

    }
}
