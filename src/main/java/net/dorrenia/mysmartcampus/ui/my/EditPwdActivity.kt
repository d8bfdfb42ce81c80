/*
 * Lets the user change their password: three password fields each get a checkbox that toggles
 * visibility, the confirm button runs local checks, and only then asks the view model to send the
 * change. The result comes back through the view model's observed response. On success a dialog is
 * shown and the screen closes and opens login. On failure the returned error message is shown as a
 * toast.
 */
package net.dorrenia.mysmartcampus.ui.my

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrenia.libcommon.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.databinding.ActivityEditPwdBinding
import net.dorrenia.mysmartcampus.ext.checkPwdVisible
import net.dorrenia.mysmartcampus.ui.login.LoginActivity
import net.dorrenia.mysmartcampus.utils.showConfirm
import net.dorrenia.mysmartcampus.viewmodel.MyViewModel

class EditPwdActivity : BaseActivity<MyViewModel, ActivityEditPwdBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // clickNoRepeat wraps the handler so rapid repeated taps do not start several submissions.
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
     * Checks run in order and the first failure shows a toast and returns, so no request is sent;
     * inputs are trimmed, so a field of only spaces counts as empty.
     */
    fun editpwd() {
        val oldPwd = mViewBind.oldPwdEt.text.toString().trim()
        val newPwd = mViewBind.newPwdEt.text.toString().trim()
        val confirmPwd = mViewBind.confirmPwdEt.text.toString().trim()
        if (oldPwd.isEmpty()) {
            ToastUtils.showShort("请输入原密码")
            return
        }
        if (newPwd.isEmpty()) {
            ToastUtils.showShort("请输入新密码")
            return
        }
        if (confirmPwd.isEmpty()) {
            ToastUtils.showShort("请输入新密码")
            return
        }
        if (confirmPwd != newPwd) {
            ToastUtils.showShort("两次输入的密码不一致，请重新输入！")
            return
        }
        if (oldPwd == newPwd) {
            ToastUtils.showShort("新密码不可与旧密码相同，请重新输入！")
            return
        }
        // At least one lowercase letter, one uppercase letter, one digit, and 8 or more characters
        if (!RegexUtils.isMatch("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).{8,}$", newPwd)) {
            ToastUtils.showShort("密码必须包含大小写字母和数字，长度至少8位！")
            return
        }
        // The result is delivered asynchronously through editPwdResponse, handled in
        // createObserver.
        mViewModel.editPwd(oldPwd, newPwd)
    }

    override fun createObserver() {
        // parseState routes the response to the success block or to the error block.
        mViewModel.editPwdResponse.observe(this, Observer { response ->
            parseState(response, {
                lifecycleScope.launch(Dispatchers.Main) {
                    showConfirm(
                        this@EditPwdActivity,
                        content = "密码修改成功，即将退出重新登录。",
                        isHideCancel = true,
                        onConfirm = {
                            finish()
                            ActivityUtils.startActivity(LoginActivity::class.java)
                        }
                    )
                    // Return to login automatically if the dialog is not confirmed in time
                    delay(5000)
                    // Runs the same finish-and-login steps as onConfirm once the five-second wait
                    // ends.
                    finish()
                    ActivityUtils.startActivity(LoginActivity::class.java)
                }
            }, {
                // errorMsg comes from the failed response.
                ToastUtils.showShort(it.errorMsg)
            })
        })
    }

}
