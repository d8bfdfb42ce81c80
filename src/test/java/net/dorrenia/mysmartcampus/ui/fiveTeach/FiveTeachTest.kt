/*
 * Covers the five-teach feature: the tab in MainActivity opening a category list, the chip filter,
 * paged search with stored history, and the video detail screen. video() fetches a course through
 * Users.post on the list endpoint and rebuilds it with Gson. detail() opens the detail screen with
 * that course and polls until all four view-model responses are non-null, so no assertion runs
 * against a half-loaded screen. The detail tests compare a non-member, a member and a
 * non-signed-in account at the trial limit. They also cover the resume position that the watch log
 * stores, and which course a like lands on after visiting a recommended one.
 */
package net.dorrenia.mysmartcampus.ui.fiveTeach

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.chad.library.adapter4.loadState.LoadState
import com.google.gson.Gson
import com.shuyu.gsyvideoplayer.GSYVideoManager
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.FiveTeach
import net.dorrenia.mysmartcampus.data.FiveTeachCategory
import net.dorrenia.mysmartcampus.data.Grade
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.login.LoginActivity
import net.dorrenia.mysmartcampus.ui.login.Users
import net.dorrenia.mysmartcampus.ui.main.MainActivity
import net.dorrenia.mysmartcampus.ui.main.MainActivityTest
import net.dorrenia.mysmartcampus.ui.order.VipActivity
import net.dorrenia.mysmartcampus.utils.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The five-teach tab, its list, search and video detail with its trial time. */
@RunWith(RobolectricTestRunner::class)
class FiveTeachTest {

    @Before
    fun setUp() = Users.setUp()

    /** A video as the lists hand it to the detail screen. */
    private fun video(id: String): FiveTeach {
        // A limit of 100 fetches the category in one page, so any of its courses can be looked up
        // by kzy_id.
        val page = Users.post("khfw/zygl/index", "kzz_id" to "1", "limit" to "100")["data"].asJsonObject["page_data"].asJsonArray
        // first throws NoSuchElementException if no course has the id. The match is parsed into
        // the FiveTeach passed as the fiveTeach extra.
        return Gson().fromJson(page.first { it.asJsonObject["kzy_id"].asString == id }, FiveTeach::class.java)
    }

    /** The detail screen, once its four requests (membership, detail, the category's list, recommendations) have answered. */
    private fun detail(video: FiveTeach): ActivityController<FiveTeachDetailActivity> = Robolectric.buildActivity(
        FiveTeachDetailActivity::class.java, Intent().putExtra("fiveTeach", video)).setup().also { c ->
        Screens.idleUntil { with(c.get().mViewModel) { listOf(vipCheckResponse, detailResponse, listResponse, recommendListResponse).all { it.value != null } } }
    }

    /**
     * Null for Loading or Error states, so an assertion of true or false also rules those out.
     */
    private fun endReached(state: LoadState?) = (state as? LoadState.NotLoading)?.endOfPaginationReached

