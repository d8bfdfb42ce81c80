/*
 * A screen for creating or editing one delivery address, built with Compose on top of a base
 * activity that supplies mViewModel. InitView first loads the intent extras into mAddress and
 * mIsEdit; MainView then seeds its Compose states from mAddress. InputLayout and SetDefaultAddress
 * edit those states, while the region picker writes names and codes straight onto mAddress. The
 * confirm button copies the states back onto mAddress and calls submit, which validates and then
 * calls the view model. createObserver reacts to addAddressResponse by showing a dialog that
 * finishes the screen, or by showing a toast.
 */
package net.dorrenia.mysmartcampus.ui.order

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import net.dorrenia.mysmartcampus.data.AddressBean
import net.dorrenia.mysmartcampus.ui.base.BaseComposeActivity
import net.dorrenia.mysmartcampus.ui.base.theme.backgroundColor
import net.dorrenia.mysmartcampus.ui.base.theme.dividerColor
import net.dorrenia.mysmartcampus.ui.base.theme.primaryColor
import net.dorrenia.mysmartcampus.ui.order.viewmodel.AddressViewModel
import net.dorrenia.mysmartcampus.utils.showConfirm
import net.dorrenia.mysmartcampus.view.CustomAddressPicker
import net.dorrenia.mysmartcampus.view.CustomTextField
import net.dorrenia.mysmartcampus.view.TitleView

class AddressEditActivity : BaseComposeActivity<AddressViewModel>() {

    /**
     * The single address object this screen works on, changed in place by the picker and the
     * confirm button. It stays an empty AddressBean unless the intent carries an "address" extra.
     */
    var mAddress:AddressBean = AddressBean();

    /**
     * Chooses both the title and whether submit calls editAddress or addAddress. It is false
     * unless the intent sets "isEdit".
     */
    var mIsEdit:Boolean = false;

    @Composable
    override fun InitView() {
        (intent.getSerializableExtra("address") as AddressBean?)?.let { mAddress = it }
        mIsEdit = intent.getBooleanExtra("isEdit",false);

        // Both fields must be set before MainView runs, because its remember initializers read
        // mAddress only on first composition.
        MainView()
    }

    @Composable
    fun MainView() {

        // remember keeps each state across recompositions, so later changes to mAddress reach
        // these states only where they are assigned explicitly, as areaState is in the picker
        // callback. "1" turns the switch on; the button writes "2" when it is off.
        var isDefaultState = remember {
            mutableStateOf(mAddress.ua_default == "1")
        }
        var nameState = remember {
            mutableStateOf(mAddress.ua_shr_xm.toString())
        }
        var phoneState = remember {
            mutableStateOf(mAddress.ua_shr_tel.toString())
        }
        var detailState = remember {
            mutableStateOf(mAddress.ua_shr_detail.toString())
        }
        // The four level names are joined with no separator: for example "江苏省" + "苏州市" + "相城区" +
        // "" shows as "江苏省苏州市相城区".
        var areaState = remember {
            mutableStateOf(mAddress.ua_shr_area_id1_name
                    + mAddress.ua_shr_area_id2_name
                    + mAddress.ua_shr_area_id3_name
                    + mAddress.ua_shr_area_id4_name)
        }
        Column(modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)) {
            // Only the title depends on mIsEdit; the form below is the same for adding and
            // editing.
            if(mIsEdit){
                TitleView("编辑收货地址")
            }else{
                TitleView("新建收货地址")
            }
            Column {
                // 输入框部分
                InputLayout(
                    nameState.value,
                    phoneState.value,
                    detailState.value,
                    areaState.value,
                    onNameChanged = {
                        nameState.value = it
                    },
                    onPhoneChanged = {
                        phoneState.value = it
                    },
                    onDetailChanged = {
                        detailState.value = it
                    },
                    onAddressPick = {
                        openAddressPicker { provinceName, provinceCode, cityName, cityCode, countyName, countyCode ->
                            mAddress.ua_shr_area_id1_name = provinceName
                            // The area codes live only on mAddress. areaState just mirrors the
                            // text, so the names and codes must be set together. The picker sets
                            // three levels; level 4 is cleared.
                            mAddress.ua_shr_area_id1 = provinceCode
                            mAddress.ua_shr_area_id2_name = cityName
                            mAddress.ua_shr_area_id2 = cityCode
                            mAddress.ua_shr_area_id3_name = countyName
                            mAddress.ua_shr_area_id3 = countyCode
                            mAddress.ua_shr_area_id4_name = ""
                            mAddress.ua_shr_area_id4 = ""
                            // This builds the same text as the initial concatenation would,
                            // because level 4 was just emptied.
                            areaState.value = provinceName + cityName + countyName
                        }
                    })

                // The switch holds no state of its own; it gets the current value and a lambda
                // that writes the new value back into isDefaultState.
                SetDefaultAddress(isDefaultState.value,{isDefaultState.value=it})

                // The weighted spacer takes up the remaining height, which pushes the confirm
                // button to the bottom of the screen.
                Spacer(modifier = Modifier.weight(1f))

                // The three text states are copied into mAddress here, just before submit. The
                // area fields are already on mAddress from the picker, so they are not copied.
                Button(
                    onClick = {
                        mAddress.ua_shr_xm = nameState.value
                        mAddress.ua_shr_tel = phoneState.value
                        mAddress.ua_shr_detail = detailState.value
                        mAddress.ua_default = if(isDefaultState.value) "1" else "2"
                        submit(mAddress)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(horizontal = 18.dp, vertical = 11.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Red
                    ),
                    content = {
                        Text(
                            text = "确认",
                            modifier = Modifier.padding(vertical = 5.dp),
                            color = Color.White,
                            fontSize = 18.sp
                        )
                    }
                )

            }
        }

    }

