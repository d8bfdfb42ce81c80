package net.dorrenia.mysmartcampus.application;

import net.dorrenia.mysmartcampus.api.SmartApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The SmartApi clients of the old presenters (Retrofit with RxJava 2), one per host: the user centre,
 * the site, the mall, the 空中课堂 and the 智慧课堂. The system property "dorrenia.server" points them all at
 * one server, as Config does for the Kotlin half.
 */
public class App {

    public static SmartApi smartApi = create("https://uc.smartcampus.example/");
    public static SmartApi smartApi2 = create("https://www.smartcampus.example/");
    public static SmartApi smartApi3 = create("https://mall.smartcampus.example/");
    public static SmartApi smartApi4 = create("https://kzkt.smartcampus.example/");
    public static SmartApi smartApi5 = create("https://zhkt.smartcampus.example/");

    private static SmartApi create(String host) {
        String server = System.getProperty("dorrenia.server");
        return new Retrofit.Builder()
                .baseUrl(server != null ? server : host)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SmartApi.class);
    }
}
