/*
 * Shows the notes attached to one course item in a pull-to-refresh list and lets the user add,
 * edit and delete them. The item's key type and id come from the JSON argument parsed in init, and
 * every presenter call passes both. The presenter returns each load through setNoteData with a
 * refresh flag. A successful create, edit or delete reloads from the first page. mNoteList is the
 * one list shared with the adapter, so rows change in place and the adapter is then notified.
 */
package net.dorrenia.mysmartcampus.play.note;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseAdapter;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.entity.LivePlayBean;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.play.PadCourseFragment;
import net.dorrenia.mysmartcampus.play.PhoneCoursePlayFragment;
import net.dorrenia.mysmartcampus.util.AlertUtil;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;
import net.dorrenia.mysmartcampus.util.Utils;

public class PhoneNoteFragment extends BaseMvpFragment<NoteContract.NoteView, NoteContract.NotePresenter> implements NoteContract.NoteView {

    @BindView(R.id.rv_note)
    RecyclerView rvNote;
    @BindView(R.id.srl_note)
    SmartRefreshLayout srlNote;

    /**
     * Backing list handed to the adapter when it is created; it is changed in place and never
     * replaced, so the adapter always sees this same instance.
     */
    private List<CourseBean> mNoteList = new ArrayList<>();
    private PhoneNoteAdapter mNoteAdapter;
    private String mKeyType;
    private String mKeyId;
    /**
     * Row picked for editing; the edit click sets it before showNoteAlert(true) reads it for the
     * prefill and the request id.
     */
    private int mPosition;
    /**
     * Row picked for deletion; deleteNoteSuccess removes this index from the local list.
     */
    private int mDeletePosition;

    /**
     * Stores the JSON under "data_json", the key init reads back; init parses it as a
     * LivePlayBean.
     */
    public static PhoneNoteFragment newInstance(String jsonDate) {
        Bundle args = new Bundle();
        args.putString("data_json", jsonDate);
        PhoneNoteFragment fragment = new PhoneNoteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        // The toolbar comes from the base fragment and is hidden on this screen.
        toolbar.setVisibility(View.GONE);
        rvNote.setLayoutManager(new LinearLayoutManager(getActivity()));
        String jsonParam = (String) getArguments().get("data_json");
        // Gson maps the argument to a LivePlayBean, and its key_type and id pick which item's
        // notes are loaded and saved.
        LivePlayBean livePlayBean = new Gson().fromJson(jsonParam, LivePlayBean.class);
        mKeyType = livePlayBean.getKey_type();
        mKeyId = livePlayBean.getId();
    }

    @Override
    protected void initData() {
        // Passing true asks for the first page.
        presenter.loadNoteData(true, mKeyId, mKeyType);
    }

