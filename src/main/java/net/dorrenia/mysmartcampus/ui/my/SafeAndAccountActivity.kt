/*
 * Shows the cached user's phone number and offers logout and account deletion. Logout clears only
 * the cached token and returns to login. Deletion opens a confirm dialog and sends the cached user
 * id to the view model. The observer registered in createObserver then handles the result: success
 * wipes all cache and restarts at login, failure toasts the error.
 */
package net.dorrenia.mysmartcampus.ui.my

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrenia.libcommon.base.BaseActivity
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.databinding.ActivitySafeAndAccountBinding
import net.dorrenia.mysmartcampus.ui.login.LoginActivity
import net.dorrenia.mysmartcampus.ui.my.dialog.DeleteAccountDialog
import net.dorrenia.mysmartcampus.utils.CacheUtil
import net.dorrenia.mysmartcampus.utils.showConfirm
import net.dorrenia.mysmartcampus.viewmodel.MyViewModel

/**
 * @ClassName SafeAndAccountActivity
 * @Description 安全与账号界面
 */
class SafeAndAccountActivity :
    BaseActivity<MyViewModel, ActivitySafeAndAccountBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.apply {
            showUserInfo()
            logoutBtn.clickNoRepeat {
                logout()
            }
            deleteAccountLayout.clickNoRepeat {
                deleteAccount()
            }
        }
    }

    private fun logout() {
        // Only the token is cleared here; other cached data stays, unlike the full clear after a
        // successful deletion.
        CacheUtil.setToken("")
        finish()
        ActivityUtils.startActivity(LoginActivity::class.java)
    }

    private fun showUserInfo() {
        val phone = CacheUtil.getUserInfo()?.user_phone
        // If the user info or phone is null, the string template shows the text "null".
        mViewBind.phoneLayout.setItemRightText("$phone")
    }

    /**
     * 删除账号
     */
    private fun deleteAccount() {
        val dialog = DeleteAccountDialog(this)
        dialog.setOnConfirmListener(object : DeleteAccountDialog.OnConfirmListener {
            override fun onConfirm() {
                // A missing user id likewise reaches the request as the string "null".
                val user_id = CacheUtil.getUserInfo()?.user_id
                mViewModel.deleteAccount("$user_id")
            }

        })
        XPopup.Builder(this)
            .asCustom(dialog)
            .show()
    }

    override fun createObserver() {
        mViewModel.deleteAccountResponse.observe(this) {
            parseState(it, {
                // The cancel choice is hidden; confirming clears all cached data, closes every
                // activity, then opens login as the only screen.
                showConfirm(this, content = "注销成功", isHideCancel = true, onConfirm = {
                    CacheUtil.clear()
                    ActivityUtils.finishAllActivities()
                    ActivityUtils.startActivity(LoginActivity::class.java)
                })
            }, {
                ToastUtils.showShort(it.errorMsg)
            })
        }
    }
}
