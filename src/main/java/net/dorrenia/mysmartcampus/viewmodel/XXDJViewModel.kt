/*
 * Wraps the customer-registration and information-registration network calls and exposes each
 * result through its own LiveData field, which views observe. Lookups go through request, which
 * fills a ResultState field. These lookups are customer info, registration info, ID check, SMS and
 * dealer. The two submit methods go through requestNoCheck instead, and their success callbacks
 * post the raw ApiResponse. Each submit assembles its form map inside the request lambda. The
 * methods share no state beyond these fields, and none has to run before another.
 */
package net.dorrenia.mysmartcampus.viewmodel

import android.util.ArrayMap

import androidx.lifecycle.MutableLiveData

import com.dorrenia.libcommon.base.ApiResponse

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.state.ResultState

import net.dorrenia.mysmartcampus.data.JXSInfoResponse
import net.dorrenia.mysmartcampus.data.KHXXInfo
import net.dorrenia.mysmartcampus.data.KHXXInfoResponse
import net.dorrenia.mysmartcampus.data.SmsBean
import net.dorrenia.mysmartcampus.data.XxdjInfoResponse
import net.dorrenia.mysmartcampus.network.NetworkApi
import net.dorrenia.mysmartcampus.network.NetworkUcApi

class XXDJViewModel : BaseViewModel() {

    val khxxInfoResponse: MutableLiveData<ResultState<KHXXInfoResponse>> = MutableLiveData()
    /**
     * Holds the raw ApiResponse posted by addKHXXInfo rather than a ResultState, so observers must
     * read its status themselves; addDLSXXInfoResponse works the same way for submitDLSXXDJ.
     */
    val addkhxxInfoResponse: MutableLiveData<ApiResponse<Any>> = MutableLiveData()
    val checkIdResponse: MutableLiveData<ResultState<Any>> = MutableLiveData()
    val smsResponse: MutableLiveData<ResultState<SmsBean>> = MutableLiveData()
    val dlsxxdjInfoResponse: MutableLiveData<ResultState<XxdjInfoResponse>> = MutableLiveData()
    val jxsInfoResponse: MutableLiveData<ResultState<JXSInfoResponse>> = MutableLiveData()
    val addDLSXXInfoResponse: MutableLiveData<ApiResponse<Any>> = MutableLiveData()

    //获取客户信息
    fun getKHXXInfo(){
        // The third argument true is passed only here among this class's request calls; the other
        // four use the default.
        request(
            {NetworkApi.INSTANCE.apiService.getKHXX()},
            khxxInfoResponse,
            true
        )
    }

    //添加客户信息
    fun addKHXXInfo(khxx : KHXXInfo){
        requestNoCheck({
            val map = ArrayMap<String, String>()
            // issubmit is always sent as "1"; submitDLSXXDJ sends the same flag and also do=apply.
            map.put("issubmit","1")
            // Unlike submitDLSXXDJ, these fields are put without orEmpty, so each value is passed
            // exactly as khxx holds it.
            map.put("szbz_khxxdj[create_user_id]",khxx.create_user_id)
            map.put("szbz_khxxdj[sk_realname]",khxx.sk_realname)
            map.put("szbz_khxxdj[sk_sfz]",khxx.sk_sfz)
            map.put("szbz_khxxdj[sk_phone]",khxx.sk_phone)
            map.put("szbz_khxxdj[sk_area_id1]",khxx.sk_area_id1)
            map.put("szbz_khxxdj[sk_area_id1_name]",khxx.sk_area_id1_name)
            map.put("szbz_khxxdj[sk_area_id2]",khxx.sk_area_id2)
            map.put("szbz_khxxdj[sk_area_id2_name]",khxx.sk_area_id2_name)
            map.put("szbz_khxxdj[sk_area_id3]",khxx.sk_area_id3)
            map.put("szbz_khxxdj[sk_area_id3_name]",khxx.sk_area_id3_name)
            map.put("szbz_khxxdj[sk_address]",khxx.sk_address)
            // Null or empty values for this field and the two below are replaced by fixed
            // defaults. For example, an empty sk_yyr_phone is sent as 13800000000, while a filled
            // one is sent unchanged. No other field has such a fallback.
            map.put("szbz_khxxdj[sk_yyr_phone]",if (khxx.sk_yyr_phone.isNullOrEmpty()) "13800000000" else khxx.sk_yyr_phone)
            map.put("szbz_khxxdj[sk_yyr_xm]",if (khxx.sk_yyr_xm.isNullOrEmpty()) "示例公司" else khxx.sk_yyr_xm)
            map.put("szbz_khxxdj[sk_sscsjxstd]",if (khxx.sk_sscsjxstd.isNullOrEmpty()) "示例公司" else khxx.sk_sscsjxstd)
            NetworkApi.INSTANCE.apiService.addKHXX(map)
        },
            {
                // postValue lets the callback run off the main thread; if several posts land
                // before dispatch, observers see only the latest.
                addkhxxInfoResponse.postValue(it)
            }
        )
    }

