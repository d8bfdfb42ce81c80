/*
 * Shows a scrolling summary of a user's study statistics, built in Compose from a response held by
 * the view model. onResume asks the view model to load the data each time the screen returns to
 * the foreground, and InitView observes the view model's LiveData so the screen recomposes when a
 * new value is posted. MainView stacks a heading, cumulative totals, today's figures with a button
 * to a per-day screen, and a list of viewing-progress bars. Every section reads fields through
 * safe-call chains, so each one accepts the null response present before any data arrives.
 */
package net.dorrenia.mysmartcampus.ui.alyz

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.dorrenia.mysmartcampus.data.AlyzWyxtResponse
import net.dorrenia.mysmartcampus.data.Vjson
import net.dorrenia.mysmartcampus.ui.alyz.viewmodel.AlyzViewModel
import net.dorrenia.mysmartcampus.ui.base.BaseComposeActivity
import net.dorrenia.mysmartcampus.ui.base.theme.backgroundColor
import net.dorrenia.mysmartcampus.ui.base.theme.dividerColor
import net.dorrenia.mysmartcampus.ui.base.theme.primaryColor
import net.dorrenia.mysmartcampus.view.TitleView

/**
 * 学习情况
 */
class AlyzWyxtActivity : BaseComposeActivity<AlyzViewModel>() {
    /**
     * Entry point from the base activity: subscribes to the view model's response and hands the
     * current value, possibly null, to MainView.
     */
    @Composable
    override fun InitView() {
        // observeAsState without an initial value yields null until the LiveData emits, and each
        // later emission triggers recomposition.
        val list = mViewModel.wyxtAlyzResponse.observeAsState().value
        MainView(list)
    }

    /**
     * Renders MainView with a response built by its no-argument constructor.
     */
    @Composable
    fun MainViewPreview() {
        MainView( AlyzWyxtResponse() )
    }

    /**
     * The outer column scrolls vertically, so the progress list can grow past the screen height
     * without clipping the sections above it.
     */
    @Composable
    fun MainView(response: AlyzWyxtResponse?) {
        Column(
            modifier = Modifier
                .background(backgroundColor)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            TitleView(title = "学习情况")
            Column(modifier = Modifier.padding(start = 12.dp, end = 12.dp)) {
                Title()
                TotalData(response)
                Spacer(modifier = Modifier.height(10.dp))
                TodayData(response)
                Spacer(modifier = Modifier.height(10.dp))
                ViewProcess(response)
            }
        }
    }

