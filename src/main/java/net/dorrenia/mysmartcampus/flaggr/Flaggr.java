package net.dorrenia.mysmartcampus.flaggr;

import android.content.res.Resources;

import net.dorrenia.mysmartcampus.App;

/**
 * Feature flags kept as bool resources (R.bool.is_kzkt: the 空中课堂 build), read from the app's resources.
 */
public class Flaggr {

    private static final Flaggr INSTANCE = new Flaggr();

    public static Flaggr getInstance() {
        return INSTANCE;
    }

    /** Throws FlagNotFoundException for an id that is not a bool resource. */
    public boolean isEnabled(int flagRes) {
        try {
            return App.instance.getResources().getBoolean(flagRes);
        } catch (Resources.NotFoundException e) {
            throw new FlagNotFoundException(String.valueOf(flagRes));
        }
    }
}
