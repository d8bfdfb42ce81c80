/*
 * Compose pieces for the order list screen: the rows for one page of orders, and the indicator and
 * title of its tabs. orderListItems adds rows to a LazyColumn scope supplied by the caller.
 * tabIndicator and tabText take the tab row's positions and selection state from their caller.
 */
package net.dorrenia.mysmartcampus.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import net.dorrenia.mysmartcampus.data.OrderBean
import net.dorrenia.mysmartcampus.data.PageData
import net.dorrenia.mysmartcampus.ui.base.theme.primaryColor
import net.dorrenia.mysmartcampus.ui.base.theme.textColorGrey
import net.dorrenia.mysmartcampus.ui.order.view.OrderListItem

/** One card per order of the page; nothing while the page has not loaded. */
fun LazyListScope.orderListItems(data: PageData<OrderBean>?) {
    // orEmpty turns a null page or null page_data into an empty list, so no row is added.
    items(data?.page_data.orEmpty()) { OrderListItem(it) }
}

/** A short rounded bar centred under the selected tab. */
@Composable
fun tabIndicator(tabPositions: List<TabPosition>, selectedIndex: Int) {
    // An index outside the positions, as when the list is empty, draws nothing instead of
    // throwing.
    if (selectedIndex !in tabPositions.indices) return
    // tabIndicatorOffset gives the box the tab's offset and width. wrapContentSize then pins the
    // 20 by 3 dp bar to the bottom centre of that width.
    Box(
        Modifier
            .tabIndicatorOffset(tabPositions[selectedIndex])
            .fillMaxWidth()
            .wrapContentSize(Alignment.BottomCenter)
            .width(20.dp)
            .height(3.dp)
            .background(primaryColor, RoundedCornerShape(2.dp))
    )
}

/** A tab's title: bold in the primary colour when selected, grey otherwise. */
@Composable
fun tabText(selected: Boolean, text: String) {
    // The vertical padding sets the tab's height around the text.
    Text(
        text = text,
        modifier = Modifier.padding(vertical = 12.dp),
        color = if (selected) primaryColor else textColorGrey,
        fontSize = if (selected) 16.sp else 14.sp,
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
    )
}
