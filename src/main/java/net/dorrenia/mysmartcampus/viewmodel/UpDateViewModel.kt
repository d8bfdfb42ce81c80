/*
 * Asks the update API for update information and posts the result to updateResponse as a
 * ResultState.
 */
package net.dorrenia.mysmartcampus.viewmodel

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import net.dorrenia.mysmartcampus.data.UpdateBean
import net.dorrenia.mysmartcampus.network.NetworkApi

class UpDateViewModel : BaseViewModel() {

    val updateResponse=MutableLiveData<ResultState<UpdateBean>>()

    fun update(){
        request({
            // Nothing is put into this map, so the update call carries no parameters.
            val map=ArrayMap<String,String>()
            NetworkApi.INSTANCE.apiService.update(map)
        },updateResponse)
    }
}
