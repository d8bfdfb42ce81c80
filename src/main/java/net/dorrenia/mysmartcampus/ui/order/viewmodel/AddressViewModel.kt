/*
 * Sends address create, update and list requests to the shared API service and publishes each
 * reply through LiveData for the order screens to observe. Each method builds a string map of form
 * fields inside the request block it passes to requestNoCheck, then calls the matching service
 * method. The result callback posts the full ApiResponse. Adding and editing share one LiveData,
 * so their results reach the same observers.
 */
package net.dorrenia.mysmartcampus.ui.order.viewmodel

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.dorrenia.libcommon.base.ApiResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestNoCheck
import net.dorrenia.mysmartcampus.data.AddressBean
import net.dorrenia.mysmartcampus.data.PageData
import net.dorrenia.mysmartcampus.network.NetworkApi

class AddressViewModel : BaseViewModel() {

    /**
     * Receives the reply of both addAddress and editAddress. Because postValue is used, only the
     * latest value is delivered if several replies arrive before the main thread reads them.
     */
    val addAddressResponse = MutableLiveData<ApiResponse<Any>>()
    val addressListResponse = MutableLiveData<ApiResponse<PageData<AddressBean>>>()

    /**
     * Copies every address field of the bean under a user_address[...] key, along with issubmit
     * set to "1". The bean's ua_id is not sent here, unlike in editAddress.
     */
    fun addAddress(addressRequest: AddressBean) {
        requestNoCheck({
            val params: MutableMap<String, String> = ArrayMap()
            params["issubmit"] = "1"
            params["user_address[ua_shr_xm]"] = addressRequest.ua_shr_xm
            params["user_address[ua_shr_tel]"] = addressRequest.ua_shr_tel
            params["user_address[ua_shr_area_id1]"] = addressRequest.ua_shr_area_id1
            params["user_address[ua_shr_area_id1_name]"] = addressRequest.ua_shr_area_id1_name
            params["user_address[ua_shr_area_id2]"] = addressRequest.ua_shr_area_id2
            params["user_address[ua_shr_area_id2_name]"] = addressRequest.ua_shr_area_id2_name
            params["user_address[ua_shr_area_id3]"] = addressRequest.ua_shr_area_id3
            params["user_address[ua_shr_area_id3_name]"] = addressRequest.ua_shr_area_id3_name
            params["user_address[ua_shr_area_id4]"] = addressRequest.ua_shr_area_id4
            params["user_address[ua_shr_area_id4_name]"] = addressRequest.ua_shr_area_id4_name
            params["user_address[ua_shr_detail]"] = addressRequest.ua_shr_detail
            params["user_address[ua_default]"] = addressRequest.ua_default
            NetworkApi.INSTANCE.apiService.addAddress(params)
        }, {
            addAddressResponse.postValue(it)
        }, isShowDialog = true)
    }

    /**
     * Sends the same field set as addAddress plus a top-level ua_id, which is the only difference
     * in the request. Its reply also goes to addAddressResponse rather than to a LiveData of its
     * own.
     */
    fun editAddress(addressRequest: AddressBean) {
        requestNoCheck({
            val params: MutableMap<String, String> = ArrayMap()
            params["issubmit"] = "1"
            params["user_address[ua_shr_xm]"] = addressRequest.ua_shr_xm
            params["user_address[ua_shr_tel]"] = addressRequest.ua_shr_tel
            params["user_address[ua_shr_area_id1]"] = addressRequest.ua_shr_area_id1
            params["user_address[ua_shr_area_id1_name]"] = addressRequest.ua_shr_area_id1_name
            params["user_address[ua_shr_area_id2]"] = addressRequest.ua_shr_area_id2
            params["user_address[ua_shr_area_id2_name]"] = addressRequest.ua_shr_area_id2_name
            params["user_address[ua_shr_area_id3]"] = addressRequest.ua_shr_area_id3
            params["user_address[ua_shr_area_id3_name]"] = addressRequest.ua_shr_area_id3_name
            params["user_address[ua_shr_area_id4]"] = addressRequest.ua_shr_area_id4
            params["user_address[ua_shr_area_id4_name]"] = addressRequest.ua_shr_area_id4_name
            params["user_address[ua_shr_detail]"] = addressRequest.ua_shr_detail
            params["user_address[ua_default]"] = addressRequest.ua_default
            params["ua_id"] = addressRequest.ua_id
            NetworkApi.INSTANCE.apiService.editAddress(params)
        }, {
            addAddressResponse.postValue(it)
        }, isShowDialog = true)
    }

    /**
     * Asks for page 1 with a limit of 1000, so a list of up to 1000 addresses arrives in one call.
     * Nothing here fetches any later page.
     */
    fun getAddressList() {
        requestNoCheck({
            val params: MutableMap<String, String> = ArrayMap()
            params["page"] = "1"
            params["limit"] = "1000"
            NetworkApi.INSTANCE.apiService.getAddressList(params)
        }, {
            // The whole response is posted unchanged, so observers must check its status and
            // unwrap the PageData themselves.
            addressListResponse.postValue(it)
        }, isShowDialog = true)
    }

}
