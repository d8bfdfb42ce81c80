/*
 * Each test starts a MockWebServer, names it in the "dorrenia.server" property and clears
 * NetworkUcApi's cached service so the next one is built for this server, then enqueues one JSON
 * reply, calls the view model, waits for its LiveData and checks the recorded request.
 */
package net.dorrenia.mysmartcampus.viewmodel

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import me.hgj.jetpackmvvm.state.ResultState
import net.dorrenia.mysmartcampus.data.UserInfo
import net.dorrenia.mysmartcampus.network.NetworkUcApi
import net.dorrenia.mysmartcampus.utils.CacheUtil
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A view model's request reaches 127.0.0.1 with MyHeadInterceptor's parameters and lands in its LiveData. */
@RunWith(RobolectricTestRunner::class)
class ForgetPwdViewModelTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty("dorrenia.server", server.url("/").toString())
        // Cleared after the property is set, so the service built next reads this test's server.
        NetworkUcApi.INSTANCE.clearApiService()
    }

    @After
    fun tearDown() {
        System.clearProperty("dorrenia.server")
        NetworkUcApi.INSTANCE.clearApiService() // its client names this test's server, which is going away
        server.shutdown()
    }

    /**
     * Polls for up to 10 s, idling the main looper each round so posted LiveData updates run, and
     * returns the first value that is neither null nor Loading; after that it throws.
     */
    private fun <T> await(data: MutableLiveData<ResultState<T>>): ResultState<T> {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.takeIf { it !is ResultState.Loading }?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no result")
    }

    @Test
    fun checkIdentitySendsHeadParametersAndParsesTheReply() {
        // The cached token t-1 is what the request must carry as its token parameter.
        CacheUtil.setUserInfo(Gson().fromJson("""{"user_name":"13800000001","token":"t-1"}""", UserInfo::class.java))
        server.enqueue(MockResponse().setBody("""{"code":1,"msg":"ok","data":{"user_role_id":"3","user_role_name":"家长","vcode":"","desc":"138****0001"}}"""))
        val vm = ForgetPwdViewModel()

        vm.checkIdentity("13800000001")
        val state = await(vm.checkIdentityResponse)

        val request = server.takeRequest()
        assertEquals("/user/main/get_role", request.requestUrl!!.encodedPath)
        assertEquals("qqyxt", request.requestUrl!!.queryParameter("site"))
        assertEquals("json", request.requestUrl!!.queryParameter("api"))
        assertEquals("aphone", request.requestUrl!!.queryParameter("client"))
        assertEquals("t-1", request.requestUrl!!.queryParameter("token"))
        // The user name travels in the body, not the query.
        assertTrue(request.body.readUtf8().contains("username=13800000001"))
        assertEquals("家长", (state as ResultState.Success).data.user_role_name)
    }

    @Test
    fun aRefusalBecomesAnErrorWithTheServersMessage() {
        // With no cached user the request carries no token parameter.
        CacheUtil.setUserInfo(null)
        server.enqueue(MockResponse().setBody("""{"code":0,"msg":"用户不存在","data":null}"""))
        val vm = ForgetPwdViewModel()

        vm.forgetPwd("nobody", "某人")
        val state = await(vm.forgetPwdResponse)

        assertEquals(null, server.takeRequest().requestUrl!!.queryParameter("token"))
        // A reply with code 0 becomes ResultState.Error with the server's msg as errorMsg.
        assertEquals("用户不存在", (state as ResultState.Error).error.errorMsg)
    }
}
