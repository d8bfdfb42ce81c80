/*
 * Lets a user reset a forgotten password by phone: a checked number is sent to checkIdentity, and
 * the returned vcode is kept while a 60-second countdown locks the code button. Once the typed
 * code matches, forgetPwd is called. Both replies come back through the observers in
 * createObserver.
 */
package net.dorrenia.mysmartcampus.ui.login

import android.os.Bundle
import android.os.CountDownTimer

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrenia.libcommon.base.BaseActivity

import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import net.dorrenia.mysmartcampus.databinding.ActivityForgetPwdBinding
import net.dorrenia.mysmartcampus.ui.my.EditPwdActivity
import net.dorrenia.mysmartcampus.utils.CacheUtil
import net.dorrenia.mysmartcampus.utils.showConfirm
import net.dorrenia.mysmartcampus.viewmodel.ForgetPwdViewModel

/**
 * @desc: 忘记密码
 */
class ForgetPwdActivity : BaseActivity<ForgetPwdViewModel, ActivityForgetPwdBinding>() {

    /**
     * Holds the vcode from the latest successful checkIdentity reply, and forget() stops unless
     * the typed code equals it.
     */
    var mCode = ""

    /**
     * Holds the running countdown for the code button; it is replaced on each new code and
     * cancelled in onDestroy.
     */
    private var mTimer: CountDownTimer? = null

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tipsTv.setOnLongClickListener {
            ActivityUtils.startActivity(EditPwdActivity::class.java)
            return@setOnLongClickListener false
        }

        //获取验证码
        mViewBind.getCodeBtn.clickNoRepeat {
            getCode()
        }
        //确定修改
        mViewBind.okBtn.clickNoRepeat {
            forget()
        }
    }

    /**
     * An empty number is rejected before the format check, so each case gets its own toast. Only a
     * number passing RegexUtils.isMobileExact reaches checkIdentity, and its reply arrives in
     * checkIdentityResponse.
     */
    private fun getCode() {
        val phone: String = mViewBind.phoneEt.text.toString().trim()
        if (phone.isEmpty()) {
            ToastUtils.showShort("请输入手机号！")
            return
        } else {
            if (!RegexUtils.isMobileExact(phone)) {
                ToastUtils.showShort("手机号格式不正确！")
                return
            }
        }
        mViewBind.phoneEt.requestFocus()
        mViewModel.checkIdentity(phone)
    }

    private fun forget() {
        val phone = mViewBind.phoneEt.text.toString().trim()
        val code = mViewBind.codeEt.text.toString().trim()
        if (phone.isEmpty()) {
            ToastUtils.showShort("请填写手机号！")
            return
        }
        if (code.isEmpty()) {
            ToastUtils.showShort("请填写验证码！")
            return
        }
        if (code != mCode) {
            ToastUtils.showShort("验证码不正确！")
            return
        }
        mViewModel.forgetPwd(phone, phone)
    }


    fun countDown() {
        // Cancels any earlier timer first, so two timers never write to the same button.
        mTimer?.cancel()
        // The extra 500 ms makes the first tick read 60 (about 60500 / 1000 = 60 by integer
        // division), then 59 and so on.
        mTimer = object : CountDownTimer(60500, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mViewBind.getCodeBtn.text = "${millisUntilFinished / 1000}秒后重新获取"
                mViewBind.getCodeBtn.isEnabled = false
            }

            override fun onFinish() {
                mViewBind.getCodeBtn.setText("获取验证码")
                mViewBind.getCodeBtn.isEnabled = true
            }
        }.start()
    }

    override fun onDestroy() {
        // Stops the timer so no tick writes to the binding after the activity is gone.
        mTimer?.cancel()
        mTimer = null
        super.onDestroy()
    }

    override fun createObserver() {

        mViewModel.checkIdentityResponse.observe(this, {
            // On success the code is stored and the countdown starts. On failure the error message
            // is shown as a toast and the button stays usable.
            parseState(it, {
                mCode = it.vcode
                countDown()
            }, {
                ToastUtils.showShort(it.errorMsg)
            })
        })

        mViewModel.forgetPwdResponse.observe(this, {
            parseState(it, {
                // Shows the new password in a confirm dialog. Confirming copies it to the
                // clipboard, passes an empty string to CacheUtil.setPassword and closes the
                // activity.
                showConfirm(
                    this,
                    "提示",
                    "重置密码成功，新密码是:${it.new_password}",
                    null,
                    "复制密码",
                    true,
                    onConfirm = {
                        ClipboardUtils.copyText(it.new_password)
                        CacheUtil.setPassword("")
                        finish()
                    }
                )
            }, {
                ToastUtils.showShort(it.errorMsg)
            })
        })
    }

}
