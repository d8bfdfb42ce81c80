/*
 * Drives a registration form: it preloads a saved record, checks each field as it loses focus,
 * requests an SMS code, and submits the edited record through XXDJViewModel. Every network call
 * goes out through the view model, and its result comes back through the LiveData observers set up
 * in createObserver. The state that links these paths lives in fields: the loaded record, the SMS
 * code that came back, and two flags for the identity check. Submitting is therefore a chain:
 * submit may start checkId, and checkId's success calls submit again.
 */
package net.dorrenia.mysmartcampus.ui.xxdj

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrenia.libcommon.base.BaseActivity
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.afterTextChange
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.data.KHXXInfo
import net.dorrenia.mysmartcampus.utils.CacheUtil
import net.dorrenia.mysmartcampus.utils.showConfirm
import net.dorrenia.mysmartcampus.view.CustomAddressPicker
import net.dorrenia.mysmartcampus.viewmodel.XXDJViewModel
import net.dorrenia.mysmartcampus.databinding.ActivityKhxxdjactivityBinding

/**
 * Screen that loads one editable registration record and sends it back once every field passes the
 * checks in submit.
 */
class KHXXDJActivity : BaseActivity<XXDJViewModel, ActivityKhxxdjactivityBinding>() {

    /**
     * Record from the last successful load. It stays null until getKHXXInfo succeeds, and while it
     * is null submit refuses to send and the picked area codes are not stored.
     */
    var mKHXXInfo: KHXXInfo? = null
    /**
     * True only after checkId succeeds for the current name and ID card number. Any edit to either
     * field sets it back to false.
     */
    var isIdChecked = false
    /**
     * Set when submit has to wait for checkId, so that the success observer can run submit again
     * on its own.
     */
    var isNeedSubmit = false
    /**
     * Code returned by sendSms and compared against the typed code. It is empty before a send and
     * after a failed send, so no typed code can match then.
     */
    private var mCode = ""
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private var mTimer: CountDownTimer? = null

