// Stand-in for PickerView's OnOptionsSelectListener (com.bigkoo.pickerview): the picked index of each wheel and the
// view that confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
