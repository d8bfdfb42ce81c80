/*
 * Sets up a screen with two images, each offering two routes: a debounced tap through
 * clickNoRepeat starts a native activity, and a long press opens a web page in WebActivity.
 */
package net.dorrenia.mysmartcampus.ui.xxdj

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.dorrenia.libcommon.base.BaseActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import net.dorrenia.mysmartcampus.databinding.ActivityInfoRegistctivityBinding
import net.dorrenia.mysmartcampus.ui.web.WebActivity

class InfoRegisterActivity : BaseActivity<BaseViewModel, ActivityInfoRegistctivityBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.khxxdjImg.clickNoRepeat {
            ActivityUtils.startActivity(KHXXDJActivity::class.java)
        }
        mViewBind.khxxdjImg.setOnLongClickListener {
            WebActivity.actionStart(
                this,
                "https://campus.example/app/xxbbdj/khxxdj.html?isApp=1",
                false
            )
            // Returning true consumes the long press, so the ordinary click does not also fire.
            true
        }
        mViewBind.dlsxxdjImg.clickNoRepeat {
            ActivityUtils.startActivity(DLSXXDJActivity::class.java)
        }
        mViewBind.dlsxxdjImg.setOnLongClickListener {
            WebActivity.actionStart(this, "https://campus.example/app/xxbbdj/index.html?isApp=1", false)
            true
        }
    }
}
