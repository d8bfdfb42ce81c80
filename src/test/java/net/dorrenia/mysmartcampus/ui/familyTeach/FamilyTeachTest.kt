/*
 * Signs in a fixed student account and covers the two family-teaching screens. The list test polls
 * until at least six rows are shown and the trailing load state reports the end of pagination. It
 * then taps the sixth row and checks that the detail screen is started with that item's id. The
 * detail test opens id 7002 and waits until its detail has loaded. It then starts the player over
 * a set duration and seeks to either side of the trial limit to see the membership prompt appear
 * and playback pause.
 */
package net.dorrenia.mysmartcampus.ui.familyTeach

import android.content.Intent
import android.view.View
import com.chad.library.adapter4.loadState.LoadState
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.login.Users
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Family teaching: the paged list, and a video with its trial time. */
@RunWith(RobolectricTestRunner::class)
class FamilyTeachTest {

    @Before
    fun setUp() {
        Users.setUp()
        Users.login("13800001002", "Student123")
    }

    @Test
    fun theListLoadsToItsLastPageAndAnItemOpensItsVideo() {
        val list = Robolectric.buildActivity(FamilyTeachListActivity::class.java).setup().get()
        val recycler = list.mViewBind.recyclerView
        Screens.idleUntil { recycler.adapter!!.itemCount >= 6 }
        // A safe cast: a Loading or Error state yields null, which fails the comparison with true
        // just as a false flag does.
        assertEquals(true, (list.mAdapterHelper!!.trailingLoadState as? LoadState.NotLoading)?.endOfPaginationReached)
        // The result is discarded so that the single() after the tap sees only the start the tap
        // causes.
        Users.started()
        // Index 5 is the sixth row, whose item id is 7006.
        Users.clickItem(recycler, 5)
        val started = Users.started().single()
        assertEquals(FamilyTeachDetailActivity::class.java.name, started.component!!.className)
        assertEquals("7006", started.getStringExtra("id"))
    }

    @Test
    fun theVideoStopsAtItsTrialTime() {
        val detail = Robolectric.buildActivity(FamilyTeachDetailActivity::class.java, Intent().putExtra("id", "7002")).setup().get()
        with(detail.mViewBind) {
            Screens.idleUntil { detail.mDetail != null }
            assertEquals("亲子沟通的五个技巧", videoTitleTv.text.toString())
            assertEquals("何老师", teacherNameTv.text.toString())
            detailPlayer.findViewById<View>(R.id.start).performClick()
            // The duration is set after the start click, so the seeks below fall within a known
            // 600 s length.
            GSYVideoManager.instance().setDuration(600_000)
            // 119 s is just short of the 120 s limit, so the prompt stays hidden; one second later
            // it shows.
            detailPlayer.seekTo(119_000)
            assertEquals(View.GONE, detailPlayer.findViewById<View>(R.id.vipCheckLayout).visibility)
            detailPlayer.seekTo(120_000) // kj_sk_time 120 s
            assertEquals(View.VISIBLE, detailPlayer.findViewById<View>(R.id.vipCheckLayout).visibility)
            assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PAUSE, detailPlayer.currentState)
        }
    }
}
