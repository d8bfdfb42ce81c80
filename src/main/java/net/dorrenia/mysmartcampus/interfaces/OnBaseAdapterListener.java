/*
 * Callback for positive or negative actions on an adapter item position.
 */
package net.dorrenia.mysmartcampus.interfaces;

import android.view.View;

public interface OnBaseAdapterListener {
    void onPositive(View v, int position);

    void onNegative(View v, int position);
}
