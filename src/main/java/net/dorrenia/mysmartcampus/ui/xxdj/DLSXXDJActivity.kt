/*
 * Collects a registrant's name, ID number, phone with SMS code, region and a referrer's phone and
 * name, checks them, and passes the filled record to the view model for submission. initView wires
 * the input listeners and asks for any existing record, and createObserver fills the form from
 * that record and reacts to each server result. The ID/name check and the referrer lookup run on
 * the server and set isIdChecked and isJXSChecked, and editing either pair of fields clears its
 * flag. When submit reaches a check that has not passed, it sets isNeedSubmit, starts the check
 * and returns. The check's success observer then calls submit again, so one tap can resume after
 * each check.
 */
package net.dorrenia.mysmartcampus.ui.xxdj

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrenia.libcommon.base.BaseActivity
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.afterTextChange
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.data.XxdjInfoResponse
import net.dorrenia.mysmartcampus.databinding.ActivityDlsxxdjactivityBinding
import net.dorrenia.mysmartcampus.utils.showConfirm
import net.dorrenia.mysmartcampus.view.CustomAddressPicker
import net.dorrenia.mysmartcampus.viewmodel.XXDJViewModel

class DLSXXDJActivity : BaseActivity<XXDJViewModel, ActivityDlsxxdjactivityBinding>() {

    /**
     * Set from the vcode of a successful SMS response and cleared when sending fails; submit
     * compares the typed code with it.
     */
    private var mCode: String = ""

    /**
     * Only one countdown runs at a time: countDown cancels the old timer before making a new one,
     * and onDestroy cancels it.
     */
    private var mTimer: CountDownTimer? = null

    /**
     * Marks a submit that is waiting on a server check; success observers reset it and call submit
     * again, failure observers reset it without submitting.
     */
    var isNeedSubmit = false
    /**
     * Becomes true only on a successful checkIdResponse; editing the name or ID field sets it back
     * to false.
     */
    var isIdChecked = false
    /**
     * Becomes true only on a successful jxsInfoResponse; editing the referrer phone or name sets
     * it back to false.
     */
    var isJXSChecked = false

