// Stand-in for XPopup's OnInputConfirmListener: the confirmed text of asInputConfirm.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
