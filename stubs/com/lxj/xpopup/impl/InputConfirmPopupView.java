// Stand-in for XPopup's InputConfirmPopupView: a confirm popup with an edit box whose text goes to the listener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {
    private final CharSequence hint;
    OnInputConfirmListener inputConfirmListener;

    public InputConfirmPopupView(@NonNull Context context, CharSequence title, CharSequence content, CharSequence hint) {
        super(context, title, content, null, null, false);
        this.hint = hint;
    }

    public void setInputConfirmListener(OnInputConfirmListener listener) {
        this.inputConfirmListener = listener;
    }

    @Override
    protected EditText createInputView() {
        EditText edit = new EditText(getContext());
        edit.setHint(hint);
        edit.setSingleLine();
        return edit;
    }

    @Override
    protected void onConfirmClick() {
        dismiss();
        if (inputConfirmListener != null) inputConfirmListener.onConfirm(inputView.getText().toString().trim());
    }
}