    /**
     * Wires up the listeners and prefills the user ID, then asks for the saved record; the fields
     * are filled in later, when khxxInfoResponse arrives.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.userIdEt.setText(CacheUtil.getUserInfo()?.user_id)
        mViewBind.areaTv.clickNoRepeat { openAddressPicker() }
        mViewBind.sendCodeBtn.clickNoRepeat { getCode() }
        mViewBind.submintBtn.clickNoRepeat { submit() }
        with(mViewBind.codeEt) {
            // Editing a field turns it back from red to black. setError marks empty fields when
            // they lose focus.
            afterTextChange { clearError(this) }
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus && this.text.isNullOrEmpty()) {
                    ToastUtils.showShort("请输入验证码")
                    setError(this)
                }
            }
        }
        with(mViewBind.userIdEt) {
            afterTextChange { clearError(this) }
            onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus && this.text.isNullOrEmpty()) {
                        ToastUtils.showShort("请输入用户ID")
                        setError(this)
                    }
                }
        }
        with(mViewBind.realNameEt) {
            // A new name voids any earlier identity check.
            afterTextChange { isIdChecked = false; clearError(this) }
            onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        if (this.text.isNullOrEmpty()) {
                            ToastUtils.showShort("请输入姓名")
                            setError(this)
                        } else {
                            // checkId is sent only when the ID card field is also filled.
                            // Otherwise the check runs when the ID card field loses focus.
                            val sfz = mViewBind.idCardEt.text.toString().trim()
                            if (sfz.isNotEmpty()) {
                                mViewModel.checkId(
                                    sfz,
                                    this.text.toString().trim()
                                )
                            }
                        }
                    }
                }
        }
        with(mViewBind.phoneEt) {
            afterTextChange { clearError(this) }
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus && this.text.isNullOrEmpty()) {
                    ToastUtils.showShort("请输入手机号")
                    setError(this)
                }
            }
        }
        with(mViewBind.idCardEt) {
            // Editing the ID card number also voids the earlier check.
            afterTextChange { isIdChecked = false; clearError(this) }
            onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        if (this.text.isNullOrEmpty()) {
                            ToastUtils.showShort("请输入身份证号")
                            setError(this)
                            // Stops here so an empty field is not also reported by the format
                            // check below.
                            return@OnFocusChangeListener
                        }
                        // An ID card number that passes the 18-character check starts checkId only
                        // if a name has been typed. A number that fails is marked in red and never
                        // sent.
                        if (RegexUtils.isIDCard18Exact(this.text))
                            mViewBind.realNameEt.text.toString().trim().let { name ->
                                if (name.isNotEmpty()) {
                                    mViewModel.checkId(
                                        this.text.toString().trim(),
                                        name
                                    )
                                }
                            }
                         else {
                            ToastUtils.showShort("请输入正确的身份证号！")
                            setError(this)
                        }
                    }
                }
        }


        with(mViewBind.addressEt) {
            afterTextChange { clearError(this) }
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus && this.text.isNullOrEmpty()) {
                    ToastUtils.showShort("请输入上学住所地址")
                    setError(this)
                }
            }
        }
        // Loads the record; the result arrives in the khxxInfoResponse observer.
        mViewModel.getKHXXInfo()
    }

    /**
     * Checks the fields top to bottom and stops at the first failure, so only one field is marked
     * at a time. A call blocked by the identity check resumes from the top once checkId succeeds.
     */
    fun submit() {
        with(mViewBind) {
            val userId = this.userIdEt.text.toString().trim()
            val name = this.realNameEt.text.toString().trim()
            val sfz = this.idCardEt.text.toString().trim()
            val phone = this.phoneEt.text.toString().trim()
            val vcode = this.codeEt.text.toString().trim()
            val area = this.areaTv.text.toString().trim()
            val address = this.addressEt.text.toString().trim()

            if (userId.isEmpty()) {
                ToastUtils.showShort("请输入用户ID！")
                setError(this.userIdEt)
                return
            }
            if (name.isEmpty()) {
                ToastUtils.showShort("请输入姓名！")
                setError(this.realNameEt)
                return
            }
            if (sfz.isEmpty()) {
                ToastUtils.showShort("请输入身份证号")
                setError(this.idCardEt)
                return
            } else if (!RegexUtils.isIDCard18Exact(sfz)) {
                ToastUtils.showShort("请输入正确的身份证号！")
                setError(this.idCardEt)
                return
            }
            // Everything above has passed, so this sends the identity check and returns. The
            // checkIdResponse observer calls submit again with isIdChecked now true.
            if (!isIdChecked) {
                this@KHXXDJActivity.isNeedSubmit = true
                mViewModel.checkId(sfz, name)
                return
            }
            if (phone.isEmpty()) {
                ToastUtils.showShort("请输入手机号！")
                setError(this.phoneEt)
                return
            }
            if (vcode.isEmpty()) {
                ToastUtils.showShort("请输入验证码！")
                setError(this.codeEt)
                return
            } else if (vcode != this@KHXXDJActivity.mCode) {
                ToastUtils.showShort("验证码不正确！")
                setError(this.codeEt)
                return
            }
            if (area.isEmpty()) {
                ToastUtils.showShort("请选择省市区")
                setError(this.areaTv)
                return
            }
            if (address.isEmpty()) {
                ToastUtils.showShort("请输入上学住所地址")
                setError(this.addressEt)
                return
            }
            if (mKHXXInfo == null) {
                // The registration record did not load: fetch it again, and the user submits once more.
                ToastUtils.showShort("登记信息加载失败，请稍后重试")
                mViewModel.getKHXXInfo()
                return
            }
            // Only the typed fields are written here. The area codes and names were already put on
            // the record by the picker or came with the loaded record.
            mKHXXInfo?.apply {
                user_id = userId
                create_user_id = userId
                sk_realname = name
                sk_sfz = sfz
                sk_phone = phone
                sk_address = address
            }?.let {
                mViewModel.addKHXXInfo(it)
            }
        }
    }

    /**
     * After a pick, the area text becomes the three names joined with no separator, and the codes
     * and names are copied onto mKHXXInfo if it exists.
     */
    fun openAddressPicker() {
        CustomAddressPicker(this).apply {
            setDefaultValue("江苏省", "苏州市", "相城区")
            setOnAddressPickedListener { province, city, county ->
                mViewBind.areaTv.text = province.name + city.name + county.name
                clearError(mViewBind.areaTv)
                mKHXXInfo?.apply {
                    sk_area_id1 = province.code
                    sk_area_id1_name = province.name
                    sk_area_id2 = city.code
                    sk_area_id2_name = city.name
                    sk_area_id3 = county.code
                    sk_area_id3_name = county.name
                }
            }
        }.show()
    }

