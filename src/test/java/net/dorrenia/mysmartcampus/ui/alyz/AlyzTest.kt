/*
 * Tests of the study-analysis screens for one seeded parent. Each test builds an activity with
 * Robolectric and then checks its Compose content through an empty compose rule, or its views by
 * id. Expected values come from the backend replacement itself: stat posts the same request with
 * the stored token, and the test looks for the numbers it returns on screen. Waits are for fresh
 * LiveData values, compared by identity, so an earlier answer with equal content cannot satisfy a
 * later check.
 */
package net.dorrenia.mysmartcampus.ui.alyz

import android.widget.TextView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.tablayout.DslTabLayout
import com.google.gson.JsonObject
import me.hgj.jetpackmvvm.state.ResultState
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.alyz.fragment.MnksSituationFragment
import net.dorrenia.mysmartcampus.ui.my.Accounts
import net.dorrenia.mysmartcampus.utils.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Study analysis for the seed parent 13800001001: the two entries, the four up-score tabs, the five-teach totals and the day list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlyzTest {

    /**
     * The rule launches nothing itself; it finds the Compose content of the activities that
     * Robolectric builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        Accounts.setUp()
        Accounts.login("13800001001", "Parent123")
    }

    /**
     * Consumes the next started intent and returns only its class name.
     */
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    /**
     * Returns data.khfw_zygl_stat from the server's answer; a missing key fails with an exception
     * instead of an empty expectation.
     */
    private fun stat(path: String, vararg form: Pair<String, String>): JsonObject =
        Accounts.post(path, *form, token = CacheUtil.getToken())["data"].asJsonObject["khfw_zygl_stat"].asJsonObject

    private fun waitForText(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** The arrow buttons left (0) and right (1) of the date header; they carry no label. */
    private fun arrow(header: String, index: Int): SemanticsNodeInteraction {
        // The arrows have no text, so they are found by position. The clickable nodes whose
        // vertical centre falls inside the header's row are sorted left to right, and index 0 is
        // the leftmost.
        val row = compose.onNodeWithText(header).fetchSemanticsNode().boundsInRoot
        val node = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.center.y in row.top..row.bottom }.sortedBy { it.boundsInRoot.left }[index]
        // The node found is matched again by its semantics id, so the click reaches exactly that
        // node.
        return compose.onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id })
    }

    @Test
    fun theMainScreenOpensBothAnalyses() {
        Robolectric.buildActivity(AlyzMainActivity::class.java).setup()
        compose.onNodeWithContentDescription("五育学堂").performClick()
        assertEquals(AlyzWyxtActivity::class.java.name, nextStarted())
        compose.onNodeWithContentDescription("提分神器").performClick()
        assertEquals(AlyzTfsqActivity::class.java.name, nextStarted())
    }

    @Test
    fun eachUpScoreTabShowsTheServersNumbers() {
        val a = Robolectric.buildActivity(AlyzTfsqActivity::class.java).setup().get()
        fun text(id: Int) = a.findViewById<TextView>(id).text.toString()
        fun rows(id: Int) = a.findViewById<RecyclerView>(id).adapter!!.itemCount
        val tabs = a.findViewById<DslTabLayout>(R.id.dslTabLayout)
        // seed: three mock exams; znlx 80 90 | 70 | 85 95 on three days; gglx 60 | 75 | 88; no wrong answers filed
        val mnks = a.supportFragmentManager.fragments.filterIsInstance<MnksSituationFragment>().single()
        val vm = a.mViewModel
        // The mock-exam tab loads first: it shows a count of 3 and binds at least three rows.
        Screens.idleUntil { text(R.id.mnksNumTv) == "3" && mnks.mViewBind.recyclerView.adapter!!.itemCount >= 3 }
        // the tabs' first loads have all answered, so each wait below is for the reload its tab asks for
        Screens.idleUntil { listOf(vm.znlxAlyzResponse, vm.gglxAlyzResponse, vm.errorBookAlyzResponse).all { it.value != null } }
        val znlx = vm.znlxAlyzResponse.value
        tabs.setCurrentItem(1)
        // 80+90+70+85+95 gives 5 answers averaging 420/5 = 84.0, over three days, so three rows.
        Screens.idleUntil { vm.znlxAlyzResponse.value !== znlx && text(R.id.znlxNumTv) == "5" && text(R.id.znlxAccuracyTv) == "84.0%" && rows(R.id.znlxRecyclerView) == 3 }
        val gglx = vm.gglxAlyzResponse.value
        tabs.setCurrentItem(2)
        // 60+75+88 = 223 over 3 answers is 74.33…, shown as 74.3 %.
        Screens.idleUntil { vm.gglxAlyzResponse.value !== gglx && text(R.id.gglxNumTv) == "3" && text(R.id.gglxAccuracyTv) == "74.3%" && rows(R.id.gglxRecyclerView) == 3 }
        tabs.setCurrentItem(3)
        // "0" is also the layout's own text: it is the server's once the error book's count has answered
        Screens.idleUntil { vm.errorBookAlyzResponse.value is ResultState.Success && text(R.id.ctNumTv) == "0" && a.findViewById<android.view.View>(R.id.ctNumLayout).isShown }
        Screens.snap(a, "alyz-tfsq")
    }

    @Test
    fun fiveTeachTotalsAndTodayAreTheServersAndDetailsOpensTheDay() {
        Robolectric.buildActivity(AlyzWyxtActivity::class.java).setup()
        val user = stat("khfw/zygl_stat/user").getAsJsonObject("user")
        // Each statistic is an object whose display value is under "v".
        fun v(key: String) = user.getAsJsonObject(key)["v"].asString
        waitForText("观看时长：${v("kzs_jr_gksc")}分钟")
        compose.onNodeWithText("观看视频：${v("kzs_jr_gksp")}个").assertExists()
        // first() throws when no node has that text, which asserts that the text appears while
        // allowing it to appear more than once.
        listOf("kzs_ljsj_jrsj", "kzs_ljsj_zxxsj", "kzs_jr_xxsc").forEach { compose.onAllNodesWithText(v(it)).fetchSemanticsNodes().first() }
        compose.onNodeWithText("详情").performClick()
        assertEquals(AlyzWyxtDayAcitivty::class.java.name, nextStarted())
    }

    @Test
    fun theDayScreenListsThatDaysVideosAndTheArrowsMoveTheDay() {
        // The day screen's LiveData; each answer it holds is a new object.
        val answers = Robolectric.buildActivity(AlyzWyxtDayAcitivty::class.java).setup().get().mViewModel.wyxtAlyzDayResponse
        val day = Calendar.getInstance()
        // Built in the default locale and with the same two spaces, so that it matches the header
        // as the screen formats it.
        val header = SimpleDateFormat("yyyy年MM月dd日  EE", Locale.getDefault())
        var shown: Any? = null
        fun expect(cal: Calendar) {
            val data = stat("khfw/zygl_stat/user_day", "uday" to SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(cal.time))
                .getAsJsonObject("user_day")
            // the screen's answer for this day, not the one shown before (two days may have the same total)
            Screens.idleUntil { answers.value.let { it != null && it !== shown } }
            shown = answers.value
            waitForText(data.getAsJsonObject("day_time")["ta"].asString)
            compose.onNodeWithText(header.format(cal.time)).assertExists()
            // Every video entry of the day must show its group and title, joined by a slash.
            data.getAsJsonArray("day_data").map { it.asJsonObject }.forEach {
                compose.onNodeWithText(it["kzz_zyfzmc"].asString + "/" + it["kzy_zymc"].asString).assertExists()
                compose.onAllNodesWithText(it["tv"].asString + it["tu"].asString).fetchSemanticsNodes().first()
            }
        }
        expect(day)
        // The left arrow goes back one day, so the calendar moves back one day as well before the
        // next check.
        arrow(header.format(day.time), 0).performClick()
        day.add(Calendar.DAY_OF_MONTH, -1)
        expect(day)
        // The right arrow returns to the starting day.
        arrow(header.format(day.time), 1).performClick()
        day.add(Calendar.DAY_OF_MONTH, 1)
        expect(day)
    }
}
