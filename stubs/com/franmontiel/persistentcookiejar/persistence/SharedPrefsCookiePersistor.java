// Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor: nothing the app calls reads or writes through it.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;

public class SharedPrefsCookiePersistor {
    public SharedPrefsCookiePersistor(Context context) {
    }
}
