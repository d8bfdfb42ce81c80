/*
 * Connects QuestionActivity's layout views to its fields and detaches them on unbind. Construction
 * delegates to BaseMvpActivity_ViewBinding for the shared fields. It then resolves every id below
 * the source root and stores the cast view in the target. unbind later nulls those same fields and
 * then calls the base unbind. Each instance serves a single target, and unbind can succeed only
 * once.
 */
package net.dorrenia.mysmartcampus.trial;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import me.panpf.sketch.SketchImageView;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity_ViewBinding;

public class QuestionActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind treats a null here as a second call and
     * rejects it.
     */
    private QuestionActivity target;

    /**
     * Binds against the activity's decor view, so the layout must already be set on the window for
     * the required lookups to find their ids.
     */
    public QuestionActivity_ViewBinding(QuestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent from source or
        // the found view is not an instance of the named class; the quoted field label appears in
        // that error.
        target.dlTrial = Utils.findRequiredViewAsType(source, R.id.dl_trial, "field 'dlTrial'", DrawerLayout.class);
        target.tlBar = Utils.findRequiredViewAsType(source, R.id.tb_trial, "field 'tlBar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_trial_title, "field 'tvTitle'", TextView.class);
        target.ivSlide = Utils.findRequiredViewAsType(source, R.id.iv_trial_right, "field 'ivSlide'", ImageView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_trial_count, "field 'tvCount'", TextView.class);
        target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question_type, "field 'rvQuestion'", RecyclerView.class);
        target.rvStudent = Utils.findRequiredViewAsType(source, R.id.rv_student, "field 'rvStudent'", RecyclerView.class);
        target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rv_student_room, "field 'rvRoom'", RecyclerView.class);
        target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
        target.llOriginalQuestion = Utils.findRequiredViewAsType(source, R.id.ll_original_question, "field 'llOriginalQuestion'", LinearLayout.class);
        target.tvLookQuestion = Utils.findRequiredViewAsType(source, R.id.tv_look_question, "field 'tvLookQuestion'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tv_stuent_no, "field 'tvStudentNo'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        // The original and zoom image views are checked as SketchImageView, so the layout must
        // declare that class at these ids or the cast check fails.
        target.sivOriginal = Utils.findRequiredViewAsType(source, R.id.siv_original, "field 'sivOriginal'", SketchImageView.class);
        target.rvScore = Utils.findRequiredViewAsType(source, R.id.rv_score, "field 'rvScore'", RecyclerView.class);
        target.flZoom = Utils.findRequiredViewAsType(source, R.id.fl_zoom, "field 'flZoom'", FrameLayout.class);
        target.ivZoom = Utils.findRequiredViewAsType(source, R.id.iv_zoom, "field 'ivZoom'", SketchImageView.class);
        // Where QuestionActivity1's binding holds a guide image and a main list, this one holds a
        // guide ConstraintLayout, a lock label and a no-data group, so the two activities need
        // different layouts despite many shared ids.
        target.clGuide = Utils.findRequiredViewAsType(source, R.id.cl_guide_question, "field 'clGuide'", ConstraintLayout.class);
        // vGuideKnow only needs to exist; it is stored as a plain View without a type check.
        target.vGuideKnow = Utils.findRequiredView(source, R.id.iv_trial_guide_know, "field 'vGuideKnow'");
        target.clTrialMain = Utils.findRequiredViewAsType(source, R.id.cl_trial_main, "field 'clTrialMain'", ConstraintLayout.class);
        target.tvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'tvLock'", TextView.class);
        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
        target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        target.tvSumCount = Utils.findRequiredViewAsType(source, R.id.tv_sum_count, "field 'tvSumCount'", TextView.class);
        // llNoData, ivNoData and tvNoData must all be present in the layout, since each lookup is
        // required and a missing one aborts construction.
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reading into a local and nulling the field first makes unbind one-shot: a repeated call
        // sees null and throws.
        QuestionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, so adding a bound view also means
        // adding its null assignment.
        target.dlTrial = null;
        target.tlBar = null;
        target.tvTitle = null;
        target.ivSlide = null;
        target.tvCount = null;
        target.rvQuestion = null;
        target.rvStudent = null;
        target.rvRoom = null;
        target.tvTypeName = null;
        target.llOriginalQuestion = null;
        target.tvLookQuestion = null;
        target.ivArrow = null;
        target.tvStudentNo = null;
        target.tvScore = null;
        target.sivOriginal = null;
        target.rvScore = null;
        target.flZoom = null;
        target.ivZoom = null;
        target.clGuide = null;
        target.vGuideKnow = null;
        target.clTrialMain = null;
        target.tvLock = null;
        target.pbProgress = null;
        target.tvPercent = null;
        target.tvComplete = null;
        target.tvSumCount = null;
        target.llNoData = null;
        target.ivNoData = null;
        target.tvNoData = null;

        // Base fields are released after the subclass ones, the reverse of the order in which the
        // constructor bound them.
        super.unbind();
    }
}
