/*
 * Shows one day's study statistics and lets the user step that day backward or forward. A Calendar
 * is formatted as yyyy-MM-dd and passed to AlyzViewModel on each resume and on each date-button
 * tap. MainView observes the view model's wyxtAlyzDayResponse LiveData and redraws whenever it
 * changes. DateDisplay keeps the on-screen date in saveable Compose state, and setDateChanged
 * stores that Calendar in selectedDay so a later resume reloads the same day.
 */
package net.dorrenia.mysmartcampus.ui.alyz

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import net.dorrenia.mysmartcampus.ui.alyz.viewmodel.AlyzViewModel
import net.dorrenia.mysmartcampus.ui.base.BaseComposeActivity
import net.dorrenia.mysmartcampus.ui.base.theme.dividerColor
import net.dorrenia.mysmartcampus.ui.base.theme.primaryColor
import net.dorrenia.mysmartcampus.ui.base.theme.titleBgColor
import net.dorrenia.mysmartcampus.view.TitleView

/**
 * Screen opened through actionStart; mViewModel, inherited from BaseComposeActivity, is shared by
 * the fetch method and all composables here.
 */
class AlyzWyxtDayAcitivty: BaseComposeActivity<AlyzViewModel>() {
    @Composable
    override fun InitView() {
        MainView(mViewModel)
    }

    // Day last chosen in DateDisplay; starts as today.
    private var selectedDay: Calendar = Calendar.getInstance()

    /**
     * Requests data on every resume for the day last chosen in DateDisplay.
     */
    override fun onResume() {
        // The platform requires the super call first; the fetch after it reruns each time the
        // screen comes back to the foreground, so returning from another screen refreshes the
        // data.
        super.onResume()
        //请求数据
        getAlyzByDay(selectedDay)

    }