    @Override
    protected void initEvent() {
        srlNote.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                presenter.loadNoteData(false, mKeyId, mKeyType);
                // The load-more indicator closes right after the request is sent, not when the
                // data arrives.
                refreshlayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.loadNoteData(true, mKeyId, mKeyType);
                // The refresh indicator closes after a 1500 ms delay, however long the response
                // takes.
                refreshlayout.finishRefresh(1500);
            }
        });
    }

    @Override
    public void setNoteData(boolean isRefresh ,List<CourseBean> courseList) {
        // An empty or null page on load-more means the end was reached, so further load-more is
        // turned off; the next refresh turns it back on.
        if (!isRefresh && !ObjectUtil.notNull(courseList)) {
            srlNote.finishLoadMoreWithNoMoreData();
        }
        // A refresh replaces the list while load-more appends: with 10 rows shown, a 5-row first
        // page leaves 5 rows, but a 5-row next page gives 15.
        if (isRefresh) {
            srlNote.resetNoMoreData();
            mNoteList.clear();
        }
        if (ObjectUtil.notNull(courseList)) {
            mNoteList.addAll(courseList);
        }
        // The adapter and its two click listeners are built once, on the first result; later
        // results only notify it.
        if (mNoteAdapter == null) {
            mNoteAdapter = new PhoneNoteAdapter(mContext, mNoteList, R.layout.item_phone_note);
            mNoteAdapter.setOnViewClickListener(R.id.tv_note_edit, new BaseAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(View view, int position) {
                    mPosition = position;
                    showNoteAlert(true);
                }
            });
            mNoteAdapter.setOnViewClickListener(R.id.iv_note_delete, new BaseAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(View view, final int position) {
                    mDeletePosition = position;
                    // The yes button deletes by the id at the clicked position; the local row is
                    // removed only later, in deleteNoteSuccess.
                    new AlertUtil.Builder(mContext)
                            .setText(R.id.tv_alert_base_content, "确定删除这条笔记？")
                            .setOnClick(R.id.tv_alert_base_no, new AlertUtil.OnClickListener() {
                                @Override
                                public void onClick(View view, View clickView, AlertDialog alertDialog) {
                                    alertDialog.dismiss();
                                }
                            })
                            .setOnClick(R.id.tv_alert_base_yes, new AlertUtil.OnClickListener() {
                                @Override
                                public void onClick(View view, View clickView, AlertDialog alertDialog) {
                                    alertDialog.dismiss();
                                    presenter.deleteNote(mNoteList.get(position).getId());
                                }
                            })
                            .show();
                }
            });
            rvNote.setAdapter(mNoteAdapter);
        } else {
            mNoteAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public NoteContract.NotePresenter createPresenter() {
        return new NotePresenterImpl(getActivity());
    }

    @OnClick(R.id.btn_note)
    public void onClick(View view) {
        showNoteAlert(false);
    }

    /**
     * One dialog serves both new and edited notes; isEditNote decides whether the text is
     * prefilled and whether the request carries the existing note's id.
     */
    private void showNoteAlert(boolean isEditNote) {
        AlertUtil.Builder builder = new AlertUtil.Builder(mContext)
                .setView(R.layout.alert_note)
                .setOnClick(R.id.tv_alert_base_no, new AlertUtil.OnClickListener() {
                    @Override
                    public void onClick(View view, View clickView, AlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }
                })
                .setOnClick(R.id.tv_alert_base_yes, new AlertUtil.OnClickListener() {
                    @Override
                    public void onClick(View view, View clickView, AlertDialog alertDialog) {
                        // The text is read from the dialog's own view at the moment yes is
                        // pressed.
                        String content = ((EditText) view.findViewById(R.id.et_alert_base_content)).getText().toString();
                        if (ObjectUtil.notNull(content)) {
                            RequestBean requestBean = new RequestBean();
                            CourseBean courseBean = new CourseBean();
                            courseBean.setContent(content);
                            courseBean.setKey_id(mKeyId);
                            courseBean.setKey_type(mKeyType);
                            // The note is stamped with the parent player's current play time; the
                            // parent must be a PadCourseFragment on tablets and a
                            // PhoneCoursePlayFragment otherwise, or the cast throws.
                            if (Utils.isPad(getContext())) {
                                courseBean.setTime(String.valueOf(((PadCourseFragment) getParentFragment()).getCurrentPlayTime()));
                            } else {
                                courseBean.setTime(String.valueOf(((PhoneCoursePlayFragment) getParentFragment()).getCurrentPlayTime()));
                            }
                            // Only an edit carries the existing note's id; a new note sends none.
                            if (isEditNote) {
                                requestBean.setId(mNoteList.get(mPosition).getId());
                            }
                            requestBean.setComment_biji(courseBean);
                            presenter.createOrEditNote(isEditNote, requestBean);
                            alertDialog.dismiss();
                        } else {
                            ToastUtil.show(mContext, "内容不能为空！");
                        }
                    }
                });
        if (isEditNote) {
            builder.setText(R.id.et_alert_base_content, mNoteList.get(mPosition).getContent());
        }
        builder.show();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(boolean isLogout, String error) {
        // With isLogout set, the message goes to LogoutUtil instead of a toast.
        if (isLogout) {
            LogoutUtil.logout(getActivity(),error);
        } else {
            ToastUtil.show(mContext, error);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.phone_fragment_note;
    }

    @Override
    public void createOrEditSuccess(boolean isEdit,String message) {
        ToastUtil.show(mContext, message);
        // Reloading from the first page brings the new or edited note into the list.
        presenter.loadNoteData(true, mKeyId, mKeyType);
    }

    @Override
    public void deleteNoteSuccess(String message) {
        ToastUtil.show(mContext, message);
        // The row is removed locally, then the list is reloaded from the first page so paging
        // stays in step with the server. This relies on mDeletePosition still pointing at the
        // deleted row.
        mNoteList.remove(mDeletePosition);
        mNoteAdapter.notifyDataSetChanged();
        presenter.loadNoteData(true, mKeyId, mKeyType);
    }
}
