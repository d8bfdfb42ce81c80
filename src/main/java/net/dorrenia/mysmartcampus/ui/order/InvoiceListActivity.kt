/*
 * Lists the user's invoice applications in Compose. onResume asks InvoiceViewModel to load the
 * list. InitView observes invoiceListResponse as state, so each response recomposes the screen. A
 * missing response, missing page data or an empty page shows the empty message; otherwise each
 * invoice becomes one card from InvoiceItem, whose detail rows come from InvoiceLine.
 */
package net.dorrenia.mysmartcampus.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.dorrenia.mysmartcampus.data.InvoiceBean
import net.dorrenia.mysmartcampus.ui.base.BaseComposeActivity
import net.dorrenia.mysmartcampus.ui.base.theme.backgroundColor
import net.dorrenia.mysmartcampus.ui.base.theme.dividerColor
import net.dorrenia.mysmartcampus.ui.base.theme.primaryColor
import net.dorrenia.mysmartcampus.ui.base.theme.textColorGrey
import net.dorrenia.mysmartcampus.ui.order.viewmodel.InvoiceViewModel
import net.dorrenia.mysmartcampus.view.TitleView

/**
 * 我的发票: the invoices applied for, one card each with title, amount, type, status and e-mail.
 */
class InvoiceListActivity : BaseComposeActivity<InvoiceViewModel>() {

    @Composable
    override fun InitView() {
        // Before the first response the state value is null, so invoices is null and the empty
        // message shows until data arrives.
        val invoices = mViewModel.invoiceListResponse.observeAsState().value?.data?.page_data
        Column(modifier = Modifier.fillMaxSize().background(backgroundColor)) {
            TitleView("我的发票")
            if (invoices.isNullOrEmpty()) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(text = "暂无发票", fontSize = 16.sp, color = Color.Gray)
                }
            } else {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // The isNullOrEmpty check smart-casts invoices to a non-null list here.
                    items(invoices) { InvoiceItem(it) }
                }
            }
        }
    }

    @Composable
    private fun InvoiceItem(invoice: InvoiceBean) {
        // The first padding is the gap around each card. Clip and the white background come before
        // the second padding, so the rounded white area surrounds the content.
        Column(
            modifier = Modifier
                .padding(16.dp, 8.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
                .fillMaxWidth()
                .padding(10.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the title the remaining width, which keeps the status at the
                // row's right end.
                Text(text = invoice.msti_name, fontSize = 15.sp, modifier = Modifier.weight(1f))
                Text(text = invoice.msti_status_option_n, fontSize = 13.sp, color = primaryColor)
            }
            Divider(modifier = Modifier.padding(vertical = 8.dp), color = dividerColor)
            InvoiceLine("发票类型", invoice.msti_type_option_n)
            // The amount is inserted by the string template, with the 元 unit after it.
            InvoiceLine("开票金额", "${invoice.msti_invoice_amount}元")
            InvoiceLine("接收邮箱", invoice.msti_email)
            InvoiceLine("申请时间", invoice.create_dateline)
        }
    }

    @Composable
    private fun InvoiceLine(label: String, value: String?) {
        Row(modifier = Modifier.padding(vertical = 2.dp), horizontalArrangement = Arrangement.Start) {
            Text(text = "$label：", fontSize = 12.sp, color = textColorGrey)
            // A null value shows as empty text, so the label still appears.
            Text(text = value.orEmpty(), fontSize = 12.sp)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading in onResume refreshes the list each time the screen comes back to the
        // foreground.
        mViewModel.getInvoiceList()
    }
}
