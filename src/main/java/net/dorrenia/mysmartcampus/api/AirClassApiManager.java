/*
 * Builds and caches the single AirClassApi instance that every request goes through. init must be
 * called with a context first; until then, or after clearContext, getAirClassApi returns null. On
 * each get, the base URL is taken from the "dorrenia.server" system property when that property
 * changes, and then from a saved "localhost" value when one is present. Any change to the base URL
 * drops the cached instance, so the next get builds a new OkHttp client and Retrofit instance
 * around it. That client adds the common query parameters to every request.
 */
package net.dorrenia.mysmartcampus.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory;

import java.io.IOException;

import net.dorrenia.mysmartcampus.util.LogUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;
import net.dorrenia.mysmartcampus.util.Utils;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AirClassApiManager {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    public static AirClassApiManager instance = null;
    /**
     * Read only when a new Retrofit instance is built, so changing it has no effect until
     * mAirClassApi is cleared or recreate is passed.
     */
    public static String BASE_URL = "https://openapi.smartcampus.example/";
    /**
     * Holds the same server as BASE_URL without its trailing slash; for example, a property value
     * ending in "/" is stored here with that one character removed.
     */
    public static String BASE_URL_UC = "https://uc.smartcampus.example";
    /**
     * The cached service; it is set to null whenever the base URL changes, so the next
     * getAirClassApi rebuilds it.
     */
    private AirClassApi mAirClassApi;
    private Context mContext;
    /**
     * The last property value applied. Comparing against it means an unchanged property neither
     * resets the URLs nor forces a rebuild.
     */
    private static String sServer;

    private AirClassApiManager() {
    }

    /**
     * Synchronized so two threads calling this at the same time cannot each create an instance.
     */
    public static synchronized AirClassApiManager getInstance() {
        if (instance == null) {
            instance = new AirClassApiManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.mContext = context;
        pointAtServer();
    }

    /**
     * The system property "dorrenia.server" (the setting Config reads) points BASE_URL and BASE_URL_UC at one
     * server; a saved "localhost" still wins over it. Applied again whenever the property changes.
     */
    private void pointAtServer() {
        String server = System.getProperty("dorrenia.server");
        if (server != null && !server.equals(sServer)) {
            sServer = server;
            BASE_URL = server;
            // Only one trailing slash is removed; an empty string stays empty.
            BASE_URL_UC = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
            mAirClassApi = null;
        }
    }

    public AirClassApi getAirClassApi() {
        return getAirClassApi(true, false);
    }

    public AirClassApi getAirClassApi(boolean recreate) {
        return getAirClassApi(true, recreate);
    }

    /**
     * 获取接口实例
     *
     * @param withToken 请求是否附带token
     * @param recreate  true 重新创建接口实例
     * @return
     */
    public AirClassApi getAirClassApi(boolean withToken, boolean recreate) {
        // A null context means init has not run or clearContext was called. Returning null here
        // avoids reading shared preferences without a context.
        if (mContext == null) {
            Log.w("AirClassApiManager", "please call init first");
            return null;
        }
        pointAtServer();
        String localhost = SPUtil.getString(mContext, "localhost");
        // Applied after pointAtServer, so a saved value overrides the property. For example, with
        // property A and saved value B, BASE_URL ends up as B. Because sServer is unchanged, the
        // property is not applied again until its value changes.
        if (ObjectUtil.notNull(localhost) && !TextUtils.equals(BASE_URL, localhost)) {
            BASE_URL = localhost;
            mAirClassApi = null;
        }
        // recreate forces a new client and Retrofit instance even when the base URL is unchanged.
        if (mAirClassApi == null || recreate) {
            // LogUtil.e records the recreate flag each time a new instance is built.
            LogUtil.e("" + recreate);

            OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
            // The token and version code are read from shared preferences on every request, so a
            // newly saved token takes effect without a rebuild. withToken is captured when this
            // client is built, and when it is false an empty token parameter is still sent.
            okhttpBuilder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    //给所有请求封装参数

                    HttpUrl httpUrl = request.url().newBuilder()
                            .addQueryParameter("site", "qqyxt")
                            .addQueryParameter("api", "json")
                            .addQueryParameter("client", Utils.isPad(mContext) ? "apad" : "aphone")
                            .addQueryParameter("vcode", SPUtil.getString(mContext, "version_change_code"))
                            .addQueryParameter("token", withToken ? SPUtil.getString(mContext, "token") : "")
                            .build();
                    request = request.newBuilder().url(httpUrl).build();
                    return chain.proceed(request);
                }
            });
            // The RxJava3 call adapter lets AirClassApi methods return Observables, and the Gson
            // converter turns JSON bodies into the response beans.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okhttpBuilder.build())
                    .build();
            mAirClassApi = retrofit.create(AirClassApi.class);
        }
        return mAirClassApi;
    }

    private Interceptor addCacheInterceptor() {
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                if (!isNetworkAvailable(mContext)) {
                    //无网情况强制从缓存读取
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                Response response = chain.proceed(request);
                if (isNetworkAvailable(mContext)) {
                    int maxAge = 0;
                    response = response.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader("Retrofit")
                            .build();
                } else {
                    int maxStale = 60 * 60 * 24 * 28;
                    response = response.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("nyn")
                            .build();
                }
                return response;
            }
        };
        return interceptor;
    }

    /**
     * 验证当前网络是否可用
     *
     * @return 可用返回true
     */
    public boolean isNetworkAvailable(Context context) {
        // Returns false when the ConnectivityManager is unavailable or when no network reported by
        // getAllNetworkInfo is in the CONNECTED state. One connected network of any type is enough
        // for true.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取NetworkInfo对象
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    // 判断当前网络状态是否为连接状态
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * After this call getAirClassApi returns null until init is called again with a new context.
     */
    public void clearContext() {
        mContext = null;
    }
}
