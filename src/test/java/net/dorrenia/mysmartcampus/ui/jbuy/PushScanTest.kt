/*
 * Two independent Robolectric tests. The first registers the test object with EventBusUtil and
 * broadcasts a JPush MESSAGE_RECEIVED intent to the app's own package. It waits for an EventBean,
 * then checks its key, the unread_msg flag, and that the manifest resolves one RECEIVE_MESSAGE
 * receiver and the jiguang service. The second builds a scan intent through IntentIntegrator on a
 * plain host activity, starts ScanActivity with it, and checks that back cancels with no contents.
 */
package net.dorrenia.mysmartcampus.ui.jbuy

import android.app.Activity
import android.content.Intent
import com.google.zxing.integration.android.IntentIntegrator
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import net.dorrenia.mysmartcampus.entity.EventBean
import net.dorrenia.mysmartcampus.qrcode.ScanActivity
import net.dorrenia.mysmartcampus.ui.Screens
import net.dorrenia.mysmartcampus.util.EventBusUtil
import net.dorrenia.mysmartcampus.util.SPUtil
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The JPush receivers as the manifest registers them, and the QR scanner as the web page's scan starts it. */
@RunWith(RobolectricTestRunner::class)
class PushScanTest {

    /**
     * Filled by onEvent with the key of each EventBean delivered while this object is registered,
     * and read after the wait.
     */
    private val events = mutableListOf<String>()

    @Subscribe
    fun onEvent(e: EventBean) { events += e.key }

    @Test
    fun aJPushMessageSetsUnreadAndIsPosted() {
        // Cleared first, so the later assertion shows that the broadcast set the flag.
        SPUtil.putBoolean(J.app, "unread_msg", false)
        EventBusUtil.register(this)
        // try/finally unregisters the object even if the wait fails, so it does not stay
        // subscribed for later tests.
        try {
            // setPackage keeps the broadcast to this app's own receivers.
            J.app.sendBroadcast(Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(J.app.packageName))
            Screens.idleUntil { events.isNotEmpty() }
        } finally {
            EventBusUtil.unRegister(this)
        }
        // Comparing whole lists also rules out a second delivery of the same event.
        assertEquals(listOf("jpush_receiver"), events)
        assertTrue(SPUtil.getBoolean(J.app, "unread_msg", false))
        val pm = J.app.packageManager
        // A size of exactly 1 means a single receiver is declared for this action.
        assertEquals(1, pm.queryBroadcastReceivers(Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(J.app.packageName), 0).size)
        assertNotNull(pm.resolveService(Intent("cn.jiguang.user.service.action").setPackage(J.app.packageName), 0))
    }

    @Test
    fun theScannerShowsTheCameraViewAndBackCancels() {
        // The host activity is only needed to construct IntentIntegrator.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // setCaptureActivity makes the scan intent's component ScanActivity, which the next line
        // checks.
        val intent = IntentIntegrator(host).setCaptureActivity(ScanActivity::class.java).createScanIntent()
        assertEquals(ScanActivity::class.java.name, intent.component!!.className)
        val scan = Robolectric.buildActivity(ScanActivity::class.java, intent).setup().get()
        assertNotNull(scan.findViewById<DecoratedBarcodeView>(com.google.zxing.client.android.R.id.zxing_barcode_scanner))
        scan.onBackPressed()
        assertTrue(scan.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).resultCode)
        // Parsing the cancelled result gives no contents; assertFalse on "contents != null"
        // requires them to be null.
        assertFalse(IntentIntegrator.parseActivityResult(IntentIntegrator.REQUEST_CODE, shadowOf(scan).resultCode, shadowOf(scan).resultIntent).contents != null)
    }
}
