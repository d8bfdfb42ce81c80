// Stand-in for XPopup's OnSelectListener: a picked row of asCenterList.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
