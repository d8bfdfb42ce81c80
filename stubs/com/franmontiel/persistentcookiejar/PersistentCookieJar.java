// Stand-in for PersistentCookieJar (JitPack only, not served here): an OkHttp CookieJar over the given cache.
package com.franmontiel.persistentcookiejar;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements CookieJar {
    private final SetCookieCache cache;

    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        // The persistor is ignored here, so cookies live only in memory; the library also saves
        // persistent cookies to SharedPreferences through it.
        this.cache = cache;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.removeIf(old -> cookies.stream().anyMatch(c -> c.name().equals(old.name()) && c.domain().equals(old.domain())));
        cache.addAll(cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> valid = new ArrayList<>();
        for (Cookie cookie : cache) {
            if (cookie.expiresAt() >= System.currentTimeMillis() && cookie.matches(url)) valid.add(cookie);
        }
        return valid;
    }
}
