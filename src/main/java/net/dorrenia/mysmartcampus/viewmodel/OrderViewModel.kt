/*
 * Fetches one page of orders from the order-list endpoint and publishes it through one of three
 * LiveData fields: unfiltered, paid (TRADE_SUCCESS) or awaiting payment (WAIT_BUYER_PAY). Each
 * method builds a string parameter map, runs the call through the base request helper with a
 * loading dialog, and posts the result to its own LiveData.
 */
package net.dorrenia.mysmartcampus.viewmodel

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import net.dorrenia.mysmartcampus.data.OrderBean
import net.dorrenia.mysmartcampus.data.PageData
import net.dorrenia.mysmartcampus.network.NetworkApi

class OrderViewModel : BaseViewModel()  {

    /**
     * Each successful call replaces the previous value rather than appending pages.
     */
    val orderListAllResponse = MutableLiveData<PageData<OrderBean>>()
    val orderListPaidResponse = MutableLiveData<PageData<OrderBean>>()
    val orderListUnpaidResponse = MutableLiveData<PageData<OrderBean>>()

    /**
     * With the defaults, one request asks for page 1 of up to 1000 orders.
     */
    fun getOrderAllList(page:Int = 1, limit:Int = 1000){
        request(
            {
                val params: MutableMap<String, String> = ArrayMap()
                params["page"] = page.toString()
                params["limit"] = limit.toString()
                NetworkApi.INSTANCE.apiService.getOrderList(params)
            },
            {
                // postValue lets the success callback deliver from any thread.
                orderListAllResponse.postValue(it)
            },
            isShowDialog = true
        )
    }
    fun getOrderPaidList(page:Int = 1, limit:Int = 1000){
        request(
            {
                val params: MutableMap<String, String> = ArrayMap()
                params["page"] = page.toString()
                params["limit"] = limit.toString()
                // Same query as the unfiltered list, plus this status filter.
                params["mst_trade_status"] = "TRADE_SUCCESS"
                NetworkApi.INSTANCE.apiService.getOrderList(params)
            },
            {
                orderListPaidResponse.postValue(it)
            },
            isShowDialog = true
        )
    }
    fun getOrderUnPaidList(page:Int = 1, limit:Int = 1000){
        request(
            {
                val params: MutableMap<String, String> = ArrayMap()
                params["page"] = page.toString()
                params["limit"] = limit.toString()
                params["mst_trade_status"] = "WAIT_BUYER_PAY"
                NetworkApi.INSTANCE.apiService.getOrderList(params)
            },
            {
                orderListUnpaidResponse.postValue(it)
            },
            isShowDialog = true
        )
    }

}
