/*
 * Posts a view-log record for one resource id, with its view time and total time, and publishes
 * the outcome to addViewLogResponse.
 */
package net.dorrenia.mysmartcampus.viewmodel

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import net.dorrenia.mysmartcampus.network.NetworkApi

class GlobalViewModel: BaseViewModel() {
    val addViewLogResponse = MutableLiveData<ResultState<Any>>()

    fun addViewLog(kzyId: String, viewTime: String, totalTime: String){
        request({
            // All values go as strings exactly as passed. The three bracketed keys group them
            // under a single khfw_zygl_view_log form entry.
            val requestMap =  ArrayMap<String,String>().apply {
                put("issubmit","1")
                put("khfw_zygl_view_log[kzy_id]",kzyId)
                put("khfw_zygl_view_log[kzvl_view_time]",viewTime)
                put("khfw_zygl_view_log[kzy_total_time]",totalTime)
            }
            NetworkApi.INSTANCE.apiService.addViewLog(requestMap)
        }, addViewLogResponse, false)
    }
}
