/*
 * A single real request through AirClassApiManager to a local MockWebServer. The server address is
 * passed in a system property that the manager reads in init, so the property is set before init
 * and restored afterwards. Typing in the school search box sends the request. The test then checks
 * the host, the query parameters that the interceptor appends from stored preferences, the
 * form-encoded body, and the one row bound from the queued answer.
 */
package net.dorrenia.mysmartcampus.ui.app

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.api.AirClassApiManager
import net.dorrenia.mysmartcampus.login.SchoolActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.util.SPUtil
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/** An AirClassApi call through AirClassApiManager: the address the setting gives, and the parameters its interceptor adds. */
@RunWith(RobolectricTestRunner::class)
class AirClassApiManagerTest {

    private val server = MockWebServer()
    private var saved: String? = null

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, which the address below then uses.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // Kept so that tearDown can restore the previous value, or clear it when there was none.
        saved = System.getProperty("dorrenia.server")
        System.setProperty("dorrenia.server", "http://127.0.0.1:${server.port}/")
        // init comes after the property is set, so the manager takes this server's address.
        AirClassApiManager.getInstance().init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        saved?.let { System.setProperty("dorrenia.server", it) } ?: System.clearProperty("dorrenia.server")
        server.shutdown()
    }

    @Test
    fun schoolSearchReachesTheServerWithSiteClientVersionAndToken() {
        val app = RuntimeEnvironment.getApplication()
        SPUtil.putString(app, "token", "tok-76")
        SPUtil.putString(app, "version_change_code", "88")
        // Only one answer is queued, so a second request would find nothing to answer it.
        server.enqueue(MockResponse().setBody("""{"code":"1","msg":"","data":{"page_data":[{"sm_id":"12","sm_name":"实验小学"}]}}"""))

        val school = Robolectric.buildActivity(SchoolActivity::class.java).setup().get()
        // Setting the text alone has to send the request; no button is pressed.
        school.findViewById<EditText>(R.id.et_school_search).setText("实验")

        // Waits up to 10 seconds; a null result, meaning no request, fails here.
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("127.0.0.1:${server.port}", request.getHeader("Host"))
        val url = request.requestUrl!!
        assertEquals("qqyxt", url.queryParameter("site"))
        assertEquals("json", url.queryParameter("api"))
        assertEquals("aphone", url.queryParameter("client"))
        assertEquals("88", url.queryParameter("vcode"))
        assertEquals("tok-76", url.queryParameter("token"))
        // The keyword is sent form-encoded as UTF-8, not in the query.
        assertEquals("keyword=" + java.net.URLEncoder.encode("实验", "UTF-8"), request.body.readUtf8())

        val list = school.findViewById<RecyclerView>(R.id.rv_school)
        // Waits until the row is both counted by the adapter and bound as a child.
        Screens.idleUntil { list.adapter?.itemCount == 1 && list.childCount == 1 }
        assertEquals("实验小学", list.getChildAt(0).findViewById<TextView>(R.id.tv_school).text.toString())
    }
}
