package net.dorrenia.mysmartcampus.qrcode;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * 自定义的扫码界面
 */
public class ScanActivity extends CaptureActivity {
}
