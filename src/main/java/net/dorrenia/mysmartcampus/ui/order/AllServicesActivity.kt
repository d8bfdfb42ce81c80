/*
 * Shows a list of services handed in by another screen and opens the VIP screen for a tapped item.
 * actionStart packs the list into the intent under the "serviceInfoList" key, and initView reads
 * it back under that same key before filling the adapter.
 */
package net.dorrenia.mysmartcampus.ui.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.dorrenia.libcommon.base.BaseActivity

import java.io.Serializable

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.ServiceInfo
import net.dorrenia.mysmartcampus.databinding.ActivityAllServicesBinding
import net.dorrenia.mysmartcampus.ui.order.adapter.ServiceAdapter

class AllServicesActivity : BaseActivity<BaseViewModel, ActivityAllServicesBinding>()  {

    companion object {

        fun actionStart(context: Activity, serviceInfoList: List<ServiceInfo> ) {
            val intent = Intent(context,AllServicesActivity::class.java)
            // The list is cast to Serializable, so its runtime type must implement it or this cast
            // throws.
            intent.putExtra("serviceInfoList",
                serviceInfoList as Serializable
            );
            context.startActivity(intent)
        }
    }

    val mAdapter:ServiceAdapter by lazy { ServiceAdapter() }

    var serviceInfoList : List<ServiceInfo> = emptyList();

    override fun initView(savedInstanceState: Bundle?) {
        // The key must match actionStart's; a missing extra returns null, and this cast then
        // throws.
        serviceInfoList = intent.getSerializableExtra("serviceInfoList") as List<ServiceInfo>
        mViewBind.recyclerView.adapter = mAdapter
        mAdapter.submitList(serviceInfoList)

        // Only taps on the child view with id btn reach here; items whose msp_id is null open
        // nothing.
        mAdapter.addOnItemChildClickListener(R.id.btn) { adapter, view, position ->
            val msp_id = mAdapter.getItem(position)?.msp_id
            msp_id?.apply {
                VipActivity.actionStart(this@AllServicesActivity,this)
            }
        }
    }
}
