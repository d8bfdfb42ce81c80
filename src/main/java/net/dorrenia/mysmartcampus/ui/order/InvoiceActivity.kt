/*
 * Collects invoice details for a set of orders and submits them through InvoiceViewModel. The
 * orders travel as a Serializable intent extra that actionStart writes and InitView reads back
 * into mOrderBeans before MainView composes, so the total, the order count and the submitted ids
 * all come from that list. MainView keeps the form fields and their error flags in remembered
 * state, switches between company fields and a single title field through the InvoiceType
 * selector, and validates on submit before calling addInvoice. The server's answer reaches the
 * user through addInvoiceResponse, which createObserver watches.
 */
package net.dorrenia.mysmartcampus.ui.order

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import net.dorrenia.mysmartcampus.data.OrderBean
import net.dorrenia.mysmartcampus.ui.base.BaseComposeActivity
import net.dorrenia.mysmartcampus.ui.base.theme.backgroundColor
import net.dorrenia.mysmartcampus.ui.base.theme.dividerColor
import net.dorrenia.mysmartcampus.ui.base.theme.primaryColor
import net.dorrenia.mysmartcampus.ui.base.theme.textFieldTransparentColor
import net.dorrenia.mysmartcampus.ui.order.viewmodel.InvoiceViewModel
import net.dorrenia.mysmartcampus.utils.showConfirm
import net.dorrenia.mysmartcampus.view.TitleView
import java.io.Serializable
import java.math.BigDecimal

class InvoiceActivity : BaseComposeActivity<InvoiceViewModel>() {

    /**
     * Starts empty and is replaced from the intent in InitView; MainView, the detail link and the
     * submit handler all read this same list.
     */
    var mOrderBeans: List<OrderBean> = mutableListOf()

    companion object {
        // The key "orderBeans" must match the one InitView reads. The list is cast to
        // Serializable, so the list object passed in must implement it or the cast throws.
        fun actionStart(context: Context, orderBeans: List<OrderBean>) {
            val intent = Intent(context, InvoiceActivity::class.java)
            intent.putExtra("orderBeans", orderBeans as Serializable)
            context.startActivity(intent)
        }
    }

    @Composable
    override fun InitView() {
        // Runs each time InitView composes, before MainView, so mOrderBeans is filled by the time
        // MainView sums fees and builds ids. The extra is cast to MutableList<OrderBean> with no
        // check.
        mOrderBeans = intent.getSerializableExtra("orderBeans") as MutableList<OrderBean>
        MainView(mViewModel)
    }

    @Preview
    @Composable
    fun InitViewPreview() {
        // Composes with a fresh view model and whatever mOrderBeans holds; with the initial empty
        // list the total is 0.0 and the count 0.
        MainView(InvoiceViewModel())
    }

