/*
 * Runs the login screen, which has a login form and a registration form switched by a tab layout,
 * plus a guest entry. Button clicks run local checks in login, register, getCode and visitorLogin,
 * then pass the request to LoginViewModel. The answers come back through the three LiveData
 * observers set up in createObserver. The code returned for sendCode is kept in mCode, and
 * register goes on only when the typed code equals it, so a code must be requested in this same
 * screen instance before registering. A successful login stores the user info, closes this screen
 * and opens MainActivity.
 */
package net.dorrenia.mysmartcampus.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrenia.libcommon.base.BaseActivity
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.databinding.ActivityLoginBinding
import net.dorrenia.mysmartcampus.ext.checkPwdVisible
import net.dorrenia.mysmartcampus.ui.main.MainActivity
import net.dorrenia.mysmartcampus.utils.CacheUtil
import net.dorrenia.mysmartcampus.utils.privacyChildClickListener
import net.dorrenia.mysmartcampus.utils.privacyClickListener
import net.dorrenia.mysmartcampus.utils.showConfirm
import net.dorrenia.mysmartcampus.utils.userAgreementClickListener
import net.dorrenia.mysmartcampus.viewmodel.LoginViewModel
import kotlin.random.Random

/**
 * 登录页面。
 */
class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>() {
    /**
     * 用来保存接口返回的验证码，用来和用户输入的比较
     */
    var mCode: String = ""
    /**
     * Set from the "isFromGuest" intent extra in initView; it is false when the extra is absent.
     */
    var mIsFromGuest = false // 是否是从游客模式跳转过来
    /**
     * Held so that starting a new countdown can cancel the running one, and so onDestroy can stop
     * it.
     */
    private var mTimer: CountDownTimer? = null // 验证码倒计时