    /**
     * Checks the phone number format before asking for a code. Nothing else changes until
     * smsResponse arrives, and only that response starts the countdown.
     */
    private fun getCode() {
        with(mViewBind) {
            val phone = this.phoneEt.text.toString().trim()
            if (phone.isEmpty()) {
                ToastUtils.showShort("请输入手机号！")
                return
            } else if (!RegexUtils.isMobileExact(phone)) {
                ToastUtils.showShort("手机号格式不正确！")
                return
            }
            // Moves focus to the code field so the user can type the code straight away.
            this.codeEt.requestFocus()

            mViewModel.sendSms(phone)
        }
    }

    /**
     * Handles every view-model result. The loaded record, the SMS code and the check flags that
     * submit depends on are all set here.
     */
    override fun createObserver() {
        mViewModel.khxxInfoResponse.observe(this, Observer { resultState ->
            parseState(resultState, { data ->
                mKHXXInfo = data.one_info
                if (mKHXXInfo?.sk_yyr_phone.isNullOrEmpty())
                    mKHXXInfo?.sk_yyr_phone = data.sk_yyr.sk_yyr_phone
                if (mKHXXInfo?.sk_yyr_xm.isNullOrEmpty())
                    mKHXXInfo?.sk_yyr_xm = data.sk_yyr.sk_yyr_xm
                if (mKHXXInfo?.sk_sscsjxstd.isNullOrEmpty())
                    mKHXXInfo?.sk_sscsjxstd = data.sk_yyr.sk_sscsjxstd
                with(mViewBind) {
                    this.realNameEt.setText(mKHXXInfo?.sk_realname)
                    this.phoneEt.setText(mKHXXInfo?.sk_phone)
                    this.idCardEt.setText(mKHXXInfo?.sk_sfz)
                    // Builds the area text from whichever of the three names are not null. For
                    // example, names "A", null and "C" give "AC".
                    var address = ""
                    mKHXXInfo?.sk_area_id1_name?.let {
                        address += it
                    }
                    mKHXXInfo?.sk_area_id2_name?.let {
                        address += it
                    }
                    mKHXXInfo?.sk_area_id3_name?.let {
                        address += it
                    }
                    this.areaTv.setText(address)
                    this.addressEt.setText(mKHXXInfo?.sk_address)
                }

            })
        })
        // This observer does not go through parseState. The returned message is shown in a dialog,
        // and closing the dialog finishes the screen.
        mViewModel.addkhxxInfoResponse.observe(this) { data ->
            showConfirm(this, null, data.msg, null, null, false, {
                finish()
            })
        }
        mViewModel.smsResponse.observe(this, Observer { resultState ->
            parseState(resultState, { data ->
                mCode = data.vcode
                countDown()
                ToastUtils.showShort("验证码发送成功，请查收")
            }, { error ->
                mCode = ""
                showConfirm(this, null, error.errorMsg, null, null, true)

            })
        })
        mViewModel.checkIdResponse.observe(this, Observer { resultState ->
            parseState(resultState, {
                // Marks the identity as checked and runs the submit that was waiting for this
                // check, if there is one. The flag is cleared first so this submit cannot start
                // another round.
                isIdChecked = true
                if (isNeedSubmit) {
                    this@KHXXDJActivity.isNeedSubmit = false
                    submit()
                }
            }, { error ->
                ToastUtils.showShort(error.errorMsg)
                setError(mViewBind.idCardEt)
                setError(mViewBind.realNameEt)
                // Drops the waiting submit, so the user has to correct the fields and press the
                // button again.
                isNeedSubmit = false
            })
        })

    }

    /**
     * The 60500 ms length divided by 1000 gives 60 on the first tick, so the button counts down
     * from 60. Sending again is blocked until onFinish turns the button back on.
     */
    private fun countDown() {
        mTimer = object : CountDownTimer(60500, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mViewBind.sendCodeBtn.text = "${millisUntilFinished / 1000}秒后重新获取"
                mViewBind.sendCodeBtn.isEnabled = false
            }

            override fun onFinish() {
                mViewBind.sendCodeBtn.text = "获取验证码"
                mViewBind.sendCodeBtn.isEnabled = true
            }

        }.start()
    }

    /**
     * Cancels the countdown so no further ticks reach the views of this screen after it is
     * destroyed.
     */
    override fun onDestroy() {
        mTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Shakes the field for 500 ms and turns its text red. The red stays until clearError runs on
     * the next edit or pick.
     */
    fun setError(textView: TextView) {
        YoYo.with(Techniques.Shake)
            .duration(500)
            .playOn(textView)
        textView.setTextColor(Color.RED)
    }

    /**
     * Sets the text back to black, which undoes setError.
     */
    fun clearError(textView: TextView) {
        textView.setTextColor(Color.BLACK)
    }

}
