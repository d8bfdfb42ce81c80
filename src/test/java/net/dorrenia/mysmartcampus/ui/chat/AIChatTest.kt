/*
 * Exercises the AI chat screen for a freshly registered user. Each test opens the screen and polls
 * until the membership check holds a final state. It then types into the input and taps send, and
 * reads the adapter's items back as (type, content) pairs, two per exchange. One test follows a
 * typed question, a demo question and the model switch, ending with the use counter at 3. The
 * other spends ten free questions. It then checks that an eleventh adds no item and raises a
 * purchase dialog whose button starts VipActivity.
 */
package net.dorrenia.mysmartcampus.ui.chat

import me.hgj.jetpackmvvm.state.ResultState
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.click
import net.dorrenia.mysmartcampus.ui.login.Users
import net.dorrenia.mysmartcampus.ui.order.VipActivity
import net.dorrenia.mysmartcampus.utils.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The AI tutor: questions answered through the LLM, demo questions, the model switch, the free uses. */
@RunWith(RobolectricTestRunner::class)
class AIChatTest {

    @Before
    fun setUp() {
        Users.setUp()
        Users.login(Users.register())
    }

    private fun open(): AIChatActivity = Robolectric.buildActivity(AIChatActivity::class.java).setup().get().also {
        // The screen is handed out only once vipCheckResponse is neither null nor Loading, so
        // every question is sent after the check has answered.
        Screens.idleUntil { it.mViewModel.vipCheckResponse.value.let { v -> v != null && v !is ResultState.Loading } }
    }

    /** Sends a question and waits for its whole answer. */
    private fun AIChatActivity.ask(question: String) {
        mViewBind.contentEt.setText(question)
        mViewBind.sendBtn.performClick()
        Thread.sleep(500) // the button ignores a repeat within 500 ms
    }

    /**
     * Each exchange adds a type 1 item and then a type 2 item. Here both carry the question's
     * text, as the demo-question assertion below shows.
     */
    private fun AIChatActivity.chat() = (mViewBind.recyclerView.adapter as ChatAdapter).items.map { it.type to it.content }

    @Test
    fun questionsAreAnsweredAndTheDemoQuestionsAndTheModelSwitchWork() {
        val chat = open()
        chat.ask("怎样记住古诗？")
        // The poll requires the second item to carry the question's text. Sending also empties the
        // input field.
        Screens.idleUntil { chat.chat().size == 2 && chat.chat()[1].second == "怎样记住古诗？" }
        assertEquals("", chat.mViewBind.contentEt.text.toString())

        chat.mViewBind.demoTv2.performClick()
        Screens.idleUntil { chat.chat().size == 4 && chat.chat()[3].second == "帮我写一篇关于春天的作文" }
        // Dropping the first exchange leaves exactly the demo question's pair.
        assertEquals(listOf(1 to "帮我写一篇关于春天的作文", 2 to "帮我写一篇关于春天的作文"), chat.chat().drop(2))

        chat.mViewBind.versionLayout.performClick()
        Screens.idleUntil { chat.mViewBind.versionTv.text.toString() == "V3.5" }
        chat.ask("What is 2+3?")
        Screens.idleUntil { chat.chat().size == 6 && chat.chat()[5].second == "What is 2+3?" }
        // Three questions went through (typed, demo, and the one after the switch), so the counter
        // reads 3.
        assertEquals(3, CacheUtil.getAICount())
    }

    @Test
    fun tenFreeQuestionsThenANonMemberIsSentToBuy() {
        val chat = open()
        for (i in 1..10) {
            chat.ask("第${i}个问题")
            // After round i the list must hold 2 * i items ending with that round's text, e.g. 6
            // items after round 3.
            Screens.idleUntil { chat.chat().size == 2 * i && chat.chat().last().second == "第${i}个问题" }
        }
        assertEquals(10, CacheUtil.getAICount())
        chat.ask("第11个问题")
        // The eleventh question adds nothing: the count stays at the 20 items from ten rounds,
        // checked without any wait.
        assertEquals(20, chat.chat().size)
        val dialog = Screens.dialogWith("您还未购买AI助教，请先购买后再使用")!!
        dialog.click("去购买")
        val buy = Users.started().single { it.component!!.className == VipActivity::class.java.name }
        assertEquals("2000", buy.getStringExtra("mspId"))
        // Choosing to buy also dismisses the dialog.
        assertNull(Screens.dialogWith("您还未购买AI助教，请先购买后再使用"))
    }
}
