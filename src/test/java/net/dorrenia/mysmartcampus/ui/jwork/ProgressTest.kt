/*
 * Tests the exam progress screens against the backend replacement, comparing what the views show
 * with the same reply fetched directly through served. Each test starts signed in as the teacher
 * and ends with Screens.close. Under Robolectric nothing gives the pager a size, so laidOut is
 * called inside the idleUntil loops until the chart or teacher page appears. bars reads a chart's
 * data by reflection once it is set. One test starts a MockWebServer that never answers the
 * progress request and answers everything else with a success carrying null data.
 */
package net.dorrenia.mysmartcampus.ui.jwork

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.google.gson.JsonObject
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.progress.ProgressActivity
import net.dorrenia.mysmartcampus.progress.QuestionProgressFragment
import net.dorrenia.mysmartcampus.progress.TeacherProgressActivity
import net.dorrenia.mysmartcampus.progress.TeacherProgressFragment
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.withText
import net.dorrenia.mysmartcampus.ui.app.Classroom
import net.dorrenia.mysmartcampus.ui.app.Classroom.rows
import net.dorrenia.mysmartcampus.ui.login.Users
import net.dorrenia.mysmartcampus.util.SPUtil
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress

/** The grading progress of an exam: the summary, the per-question chart, and a teacher's score chart, from the server's numbers. */
@RunWith(RobolectricTestRunner::class)
class ProgressTest {

    @After
    fun tearDown() = Screens.close()

    /**
     * W.signIn with no arguments signs in with the TEACHER phone, and its default password is
     * picked for that phone.
     */
    @Before
    fun setUp() = W.signIn()

    /**
     * Users.post moves the "token" pair into the query string and sends the other pairs as the
     * form. asJsonObject throws when "data" is null, so this only suits replies that carry data.
     */
    private fun served(path: String, vararg form: Pair<String, String>): JsonObject =
        Users.post(path, "token" to SPUtil.getString(W.app, "token"), *form)["data"].asJsonObject

