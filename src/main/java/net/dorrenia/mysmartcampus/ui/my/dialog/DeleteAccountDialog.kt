/*
 * Centered popup that guards account deletion: the user must type the exact confirmation phrase
 * before the confirm listener is called. Cancel only dismisses. After a valid confirmation the
 * popup does not dismiss itself, so closing it is left to the listener.
 */
package net.dorrenia.mysmartcampus.ui.my.dialog

import android.content.Context
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.button.MaterialButton
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import net.dorrenia.mysmartcampus.R

/**
 * 提示语：请输入确认注销四个字
 */
class DeleteAccountDialog(context: Context) : CenterPopupView(context) {
    /**
     * Views are looked up lazily on first use, which comes in onCreate after super.onCreate has
     * inflated dialog_delete_account.
     */
    private val inputEt by lazy { findViewById<EditText>(R.id.inputEt) }
    private val cancelBtn by lazy { findViewById<TextView>(R.id.cancelBtn) }
    private val okBtn by lazy { findViewById<MaterialButton>(R.id.okBtn) }

    override fun getImplLayoutId(): Int = R.layout.dialog_delete_account

    override fun onCreate() {
        super.onCreate()

        cancelBtn.clickNoRepeat {
            dismiss()
        }

        okBtn.clickNoRepeat {
            val text = inputEt.text.toString().trim()
            // Input is trimmed first, so surrounding spaces still pass. Any other text, including
            // empty input, shows the hint toast and keeps the dialog open.
            if (text.isEmpty() || text != "确认注销") {
                ToastUtils.showShort("请输入“确认注销”")
                return@clickNoRepeat
            }

            onConfirmListener?.onConfirm()
        }
    }

    override fun getMaxWidth(): Int {
        // Caps the width at 80% of the screen width, e.g. 1080 px gives 864.
        return (XPopupUtils.getScreenWidth(context) * 0.8).toInt()
    }

    /**
     * Stays null until setOnConfirmListener is called; a valid confirmation with no listener does
     * nothing.
     */
    private var onConfirmListener: OnConfirmListener? = null

    fun setOnConfirmListener(onConfirmListener: OnConfirmListener) {
        this.onConfirmListener = onConfirmListener
    }

    interface OnConfirmListener {
        fun onConfirm()
    }
}
