/*
 * Tests the delivery-address screens, which are Compose UIs driven through Kit's semantics
 * helpers. The first test creates an address on a new account's empty list, picks its area and
 * marks it default. The second test seeds an address through the backend, then edits it. The third
 * checks each validation toast in turn and confirms that nothing reached the server.
 * saveAndConfirm handles the shared save step: it accepts the success dialog and expects the edit
 * screen to finish.
 */
package net.dorrenia.mysmartcampus.ui.order

import android.widget.NumberPicker
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.Screens.click
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Delivery addresses: the list, a new one with its area from the picker, an edit the list then shows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddressTest {

    @Before
    fun setUp() = Kit.setUp()

    @After
    fun tearDown() = Kit.tearDown()

    private fun saveAndConfirm(edit: android.app.Activity) {
        Kit.click(edit, "确认")
        Kit.until { Screens.dialogWith("保存成功") != null }
        Screens.dialogWith("保存成功")!!.click("确定")
        assertTrue(edit.isFinishing)
    }

    @Test
    fun aNewAddressWithItsPickedAreaShowsInTheList() {
        // A fresh account guarantees that the list starts empty.
        Kit.loginFresh()
        val manage = Kit.open(AddressManageActivity::class.java)
        Kit.until { manage.mViewModel.addressListResponse.value != null } // "暂无地址" shows before the list has come too
        assertTrue(Kit.shows(manage, "暂无地址"))
        Kit.click(manage, "新建收货地址")
        // The edit screen is opened from the intent the list's button started; Kit.open passes it
        // through a Parcel.
        val edit = Kit.open(AddressEditActivity::class.java, Kit.nextStarted()!!)
        Kit.frames()
        assertTrue(Kit.shows(edit, "新建收货地址"))
        // Field indexes count only enabled text fields in layout order: 0 is the name, 1 the
        // phone, 2 the street.
        Kit.type(edit, 0, "张小明")
        Kit.type(edit, 1, "13912345678")
        Kit.type(edit, 2, "干将西路100号")
        Kit.click(edit, "所在地区")
        val picker = Screens.latestDialog()!!
        val wheels = picker.findViewById<android.view.ViewGroup>(R.id.wheel_picker_address_wheel)
        // The third wheel starts on the district shown here; index 3 selects the district that the
        // next check expects.
        assertEquals("相城区", (wheels.getChildAt(2) as NumberPicker).let { it.displayedValues[it.value] })
        (wheels.getChildAt(2) as NumberPicker).value = 3
        picker.click("确定")
        Kit.frames()
        assertTrue(Kit.shows(edit, "江苏省苏州市姑苏区"))
        // The default switch has no text, so it is found by its toggleable state.
        Kit.clickWhere(edit) { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        Screens.snap(edit, "address-new")
        saveAndConfirm(edit)

        // After the edit screen finishes, the list comes back to the front and must show the new
        // address.
        Kit.comeBack(manage)
        Kit.until { Kit.shows(manage, "干将西路100号") }
        assertTrue(Kit.shows(manage, "江苏省苏州市姑苏区"))
        assertTrue(Kit.shows(manage, "默认"))
    }

    @Test
    fun anEditedAddressShowsInTheList() {
        Kit.loginFresh()
        // A ua_default value of "2" stores the address as not default, which the list confirms by
        // showing no default label.
        Kit.mine("user/address/add", mapOf("user_address[ua_shr_xm]" to "李四", "user_address[ua_shr_tel]" to "13900001111",
            "user_address[ua_shr_area_id1_name]" to "浙江省", "user_address[ua_shr_area_id2_name]" to "杭州市",
            "user_address[ua_shr_area_id3_name]" to "西湖区", "user_address[ua_shr_detail]" to "文三路1号", "user_address[ua_default]" to "2"))
        val manage = Kit.open(AddressManageActivity::class.java)
        Kit.until { Kit.shows(manage, "文三路1号") }
        assertFalse(Kit.shows(manage, "默认"))
        // The clicked node is the first clickable one with no role and no children, which opens
        // the seeded address for editing.
        Kit.clickWhere(manage) { n -> n.config.getOrNull(SemanticsProperties.Role) == null && n.children.isEmpty() }
        val edit = Kit.open(AddressEditActivity::class.java, Kit.nextStarted()!!)
        Kit.frames()
        assertTrue(Kit.shows(edit, "编辑收货地址"))
        assertTrue(Kit.shows(edit, "浙江省杭州市西湖区"))
        Kit.type(edit, 2, "文三路2号")
        saveAndConfirm(edit)
        Kit.comeBack(manage)
        Kit.until { Kit.shows(manage, "文三路2号") }
        assertFalse(Kit.shows(manage, "文三路1号"))
    }

    @Test
    fun emptyOrWrongFieldsAreRefusedBeforeAnyRequest() {
        Kit.loginFresh()
        val edit = Kit.open(AddressEditActivity::class.java)
        Kit.frames()
        // Checks run in order: name, then phone, then area. Each toast appears only once the
        // fields before it are valid.
        Kit.toastAfter("请输入收货人姓名") { Kit.click(edit, "确认") }
        Kit.type(edit, 0, "张小明")
        // A seven-digit number is refused as a phone.
        Kit.type(edit, 1, "1391234")
        Kit.toastAfter("请输入正确的手机号码") { Kit.click(edit, "确认") }
        Kit.type(edit, 1, "13912345678")
        Kit.type(edit, 2, "干将西路100号")
        Kit.toastAfter("请选择省市区") { Kit.click(edit, "确认") }
        Kit.frames()
        assertEquals(null, Screens.latestDialog())
        // The backend still has no addresses, so no request was sent.
        assertEquals(0, Kit.mine("user/address/index").asJsonObject["page_data"].asJsonArray.size())
    }
}