    /**
     * Measures the view at exactly 1080×1500 and lays it out at that size. Without a size,
     * ViewPager2's inner list binds no pages, so the chart and teacher views would never be found.
     */
    private fun laidOut(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 1500)
    }

    /** The bars a chart was given: each bar's value, in order. */
    private fun bars(chart: BarChart): List<Float> {
        // Polls until the field named "data", declared on BarChart and made accessible, is
        // non-null. The chart gets its data only after the screen's own request returns.
        Screens.idleUntil { BarChart::class.java.getDeclaredField("data").apply { isAccessible = true }.get(chart) != null }
        val data = BarChart::class.java.getDeclaredField("data").apply { isAccessible = true }.get(chart) as BarData
        // Reads only the first data set, as each entry's y in entry order. For example, entries
        // with y 3, 7 and 1 give [3.0, 7.0, 1.0], which is compared with the server's array in the
        // same order.
        return data.dataSets[0].entries.map { it.y }
    }

    @Test
    fun progressShowsTheServersNumbersAndItsChartTheirBars() {
        // Exam "901" is opened first. The reply fetched next is only used to know the expected
        // numbers.
        val progress = W.open(ProgressActivity::class.java, "id" to "901")
        val server = served("yzy/jspyrw/yj_jd_timu", "ze_id" to "901")
        val count = server["count"].asJsonObject
        val complete = progress.findViewById<TextView>(R.id.tv_progress_complete)
        // Waits until the completion line shows tm_py_num over tm_count_num from "count". For
        // example, 12 and 40 give the fixed prefix followed by "12/40".
        Screens.idleUntil { complete.text.toString() == "已批阅完成数：${count["tm_py_num"].asString}/${count["tm_count_num"].asString}" }
        assertEquals("三年级数学期中测验", progress.findViewById<TextView>(R.id.tv_progress_title).text.toString())

        val pager = progress.findViewById<ViewPager2>(R.id.vp_progress)
        // The pager is laid out again on every poll, because its chart page exists only after
        // layout.
        Screens.idleUntil { laidOut(pager); progress.findViewById<View>(R.id.hbc_chart) != null }
        // Each element of tm_list.value, read as a float, must equal the bar at the same index.
        assertEquals(server["tm_list"].asJsonObject["value"].asJsonArray.map { it.asFloat }, bars(progress.findViewById(R.id.hbc_chart)))
    }

    @Test
    fun theChartsAndTheTeacherListStayWhenTheScreenIsRecreated() {
        // Screens.start returns a handle whose get() gives the current activity. The handle is
        // used here so that, after recreate, the new instance is read rather than the destroyed
        // one.
        val screen = Screens.start(ProgressActivity::class.java, Intent(W.app, ProgressActivity::class.java).putExtra("id", "901"))
        val pager = screen.get().findViewById<ViewPager2>(R.id.vp_progress)
        Screens.idleUntil { laidOut(pager); screen.get().findViewById<View>(R.id.hbc_chart) != null }
        // The second tab holds the teacher list. The !! fails the test if no tab exists at index
        // 1.
        screen.get().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tl_progress).getTabAt(1)!!.select()
        Screens.idleUntil { laidOut(pager); screen.get().findViewById<View>(R.id.rv_teacher) != null }

        screen.recreate() // a rotation
        val again = screen.get()
        // The recreated activity has a new pager, which must be laid out again before its pages
        // appear.
        Screens.idleUntil { laidOut(again.findViewById(R.id.vp_progress)); again.findViewById<View>(R.id.rv_teacher) != null }
        assertNotNull(again.findViewById<RecyclerView>(R.id.rv_teacher).rows(2).withText("王慧敏"))
        // Switching back to the first tab after recreation checks that the chart is rebuilt with
        // the server's bars, not left empty.
        again.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tl_progress).getTabAt(0)!!.select()
        Screens.idleUntil { laidOut(again.findViewById(R.id.vp_progress)); again.findViewById<View>(R.id.hbc_chart) != null }
        val server = served("yzy/jspyrw/yj_jd_timu", "ze_id" to "901")
        assertEquals(server["tm_list"].asJsonObject["value"].asJsonArray.map { it.asFloat }, bars(again.findViewById(R.id.hbc_chart)))
    }

    @Test
    fun aSuccessWithNoDataLeavesTheTeacherListAndTheStatisticsEmpty() {
        val server = MockWebServer()
        // Requests whose path contains yj_jd_timu get no response at all. Any other request gets
        // code "1" with "data" null, so the screens see a success with nothing in it.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.contains("yj_jd_timu")) MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE)
                else MockResponse().setBody("""{"code":"1","msg":"","data":null}""")
        }
        // Port 0 lets the system pick a free port, which server.port then reports.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        try {
            // The mock's address is stored under the "yzy" key, which the screens' requests are
            // expected to use from here on.
            SPUtil.putString(W.app, "yzy", "http://127.0.0.1:${server.port}")
            // The fragment is hosted directly. The test waits for its empty view to become
            // visible, since a null data reply must not leave the list half built.
            val teachers = Classroom.host(TeacherProgressFragment("901")).requireView()
            Screens.idleUntil { teachers.findViewById<View>(R.id.ll_no_data).visibility == View.VISIBLE }

            W.open(TeacherProgressActivity::class.java, "id" to "901", "teacher_id" to "20001")
            Screens.idleUntil(5) { Screens.latestDialog() == null } // the statistics came; the progress waits for the 10 s read timeout
        } finally {
            Screens.close()
            server.shutdown()
        }
    }

    @Test
    fun aChartWithNamesButNoValuesShowsTheEmptyState() {
        // The map holds only a "name" list with one entry and no values. The empty view must be
        // visible right after hosting, with no wait, so this case is decided when the view is
        // built.
        val fragment = Classroom.host(QuestionProgressFragment(80f, mapOf("name" to listOf("第1题"))))
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.ll_no_data).visibility)
    }

    @Test
    fun aTeachersProgressChartsTheServersScores() {
        val progress = W.open(ProgressActivity::class.java, "id" to "901")
        val pager = progress.findViewById<ViewPager2>(R.id.vp_progress)
        // The tab is selected only after the pager has an adapter, so the selection lands on a
        // page that can be created.
        Screens.idleUntil { pager.adapter != null }
        progress.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tl_progress).getTabAt(1)!!.select()
        Screens.idleUntil { laidOut(pager); progress.findViewById<RecyclerView>(R.id.rv_teacher) != null }
        val teachers = progress.findViewById<RecyclerView>(R.id.rv_teacher).rows(2)
        (teachers.withText("王慧敏")!!.parent as View).performClick()
        // W.started returns the intent the progress screen started. The assertions check that it
        // targets TeacherProgressActivity and carries that teacher's id.
        val started = W.started(progress)
        assertEquals(TeacherProgressActivity::class.java.name, started.component!!.className)
        assertEquals("20001", started.getStringExtra("teacher_id"))

        // Builds the teacher screen from the very intent that was started, so it receives the same
        // extras.
        val teacher = Robolectric.buildActivity(TeacherProgressActivity::class.java, started).setup().get()
        val chart = served("yzy/jspyrw/yj_pyfztj", "ze_id" to "901", "user_id" to "20001")["chart"].asJsonObject
        // Takes the first entry of "chart". Gson's JsonObject keeps keys in parse order, so this
        // is the first chart in the reply. Its "y" array and "count" are the expected bars and
        // grader count.
        val first = chart.entrySet().first().value.asJsonObject
        val name = teacher.findViewById<TextView>(R.id.tv_name)
        Screens.idleUntil { name.text.toString() == "王慧敏" }
        assertEquals(first["y"].asJsonArray.map { it.asFloat }, bars(teacher.findViewById(R.id.bc_chart)))
        assertNotNull(teacher.findViewById<RecyclerView>(R.id.rv_score).rows(4).withText("批阅人数：" + first["count"].asString))
    }
}