    //校验身份证号与姓名是否匹配
    fun checkId(id :String, name:String){
        request(
            {
                val map = ArrayMap<String, String>()
                map.put("idno",id)
                map.put("name",name)
                // site is fixed to "szbz", the same prefix used by the form keys in both submit
                // methods.
                map.put("site","szbz")
                NetworkApi.INSTANCE.apiService.checkId(map)
            },
            checkIdResponse
        )
    }

    //发送验证码
    fun sendSms(phone : String){
        // This is the only call here that goes through NetworkUcApi instead of NetworkApi.
        request(
            {NetworkUcApi.INSTANCE.apiService.sendSms(phone)},
            smsResponse
        )
    }

    //获取信息登记信息
    fun getDLSXXDJInfo(){
        request(
            {NetworkApi.INSTANCE.apiService.getDLSXXDJInfo()},
            dlsxxdjInfoResponse
        )
    }

    //获取经销商信息
    fun getJXSJInfo(phone: String){
        // Passes phone by name to getJxsInfo, so only that parameter is set explicitly.
        request({NetworkApi.INSTANCE.apiService.getJxsInfo(phone = phone)},jxsInfoResponse)
    }

    //提交信息登记信息
    fun submitDLSXXDJ(xxdjInfoResponse: XxdjInfoResponse){
        requestNoCheck({
            val map = ArrayMap<String, String>()
            map.put("issubmit","1")
            // do=apply is sent only by this submit and is absent from addKHXXInfo.
            map.put("do","apply")
            // An unset field is sent empty, not as the text "null".
            map.put("szbz_xxdj[sx_djr_sfz]", xxdjInfoResponse.sx_djr_sfz.orEmpty())
            map.put("szbz_xxdj[sx_djr_xm]", xxdjInfoResponse.sx_djr_xm.orEmpty())
            map.put("szbz_xxdj[sx_djr_phone]", xxdjInfoResponse.sx_djr_phone.orEmpty())
            map.put("szbz_xxdj[sx_djr_province]", xxdjInfoResponse.sx_djr_province.orEmpty())
            map.put("szbz_xxdj[sx_djr_province_id]", xxdjInfoResponse.sx_djr_province_id.orEmpty())
            map.put("szbz_xxdj[sx_djr_city]", xxdjInfoResponse.sx_djr_city.orEmpty())
            map.put("szbz_xxdj[sx_djr_city_id]", xxdjInfoResponse.sx_djr_city_id.orEmpty())
            map.put("szbz_xxdj[sx_djr_district]", xxdjInfoResponse.sx_djr_district.orEmpty())
            map.put("szbz_xxdj[sx_djr_district_id]", xxdjInfoResponse.sx_djr_district_id.orEmpty())
            map.put("szbz_xxdj[sx_tjr_phone]", xxdjInfoResponse.sx_tjr_phone.orEmpty())
            map.put("szbz_xxdj[sx_tjr_xm]", xxdjInfoResponse.sx_tjr_xm.orEmpty())
            map.put("szbz_xxdj[sx_sscsjxstd]", xxdjInfoResponse.sx_sscsjxstd.orEmpty())
            NetworkApi.INSTANCE.apiService.submitDLSXXDJInfo(map)
        },{
            // Observers of addDLSXXInfoResponse receive the unwrapped ApiResponse and must check
            // it themselves.
            addDLSXXInfoResponse.postValue(it)
        })
    }
}
