// Stand-in for XPopup's PopupInfo: the options a Builder hands to the popup it shows.
package com.lxj.xpopup.core;

public class PopupInfo {
    public boolean isViewMode;
    public boolean hasStatusBar = true;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
}
