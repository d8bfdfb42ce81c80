// Stand-in for PersistentCookieJar's SetCookieCache: the cookies kept in memory.
package com.franmontiel.persistentcookiejar.cache;

import java.util.ArrayList;
import okhttp3.Cookie;

public class SetCookieCache extends ArrayList<Cookie> {
}