    @Composable
    fun MainView(viewModel: InvoiceViewModel) {
        // Each field and its error flag survive recomposition; every onValueChange below clears
        // its own flag, so a red field turns normal as soon as the user edits it.
        val comName = remember { mutableStateOf("") }
        val taxNo = remember { mutableStateOf("") }
        val personalName = remember { mutableStateOf("") }
        val email = remember { mutableStateOf("") }
        val isComNameError = remember { mutableStateOf(false) }
        val isTaxNoError = remember { mutableStateOf(false) }
        val isPersonalNameError = remember { mutableStateOf(false) }
        val isEmailError = remember { mutableStateOf(false) }
        val invoiceType = remember { mutableStateOf("1") }  // 1：企业单位  2：个人/非企业单位
        var totalPriceSum = BigDecimal.ZERO
        mOrderBeans.forEach {
            totalPriceSum += it.mst_total_fee?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        }
        val totalPrice = totalPriceSum.toDouble()
        Column(Modifier.background(backgroundColor).fillMaxSize()) {
            TitleView("开具发票")
            Column {
                Row(Modifier.padding(start = 30.dp, top = 20.dp, bottom = 10.dp))  {
                    Text("抬头类型", fontSize = 14.sp)
                    // selected index 0/1 maps to invoice type "1"/"2"
                    InvoiceType(onSelected = { invoiceType.value = (it + 1).toString() })
                }
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = dividerColor
                )
                // The branch only decides which fields are shown; all the field states are
                // remembered above it, so text typed for one type is kept while the other type is
                // selected.
                if (invoiceType.value == "1") {
                    Row(Modifier.padding(start = 30.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("公司名称", fontSize = 14.sp)
                        TextField(
                            value = comName.value,
                            onValueChange = {
                                comName.value = it
                                isComNameError.value = false
                            },
                            placeholder = { Text("请输入公司名称") },
                            isError = isComNameError.value,
                            colors = textFieldTransparentColor()
                        )
                    }
                    Divider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = dividerColor
                    )
                    Row(Modifier.padding(start = 30.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("公司税号", fontSize = 14.sp)
                        TextField(
                            value = taxNo.value,
                            onValueChange = {
                                taxNo.value = it
                                isTaxNoError.value = false
                            },
                            placeholder = { Text("请输入公司税号") },
                            isError = isTaxNoError.value,
                            colors = textFieldTransparentColor()
                        )
                    }
                } else if (invoiceType.value == "2") {
                    Row(Modifier.padding(start = 30.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("发票抬头", fontSize = 14.sp)
                        TextField(
                            value = personalName.value,
                            onValueChange = {
                                personalName.value = it
                                isPersonalNameError.value = false
                            },
                            placeholder = { Text("请输入发票抬头") },
                            isError = isPersonalNameError.value,
                            colors = textFieldTransparentColor()
                        )
                    }
                }
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = dividerColor
                )
                Row(Modifier.padding(start = 30.dp, top = 20.dp, bottom = 10.dp), verticalAlignment = Alignment.Top) {
                    Text("总金额\t\t\t", fontSize = 14.sp)
                    // Shows the Double's own toString, so 20.00 displays as "20.0" followed by the
                    // currency label.
                    Text("${totalPrice}元", modifier = Modifier.padding(horizontal = 16.dp).weight(1f), color = Color(0xFF2519FF), fontSize = 14.sp)
                    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.clickable {
                        // Hands the same order list to the detail screen, which the trailing count
                        // and arrow advertise.
                        InvoiceOrderDetailActivity.actionStart(this@InvoiceActivity, mOrderBeans)
                    }) {
                        Text("共${mOrderBeans.size}张 查看详情", modifier = Modifier.padding(start = 16.dp), color = Color.Gray, fontSize = 14.sp)
                        Icon(Icons.Default.KeyboardArrowRight, contentDescription = null, tint = Color.Gray)
                    }
                }
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = dividerColor
                )
                Row(Modifier.padding(start = 30.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("电子邮箱", fontSize = 14.sp)
                    TextField(
                        value = email.value,
                        onValueChange = {
                            email.value = it
                            isEmailError.value = false
                        },
                        placeholder = { Text("请输入邮箱") },
                        isError = isEmailError.value,
                        colors = textFieldTransparentColor()
                    )
                }
            }
            Spacer(Modifier.weight(1f))
            // Checks run in a fixed order and stop at the first failure: that field's error flag
            // is set, a toast is shown, and addInvoice is not called. The ids are joined with
            // commas, so ids "a" and "b" give "a,b", and an empty list gives an empty string.
            Button(onClick = {
                val orderIds = mOrderBeans.map { it.mst_id }.joinToString(",")
                if (invoiceType.value == "1") {
                    // isEmpty only rejects zero-length text, so a value of spaces passes this
                    // check.
                    if (comName.value.isEmpty()) {
                        isComNameError.value = true
                        ToastUtils.showShort("请输入公司名称")
                        return@Button
                    }
                    if (taxNo.value.isEmpty()) {
                        isTaxNoError.value = true
                        ToastUtils.showShort("请输入公司税号")
                        return@Button
                    }
                    if (email.value.isEmpty()) {
                        isEmailError.value = true
                        ToastUtils.showShort("请输入邮箱")
                        return@Button
                    }
                    // Runs only after the empty check, so an empty email gets the "enter email"
                    // toast rather than the format toast.
                    if (!RegexUtils.isEmail(email.value)) {
                        isEmailError.value = true
                        ToastUtils.showShort("请输入正确的邮箱地址")
                        return@Button
                    }
                    // Arguments are the type code, the title, the tax number, the amount as text,
                    // the email and the joined ids; the amount is the Double's string, e.g.
                    // "20.0".
                    viewModel.addInvoice("1", comName.value, taxNo.value, totalPrice.toString(), email.value, orderIds)
                } else if (invoiceType.value == "2") {
                    // The personal type has one required title field and no tax number field.
                    if (personalName.value.isEmpty()) {
                        isPersonalNameError.value = true
                        ToastUtils.showShort("请输入发票抬头")
                        return@Button
                    }
                    if (email.value.isEmpty()) {
                        isEmailError.value = true
                        ToastUtils.showShort("请输入邮箱")
                        return@Button
                    }
                    // This branch also checks the email format with RegexUtils.isEmail after the
                    // empty check, as the company branch does.
                    if (!RegexUtils.isEmail(email.value)) {
                        isEmailError.value = true
                        ToastUtils.showShort("请输入正确的邮箱地址")
                        return@Button
                    }
                    // Same call shape as the company branch, with the type code "2" and an empty
                    // string in the tax number position.
                    viewModel.addInvoice("2", personalName.value, "", totalPrice.toString(), email.value, orderIds)
                }
            },
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF4A3BFE)),
                modifier = Modifier.fillMaxWidth().padding(30.dp)) {
                Text("提交")
            }
        }
    }

    override fun createObserver() {
        // The observer is registered with this activity as its lifecycle owner, so each new
        // addInvoiceResponse value is handled here, and only while the activity is active.
        mViewModel.addInvoiceResponse.observe(this) {
            // A confirm dialog with the server message on success; a refusal shows its message.
            if (it.isSucces()) {
                // The cancel button is hidden, so the dialog offers one acknowledgement.
                showConfirm(this, content = it.msg, isHideCancel = true)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    @Composable
    fun InvoiceType(onSelected: (Int) -> Unit) {
        // Holds its own selection apart from MainView's invoiceType; both start on the first
        // option (index 0 and "1"), and they stay in step only because every selection is reported
        // through onSelected.
        val selectedIndex = remember { mutableStateOf(0) }
        val list = listOf("企业单位", "个人/非企业单位")
        Row(Modifier.selectableGroup()) {
            list.forEachIndexed { index, s ->
                val selected = index == selectedIndex.value
                // The whole row, radio plus label, is the click target, and selectableGroup above
                // marks the two rows as one choice.
                Row(
                    Modifier
                        .selectable(
                            selected = selected,
                            onClick = {
                                selectedIndex.value = index
                                onSelected(index)
                            }
                        )
                        .padding(horizontal = 16.dp)
                    , verticalAlignment = Alignment.CenterVertically
                ) {
                    // onClick is null so the radio does not take clicks itself; taps reach the
                    // row's selectable handler, which updates selectedIndex and calls onSelected.
                    RadioButton(
                        selected = index == selectedIndex.value,
                        onClick = null,
                        colors = RadioButtonDefaults.colors(selectedColor = primaryColor)
                    )
                    Text(text = s, modifier = Modifier.padding(start = 6.dp), fontSize = 12.sp)
                }
            }
        }
    }
}
