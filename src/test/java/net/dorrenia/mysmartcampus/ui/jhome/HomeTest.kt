/*
 * Opens MainActivity's home tab after signing in, on a phone and under the xlarge-land qualifier
 * on a pad. `main` stores the paid products before opening the screen. The pad shows statistics
 * only for a student, and a live panel for a teacher. `open` climbs from a menu label to its item
 * view and clicks it, and the started intent is then checked.
 */
package net.dorrenia.mysmartcampus.ui.jhome

import net.dorrenia.mysmartcampus.ui.Screens
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.main.MainActivity
import net.dorrenia.mysmartcampus.tbkt.TbktActivity
import net.dorrenia.mysmartcampus.ui.Screens.withText
import net.dorrenia.mysmartcampus.ui.app.Classroom.rows
import net.dorrenia.mysmartcampus.ui.jmain.J
import net.dorrenia.mysmartcampus.util.SPUtil
import net.dorrenia.mysmartcampus.yanxun.YanXunActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home tab MainActivity opens after sign-in, on a phone and on a pad. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * The products default to an empty string. The pad tests pass a JSON array of product names,
     * written before MainActivity opens so the home tab reads them.
     */
    private fun main(phone: String, password: String, products: String = ""): MainActivity {
        Session.signIn(phone, password)
        SPUtil.putString(Session.app, "pay_product", products) // paid, set by the test
        return J.open(android.content.Intent(Session.app, MainActivity::class.java))
    }

    @After
    fun tearDown() = Screens.close()

    /**
     * Clicks the item view whose subtree shows the text, found by walking parents up to the list's
     * direct child.
     */
    private fun RecyclerView.open(text: String) = withText(text)!!.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.parent === this } }.performClick()

    /**
     * The teacher and subject lists must each show a row, and the no-data line must be hidden.
     */
    @Test
    fun phoneHomeShowsTheSchoolsTeachersAndCoursesAndItsMenuOpensSynchronousClass() {
        val main = main("13900002003", "Student123")
        assertNotNull(main.findViewById<RecyclerView>(R.id.rv_phone_home_teacher).rows(1).withText("王慧敏"))
        assertNotNull(main.findViewById<RecyclerView>(R.id.rv_phone_home_subject).rows(1).withText("两位数乘两位数"))
        assertEquals(View.GONE, main.findViewById<TextView>(R.id.tv_phone_top_line_no_data).visibility)

        // The phone menu's synchronous-class item must start TbktActivity.
        main.findViewById<RecyclerView>(R.id.rv_phone_home_menu).rows(4).open("同步课堂")
        assertEquals(TbktActivity::class.java.name, Session.started(main).component!!.className)
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    fun padHomeShowsAStudentsStatisticsAndItsMenuOpensTraining() {
        val main = main("13900002003", "Student123", """["直播","作业"]""")
        val teachers = main.findViewById<RecyclerView>(R.id.rv_home_teacher).rows(1)
        assertNotNull(teachers.withText("王慧敏"))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tongji_layout).visibility)
        assertEquals("作业完成", main.findViewById<TextView>(R.id.answer_title).text.toString())
        assertNotNull(main.findViewById<RecyclerView>(R.id.rv_topline).rows(3).withText("期中测验安排通知"))

        main.findViewById<RecyclerView>(R.id.rv_menu).rows(4).open("研训系统")
        assertEquals(YanXunActivity::class.java.name, Session.started(main).component!!.className)
        J.padTabsShown(main)
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    fun padHomeShowsATeacherNoStatistics() {
        val main = main("13900002001", "Teacher123", """["直播","作业"]""")
        // Waits for the teacher list to fill, so the visibility checks run after the home data has
        // arrived.
        main.findViewById<RecyclerView>(R.id.rv_home_teacher).rows(1)
        assertEquals(View.GONE, main.findViewById<View>(R.id.tongji_layout).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.cl_home_live).visibility)
        J.padTabsShown(main)
    }
}
