/*
 * Sets up process-wide state when the app process starts. A static block installs default header
 * and footer factories for every SmartRefreshLayout, and attachBaseContext enables MultiDex before
 * anything else loads. onCreate then starts the API manager, the RTC engine, networking,
 * messaging, push, analytics, crash reporting, WebView data directories, the WeChat API and
 * identity verification, in that fixed order. The application owns one RtcEngine, one EngineConfig
 * and one AgoraEventHandler. Screens reach them through rtcEngine(), engineConfig() and
 * registerEventHandler/removeEventHandler, which act on the same handler object given to
 * RtcEngine.create.
 */
package net.dorrenia.mysmartcampus.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.alibaba.security.realidentity.RPVerify;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.agora.rtc.RtcEngine;

import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.api.AirClassApiManager;
import net.dorrenia.mysmartcampus.constant.Const;
import net.dorrenia.mysmartcampus.rtc.AgoraEventHandler;
import net.dorrenia.mysmartcampus.rtc.EngineConfig;
import net.dorrenia.mysmartcampus.rtc.EventHandler;
import net.dorrenia.mysmartcampus.rtc.FileUtil;
import net.dorrenia.mysmartcampus.rtc.PrefManager;

/**
 * 整个工程架构的重要核心
 */
public class AirClassApplication extends Application {

    /**
     * Shared RTC settings returned by engineConfig(); initConfig fills its video dimension index
     * at startup.
     */
    private EngineConfig mGlobalConfig = new EngineConfig();
    /**
     * Passed to RtcEngine.create as the engine's event handler; registerEventHandler and
     * removeEventHandler add and remove EventHandler instances on this one object.
     */
    private AgoraEventHandler mHandler = new AgoraEventHandler();
    /**
     * Stays null if RtcEngine.create throws in initRtc, because that exception is only printed, so
     * callers of rtcEngine() should expect null.
     */
    private RtcEngine mRtcEngine;

    static {//静态代码块，程序执行首先执行
        // Runs once when the class loads, before any layout exists, so every SmartRefreshLayout
        // built later uses this no-more-data text and the factories below.
        ClassicsFooter.REFRESH_FOOTER_NOTHING="-没有更多了-";
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Invoked for each SmartRefreshLayout that has no header of its own, so these settings
            // are applied per layout instance.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setDisableContentWhenRefresh(true);//刷新时禁止操作内容
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer，默认是 BallPulseFooter
                layout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
                // With auto load-more on, this stops a list shorter than the screen from
                // requesting more data.
                layout.setEnableLoadMoreWhenContentNotFull(false);
                layout.setDisableContentWhenLoading(true);//加载时禁止操作内容
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex must be installed here, the earliest application hook and before onCreate, so
        // classes in secondary dex files can load.
        super.attachBaseContext(base);
        //方法数大于65536问题
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //全局初始化API管理器
        AirClassApiManager.getInstance().init(this);
        // RTC setup runs right after the API manager and before the other SDKs; initRtc also loads
        // the saved video profile into mGlobalConfig.
        initRtc();

        initOkGo();//网络框架初始化

        initIM();//极光IM初始化

        initJpush();//极光推送初始化

        initUM();//友盟初始化

        initBugly();//腾讯bug捕获工具

        initWebview();//webview

        regToWx();//   注册微信

        initRPVerify();//阿里人脸识别
    }

    //移动活体身份验证
    private void initRPVerify() {
        RPVerify.init(this);
    }

    //注册微信
    private void regToWx() {
        // Creates a WeChat API object for Const.APP_ID and registers the app; the created object
        // is not kept.
        WXAPIFactory.createWXAPI(this, Const.APP_ID, true).registerApp(Const.APP_ID);
    }

    //设置webview的数据目录
    private void initWebview() {
        // WebView.setDataDirectorySuffix exists only from API 28 (P), so earlier versions skip
        // this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);// 获取当前进程名
            // The main process, whose name equals the package name, keeps the default WebView
            // directory; any other process of this app uses its own process name as the suffix.
            if (!"net.dorrenia.mysmartcampus".equals(processName)) {
                // 设置不同进程的数据目录，若无此方法，多进程下使用webview会crash
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * 获取当前进程名
     * @param context context
     * @return 进程名
     */
    public String getProcessName(Context context) {
        if (context == null)
            return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = manager.getRunningAppProcesses();
        // Matches the running process whose pid is this process's pid; if none matches, the method
        // falls through and returns null.
        for (ActivityManager.RunningAppProcessInfo processInfo : runningApps) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * 初始化bugly
     */
    private void initBugly() {
        // The third argument false turns off Bugly debug mode.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * 初始化友盟
     */
    private void initUM() {
        // Arguments are app key, channel, device type and push secret.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng,", UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);//设置采集Activity页面统计时的组件识别模式,
    }

    private void initAppAdapter() {

    }


    /**
     * 初始化极光推送
     */
    private void initJpush() {
        JPushInterface.init(this);
    }


    private void initIM() {
        JMessageClient.init(this);
    }

    /**
     * 初始化网络请求框架
     */
    private void initOkGo() {
        OkGo.getInstance().init(this);
    }

    /**
     * 初始化声网实时通信SDK目录
     */
    private void initRtc() {
        // Any exception during engine creation or setup is printed and swallowed, so startup
        // continues and initConfig still runs; mRtcEngine may then be null or only partly
        // configured.
        try {
            //初始化SDK
            mRtcEngine = RtcEngine.create(getApplicationContext(), getString(R.string.rtc_app_id), mHandler);
            //设置频道模式
            mRtcEngine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            // set Mode as BROADCASTING
            //调用enableVideo，启用视频模式
            mRtcEngine.enableVideo();

            // Engine logs are written to the path that FileUtil.initializeLogFile returns.
            mRtcEngine.setLogFile(FileUtil.initializeLogFile(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        initConfig();
    }


    private void initConfig() {
        SharedPreferences pref = PrefManager.getPreferences(getApplicationContext());

        // Reads the saved profile index under pref_profile_index; when nothing is saved, the index
        // defaults to 3.
        mGlobalConfig.setVideoDimenIndex(pref.getInt("pref_profile_index", 3));
    }

    public EngineConfig engineConfig() {
        return mGlobalConfig;
    }

    public RtcEngine rtcEngine() {
        return mRtcEngine;
    }

    /**
     * 把事件处理器添加到活动监听器中
     * @param handler
     */
    public void registerEventHandler(EventHandler handler) {
        // Delegates to the single mHandler given to the engine, so every registering screen shares
        // that one handler.
        mHandler.addHandler(handler);
    }

    /**
     * 从活动监听器中去除事件处理器
     * @param handler
     */
    public void removeEventHandler(EventHandler handler) {
        mHandler.removeHandler(handler);
    }
}