    /**
     * Checks run in a fixed order: name, phone present, phone format, detail, then region. The
     * first failure shows its toast and returns, so the view model is called only when every check
     * passes. mAddress has already been changed by the button even when a check fails.
     */
    fun submit(address: AddressBean){
        if (address.ua_shr_xm.isEmpty()) {
            ToastUtils.showShort("请输入收货人姓名")
            return
        }

        if (address.ua_shr_tel.isEmpty()) {
            ToastUtils.showShort("请输入收货人手机号码")
            return
        }
        // The empty check comes first, so an empty phone number gets its own message instead of
        // the format error.
        if (!RegexUtils.isMobileExact(address.ua_shr_tel)) {
            ToastUtils.showShort("请输入正确的手机号码")
            return
        }
        if (address.ua_shr_detail.isEmpty()) {
            ToastUtils.showShort("请输入详细地址")
            return
        }
        // Only the province name is checked, because the picker always sets the city and county
        // together with it.
        if (address.ua_shr_area_id1_name.isEmpty()) {
            ToastUtils.showShort("请选择省市区")
            return
        }

        // The result is not returned here; it reaches the screen through the LiveData observed in
        // createObserver.
        if(mIsEdit) mViewModel.editAddress(address).apply {  } else mViewModel.addAddress(address).apply {  }

    }

    /**
     * On success, confirming the dialog closes the activity. On failure, the message from the
     * response is shown as a toast and the form stays open for another try.
     */
    override fun createObserver() {
        mViewModel.addAddressResponse.observe(this){
            if(it.isSucces()){
                showConfirm(context = this, content = "保存成功", onConfirm = { finish() })
            }else{
                ToastUtils.showShort(it.msg)
            }
        }
    }

