/*
 * Shows the user's saved delivery addresses on a Compose screen and lets them edit one or start a
 * new one. MainView observes the view model's addressListResponse LiveData as state, so each new
 * response recomposes it. onResume asks the view model to reload the list, which refreshes the
 * screen on return from the edit screen. MainView shows either the empty placeholder or a
 * scrolling list of AddressItem rows, and keeps a create button below that area. Editing passes
 * the chosen AddressBean to AddressEditActivity.actionStart, while creating starts the same
 * activity with no address.
 */
package net.dorrenia.mysmartcampus.ui.order

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.blankj.utilcode.util.ActivityUtils

import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.AddressBean
import net.dorrenia.mysmartcampus.ui.base.BaseComposeActivity
import net.dorrenia.mysmartcampus.ui.base.theme.backgroundColor
import net.dorrenia.mysmartcampus.ui.base.theme.dividerColor
import net.dorrenia.mysmartcampus.ui.order.viewmodel.AddressViewModel
import net.dorrenia.mysmartcampus.view.TitleView

class AddressManageActivity : BaseComposeActivity<AddressViewModel>() {
    @Composable
    override fun InitView() {
        // The view model comes from BaseComposeActivity as mViewModel and is handed straight to
        // MainView.
        MainView(mViewModel)
    }

    @Composable
    fun MainView(viewModel: AddressViewModel) {
        // observeAsState yields null until the LiveData has a value, so pageList is null on the
        // first composition and the empty view shows until a response arrives.
        val addressListResponse = viewModel.addressListResponse.observeAsState().value
        val pageList = addressListResponse?.data?.page_data
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)
        ) {
            TitleView(title = "地址管理")

            Column(modifier = Modifier){
                // weight(1f) gives this column the height left over after the button box, which
                // keeps the button at the bottom whether the list is empty or long.
                Column(modifier = Modifier.weight(1f)) {
                    if (pageList.isNullOrEmpty()) {
                        emptyView(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxSize()
                        )
                    }else{
                        LazyColumn() {
                            // The index is captured by the edit callback, so tapping a row's icon
                            // opens the editor with that row's AddressBean.
                            items(pageList.size) { index ->
                                AddressItem(pageList[index], onEditClick = {
                                    AddressEditActivity.actionStart(this@AddressManageActivity,
                                        pageList[index])
                                })
                                // Dividers go only between rows: with three addresses, indices 0
                                // and 1 get one and index 2 does not.
                                if (index < pageList.size - 1) {
                                    Divider(
                                        color = dividerColor
                                    )
                                }
                            }
                        }
                    }

                }

                Box(
                    modifier = Modifier
                        .background(Color.White)
                        .fillMaxWidth()
                        .padding(start = 18.dp, top = 10.dp, end = 18.dp, bottom = 10.dp),
                    contentAlignment = Alignment.TopStart) {
                    // Unlike the edit path, this starts AddressEditActivity without passing any
                    // address.
                    Button(
                        onClick = {
                            ActivityUtils.startActivity(AddressEditActivity::class.java) },
                        modifier = Modifier
                            .fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFE3D46))

                    ) {
                        Text("新建收货地址", color = Color.White)
                    }
                }

            }
        }
    }

    @Composable
    fun AddressItem(address: AddressBean, onEditClick: () -> Unit) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(13.dp)) {
        // The three area names are joined with no separator, so the preview data renders as
        // 江苏省南京市鼓楼区.
        Text(text = address.ua_shr_area_id1_name + address.ua_shr_area_id2_name + address.ua_shr_area_id3_name, color = Color.Gray,
            fontSize = 12.sp)
        Row(modifier = Modifier.padding(top = 5.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the detail text take the row's spare width, keeping the edit icon at
            // the right edge even for long addresses.
            Text(text = address.ua_shr_detail, fontSize = 16.sp, modifier = Modifier.weight(1f))
            Image(imageVector = Icons.Default.Edit, contentDescription = null, modifier = Modifier
                .padding(start = 10.dp,end = 10.dp)
                .size(16.dp)
                .clickable {
                    onEditClick()
                })
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = address.ua_shr_xm, fontSize = 14.sp)
            Text(text = address.ua_shr_tel, modifier = Modifier.padding(start = 5.dp,end = 5.dp),
                 fontSize = 13.sp, color = Color.Gray)
            // The badge appears only when the flag equals the string "1"; any other value, null
            // included, shows nothing.
            if(address.ua_default_option_k == "1"){
                Text(text = "默认", modifier = Modifier
                    .clip(shape = RoundedCornerShape(4.dp))
                    .background(Color.Red)
                    .padding(start = 3.dp, end = 3.dp),
                    fontSize = 13.sp, color = Color.White)
            }
        }
    }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first start, so the list is fetched again after
        // returning from creating or editing an address.
        mViewModel.getAddressList()
    }

    @Composable
    fun emptyView(modifier: Modifier = Modifier) {
        // fillMaxSize is applied after whatever modifier the caller passes, so the content is
        // centred in the full space given.
        Column (modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally){
            Image(painter = painterResource(id = R.mipmap.address_empty), contentDescription = null)
            Text(text = "暂无地址", fontSize = 16.sp , modifier = Modifier.padding(top = 22.dp) , color = Color.Gray)
        }
    }

    @Preview(showSystemUi = true)
    @Composable
    fun InitViewPreview() {
        // Builds its own AddressViewModel rather than using mViewModel, and nothing here calls
        // getAddressList.
        MainView(AddressViewModel())
    }

    @Preview(showBackground = true)
    @Composable
    fun AddressItemPreview() {
        // Uses sample values for the row's fields, so the layout of a long detail line can be
        // checked.
        AddressItem(AddressBean(ua_shr_area_id1_name = "江苏省", ua_shr_area_id2_name = "南京市", ua_shr_area_id3_name = "鼓楼区",
            ua_shr_detail = "苏州市哈哈哈苏州市哈哈哈哈地方苏州市哈哈地方哈地方", ua_shr_xm = "张三",ua_shr_tel = "13512345678", ua_id = "123456789"), onEditClick = {})
    }
}
