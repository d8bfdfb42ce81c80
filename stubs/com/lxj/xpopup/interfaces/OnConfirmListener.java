// Stand-in for XPopup's OnConfirmListener: the confirm button of asConfirm/asInputConfirm.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
