/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package net.dorrenia.mysmartcampus;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE="net.dorrenia.mysmartcampus.permission.JPUSH_MESSAGE";
    }
}
