/*
 * Submits invoice requests for trades and loads the user's invoice list through the shared API
 * service. Each reply is published as a whole ApiResponse on its own LiveData. Both calls go
 * through requestNoCheck with a dialog flag set, as the address requests do.
 */
package net.dorrenia.mysmartcampus.ui.order.viewmodel

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.dorrenia.libcommon.base.ApiResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestNoCheck
import net.dorrenia.mysmartcampus.data.InvoiceBean
import net.dorrenia.mysmartcampus.data.PageData
import net.dorrenia.mysmartcampus.network.NetworkApi

class InvoiceViewModel : BaseViewModel() {

    val addInvoiceResponse = MutableLiveData<ApiResponse<Any>>()
    val invoiceListResponse = MutableLiveData<ApiResponse<PageData<InvoiceBean>>>()

    /**
     * Every argument is sent as given. The five invoice fields are nested under
     * mall_shop_trade_invoice[...] keys, while issubmit and mst_ids are top-level keys.
     */
    fun addInvoice(
        invoiceType: String,
        name: String,
        taxNo: String,
        invoiceAmount: String,
        email: String,
        mst_ids: String
    ) {
        requestNoCheck({
            val params: MutableMap<String, String> = ArrayMap()
            params["mall_shop_trade_invoice[msti_type]"] = invoiceType
            params["mall_shop_trade_invoice[msti_name]"] = name
            params["mall_shop_trade_invoice[msti_tax_number]"] = taxNo
            params["mall_shop_trade_invoice[msti_invoice_amount]"] = invoiceAmount
            params["mall_shop_trade_invoice[msti_email]"] = email
            params["issubmit"] = "1"
            params["mst_ids"] = mst_ids
            NetworkApi.INSTANCE.apiService.addInvoice(params)
        }, {
            // Posted unchanged, so observers must inspect the ApiResponse for success themselves.
            addInvoiceResponse.postValue(it)
        }, isShowDialog = true)
    }

    /**
     * Requests a single page of up to 1000 invoices, page 1 with limit 1000, so anything beyond
     * that is not loaded.
     */
    fun getInvoiceList() {
        requestNoCheck({
            val params: MutableMap<String, String> = ArrayMap()
            params["page"] = "1"
            params["limit"] = "1000"
            NetworkApi.INSTANCE.apiService.getInvoiceList(params)
        }, {
            invoiceListResponse.postValue(it)
        }, isShowDialog = true)
    }

}