    //代理商信息
    var mDLSXXDJInfo: XxdjInfoResponse = XxdjInfoResponse()
    /**
     * Field checks run when a field loses focus, and typing in a field clears its red error
     * colour.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.run {
            areaTv.clickNoRepeat { openAddressPicker() }
            sendCodeBtn.clickNoRepeat { getCode() }
            submintBtn.clickNoRepeat { submit() }
            realNameEt.afterTextChange {
                isIdChecked = false
                clearError(realNameEt)
            }
            // The check starts from here only when the ID field also has text; unlike the ID
            // field's listener, the ID format is not tested first.
            realNameEt.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    if (realNameEt.text.isNullOrEmpty()) {
                        ToastUtils.showShort("请输入姓名")
                        setError(realNameEt)
                        return@setOnFocusChangeListener
                    }
                    //未获取焦点,验证姓名身份证号
                    val idCard = idCardEt.text.toString().trim()
                    if (idCard.isNotEmpty()) {
                        mViewModel.checkId(idCard, realNameEt.text.toString().trim())
                    }
                }
            }
            idCardEt.afterTextChange {
                isIdChecked = false
                clearError(idCardEt)
            }
            idCardEt.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    if (idCardEt.text.isNullOrEmpty()) {
                        ToastUtils.showShort("请输入身份证号")
                        setError(idCardEt)
                        return@setOnFocusChangeListener
                    }
                    // Only an ID that passes the exact 18-digit test and has a name beside it is
                    // sent for the server check.
                    if (RegexUtils.isIDCard18Exact(idCardEt.text)) {
                        val name = realNameEt.text.toString().trim()
                        if (name.isNotEmpty()) {
                            mViewModel.checkId(idCardEt.text.toString().trim(), name)
                        }
                    } else {
                        ToastUtils.showShort("请输入正确的身份证号！")
                        setError(idCardEt)
                    }
                }
            }
            phoneEt.afterTextChange {
                clearError(phoneEt)
            }
            phoneEt.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    if (phoneEt.text.isNullOrEmpty()) {
                        ToastUtils.showShort("请输入手机号")
                        setError(phoneEt)
                    }
                }
            }
            codeEt.afterTextChange {
                clearError(codeEt)
            }
            codeEt.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    if (codeEt.text.isNullOrEmpty()) {
                        ToastUtils.showShort("请输入验证码")
                        setError(codeEt)
                    }
                }
            }
            tjrPhoneEt.afterTextChange {
                isJXSChecked = false
                clearError(tjrPhoneEt)
            }
            // A non-empty referrer phone starts a lookup; its observer fills jsxNameTv and sets
            // isJXSChecked.
            tjrPhoneEt.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    if (tjrPhoneEt.text.isNullOrEmpty()) {
                        ToastUtils.showShort("请输入手机号")
                        setError(tjrPhoneEt)
                        return@setOnFocusChangeListener
                    } else {
                        //不为空验证手机号
                        mViewModel.getJXSJInfo(tjrPhoneEt.text.toString().trim())
                    }
                }
            }
            tjrNameEt.afterTextChange {
                isJXSChecked = false
                clearError(tjrNameEt)
            }
            tjrNameEt.setOnFocusChangeListener { _, _ -> }
        }
        // Loads the saved record; its observer overwrites the form fields and replaces
        // mDLSXXDJInfo.
        mViewModel.getDLSXXDJInfo()
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast, marks the field and stops.
     * Example: name and ID are valid but unchecked, so the ID check starts and submit returns. On
     * success submit runs again and stops at an empty code.
     */
    fun submit() {
        mViewBind.run {
            val name = realNameEt.text.toString().trim()
            val idCard = idCardEt.text.toString().trim()
            val phone = phoneEt.text.toString().trim()
            val code = codeEt.text.toString().trim()
            val area = areaTv.text.toString().trim()
            val tjrPhone = tjrPhoneEt.text.toString().trim()
            val tjrName = tjrNameEt.text.toString().trim()
            if (name.isEmpty()) {
                ToastUtils.showShort("请输入姓名！")
                setError(realNameEt)
                return
            }
            if (idCard.isEmpty()) {
                ToastUtils.showShort("请输入身份证号")
                setError(idCardEt)
                return
            }
            if (!RegexUtils.isIDCard18Exact(idCard)) {
                ToastUtils.showShort("请输入正确的身份证号！")
                setError(idCardEt)
                return
            }
            // After the success observer sets isIdChecked, the repeated submit passes this step.
            // On failure, isNeedSubmit is cleared, so the user must tap again.
            if (!isIdChecked) {
                isNeedSubmit = true
                mViewModel.checkId(idCard, name)
                return
            }
            if (phone.isEmpty()) {
                ToastUtils.showShort("请输入手机号！")
                setError(phoneEt)
                return
            }
            if (code.isEmpty()) {
                ToastUtils.showShort("请输入验证码！")
                setError(codeEt)
                return
            }
            if (code != mCode) {
                ToastUtils.showShort("验证码不正确！")
                setError(codeEt)
                return
            }
            if (area.isEmpty()) {
                ToastUtils.showShort("请选择省市区")
                setError(areaTv)
                return
            }

            if (tjrPhone.isEmpty()) {
                ToastUtils.showShort("请输入推荐人手机号")
                setError(tjrPhoneEt)
                return
            }
            if (tjrName.isEmpty()) {
                ToastUtils.showShort("请输入推荐人姓名")
                setError(tjrNameEt)
                return
            }
            // The referrer lookup comes after every local check, so it only starts for an
            // otherwise complete form, and a successful lookup resumes submit at this point.
            if (!isJXSChecked) {
                isNeedSubmit = true
                mViewModel.getJXSJInfo(tjrPhone)
                return
            }
            if (mDLSXXDJInfo == null) {
                mDLSXXDJInfo = XxdjInfoResponse()
            }
            // Region names and ids are not set here; they come from the loaded record or from the
            // address picker.
            mDLSXXDJInfo?.let {
                it.sx_djr_xm = name
                it.sx_djr_phone = phone
                it.sx_djr_sfz = idCard
                it.sx_tjr_phone = tjrPhone
                it.sx_tjr_xm = tjrName
                mViewModel.submitDLSXXDJ(it)
            }
        }
    }

