/*
 * Tests the parent flows: binding a child by its account and password, unbinding it, choosing a
 * child for the parent home, and renaming and quitting from the parent's own page. Every test
 * starts from a parent account and reads results back from the screen, SPUtil or the server
 * through Users.post. When a tap starts another screen, the test checks which activity the started
 * intent names.
 */
package net.dorrenia.mysmartcampus.ui.jmain

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.login.LoginActivity
import net.dorrenia.mysmartcampus.main.MainActivity
import net.dorrenia.mysmartcampus.parent.child.ChildActivity
import net.dorrenia.mysmartcampus.parent.my.PhoneParentMyFragment
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.click
import net.dorrenia.mysmartcampus.ui.Screens.withText
import net.dorrenia.mysmartcampus.ui.app.Classroom.rows
import net.dorrenia.mysmartcampus.ui.login.Users
import net.dorrenia.mysmartcampus.util.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The parent's pages: the children list (bind, unbind, choose), the parent home, the parent's own page. */
@RunWith(RobolectricTestRunner::class)
class ParentTest {

    @Before
    fun setUp() = J.setUp()

    @After
    fun tearDown() = Screens.close()

    @Test
    fun aParentBindsAChildWithItsAccountAndUnbindingRemovesIt() {
        val parent = Users.register()
        val kid = J.newStudent()
        val screen = J.open<ChildActivity>(J.signIn(parent, "Test1234"))
        val list = screen.findViewById<RecyclerView>(R.id.rv_child)
        // The adapter is set once the first load ends, and a new parent starts with no children.
        Screens.idleUntil { list.adapter != null }
        assertEquals(0, list.adapter!!.itemCount)
        // The guide is dismissed before the name field and the add button are used.
        screen.findViewById<View>(R.id.btn_child_guide_know).performClick()
        Screens.idleUntil { true } // ButterKnife takes one tap a frame
        screen.findViewById<EditText>(R.id.et_child_name).setText(kid)
        screen.findViewById<View>(R.id.btn_child_add).performClick()
        // A wrong password for the child's account is refused with this toast; the add button is
        // then tapped again for a fresh dialog.
        Screens.toastAfter("孩子账号或密码错误") {
            Screens.latestDialog()!!.apply { findViewById<EditText>(R.id.et_bind_password).setText("Wrong999") }.click("确定")
        }
        screen.findViewById<View>(R.id.btn_child_add).performClick()
        Screens.latestDialog()!!.apply { findViewById<EditText>(R.id.et_bind_password).setText("Test1234") }.click("确定")
        list.rows(1)
        // The bound child appears under the name new students get: the prefix plus the number from
        // its eighth character on.
        assertEquals("学生" + kid.substring(7), list.getChildAt(0).findViewById<TextView>(R.id.tv_parent_name).text.toString())

        list.getChildAt(0).findViewById<View>(R.id.btn_remove_child).performClick()
        Screens.toastAfter("解绑成功") { Screens.latestDialog()!!.click("确定") }
        Screens.idleUntil { list.adapter!!.itemCount == 0 } // the list loaded again after the unbinding
        // The navigation button is taken as the toolbar's first ImageButton child.
        screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.tl_toolbar).let { bar ->
            (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick() }
        assertEquals(LoginActivity::class.java.name, J.started(screen).component!!.className) // no child left to go back to
    }

    @Test
    fun theParentHomeShowsTheChosenChildAndItsBlocks() {
        val children = J.open<ChildActivity>(J.signIn("13800001001", "Parent123"))
        // Choosing the first child starts MainActivity, which is then opened to check the parent
        // home.
        children.findViewById<RecyclerView>(R.id.rv_child).rows(1).getChildAt(0).findViewById<View>(R.id.btn_select_child).performClick()
        val main = J.open<MainActivity>(J.started(children))
        assertEquals("林小树", main.findViewById<TextView>(R.id.tv_parent_name).text.toString())
        val blocks = main.findViewById<RecyclerView>(R.id.rv_parent_home).rows(1)
        assertEquals("林小树", blocks.getChildAt(0).findViewById<TextView>(R.id.tv_block_title).text.toString())
        assertEquals("三年级(1)班", blocks.getChildAt(0).findViewById<TextView>(R.id.btn_block_unfinished).text.toString())
        assertEquals(View.GONE, main.findViewById<View>(R.id.tv_parent_home_no_data).visibility)
        main.findViewById<View>(R.id.btn_parent_change_child).performClick()
        assertEquals(ChildActivity::class.java.name, J.started(main).component!!.className)
    }

    @Test
    fun theParentsOwnPageRenamesWithTheParentTokenAndQuits() {
        val parent = Users.register()
        J.signIn(parent, "Test1234")
        // A child token is stored before the page is built. After the rename, the stored token
        // must still be this value, while the new name must reach the parent's own account.
        SPUtil.putString(J.app, "child_token", "child-token")
        val my = J.host(PhoneParentMyFragment())
        val root = my.requireView()
        root.findViewById<View>(R.id.tv_phone_my_name).performClick()
        Screens.latestDialog()!!.apply { findViewById<EditText>(R.id.et_bind_password).setText("吴新名") }.click("确定")
        Screens.idleUntil { root.findViewById<TextView>(R.id.tv_phone_my_name).text.toString() == "吴新名" }
        assertEquals("吴新名", Users.post("user/main/login", "user_name" to parent, "user_password" to "Test1234")["data"].asJsonObject["user_realname"].asString)
        assertEquals("child-token", SPUtil.getString(J.app, "token"))
        root.findViewById<View>(R.id.tv_phone_my_quit).performClick()
        // Quitting asks for confirmation first, and only after confirming does LoginActivity
        // start.
        assertNotNull(Screens.latestDialog()!!.window!!.decorView.withText("您确定要退出吗？"))
        Screens.latestDialog()!!.click("确定")
        assertEquals(LoginActivity::class.java.name, J.started(my.requireActivity()).component!!.className)
    }
}
