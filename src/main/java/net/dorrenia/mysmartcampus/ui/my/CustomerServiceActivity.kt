/*
 * Shows a customer support web page inside the screen and offers a button that opens the phone
 * dialer with a support number.
 */
package net.dorrenia.mysmartcampus.ui.my

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.blankj.utilcode.util.FragmentUtils
import com.dorrenia.libcommon.base.BaseActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.databinding.ActivityCustomerServiceBinding
import net.dorrenia.mysmartcampus.ui.web.WebFragment

class CustomerServiceActivity : BaseActivity<BaseViewModel, ActivityCustomerServiceBinding>() {


    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.callBtn.clickNoRepeat {
            call()
        }

        // The support page is shown in a WebFragment placed in R.id.container; on recreation the
        // restored one stays.
        if (savedInstanceState == null) {
            // The page is loaded from a fixed support URL.
            val fragment = WebFragment.newInstance("https://w102.ttkefu.com/k/linkurl/?t=YOUR_TTKEFU_ID", false)
            FragmentUtils.add(supportFragmentManager, fragment, R.id.container)
            FragmentUtils.show(fragment)
        }
    }

    /**
     * ACTION_DIAL only fills the number into the dialer and the user still places the call, so no
     * call permission is needed.
     */
    private fun call() {
        val intent = Intent()
        intent.setAction(Intent.ACTION_DIAL)
        intent.setData(Uri.parse("tel:4000000000"))
        startActivity(intent)
    }
}