    override fun createObserver() {
        mViewModel.dlsxxdjInfoResponse.observe(this) {
            // A successful load replaces the whole record, including region ids chosen in the
            // picker earlier. The null-safe orEmpty calls leave a missing province, city or
            // district blank in areaTv.
            parseState(it, {
                mDLSXXDJInfo = it
                mViewBind.run {
                    realNameEt.setText(mDLSXXDJInfo?.sx_djr_xm)
                    phoneEt.setText(mDLSXXDJInfo?.sx_djr_phone)
                    idCardEt.setText(mDLSXXDJInfo?.sx_djr_sfz)
                    areaTv.text =
                        "${mDLSXXDJInfo?.sx_djr_province.orEmpty()}${mDLSXXDJInfo?.sx_djr_city.orEmpty()}${mDLSXXDJInfo?.sx_djr_district.orEmpty()}"
                    tjrPhoneEt.setText(mDLSXXDJInfo?.sx_tjr_phone)
                    tjrNameEt.setText(mDLSXXDJInfo?.sx_tjr_xm)
                    jsxNameTv.text = mDLSXXDJInfo?.sx_sscsjxstd
                }
            })
        }
        // Clearing mCode on error means a code from an earlier send no longer matches.
        mViewModel.smsResponse.observe(this, {
            parseState(it, { response ->
                //成功回调
                mCode = response.vcode
                countDown()
                ToastUtils.showShort("验证码发送成功，请查收")
            }, { error ->
                //错误回调
                mCode = ""
                showConfirm(this, content = error.errorMsg)
            })
        })
        // On failure both the ID and name fields are marked, because the server judged them as a
        // pair.
        mViewModel.checkIdResponse.observe(this, {
            parseState(it, {
                isIdChecked = true
                if (isNeedSubmit) {
                    isNeedSubmit = false
                    //提交
                    submit()
                }
            }, {
                ToastUtils.showShort(it.errorMsg)
                setError(mViewBind.idCardEt)
                setError(mViewBind.realNameEt)
                isNeedSubmit = false
            })
        })
        // The team name is copied into the record so the submit sends it with the other fields.
        mViewModel.jxsInfoResponse.observe(this, {
            parseState(it, {
                isJXSChecked = true
                mViewBind.jsxNameTv.text = it.sscsjxstd
                mDLSXXDJInfo.sx_sscsjxstd = it.sscsjxstd
                if (isNeedSubmit) {
                    isNeedSubmit = false
                    //提交
                    submit()
                }
            }, {
                ToastUtils.showShort(it.errorMsg)
                setError(mViewBind.tjrPhoneEt)
                isNeedSubmit = false
            })
        })
        // The message is shown without parseState, so success and failure look the same here.
        mViewModel.addDLSXXInfoResponse.observe(this, {
            showConfirm(this, content = it.msg)
        })
    }

    private fun countDown() {
        mTimer?.cancel()
        // The first onTick comes at once with about 60500 ms left, and 60500 / 1000 = 60 in Long
        // division, so the button starts at 60 seconds instead of 59.
        mTimer = object : CountDownTimer(60500, 1000) {
            override fun onFinish() {
                mViewBind.sendCodeBtn.text = "获取验证码"
                mViewBind.sendCodeBtn.isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                mViewBind.sendCodeBtn.text = "${millisUntilFinished / 1000}秒后重新获取"
                mViewBind.sendCodeBtn.isEnabled = false
            }
        }.start()
    }

    /**
     * Cancelling first stops ticks from touching the binding's views after the activity is gone.
     */
    override fun onDestroy() {
        mTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Picking a region writes the combined names to areaTv and the codes and names to
     * mDLSXXDJInfo, which submit then sends.
     */
    fun openAddressPicker() {
        val addressPicker = CustomAddressPicker(this)
        addressPicker.setDefaultValue("江苏省", "苏州市", "相城区")
        addressPicker.setOnAddressPickedListener { province, city, county ->
            mViewBind.areaTv.text = "${province.name}${city.name}${county.name}"
            mDLSXXDJInfo.let {
                it.sx_djr_province_id = province.code
                it.sx_djr_province = province.name
                it.sx_djr_city_id = city.code
                it.sx_djr_city = city.name
                it.sx_djr_district_id = county.code
                it.sx_djr_district = county.name
            }
        }
        addressPicker.show()
    }

    /**
     * The phone must be non-empty and pass the exact mobile test. Focus then moves to the code
     * field before the SMS request is sent.
     */
    private fun getCode() {
        val phone = mViewBind.phoneEt.text.toString().trim()
        if (phone.isEmpty()) {
            ToastUtils.showShort("请输入手机号！")
            return
        }
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShort("手机号格式不正确！")
            return
        }
        mViewBind.codeEt.requestFocus()
        mViewModel.sendSms(phone)
    }

    /**
     * Shakes the view for 500 ms and turns its text red; clearError turns it black again once the
     * field is edited.
     */
    fun setError(textView: TextView) {
        YoYo.with(Techniques.Shake).duration(500).playOn(textView)
        textView.setTextColor(Color.RED)
    }

    fun clearError(textView: TextView) {
        textView.setTextColor(Color.BLACK)
    }
}