    @Test
    fun aCategoryTileOpensItsListWhoseChipsFilterIt() {
        Users.login("13800001001", "Parent123")
        // With a grade stored, the grade chooser that HomeTest sees when none is stored stays
        // closed.
        CacheUtil.setGrade(Grade(3, 3, "三年级"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.setMenuSelect(R.id.menu_wy)
        val tab = main.supportFragmentManager.fragments.filterIsInstance<FiveTeachFragment>().single()
        MainActivityTest.startUpAnswered(main) // the categories among them
        // Discarded so that single() below sees only the start caused by the tile click.
        Users.started()
        tab.mViewBind.wyllImg.performClick()
        val started = Users.started().single()
        val category = started.getSerializableExtra("category") as FiveTeachCategory
        assertEquals("五音六律", category.label)

        // The list screen is built from the very intent the tile started, so it receives the
        // category extra.
        val list = Robolectric.buildActivity(FiveTeachListActivity::class.java, started).setup().get()
        // Three courses with the end reached means the category fits in one page.
        Screens.idleUntil { list.mAdapter.items.size == 3 }
        assertEquals(true, endReached(list.mAdapterHelper!!.trailingLoadState))
        assertEquals(listOf("乐理入门", "民族乐器"), list.mCategoryAdapter.items.map { it.label })
        // Index 1 is the second chip, 民族乐器; its filter narrows the list to one course.
        Users.clickItem(list.mViewBind.groupRecyclerView, 1)
        Screens.idleUntil { list.mAdapter.items.size == 1 }
        assertEquals("古筝初体验", list.mAdapter.items.single().kzy_zymc)
        Users.clickItem(list.mViewBind.recyclerView, 0)
        // Tapping the remaining course starts the detail screen with that course, id 5003, as its
        // extra.
        assertEquals("5003", (Users.started().single().getSerializableExtra("fiveTeach") as FiveTeach).kzy_id)
    }

    @Test
    fun searchPagesToTheLastPageAndKeepsItsHistoryUntilCleared() {
        Users.login("13800001002", "Student123")
        val search = Robolectric.buildActivity(FiveTeachSearchActivity::class.java).setup().get()
        with(search.mViewBind) {
            // With no stored history the history block is invisible, not gone.
            assertEquals(View.INVISIBLE, searchLayout.visibility)
            searchEt.setText("示例")
            searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // The first page holds 12 results, and the load state is not yet at its end.
            Screens.idleUntil { search.mAdapter.items.size == 12 }
            assertEquals(false, endReached(search.mAdapterHelper!!.trailingLoadState))
            // Scrolling to position 12, past the last loaded row, brings the next page: 4 more
            // make 16, and the end is reached.
            Users.scrollTo(recyclerView, 12)
            Screens.idleUntil { search.mAdapter.items.size == 16 }
            assertEquals(true, endReached(search.mAdapterHelper!!.trailingLoadState))
            // A search that returns results is stored as history, here the single term.
            assertEquals(listOf("示例"), CacheUtil.getSearchHistory())
        }
        // A new instance reads the stored history, so the block is visible with one entry.
        val again = Robolectric.buildActivity(FiveTeachSearchActivity::class.java).setup().get()
        with(again.mViewBind) {
            assertEquals(View.VISIBLE, searchLayout.visibility)
            assertEquals(1, searchHistoryRecyclerview.adapter!!.itemCount)
            clearHistoryImg.performClick()
            assertEquals(0, searchHistoryRecyclerview.adapter!!.itemCount)
            assertTrue(CacheUtil.getSearchHistory().isNullOrEmpty())
            // The new screen's field is empty, so a search action only shows the prompt toast.
            Screens.toastAfter("请输入你要搜索的内容") { searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        }
    }

    @Test
    fun aNonMemberWatchesTheTrialSkipsTheHeadLikesAndResumesWhereTheLogLeftOff() {
        Users.login(Users.register())
        val video = video("5001") // trial 60 s, head 5 s, 300 s long
        // A newly registered user is not a member, so the trial limit applies.
        val first = detail(video)
        with(first.get().mViewBind) {
            assertEquals("认识五线谱", videoTitleTv.text.toString())
            // Three recommendations and two courses in the category list must be loaded before
            // playing.
            Screens.idleUntil { recommendRecyclerView.adapter!!.itemCount == 3 && recyclerView.adapter!!.itemCount == 2 }
            detailPlayer.findViewById<View>(R.id.start).performClick()
            GSYVideoManager.instance().setDuration(300_000)
            val skip = detailPlayer.findViewById<View>(R.id.skipHeadBtn)
            assertEquals(View.VISIBLE, skip.visibility)
            skip.performClick()
            // The skip button jumps straight to the end of the 5 s head.
            assertEquals(5_000, GSYVideoManager.instance().currentPosition)
            // 30 s lies inside the 60 s trial, so no prompt. It is also the position the watch log
            // is expected to store.
            detailPlayer.seekTo(30_000)
            assertEquals(View.GONE, detailPlayer.findViewById<View>(R.id.vipCheckLayout).visibility)
            val likes = zanTv.text.toString().toInt()
            // The count shown rises by one once the like succeeds.
            Screens.toastAfter("点赞成功") { zanLayout.performClick() }
            assertEquals("${likes + 1}", zanTv.text.toString())
        }
        // After the screen is destroyed, the poll waits until the server lists kzvl_view_time 30
        // for course 5001 for this token.
        first.pause().stop().destroy()
        Screens.idleUntil { Users.post("khfw/zygl/index", "kzz_id" to "1001", "token" to CacheUtil.getToken()!!)["data"].asJsonObject["page_data"]
            .asJsonArray.first { it.asJsonObject["kzy_id"].asString == "5001" }.asJsonObject["kzvl_view_time"].asString == "30" }

        // The same FiveTeach is reused, with its like count from before the like. A count of one
        // more must therefore come from the detail request, not from the extra.
        val again = detail(video).get()
        with(again.mViewBind) {
            // The player is set to resume at the logged 30 s.
            assertEquals(30_000, detailPlayer.seekOnStart)
            assertEquals("${video.kzy_zan.toInt() + 1}", zanTv.text.toString())
            detailPlayer.findViewById<View>(R.id.start).performClick()
            GSYVideoManager.instance().setDuration(300_000)
            assertEquals(30_000, GSYVideoManager.instance().currentPosition)
            // 60 s is exactly the trial limit: the prompt shows and playback pauses.
            detailPlayer.seekTo(60_000)
            assertEquals(View.VISIBLE, detailPlayer.findViewById<View>(R.id.vipCheckLayout).visibility)
            assertEquals(com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer.CURRENT_STATE_PAUSE, detailPlayer.currentState)
            Users.started()
            detailPlayer.findViewById<View>(R.id.goBuy).performClick()
        }
        val buy = Users.started().single()
        assertEquals(VipActivity::class.java.name, buy.component!!.className)
        // The buy button starts VipActivity with the id of this membership plan.
        assertEquals("101", buy.getStringExtra("mspId"))
    }

    @Test
    fun aMemberIsNotStoppedAtTheTrialAndAGuestIsSentToLogIn() {
        Users.login("13800001004", "Parent456") // a member of 五音六律, registered
        with(detail(video("5002")).get().mViewBind) {
            detailPlayer.findViewById<View>(R.id.start).performClick()
            GSYVideoManager.instance().setDuration(360_000)
            // A member passes 120 s, well beyond the 61 s at which the next account is stopped,
            // with no prompt and still playing.
            detailPlayer.seekTo(120_000)
            assertEquals(View.GONE, detailPlayer.findViewById<View>(R.id.vipCheckLayout).visibility)
            assertEquals(com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, detailPlayer.currentState)
        }
        // A second account, not signed in as a member, replaces the first in the same test.
        Users.login("13800000150", "Szbz13800000150")
        with(detail(video("5002")).get().mViewBind) {
            detailPlayer.findViewById<View>(R.id.start).performClick()
            GSYVideoManager.instance().setDuration(360_000)
            detailPlayer.seekTo(61_000)
            assertEquals(View.VISIBLE, detailPlayer.findViewById<View>(R.id.vipCheckLayout).visibility)
            Users.started()
            // For this account the buy button leads to LoginActivity, not to VipActivity.
            detailPlayer.findViewById<View>(R.id.goBuy).performClick()
        }
        assertEquals(listOf(LoginActivity::class.java.name), Users.startedClass())
    }

    @Test
    fun aLikeAfterOpeningARecommendedCourseAndComingBackGoesToTheCourseShown() {
        Users.login(Users.register())
        val first = detail(video("5002"))
        with(first.get().mViewBind) {
            val recommended = (recommendRecyclerView.adapter as FiveTeachRecommendAdapter).items
            Screens.idleUntil { recommended.size == 3 }
            Users.started()
            // The first recommendation other than 5002 is opened, so the started screen shows a
            // different course.
            Users.clickItem(recommendRecyclerView, recommended.indexOfFirst { it.kzy_id != "5002" })
            assertEquals(FiveTeachDetailActivity::class.java.name, Users.started().single().component!!.className)
            first.pause().stop().restart().resume() // back from the recommended course's screen
            // The like is made after coming back, when the recommended course's screen was the
            // last one opened.
            Screens.toastAfter("点赞成功") { zanLayout.performClick() }
        }
        // The token is sent so that is_zan reflects this user's likes over all listed courses.
        val liked = Users.post("khfw/zygl/index", "limit" to "100", "token" to CacheUtil.getToken()!!)["data"].asJsonObject["page_data"].asJsonArray
            .map { it.asJsonObject }.filter { it["is_zan"].asString == "1" }.map { it["kzy_id"].asString }
        // Only 5002 is liked, which proves the like went to the course shown and not to the
        // recommended one.
        assertEquals(listOf("5002"), liked)
        first.pause().stop().destroy()
    }
}
