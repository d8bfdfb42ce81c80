/*
 * Loads categories, item lists, item details, likes and a service check from
 * NetworkApi.INSTANCE.apiService, and exposes each result through its own MutableLiveData for
 * observers. The request calls wrap each suspend call's outcome in a ResultState and post it to
 * the LiveData they are given. The like call uses requestNoCheck with success and error callbacks
 * instead. getFiveTeachList and searchFiveTeachList both write to listResponse, so observers
 * cannot tell which call produced a value.
 */
package net.dorrenia.mysmartcampus.viewmodel

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.dorrenia.libcommon.base.ApiResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.state.ResultState
import net.dorrenia.mysmartcampus.data.FiveTeach
import net.dorrenia.mysmartcampus.data.FiveTeachCategory
import net.dorrenia.mysmartcampus.data.FiveTeachDetailResponse
import net.dorrenia.mysmartcampus.data.PageData
import net.dorrenia.mysmartcampus.data.VipCheckResponse
import net.dorrenia.mysmartcampus.network.NetworkApi
import net.dorrenia.mysmartcampus.utils.CacheUtil

class FiveTeachViewModel : BaseViewModel() {

    val categoryResponse = MutableLiveData<ResultState<PageData<FiveTeachCategory>>>()
    /**
     * Asks for page 1 with limit 10000 so that all categories come back in one page instead of
     * being paged. It is the only request here that passes true as request's third argument.
     */
    fun getFiveTeachCategory() {
        request({
            val params = ArrayMap<String,String>().apply {
                put("page","1")
                put("limit","10000")
            }

            NetworkApi.INSTANCE.apiService.getFiveTeachCategory(params)
        }, categoryResponse, true)
    }

    val listResponse = MutableLiveData<ResultState<PageData<FiveTeach>>>()
    fun getFiveTeachList(id:String,page:Int=1,limit:Int=12) {
        request({
            val params = ArrayMap<String,String>().apply {
                put("page",page.toString())
                put("limit",limit.toString())
                // The category id goes in as kzz_id, so the list is filtered to that category.
                put("kzz_id",id)
            }

            NetworkApi.INSTANCE.apiService.getFiveTeachList(params)
        }, listResponse)
    }

    /**
     * Shares the list endpoint and listResponse with getFiveTeachList but filters by keyword
     * instead of kzz_id. Whichever of the two finishes last sets the value observers see.
     */
    fun searchFiveTeachList(page:Int=1,limit:Int=12,keyword:String) {
        request({
            val params = ArrayMap<String,String>().apply {
                put("page",page.toString())
                put("limit",limit.toString())
                put("keyword",keyword)
            }

            NetworkApi.INSTANCE.apiService.getFiveTeachList(params)
        }, listResponse)
    }

    val recommendListResponse = MutableLiveData<ResultState<PageData<FiveTeach>>>()
    /**
     * Results go to recommendListResponse, so loading recommendations never overwrites
     * listResponse.
     */
    fun getRecommendList(page:Int=1,limit:Int=12) {
        request({
            val params = ArrayMap<String,String>().apply {
                put("page",page.toString())
                put("limit",limit.toString())
                put("order_by","kzy_lll")
                put("order_type","asc")
            }

            NetworkApi.INSTANCE.apiService.getFiveTeachList(params)
        }, recommendListResponse)
    }


    val detailResponse = MutableLiveData<ResultState<FiveTeachDetailResponse>>()
    fun getFiveTeachDetail(kzyId:String) {
        request({
            NetworkApi.INSTANCE.apiService.getFiveTeachDetail(kzyId)
        }, detailResponse)
    }


    val addZanResponse = MutableLiveData<ApiResponse<Any>>()
    fun zan(kzyId:String) {
        requestNoCheck({
            NetworkApi.INSTANCE.apiService.addZan(kzyId)
        },{
            // Posts the raw ApiResponse without checking its result code, so the observer must
            // read the code itself. Errors only show a toast and leave addZanResponse unchanged.
            addZanResponse.postValue(it)
        },{
            ToastUtils.showShort(it.errorMsg)
        })
    }

    val vipCheckResponse = MutableLiveData<ResultState<VipCheckResponse>>()
    fun checkInService(mspId:String) {
        request({
            // With no cached user an empty uid is sent.
            val uid = CacheUtil.getUserInfo()?.user_id.orEmpty()
            NetworkApi.INSTANCE.apiService.checkInService(mspId,uid)
        }, vipCheckResponse)
    }
}
