/*
 * Shared helpers for the login tests, built on the classroom fixture. setUp runs Classroom.setUp
 * and then clears the service of both network API singletons. post sends a form to the backend
 * through Users.post, and newPhone, newParent and newStudent build on it to make new accounts,
 * reading their SMS codes from Backend. The Activity extensions drive views by id, and started
 * with target tells which activity a screen launched, read from Robolectric's shadow.
 */
package net.dorrenia.mysmartcampus.ui.jlogin

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.google.gson.JsonObject
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.network.NetworkApi
import net.dorrenia.mysmartcampus.network.NetworkUcApi
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.ui.app.Classroom
import net.dorrenia.mysmartcampus.ui.login.Users
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Backend

/** The Java half's login screens on the backend replacement: set-up, own accounts, the screen a screen started. */
object Accounts {
    val app get() = RuntimeEnvironment.getApplication()

    fun setUp() {
        Classroom.setUp()
        // The API services are cleared only after Classroom.setUp, so this clearing is the last
        // step before a test runs.
        NetworkApi.INSTANCE.clearApiService()
        NetworkUcApi.INSTANCE.clearApiService()
    }

    fun post(path: String, vararg form: Pair<String, String>): JsonObject = Users.post(path, *form)

    fun newPhone(): String {
        while (true) {
            // The number is 1396 followed by seven digits from 1000000..9999999, so it always has
            // eleven digits, e.g. 13961234567.
            val phone = "1396" + (1000000..9999999).random()
            // The loop draws again until the SMS endpoint answers code 1. Any other code means a
            // new number, and the loop never ends if the endpoint never returns 1.
            if (post("openapi/sms/send.php", "PhoneNumbers" to phone, "type" to "bind")["code"].asInt == 1) return phone
        }
    }

    /** A new parent account (password "Test1234"), for tests that change an account. */
    fun newParent(): String = newPhone().also {
        // The vcode is the SMS code that newPhone's bind request made the backend issue. The reply
        // to this registration is not checked.
        post("user/main/reg_parent", "username" to it, "password" to "Test1234", "phone" to it, "vcode" to Backend.lastSmsCode(it))
    }

    /** A new student account of the school platform (password "Test1234"). */
    fun newStudent(): String = newPhone().also {
        // check throws IllegalStateException when the registration does not answer code 1, which
        // fails the test at once.
        check(post("openapi/users/reg_student.php", "username" to it, "password" to "Test1234", "phone" to it)["code"].asInt == 1)
    }

    /**
     * Returns the server's raw code for a login with sm_id 0. Callers compare it with 1 to see
     * whether a name and password are accepted.
     */
    fun loginCode(name: String, password: String) =
        post("user/main/login", "user_name" to name, "user_password" to password, "sm_id" to "0")["code"].asInt

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    fun Activity.tick(id: Int, on: Boolean = true) { findViewById<CheckBox>(id).isChecked = on }
    fun Activity.tap(id: Int) { findViewById<View>(id).performClick(); Screens.idleUntil { true } }

    /** The screen this activity started last. */
    fun Activity.started(): Intent = shadowOf(this).nextStartedActivity ?: throw AssertionError("nothing started")
    /**
     * Only explicit intents work here: an intent with no component throws NullPointerException.
     */
    fun Intent.target(): String = component!!.className
}
