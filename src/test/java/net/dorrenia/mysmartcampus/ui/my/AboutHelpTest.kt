/*
 * Tests the about, help-centre and customer-service screens with native graphics, each run after
 * Accounts.setUp and a login. started reads the Intent a click launched from Robolectric's shadow.
 * webView searches the view tree for the first WebView so its loaded data or URL can be checked.
 * baseUrl reaches through a Retrofit service proxy to the Retrofit instance that built it. The
 * environment test clears the server property, because its switch picks between the platform's
 * hosts. It then re-runs Accounts.setUp in finally, so later tests get the backend and fresh
 * clients back.
 */
package net.dorrenia.mysmartcampus.ui.my

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import com.chad.library.adapter4.BaseQuickAdapter
import net.dorrenia.mysmartcampus.data.HelpQuestionBean
import net.dorrenia.mysmartcampus.network.NetworkApi
import net.dorrenia.mysmartcampus.network.NetworkUcApi
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.click
import net.dorrenia.mysmartcampus.ui.login.LoginActivity
import net.dorrenia.mysmartcampus.ui.web.WebActivity
import net.dorrenia.mysmartcampus.utils.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.lang.reflect.Proxy

/** About us (content, agreements, the environment switch), the help centre with its search and answers, customer service. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AboutHelpTest {

    @Before
    fun setUp() {
        Accounts.setUp()
        Accounts.login("13800001001", "Parent123")
    }

    /**
     * nextStartedActivity removes the Intent it returns, so each call consumes one started screen;
     * the !! fails the test when nothing was started.
     */
    private fun started(a: Activity): Intent = shadowOf(a).nextStartedActivity!!

    /**
     * Returns the view itself when it is a WebView; otherwise it searches the children depth-first
     * in order and gives null when there is none.
     */
    private fun webView(v: View): WebView? = v as? WebView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    /** The base URL a Retrofit service was built on. */
    private fun baseUrl(service: Any): String {
        // Retrofit services are dynamic proxies whose handler is an inner class of Retrofit, so
        // its synthetic this$0 field holds the Retrofit instance that created the service.
        val handler = Proxy.getInvocationHandler(service)
        val retrofit = handler.javaClass.getDeclaredField("this$0").apply { isAccessible = true }.get(handler) as retrofit2.Retrofit
        return retrofit.baseUrl().toString()
    }

    @Test
    fun aboutUsShowsTheServersContentAndTheAgreements() {
        val a = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        // The content text is loaded from the server, so the test polls until it appears.
        Screens.idleUntil { a.mViewBind.contentTv.text.startsWith("示例智慧校园是一款面向家庭与学校的学习应用") }
        // Each agreement link must start WebActivity with its own title and a URL under the campus
        // site.
        mapOf(a.mViewBind.userAgreementTv to "用户协议", a.mViewBind.privacyTv to "隐私政策", a.mViewBind.childPrivacyTv to "儿童隐私政策")
            .forEach { (link, title) ->
                link.performClick()
                val page = started(a)
                assertEquals(WebActivity::class.java.name, page.component!!.className)
                assertEquals(title, page.getStringExtra("title"))
                assertTrue(page.getStringExtra("url")!!.startsWith("https://www.campus.example/"))
            }
    }

    @Test
    fun fiveTapsOnTheIconSwitchTheEnvironmentAndTheClientsAreRebuiltOnItsHosts() {
        System.clearProperty("dorrenia.server")   // the platform's own hosts, which the switch chooses between
        // The finally block restores the backend and fresh clients even when an assertion fails.
        try {
            fun fiveTaps() {
                val a = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
                // The looper is idled after every tap, so the count toast and the confirmation
                // dialog appear before the next step.
                Screens.toastAfter("5") { repeat(5) { a.mViewBind.iconImg.performClick(); shadowOf(android.os.Looper.getMainLooper()).idle() } }
                Screens.latestDialog()!!.click("确定")
                // the screen's own request (to a platform host, not the backend) has ended before the next screen or test
                Screens.idleUntil { a.mViewModel.aboutResponse.value != null }
                // Confirming the switch sends the user to LoginActivity.
                assertEquals(LoginActivity::class.java.name, started(a).component!!.className)
            }
            // The first switch leaves the release setting, so both API clients are rebuilt on the
            // test hosts; the second switch brings them back to the release host.
            fiveTaps()
            assertFalse(CacheUtil.isRelease())
            assertEquals("https://www.test.school-portal.example/", baseUrl(NetworkApi.INSTANCE.apiService))
            assertEquals("https://uc.test.school-portal.example/", baseUrl(NetworkUcApi.INSTANCE.apiService))
            fiveTaps()
            assertTrue(CacheUtil.isRelease())
            assertEquals("https://www.school-portal.example/", baseUrl(NetworkApi.INSTANCE.apiService))
        } finally {
            Accounts.setUp()
        }
    }

    @Test
    fun theHelpCentreListsEachCategoryOpensAnAnswerAndDials() {
        val a = Robolectric.buildActivity(HelpCenterActivity::class.java).setup().get()
        @Suppress("UNCHECKED_CAST")
        val list = a.mViewBind.recyclerView.adapter as BaseQuickAdapter<HelpQuestionBean, *>
        // The first category's list loads three questions from the server.
        Screens.idleUntil { list.items.size == 3 }
        assertEquals("如何修改登录密码？", list.items[0].shc_name)
        // Each tab selection reloads the list with only that category's questions.
        a.mViewBind.dslTabLayout.setCurrentItem(1)
        Screens.idleUntil { list.items.map { it.shc_name } == listOf("五育课程可以试看吗？", "家庭教育课程在哪里看？") }
        a.mViewBind.dslTabLayout.setCurrentItem(2)
        Screens.idleUntil { list.items.map { it.shc_name } == listOf("错题本怎么用？", "如何开发票？") }
        Screens.snap(a, "help")

        // Tapping the second question of the third category starts the answer screen, whose Intent
        // is passed to a new controller so it receives the extras.
        a.mViewBind.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val answer = Robolectric.buildActivity(HelpCenterQuestionActivity::class.java, started(a)).setup().get()
        // The answer's HTML is loaded with loadDataWithBaseURL, and it must contain the invoice
        // instructions.
        assertTrue(shadowOf(webView(answer.window.decorView)).lastLoadDataWithBaseURL.data.contains("点击“开发票”填写信息提交即可"))

        // The phone button opens the dialler through ACTION_DIAL with the service number, and the
        // search bar opens the search screen.
        a.mViewBind.phoneBtn.performClick()
        started(a).let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:4000000000", it.dataString) }
        a.mViewBind.searchLayout.performClick()
        assertEquals(HelpCenterSearchActivity::class.java.name, started(a).component!!.className)
    }

    @Test
    fun theSearchRefusesAnEmptyQueryAndFindsByKeyword() {
        val a = Robolectric.buildActivity(HelpCenterSearchActivity::class.java).setup().get()
        // With an empty field, the search action only shows a toast.
        Screens.toastAfter("请输入你要搜索的内容") { a.mViewBind.searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        a.mViewBind.searchEt.setText("发票")
        // Searching the keyword "发票" must narrow the list to exactly one question.
        a.mViewBind.searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        @Suppress("UNCHECKED_CAST")
        val list = a.mViewBind.recyclerView.adapter as BaseQuickAdapter<HelpQuestionBean, *>
        Screens.idleUntil { list.items.map { it.shc_name } == listOf("如何开发票？") }
    }

    @Test
    fun customerServiceShowsItsPageAndDials() {
        val a = Robolectric.buildActivity(CustomerServiceActivity::class.java).setup().get()
        // The page loads the customer-service URL directly, and its call button dials the same
        // number the help centre uses.
        assertEquals("https://w102.ttkefu.com/k/linkurl/?t=YOUR_TTKEFU_ID", shadowOf(webView(a.window.decorView)).lastLoadedUrl)
        a.mViewBind.callBtn.performClick()
        assertEquals("tel:4000000000", started(a).dataString)
    }
}
