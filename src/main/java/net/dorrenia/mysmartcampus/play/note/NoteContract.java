/*
 * Defines the MVP pair for course notes: the presenter loads pages of notes, creates or edits
 * notes, and deletes them, and reports each outcome back through the view's callbacks.
 */
package net.dorrenia.mysmartcampus.play.note;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

import net.dorrenia.mysmartcampus.base.BaseView;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.entity.RequestBean;

public interface NoteContract {

    interface NoteView extends BaseView {

        void setNoteData(boolean isRefresh, List<CourseBean> resultList);

        /**
         * isEdit is echoed back so the view can tell an edit from a new note.
         */
        void createOrEditSuccess(boolean isEdit, String msg);

        void deleteNoteSuccess(String msg);
    }

    interface NotePresenter extends MvpPresenter<NoteView> {

        void loadNoteData(boolean isRefresh, String keyId, String keyType);

        void createOrEditNote(boolean isEdit, RequestBean requestBean);

        void deleteNote(String requestJSON);
    }
}
