/*
 * Loads results through NetworkApi and exposes them to observers as LiveData. Each fetch method
 * builds a parameter map, makes the API call inside request with the loading dialog turned off,
 * and posts the result to its own LiveData.
 */
package net.dorrenia.mysmartcampus.ui.alyz.viewmodel

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import net.dorrenia.mysmartcampus.data.AlyzWyxtDayResponse
import net.dorrenia.mysmartcampus.data.AlyzWyxtResponse
import net.dorrenia.mysmartcampus.network.NetworkApi

class AlyzViewModel: BaseViewModel() {
    val wyxtAlyzResponse = MutableLiveData<AlyzWyxtResponse>()
    val wyxtAlyzDayResponse= MutableLiveData<AlyzWyxtDayResponse>()

    /**
     * Sends an empty parameter map, so the server gets no filter.
     */
    fun geyAlyzWyxt(){
        request({
            val params = ArrayMap<String, String>()
            NetworkApi.INSTANCE.apiService.getAlyzWyxt(params)
        },{
            // postValue can be called from any thread, and it delivers the value on the main
            // thread.
            wyxtAlyzResponse.postValue(it)
        }, isShowDialog = false)
    }

    fun geyAlyzWyxtByDay(date:String){
        request({
            val params = ArrayMap<String, String>()
            // Sends the date string unchanged under the "uday" key, and the result goes to
            // wyxtAlyzDayResponse.
            params["uday"] = date
            NetworkApi.INSTANCE.apiService.getAlyzWyxtByDay(params)
        },{
            wyxtAlyzDayResponse.postValue(it)
        }, isShowDialog = false)
    }

}