    /**
     * This composable is stateless: it only shows the values it is given and reports edits and
     * region taps through the callbacks, so MainView owns all of the form state.
     */
    @Composable
    private fun InputLayout(
        name: String,
        phone: String,
        detail: String,
        area: String,
        onNameChanged:(String)->Unit,
        onPhoneChanged:(String)->Unit,
        onDetailChanged:(String)->Unit,
        onAddressPick:()->Unit
    ) {

        Box(
            modifier = Modifier
                .padding(10.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .fillMaxWidth()
        ) {

            Column {
                Row(
                    modifier = Modifier
                        .padding(13.dp)
                        .fillMaxWidth()
                ) {
                    Text(text = "收货人    ", modifier = Modifier.padding(end = 10.dp), fontSize = 14.sp)
                    CustomTextField(name, onValueChange = {onNameChanged(it)}, hint = "请填写收货人姓名")
                }
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = dividerColor
                )

                Row(
                    modifier = Modifier
                        .padding(13.dp)
                        .fillMaxWidth()
                ) {
                    Text(text = "手机号码", modifier = Modifier.padding(end = 10.dp), fontSize = 14.sp)
                    CustomTextField(
                        phone,
                        onValueChange = {onPhoneChanged(it)},
                        hint = "请填写收货人手机号")
                }
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = dividerColor
                )

                // The whole row is clickable, so tapping anywhere on it opens the picker, while
                // the disabled field inside it only shows the area text.
                Row(
                    modifier = Modifier
                        .padding(13.dp)
                        .fillMaxWidth()
                        .clickable {
                            onAddressPick.invoke()
                        },
                ) {
                    Text(text = "所在地区", modifier = Modifier.padding(end = 10.dp), fontSize = 14.sp)
                    // The region is only set through the picker, so the field itself takes no input
                    CustomTextField(
                        area,
                        {},
                        hint = "请选择省市区",
                        enabled = false)
                }

                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                    color = dividerColor
                )

                Row(
                    modifier = Modifier
                        .padding(13.dp)
                        .fillMaxWidth()
                ) {
                    Text(text = "详细地址", modifier = Modifier.padding(end = 10.dp), fontSize = 14.sp)
                    // The detail field allows up to two lines, while the other fields keep their
                    // default settings.
                    CustomTextField(
                        detail,
                        onValueChange = {onDetailChanged(it)},
                        hint = "街道、楼牌号等",
                        maxLines = 2)
                }
            }
        }
    }

    /**
     * A new picker is created on every call. Its listener flattens the three picked levels into
     * six strings in this order: province name, province code, city name, city code, county name,
     * county code. The callback runs only when the user picks a value.
     */
    fun openAddressPicker(onChoosed:(String,String,String,String,String,String)->Unit){
        CustomAddressPicker(this@AddressEditActivity).apply {
            // The preset does not use the current area in mAddress, so the picker opens at these
            // same three names every time.
            setDefaultValue("江苏省","苏州市","相城区")
            setOnAddressPickedListener { province, city, county ->
                onChoosed(province.name,province.code,city.name,city.code,county.name,county.code)
            }
        }.show()
    }

    /**
     * This composable is stateless: it renders isChecked and passes every toggle to
     * onCheckedChange.
     */
    @Composable
    fun SetDefaultAddress(isChecked:Boolean,onCheckedChange:(Boolean)->Unit){
        Box(
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    top = 16.dp,
                    end = 12.dp,
                    bottom = 12.dp
                )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(color = Color.White)
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text("默认地址", fontSize = 14.sp)
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(text = "提醒：下单会优先选用该地址", color = Color.Gray, fontSize = 12.sp)
                }

                // The switch only changes its look when the caller updates isChecked; if
                // onCheckedChange stores nothing, it stays as it was.
                Switch(
                    checked = isChecked, // 可以通过修改这个变量的值来控制开关的状态
                    onCheckedChange = onCheckedChange,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = Color.White, // 选择时的滑块颜色
                        checkedTrackColor = primaryColor, // 选择时的轨道颜色
                        checkedBorderColor = Color.Transparent, // 选择时的边框颜色为透明
                        uncheckedThumbColor = Color.White, // 未选择时的滑块颜色
                        uncheckedTrackColor = Color.LightGray, // 未选择时的轨道颜色
                        uncheckedBorderColor = Color.Transparent, // 未选择时的边框颜色为透明
                    )
                )
            }
        }
    }

    /**
     * The preview calls MainView directly, skipping InitView, so it shows an empty new-address
     * form with no intent extras.
     */
    @Composable
    @Preview
    fun InitViewPreview(){
        MainView()
    }

    companion object{
        /**
         * The extra keys must match the ones InitView reads. isEdit defaults to true, so callers
         * that create a new address must pass false to get addAddress and the new-address title.
         */
        fun actionStart(context: Context,address:AddressBean,isEdit: Boolean=true){
            var intent = Intent(context, AddressEditActivity::class.java)
            intent.putExtra("address",address)
            intent.putExtra("isEdit",isEdit)
            context.startActivity(intent)
        }
    }
}