    fun getAlyzByDay(calendar: Calendar){
        // A new formatter is built on each call; the pattern gives a four-digit year, two-digit
        // month and two-digit day joined by hyphens, which is the form handed to geyAlyzWyxtByDay.
        val target_time = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time)
        mViewModel.geyAlyzWyxtByDay(target_time)
    }

    @Composable
    fun MainView(viewModel: AlyzViewModel) {
        // observeAsState yields null until the LiveData holds a value, so every read below uses
        // safe calls and the first render shows an empty total and no rows.
        val wyxtAlyzDayResponse = viewModel.wyxtAlyzDayResponse.observeAsState().value
        //Column 是一个列项
        Column (
            Modifier
                .background(titleBgColor)
                .fillMaxSize()){
            TitleView("学习情况详情")
            // The date bar sits above the white panel; its taps trigger a new fetch whose result
            // flows back into this same MainView through the observed LiveData.
            DateDisplay()
            //以下开始显示数据
            Column(
                Modifier
                    .padding(top = 30.dp)
                    .clip(
                        RoundedCornerShape(
                            topStart = 24.dp,
                            topEnd = 24.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        )
                    )
                    .background(Color.White)
                    .fillMaxSize()) {
                // Decorative header only: a small and a large dot on each side of the label,
                // mirrored and separated by 5 dp gaps.
                Row(Modifier.fillMaxWidth().padding(top=22.dp), Arrangement.Center, Alignment.CenterVertically){
                    Spacer(modifier = Modifier
                        .clip(CircleShape)
                        .background(Color(0xFFF4D56C))
                        .size(10.dp))
                    Spacer(modifier = Modifier
                        .width(5.dp)
                        )
                    Spacer(modifier = Modifier
                        .clip(CircleShape)
                        .background(Color(0xFF5B91FD))
                        .size(12.dp))
                    Spacer(modifier = Modifier
                        .width(5.dp))
                    Text(text = "学习时长",
                        modifier=Modifier.padding(bottom=2.dp),
                        color = primaryColor,
                        fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    Spacer(modifier = Modifier
                        .width(5.dp))
                    Spacer(modifier = Modifier
                        .clip(CircleShape)
                        .background(Color(0xFF5B91FD))
                        .size(12.dp))
                    Spacer(modifier = Modifier
                        .width(5.dp))
                    Spacer(modifier = Modifier
                        .clip(CircleShape)
                        .background(Color(0xFFF4D56C))
                        .size(10.dp))
                }
                // The day's total time: ta is shown through toString, and if any link in the chain
                // is null the text is empty rather than the word null.
                Text(text = wyxtAlyzDayResponse?.khfw_zygl_stat?.user_day?.day_time?.ta?.toString() ?: "",
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 8.dp), color = Color.Gray)

                Divider(modifier = Modifier.padding(top= 16.dp), color = dividerColor)
                //以下绘制各项数据
                val data = wyxtAlyzDayResponse?.khfw_zygl_stat?.user_day?.day_data
                Column(){
                    // A null day_data draws nothing, and an empty list draws nothing as well, so
                    // the area under the divider stays blank in both cases.
                    if(data != null) {
                        for (day in data) {
                            //绘制一个分类行对象
                            Row(Modifier.padding(start=20.dp, top=7.dp, end=22.dp, bottom=7.dp),
                                Arrangement.Start,
                                Alignment.Top) {
                                // Joins the two name fields with a slash on a single line, ending
                                // in an ellipsis when too long; if either field is a nullable
                                // String holding null, Kotlin concatenation prints it as null.
                                Text(
                                    text = day.kzz_zyfzmc + "/" + day.kzy_zymc,
                                    fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis
                                )
                                // The weighted spacer takes the leftover width and pushes the
                                // value text to the right edge of the row.
                                Spacer(modifier = Modifier.weight(1f))
                                // Value and unit are joined with no separator, e.g. tv 30 and tu
                                // min show as 30min.
                                Text(text = day.tv + day.tu, fontSize = 14.sp, maxLines = 1)
                            }

                        }
                    }
                }
            }
        }
    }

    @Composable
    fun DateDisplay() {
        // Display pattern with Chinese year, month and day markers followed by the short weekday
        // name in the device locale; it only affects the header, not the fetch format.
        val dateFormat = "yyyy年MM月dd日  EE"
        // 使用 rememberSaveable 保存日期
        val currentDate = rememberSaveable { mutableStateOf(Calendar.getInstance()) }

        // The text is kept as its own state because the buttons change the Calendar in place with
        // add, which assigns no new state value; only the write in setDateChanged makes the header
        // recompose.
        val currentDateStr = rememberSaveable { mutableStateOf(
            SimpleDateFormat(dateFormat, Locale.getDefault()).format(currentDate.value.time))
        }

        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = 36.dp, end = 36.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(Color.White)) {
            Row(Modifier.fillMaxWidth(),
                Arrangement.SpaceBetween,
                Alignment.CenterVertically){
                // 前一天按钮
                IconButton(
                    onClick = {
                        currentDate.value.add(Calendar.DAY_OF_MONTH, -1)
                        setDateChanged(dateFormat, currentDate, currentDateStr)
                    },
                    modifier = Modifier.padding(end = 8.dp)

                ) {
                    backIcon()
                }

                // 日期显示
                Text(
                    text = currentDateStr.value,
                    modifier = Modifier.padding(0.dp),
                    color = primaryColor,
                    fontSize = 15.sp
                )

                // 后一天按钮
                IconButton(
                    onClick = {
                        currentDate.value.add(Calendar.DAY_OF_MONTH, 1)
                        setDateChanged(dateFormat, currentDate, currentDateStr)
                    },
                    modifier = Modifier.padding(start = 8.dp)
                ) {
                    forwardIcon()
                }

            }
        }

    }

    /**
     * Runs after a button has already moved the Calendar by one day. It reformats the header text,
     * records the day for onResume, and then requests that day's data.
     */
    private fun setDateChanged(
        dateFormat: String,
        currentDate: MutableState<Calendar>,
        currentDateStr: MutableState<String>
    ) {
        val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
        val formattedDate = sdf.format(currentDate.value.time)
        currentDateStr.value = formattedDate
        // This stores a reference to the same Calendar object held in currentDate, not a copy, so
        // later taps that add to it in place also move selectedDay.
        selectedDay = currentDate.value

        // Fetches in yyyy-MM-dd through getAlyzByDay, independent of the display pattern above.
        getAlyzByDay(currentDate.value)
    }



    //预览代码
    @Preview(showBackground = true, widthDp = 375, heightDp = 812)
    @Composable
    fun MainViewPreview() {
        // Builds a fresh view model directly and makes no fetch, so the preview shows whatever
        // that view model's LiveData holds when it is constructed.
        MainView(AlyzViewModel())
    }

    companion object{
        /**
         * Passes no extras, so the screen always opens on today, since selectedDay and DateDisplay
         * both start from Calendar.getInstance.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, AlyzWyxtDayAcitivty::class.java)
            context.startActivity(intent)
        }
    }



}
