// Stand-in for Dali's DaliBlurDrawerToggle (at.favre.lib.dali): only its cache mode is named by the app.
package at.favre.lib.dali.builder.nav;

public class DaliBlurDrawerToggle {
    /** AUTO takes a fresh snapshot each time. */
    public enum CacheMode {
        AUTO
    }
}
