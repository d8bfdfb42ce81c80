/*
 * Loads a share code, paged share orders and paged share histories through NetworkApi's
 * apiService. Each method passes a request block to request, which posts its ResultState to one
 * LiveData field. All three history methods write into shareHistoryResponse, so observers see
 * whichever call finishes last. Paging values travel as strings in an ArrayMap, with limit
 * defaulting to 12.
 */
package net.dorrenia.mysmartcampus.viewmodel

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import net.dorrenia.mysmartcampus.data.OrderBean
import net.dorrenia.mysmartcampus.data.PageData
import net.dorrenia.mysmartcampus.data.ShareCode
import net.dorrenia.mysmartcampus.data.ShareHistory
import net.dorrenia.mysmartcampus.network.NetworkApi

class ShareViewModel : BaseViewModel() {

    val shareCodeResponse: MutableLiveData<ResultState<ShareCode>> = MutableLiveData()

    val shareOrderResponse: MutableLiveData<ResultState<PageData<OrderBean>>> = MutableLiveData()

    val shareHistoryResponse: MutableLiveData<ResultState<PageData<ShareHistory>>> = MutableLiveData()

    fun getShareCode(bg: String) {
        request({
            NetworkApi.INSTANCE.apiService.getShareCode(bg)
        }, shareCodeResponse, true)
    }

    /**
     * Sends page, limit and the zs_name and zs_phone filter; for example, page 2 with the default
     * limit sends page=2 and limit=12.
     */
    fun getShareHistoryKH(phone: String, name: String, page: Int, limit: Int=12) {
        request({
            val map: ArrayMap<String, String> = ArrayMap()
            map["page"] = page.toString()
            map["limit"] = limit.toString()
            map["zs_name"] = name
            map["zs_phone"] = phone
            NetworkApi.INSTANCE.apiService.getShareHistoryKH(map)
        }, shareHistoryResponse, true)
    }

    /**
     * Builds the same parameters as getShareHistoryKH but calls the DLS history endpoint.
     */
    fun getShareHistoryDLS(phone: String, name: String, page: Int, limit: Int=12) {
        request({
            val map: ArrayMap<String, String> = ArrayMap()
            map["page"] = page.toString()
            map["limit"] = limit.toString()
            map["zs_name"] = name
            map["zs_phone"] = phone
            NetworkApi.INSTANCE.apiService.getShareHistoryDLS(map)
        }, shareHistoryResponse, true)
    }

    /**
     * Filters orders by user_id, and the results go to shareOrderResponse.
     */
    fun getShareOrder(useId: String, page: Int, limit: Int=12) {
        request({
            val map: ArrayMap<String, String> = ArrayMap()
            map["page"] = page.toString()
            map["limit"] = limit.toString()
            map["user_id"] = useId
            NetworkApi.INSTANCE.apiService.getShareOrder(map)
        }, shareOrderResponse, true)
    }

    /**
     * Uses sx_djr_phone as the only filter and calls the same endpoint as getShareHistoryKH.
     */
    fun getShareHistoryDLSByPhone(sx_djr_phone: String, page: Int, limit: Int=12) {
        request({
            val map: ArrayMap<String, String> = ArrayMap()
            map["page"] = page.toString()
            map["limit"] = limit.toString()
            map["sx_djr_phone"] = sx_djr_phone
            NetworkApi.INSTANCE.apiService.getShareHistoryKH(map)
        }, shareHistoryResponse, true)
    }

}
