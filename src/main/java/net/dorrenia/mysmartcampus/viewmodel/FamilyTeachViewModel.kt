/*
 * Loads family-teaching lists, a detail record and a service check from the network API, and
 * exposes each result through its own LiveData field for observers. Each method builds string
 * arguments, usually as an ArrayMap, and hands the call to a base request helper. That helper
 * delivers the outcome to the matching field. Only the home list skips ResultState and posts the
 * unwrapped page data.
 */
package net.dorrenia.mysmartcampus.viewmodel

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.state.ResultState
import net.dorrenia.mysmartcampus.data.FamilyHomeTeach
import net.dorrenia.mysmartcampus.data.FamilyTeach
import net.dorrenia.mysmartcampus.data.FamilyTeachDetailResponse
import net.dorrenia.mysmartcampus.data.PageData
import net.dorrenia.mysmartcampus.data.VipCheckResponse
import net.dorrenia.mysmartcampus.network.NetworkApi
import net.dorrenia.mysmartcampus.utils.CacheUtil

class FamilyTeachViewModel: BaseViewModel() {
    /**
     * Holds bare PageData rather than ResultState, because getFamilyHomeTeachList posts the
     * unwrapped result itself through requestNoCheck.
     */
    val familyHomeListResponse = MutableLiveData<PageData<FamilyHomeTeach>>()
    val familyListResponse = MutableLiveData<ResultState<PageData<FamilyTeach>>>()
    val familyDetailResponse = MutableLiveData<ResultState<FamilyTeachDetailResponse>>()
    val vipCheckResponse = MutableLiveData<ResultState<VipCheckResponse>>()


    fun getFamilyHomeTeachList() {
        requestNoCheck({
            val map = ArrayMap<String, String>()
            // A fixed limit of 3 is sent, and no page parameter.
            map["limit"] = "3"
            map["sm_id"] = "3"
            NetworkApi.INSTANCE.apiService.getFamilyHomeTeachList(map)
        }, { familyHomeListResponse.postValue(it) }, isShowDialog = false)
    }


    /**
     * Page and limit are sent as strings, so page 2 alone gives page=2, limit=12, sm_id=3. No
     * loading dialog is shown.
     */
    fun getFamilyTeachList(page:Int,limit:Int = 12) {
        request({
            val map = ArrayMap<String, String>()
            map["page"] = page.toString()
            map["limit"] = limit.toString()
            map["sm_id"] = "3"
            NetworkApi.INSTANCE.apiService.getFamilyTeachList(map)
        }, familyListResponse, false)
    }

    fun getFamilyTeachDetail(id:String) {
        // The true argument shows the loading dialog, unlike either list load.
        request({
            val map = ArrayMap<String, String>()
            map["id"] = id.toString()
            NetworkApi.INSTANCE.apiService.getFamilyTeachDetail(map)
        }, familyDetailResponse, true)
    }

    /**
     * With no cached user an empty user_id is sent. Unlike AIChatViewModel.getVipCheck,
     * the caller supplies mspId and no dialog is shown.
     */
    fun checkInService(mspId:String) {
        request({
            val user_id = CacheUtil.getUserInfo()?.user_id.orEmpty()
            NetworkApi.INSTANCE.apiService.checkInService(mspId,user_id)
        }, vipCheckResponse, false)
    }

}