    companion object {
        /**
         * 启动当前页面
         * @param context 启动当前页面的Activity
         * @param isFromGuest 是否从游客页面进入
         */
        fun actionStart(context: Context, isFromGuest: Boolean = false) {
            val intent = Intent(context, LoginActivity::class.java)
            // The key must match the one read in initView, or the flag always reads as false.
            intent.putExtra("isFromGuest", isFromGuest)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        //修改状态栏颜色
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        //设置状态栏样式
        BarUtils.setStatusBarLightMode(this, true)
        //检查是否是从游客页面来的
        mIsFromGuest = intent.getBooleanExtra("isFromGuest", false)
        //返回用户信息
        showUserInfo()
        // Index 0 shows only the login form and index 1 shows only the register form; any other
        // index leaves visibility as it is.
        mViewBind.dslTabLayout.observeIndexChange { _, index, _, _ ->
            when (index) {
                0 -> {
                    mViewBind.loginInputLayout.visibility = View.VISIBLE
                    mViewBind.registerInputLayout.visibility = View.GONE
                }
                1 -> {
                    mViewBind.loginInputLayout.visibility = View.GONE
                    mViewBind.registerInputLayout.visibility = View.VISIBLE
                }
            }
        }
        mViewBind.loginBtn.clickNoRepeat {
            login()
        }

        mViewBind.registerBtn.clickNoRepeat {
            register()
        }

        mViewBind.forgetPwd.clickNoRepeat {
            ActivityUtils.startActivity(ForgetPwdActivity::class.java)
        }

        mViewBind.registerCodeBtn.clickNoRepeat {
            getCode()
        }

        mViewBind.visitorBtn.clickNoRepeat {
            visitorLogin()
        }

        //记住密码的选择
        mViewBind.rememberPwdCheckbox.setOnCheckedChangeListener { _, isChecked ->
            CacheUtil.setRememberPwd(isChecked)
        }

        //设置密码可见不可见
        mViewBind.loginPwdVisibleCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
            mViewBind.loginPwdEt.checkPwdVisible(isChecked)
        }
        mViewBind.registerPwdVisibleCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
            mViewBind.registerPwdEt.checkPwdVisible(isChecked)
        }
        mViewBind.registerConfirmPwdVisibleCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
            mViewBind.registerConfirmPwdEt.checkPwdVisible(isChecked)
        }

        //协议的点击
        SpanUtils.with(mViewBind.bottomTipsTv)
            .append("我已阅读并同意")
            .append("用户协议").setClickSpan(userAgreementClickListener)
            .append("、")
            .append("隐私政策").setClickSpan(privacyClickListener)
            .append("和")
            .append("儿童隐私政策").setClickSpan(privacyChildClickListener)
            .create()
    }

    /**
     * 显示用户信息
     */
    private fun showUserInfo() {
        //不是游客模式的情况下，回显用户信息
        if (!CacheUtil.isGuest()) {
            val userInfo = CacheUtil.getUserInfo()
            val pwd = CacheUtil.getPassword()
            // A null user info passes null to setText, which leaves the account field empty. The
            // password is blank here when the last login ran with remember-password off, because
            // login then stores an empty string.
            mViewBind.loginPhoneEt.setText(userInfo?.user_name)
            mViewBind.loginPwdEt.setText(pwd)
            //回显记住密码的选择状态
            mViewBind.rememberPwdCheckbox.isChecked = CacheUtil.isRememberPwd()
        }
    }

    /**
     * 注册时，获取验证码
     */
    private fun getCode() {
        // The number is trimmed and then checked for emptiness before format, so a blank field
        // gets its own message. No request is sent unless both checks pass.
        val phoneNumber = mViewBind.registerPhoneEt.text.toString().trim()
        if (phoneNumber.isEmpty()) {
            ToastUtils.showShort("请输入手机号！")
            return
        }
        if (!RegexUtils.isMobileExact(phoneNumber)) {
            ToastUtils.showShort("手机号格式不正确！")
            return
        }
        // Focus moves to the code field so the user can type the code once it arrives.
        mViewBind.registerCodeEt.requestFocus()
        //调用viewmodel，根据输入的手机号来获取验证码
        mViewModel.sendCode(phoneNumber)
    }

    /**
     * 使用输入的账号密码，登录
     */
    private fun login() {
        // Checks run in this order: agreement, then account, then password. Each failure shows a
        // toast and returns before anything is saved or sent.
        val userNameStr = mViewBind.loginPhoneEt.text.toString().trim()
        val pwdStr = mViewBind.loginPwdEt.text.toString().trim()
        //没有勾选协议
        if (!mViewBind.isAgreeCheckBox.isChecked) {
            //未同意相关协议摇晃动画
            YoYo.with(Techniques.Shake)
                .duration(500)
                .playOn(mViewBind.agreementLayout)
            ToastUtils.showShort("请先勾选同意相关协议")
            return
        }
        if (userNameStr.isEmpty()) {
            ToastUtils.showShort("请输入账号")
            return
        }
        if (pwdStr.isEmpty()) {
            ToastUtils.showShort("请输入密码")
            return
        }
        //保存新的密码
        if (CacheUtil.isRememberPwd()) {
            // The password is stored only when remember-password is on. Otherwise the stored value
            // is cleared, so showUserInfo shows a blank password next time.
            CacheUtil.setPassword(pwdStr)
        } else {
            CacheUtil.setPassword("")
        }
        mViewModel.login(userNameStr, pwdStr)
    }

    /**
     * 游客登录
     */
    private fun visitorLogin() {
        //没有勾选协议
        if (!mViewBind.isAgreeCheckBox.isChecked) {
            //未同意相关协议摇晃动画
            YoYo.with(Techniques.Shake)
                .duration(500)
                .playOn(mViewBind.agreementLayout)
            ToastUtils.showShort("请先勾选同意相关协议")
            return
        }
        //使用随机数来生成手机号
        val r = Random.nextInt(101, 300)
        // nextInt(101, 300) yields 101 to 299, so the account is always 11 digits. For example, r
        // = 150 gives 13800000150, and the password is the fixed prefix followed by that same
        // number.
        val phone = "138" + "00000" + r
        val pwd = "Szbz$phone"
        mViewModel.login(phone, pwd)
    }

    override fun createObserver() {
        mViewModel.loginResponse.observe(this) {
            // On success the user info is saved before the screen closes, so MainActivity starts
            // with the info already cached.
            if (it.isSucces()) {
                CacheUtil.setUserInfo(it.data)

                finish() //关闭当前页面
                //启动主页面
                ActivityUtils.startActivity(MainActivity::class.java)
            } else {
                // On failure the server message is shown in a dialog with only a confirm button,
                // and the screen stays open.
                showConfirm(this, content = it.msg, isHideCancel = true)
            }
        }
        mViewModel.sendCodeResponse.observe(this) { resultState ->
            //请求成功
            parseState(resultState, {
                //保存验证码
                mCode = it.vcode
                // The countdown starts only after a successful send, so the code button stays
                // enabled after a failed request.
                countDown()
                ToastUtils.showShort("验证码发送成功，请查收")
            }, {
                //请求失败
                mCode = ""
                showConfirm(this, content = it.errorMsg, isHideCancel = true)
            })
        }

        // After a successful registration, confirming the dialog logs in with the phone and
        // password read from the register form at that moment. That login result is then handled
        // by the loginResponse observer above.
        mViewModel.registerResponse.observe(this) { resultState ->
            parseState(resultState, { bean ->
                showConfirm(this, content = "注册成功，点击确定为您自动登录！",
                    onConfirm = {
                        val phoneNumber = mViewBind.registerPhoneEt.text.toString().trim()
                        val pwdStr = mViewBind.registerPwdEt.text.toString().trim()
                        //登录
                        mViewModel.login(phoneNumber, pwdStr)
                    })
            }, {
                // Registration errors are only toasted, and all form input is kept.
                ToastUtils.showShort(it.errorMsg)
            })
        }
    }

    /**
     * 验证码倒计时效果
     */
    fun countDown() {
        // The first tick fires at about 60500 ms left, so 60500 / 1000 makes the label start at 60
        // rather than 59. Ticks then come every 1000 ms.
        val timer = object : CountDownTimer(60000 + 500, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The button is disabled on every tick and enabled again only in onFinish.
                mViewBind.registerCodeBtn.text = (millisUntilFinished / 1000).toString() + "秒后重新获取"
                mViewBind.registerCodeBtn.isEnabled = false
            }
            override fun onFinish() {
                mViewBind.registerCodeBtn.text = "获取验证码"
                mViewBind.registerCodeBtn.isEnabled = true
            }
        }
        // Cancelling the previous timer first stops two timers from writing the button label at
        // the same time.
        mTimer?.cancel()
        mTimer = timer
        timer.start()
    }

    //==============================注册相关业务=========================================================================================================
    /**
     * 注册业务
     */
    private fun register() {
        // Checks run in this order: agreement, all four fields filled, passwords equal, code equal
        // to mCode, then password pattern. The first failure toasts and returns.
        val phoneNumber = mViewBind.registerPhoneEt.text.toString().trim()
        val pwdStr = mViewBind.registerPwdEt.text.toString().trim()
        val confirmPwdStr = mViewBind.registerConfirmPwdEt.text.toString().trim()
        val inputCode = mViewBind.registerCodeEt.text.toString().trim()
        val isAgree = mViewBind.isAgreeCheckBox.isChecked
        if (!isAgree) {
            //未同意相关协议摇晃动画
            YoYo.with(Techniques.Shake)
                .duration(500)
                .repeat(1)
                .playOn(mViewBind.agreementLayout)
            ToastUtils.showShort("请先勾选同意相关协议")
            return
        }
        // Trimmed values are compared, so input made only of spaces counts as empty.
        if (phoneNumber.isEmpty() || pwdStr.isEmpty() || confirmPwdStr.isEmpty() || inputCode.isEmpty()) {
            ToastUtils.showShort("请将以上信息填写完整")
            return
        }
        if (pwdStr != confirmPwdStr) {
            ToastUtils.showShort("两次输入的密码不相同")
            return
        }
        //验证验证码是否正确
        if (inputCode != mCode) {
            ToastUtils.showShort("验证码不正确！")
            return
        }
        //验证密码规则正确
        if (!RegexUtils.isMatch("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).{8,}$", pwdStr)) {
            // Reached when the pattern fails. The pattern needs at least one lowercase letter, one
            // uppercase letter and one digit, with at least 8 characters. For example, "Abcdefg1"
            // passes while "abcdefg1" fails.
            ToastUtils.showShort("密码必须包含大小写字母和数字，长度至少8位！")
            return
        }
        // The phone number is passed both as the first and the third argument.
        mViewModel.register(phoneNumber, pwdStr, phoneNumber)
    }

    /**
     * The timer is cancelled before the activity is destroyed, so no later tick or finish callback
     * writes to this screen's views.
     */
    override fun onDestroy() {
        mTimer?.cancel()
        mTimer = null
        super.onDestroy()
    }
}
