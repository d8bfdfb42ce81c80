/*
 * Tests AllServicesActivity with the in-service list fetched from the backend. The list is passed
 * the way the me tab passes it: as a serializable extra. The test checks one row's texts, icon and
 * date range, then checks that its renewal button opens VipActivity for that service.
 */
package net.dorrenia.mysmartcampus.ui.order

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.ServiceInfoResponse
import net.dorrenia.mysmartcampus.ui.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.Serializable

/** The services in use, as the me tab hands them on, each with its renewal. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AllServicesTest {

    @Before
    fun setUp() = Kit.setUp()

    @After
    fun tearDown() = Kit.tearDown()

    @Test
    fun servicesInUseAreListedAndRenewalOpensTheirProduct() {
        Kit.login("13800001001", "Parent123")
        val services = Gson().fromJson(Kit.mine("mall/shop_service/inservice_all"), ServiceInfoResponse::class.java).service_info
        // The list is wrapped in an ArrayList and cast so it fits putExtra(Serializable); Kit.open
        // then hands the screen a parcelled copy.
        val screen = Kit.open(AllServicesActivity::class.java, Intent().putExtra("serviceInfoList", ArrayList(services) as Serializable))
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // RecyclerView returns null for positions it has not bound, so waiting for the last one
        // means every row is laid out.
        Kit.until { list.findViewHolderForAdapterPosition(services.size - 1) != null }
        // If no service has this id, indexOfFirst gives -1, the lookup returns null and !! fails.
        val row = list.findViewHolderForAdapterPosition(services.indexOfFirst { it.msp_id == "101" })!!.itemView
        assertEquals("五育课程", row.findViewById<TextView>(R.id.nameGroupTv).text.toString())
        assertEquals("五育课程·五音六律", row.findViewById<TextView>(R.id.nameTv).text.toString())
        assertEquals("2024-03-01   -   2030-12-31", row.findViewById<TextView>(R.id.timeTv).text.toString())
        assertEquals(R.mipmap.my_vip_wyxt, shadowOf(row.findViewById<ImageView>(R.id.image).drawable).createdFromResId)
        Screens.snap(screen, "services")
        // Renewal passes the row's service id to VipActivity.
        row.findViewById<TextView>(R.id.btn).also { assertEquals("续费购买", it.text.toString()) }.performClick()
        val vip = Kit.nextStarted()!!
        assertEquals(VipActivity::class.java.name, vip.component!!.className)
        assertEquals("101", vip.getStringExtra("mspId"))
    }
}
