/*
 * Binds PhoneNoteFragment's views from the inflated layout. The note list and refresh layout are
 * looked up by id and assigned to the fragment's fields, and the add button's clicks reach the
 * fragment's onClick through a debouncing listener. unbind undoes each step and then calls the
 * base unbind.
 */
package net.dorrenia.mysmartcampus.play.note;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment_ViewBinding;

public class PhoneNoteFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
    private PhoneNoteFragment target;

    private View btnNote;

    public PhoneNoteFragment_ViewBinding(final PhoneNoteFragment target, View source) {
        super(target, source);
        this.target = target;

        target.rvNote = Utils.findRequiredViewAsType(source, R.id.rv_note, "field 'rvNote'", RecyclerView.class);
        target.srlNote = Utils.findRequiredViewAsType(source, R.id.srl_note, "field 'srlNote'", SmartRefreshLayout.class);
        View view;
        // The button is kept in btnNote so that unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.btn_note, "method 'onClick'");
        btnNote = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PhoneNoteFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvNote = null;
        target.srlNote = null;

        btnNote.setOnClickListener(null);
        btnNote = null;

        super.unbind();
    }
}