    /**
     * Loads the data on every resume, not only on first creation, so the figures are fetched again
     * after returning from the day screen or any other screen.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.geyAlyzWyxt()
    }
    /**
     * Section heading followed by a short rounded bar in the primary color that underlines it.
     */
    @Composable
    private fun Title(){
        Text("学习数据汇总", fontSize = 20.sp, modifier = Modifier.padding(top = 3.dp, bottom = 5.dp))
        Box(
            modifier = Modifier
                .size(20.dp, 6.dp)
                .clip(RoundedCornerShape(3.dp))
                .background(primaryColor))
        Spacer(modifier = Modifier.height(10.dp))
    }
    @Composable
    private fun TotalData( response: AlyzWyxtResponse?){
        // When any link in the chain is null, toString() on the null result gives the text "null",
        // and that text is what the cards display.
        val jrsj =response?.khfw_zygl_stat?.user?.kzs_ljsj_jrsj?.v.toString()
        val zxxsjStr = response?.khfw_zygl_stat?.user?.kzs_ljsj_zxxsj?.v.toString()
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
                .padding(10.dp)
                .fillMaxWidth()
        ) {
            Text("累计数据", fontSize = 14.sp, modifier = Modifier.padding(top = 3.dp))
            Row(modifier = Modifier
                .padding(top = 8.dp, bottom = 10.dp)) {
                // Weights 1f and 2f split the row so that this column takes one third of the width
                // and the next one takes two thirds.
                Column(modifier = Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(text = jrsj, fontSize = 24.sp, color = primaryColor)
                        Text(text = "天", fontSize = 14.sp, color = Color.Black, modifier = Modifier.padding(start = 3.dp))
                    }
                    Text(text = "加入时间", color = Color.Gray, fontSize = 14.sp)
                }
                Column(modifier = Modifier.weight(2f)){
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(text = zxxsjStr, fontSize = 24.sp, color = primaryColor)
                        Text(text = "小时", fontSize = 14.sp, color = Color.Black, modifier = Modifier.padding(start = 3.dp))
                    }
                    Text(text = "总学习时间", color = Color.Gray, fontSize = 14.sp)
                }
            }
        }
    }
    @Composable
    private fun TodayData(response: AlyzWyxtResponse?){
        // Same null handling as in TotalData: each missing field shows as the text "null".
        val jr_xxsc =response?.khfw_zygl_stat?.user?.kzs_jr_xxsc?.v.toString()
        val jr_gksp = response?.khfw_zygl_stat?.user?.kzs_jr_gksp?.v.toString()
        val jr_gwsc = response?.khfw_zygl_stat?.user?.kzs_jr_gksc?.v.toString()
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
                .padding(10.dp)
                .fillMaxWidth()
        ) {
            Row {
                Text("今日学习", fontSize = 14.sp, modifier = Modifier.padding(top = 3.dp))
                Spacer(modifier = Modifier.weight(1f))
                // Opens the per-day screen through its actionStart, passing this activity as the
                // context; zero content padding lets the label fit inside the fixed 25dp button
                // height.
                Button(
                    onClick = { AlyzWyxtDayAcitivty.actionStart(this@AlyzWyxtActivity) },
                    modifier = Modifier.height(25.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = primaryColor),
                    contentPadding = PaddingValues(0.dp) ) {
                    Text("详情", fontSize = 12.sp)
                }
            }
            // Bottom alignment lines the two text lines on the right up with the bottom of the
            // large hours figure on the left.
            Row(modifier = Modifier
                .padding(top = 8.dp, bottom = 10.dp), verticalAlignment = Alignment.Bottom) {
                Column(modifier = Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(text = jr_xxsc, fontSize = 24.sp, color = primaryColor)
                        Text(text = "小时", fontSize = 14.sp, color = Color.Black, modifier = Modifier.padding(start = 3.dp))
                    }
                    Text(text = "学习时长", color = Color.Gray, fontSize = 14.sp)
                }
                Column(modifier = Modifier
                    .weight(2f)
                    .fillMaxHeight()){

                    Text(text = "观看视频：" + jr_gksp + "个", fontSize = 14.sp, color = Color.Black, modifier = Modifier.padding(start = 3.dp))
                    Text(text = "观看时长：" + jr_gwsc + "分钟", fontSize = 14.sp, color = Color.Black, modifier = Modifier.padding(start = 3.dp, top = 2.dp))
                }
            }
        }

    }

    /**
     * Draws a header and a divider, then one ProcessItem for each entry of the vjson list; when
     * the response, user or list is null, only the header and divider appear.
     */
    @Composable
    fun ViewProcess( response: AlyzWyxtResponse?){
        val gkjd  =response?.khfw_zygl_stat?.user?.kzs_gkjd_json
        val gkjdjson = gkjd?.vjson
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
                .padding(10.dp)
                .fillMaxWidth()
        ) {
            Text("观看进度", fontSize = 14.sp, fontWeight = FontWeight.Bold)
            Divider(modifier = Modifier.padding(top = 10.dp, bottom = 10.dp), color = dividerColor)
            //每项观看进度
            gkjdjson?.forEach { ProcessItem(it) }
        }
    }
    /**
     * One progress row with weights 1:3:1 for the name, the bar and the time. The bar's progress
     * is percent divided by 100, so a percent of 45 fills 0.45 of the track.
     */
    @Composable
    fun ProcessItem(vjson: Vjson){
        Row(modifier = Modifier
            .padding(bottom = 5.dp, top = 5.dp), verticalAlignment = Alignment.CenterVertically) {
            //名称
            Text(vjson.name,modifier = Modifier
                .padding(end=10.dp)
                .weight(1f), fontSize = 12.sp)

            //进度条
            LinearProgressIndicator(
                progress = vjson.percent.toFloat() / 100,
                modifier = Modifier
                    .weight(3f)
                    .clip(RoundedCornerShape(3.dp)),
                color = primaryColor,
                trackColor = dividerColor
            )
            // Appends the hours unit to total_time as it is stored, with no formatting or
            // rounding.
            Text(vjson.total_time + "小时",fontSize = 12.sp, modifier = Modifier
                .padding(start = 10.dp)
                .weight(1f))

        }

    }
    /**
     * Design-time preview of a single progress row built from two sample constructor arguments.
     */
    @Preview
    @Composable
    fun ProgressItemPreview(){
        ProcessItem(Vjson("五育学堂", "1"))

    }
}
