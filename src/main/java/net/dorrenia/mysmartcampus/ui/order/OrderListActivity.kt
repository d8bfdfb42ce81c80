/*
 * Shows the user's orders as five tabs above a swipeable pager, opening on the tab index passed in
 * the launch intent. One saved selected index links the two: a tab click sets it and an effect
 * scrolls the pager to match, while a flow of the pager's current page writes swipes back into it.
 * Pages 0 to 2 observe three order lists from the view model, and all three are requested again
 * every time the screen resumes. Pages 3 and 4 always show the empty view.
 */
package net.dorrenia.mysmartcampus.ui.order

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.dorrenia.mysmartcampus.data.OrderBean
import net.dorrenia.mysmartcampus.data.PageData
import net.dorrenia.mysmartcampus.ui.base.BaseComposeActivity
import net.dorrenia.mysmartcampus.ui.base.theme.backgroundColor
import net.dorrenia.mysmartcampus.view.TitleView
import net.dorrenia.mysmartcampus.viewmodel.OrderViewModel

class OrderListActivity : BaseComposeActivity<OrderViewModel>() {

    val mOrderViewModel: OrderViewModel by viewModels()

    /**
     * The pager's page count is this list's size, and each position here matches a branch of the
     * when in PagerLayout, so adding a label needs a matching page branch.
     */
    val tabList = listOf("全部", "待支付", "已支付", "已发货", "已签收")

    @Composable
    override fun InitView() {

        // Falls back to 0, the first tab, when the intent carries no "index" extra; the value is
        // not range-checked against tabList.
        val index = intent.getIntExtra("index", 0)

        // rememberSaveable keeps the selection across configuration changes, so the intent value
        // only seeds the first composition.
        val selectedIndex = rememberSaveable {
            mutableStateOf(index)
        }

        //竖直放置管理器
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            //加载自定义的返回栏
            TitleView("我的订单")

            //tab选项栏
            TabLayout(selectedIndex = selectedIndex.value, onSelected = { index ->
                selectedIndex.value = index
            })

            PagerLayout(selectedIndex = selectedIndex.value, onScrolled = { index ->
                selectedIndex.value = index
            })
        }

    }

    companion object {

        /**
         * Starts the screen on the given tab, for example actionStart(context, 2) opens it on the
         * third tab.
         */
        fun actionStart(context: Context, index: Int) {

            val intent = Intent(context, OrderListActivity::class.java)
            intent.putExtra("index", index)
            context.startActivity(intent)
        }
    }

    //页面变化监听
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun PagerLayout(selectedIndex: Int, onScrolled: (Int) -> Unit) {

        // initialPage is read only when the state is first created; later selection changes reach
        // the pager through the LaunchedEffect below.
        val pagerState = rememberPagerState(initialPage = selectedIndex, pageCount = {
            tabList.size
        })

        // A tab click (a new selectedIndex) moves the pager to the matching page.
        LaunchedEffect(selectedIndex) {
            // The check skips a redundant scroll when the new index came from the pager itself via
            // onScrolled, for example after a swipe to page 1.
            if (pagerState.currentPage != selectedIndex) pagerState.scrollToPage(selectedIndex)
        }

        // Tab点击后ViewPager完成滚动 ,respond to viewpager page change
        LaunchedEffect(pagerState) {
            // snapshotFlow emits whenever currentPage changes, and onScrolled stores it in
            // selectedIndex so the tab highlight follows a swipe. Keyed on pagerState, the
            // collection starts once and is not restarted on each recomposition.
            snapshotFlow { pagerState.currentPage }.collect(onScrolled)
        }

        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .background(backgroundColor)
        ) { page ->

            //这里最好是系统给出的回调
            when (page) {
                // Each branch observes its LiveData only while that page is composed; the value
                // stays null until the view model posts a response.
                0 -> {
                    val list =
                        mOrderViewModel.orderListAllResponse.observeAsState()
                    OrderListPage(list.value)
                }

                1 -> {
                    val list =
                        mOrderViewModel.orderListUnpaidResponse.observeAsState()
                    OrderListPage(list.value)
                }

                2 -> {
                    val list =
                        mOrderViewModel.orderListPaidResponse.observeAsState()
                    OrderListPage(list.value)
                }

                3, 4 -> {
                    //暂无订单
                    EmptyView()
                }

            }
        }

    }

    //每次界面展示都刷新一次订单的数据
    override fun onResume() {
        super.onResume()
        // These three requests feed pages 0, 2 and 1 respectively and run on every resume,
        // including the first start.
        mOrderViewModel.getOrderAllList()
        mOrderViewModel.getOrderPaidList()
        mOrderViewModel.getOrderUnPaidList()
    }

    @Preview(
        group = "customize",
        showBackground = false
    )
    @Composable
    fun PreviewTabLayout() {
        val selectedIndex = rememberSaveable {
            mutableStateOf(0)
        }
        TabLayout(selectedIndex = selectedIndex.value, onSelected = { index ->
            selectedIndex.value = index
        })
    }

    //暂无数据时的布局
    @Composable
    private fun EmptyView() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {

            Text(
                text = "暂无数据",
                modifier = Modifier.align(Alignment.Center),
                fontSize = 16.sp
            )

        }
    }

    //订单页面
    @Composable
    private fun OrderListPage(orderResponse: PageData<OrderBean>?) {

        // 只有列表确实为空时才显示空布局
        if (orderResponse?.page_data?.isEmpty() == true) {
            EmptyView()
        } else {
            // A null response or a null page_data also lands here, and is passed to orderListItems
            // unchanged.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
            ) {

                //订单列表项
                orderListItems(orderResponse)

            }
        }

    }

    //Tab 选项栏布局
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun TabLayout(selectedIndex: Int, onSelected: (Int) -> Unit) {


        // The custom indicator receives the tab positions plus selectedIndex to draw its marker,
        // and the empty divider lambda removes the row's default bottom line.
        TabRow(
            selectedTabIndex = selectedIndex,

            modifier = Modifier
                .background(Color.White)
                .padding(0.dp, 0.dp, 0.dp, 10.dp),//修改整个容器的内间距

            //修改选中指示器的展现样式
            indicator = {
                tabIndicator(it, selectedIndex)
            },

            divider = {},

            ) {

            // Tabs are laid out in tabList order, so the index passed to onSelected is also the
            // pager page number.
            tabList.forEachIndexed { index, item ->

                Tab(
                    selected = index == selectedIndex,
                    onClick = { onSelected(index) }
                ) {
                    tabText(index == selectedIndex, item)
                }

            }

        }


    }


}
