/*
 * Draws a fixed payment-method card: a padded outer box in the theme background colour holds a
 * white rounded column with a heading, one WeChat Pay row, a divider and two grey notice lines.
 * The composable takes no parameters, holds no state and has no click handling, so the row always
 * shows the selected checkbox and nothing on screen can change it.
 */
package net.dorrenia.mysmartcampus.ui.order.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.ui.base.theme.backgroundColor
import net.dorrenia.mysmartcampus.ui.base.theme.dividerColor
import net.dorrenia.mysmartcampus.ui.base.theme.textColorGrey

@Composable
fun PayInfo(){
    // Background comes before padding, so the theme colour also fills the padding. The 50dp bottom
    // padding leaves that colour showing below the card.
    Box(
        modifier = Modifier
            .background(color = backgroundColor)
            .padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 50.dp
            )
            .fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(color = Color.White)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 25dp start padding matches the row and both notices, so all left edges line up.
            Text(
                text = "支付方式",
                modifier = Modifier
                    .padding(start = 25.dp, end = 16.dp, top = 8.dp,bottom = 11.dp),
                fontSize = 16.sp,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 25.dp, end = 25.dp, top = 11.dp, bottom = 11.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {

                Image(
                    painter = painterResource(id = R.mipmap.wechat),
                    contentDescription = null,
                    modifier = Modifier
                        .size(27.dp)
                )
                Text(
                    text = "微信支付",
                    modifier = Modifier
                        .padding(start = 5.dp)
                        .weight(1f),
                    fontSize = 14.sp,
                )
                // This is always the selected image, since there is no state to switch it.
                Image(
                    painter = painterResource(id = R.mipmap.checkbox_selected),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                )
            }
            // The divider has no horizontal padding, so it runs the full card width, unlike the
            // text.
            Divider(
                modifier = Modifier.height(1.dp),
                color = dividerColor,
            )
            // The spacer has no size of its own, so padding 5dp on every side gives a 10dp gap.
            Spacer(modifier = Modifier.padding(5.dp))
            Text(
                text = "您通过在线支付购买的商品为虚拟内容服务，购买后不支持退订、转退换，请斟酌确认。",
                modifier = Modifier.padding(start = 25.dp, end = 25.dp),
                fontSize = 12.sp,
                color = textColorGrey
            )
            // The 16dp bottom padding is the card's only inner margin below the last line.
            Text(
                text = "购买后可在【我的-我的订单】中查看。",
                modifier = Modifier.padding(start = 25.dp,end=25.dp, top = 10.dp, bottom = 16.dp),
                fontSize = 12.sp,
                color = textColorGrey
            )
        }
    }
}
