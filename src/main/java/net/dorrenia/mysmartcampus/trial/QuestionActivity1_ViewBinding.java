/*
 * Wires the views of a QuestionActivity1 layout into the activity's fields and releases them
 * again. The constructor first lets BaseMvpActivity_ViewBinding bind the shared base fields. It
 * then looks up each id under the source view and assigns the result to the matching field. unbind
 * reverses this, clearing the subclass fields before the base ones. One instance binds one target,
 * and unbind can succeed only once.
 */
package net.dorrenia.mysmartcampus.trial;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import me.panpf.sketch.SketchImageView;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpActivity_ViewBinding;

public class QuestionActivity1_ViewBinding extends BaseMvpActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind and is null afterwards, which is how a repeated unbind
     * is detected.
     */
    private QuestionActivity1 target;

    /**
     * Uses the activity's decor view as the root for every id lookup, so the content view must
     * already be set on the window or the required lookups below throw.
     */
    public QuestionActivity1_ViewBinding(QuestionActivity1 target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionActivity1_ViewBinding(QuestionActivity1 target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing under source or the view
        // found is not of the given class; the quoted field name is used only in that error
        // message.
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
        // sivOriginal, ivZoom and ivGuide are cast to SketchImageView rather than ImageView, so
        // the layout must declare that class at these ids.
        target.sivOriginal = Utils.findRequiredViewAsType(source, R.id.siv_original, "field 'sivOriginal'", SketchImageView.class);
        target.rvScore = Utils.findRequiredViewAsType(source, R.id.rv_score, "field 'rvScore'", RecyclerView.class);
        target.flZoom = Utils.findRequiredViewAsType(source, R.id.fl_zoom, "field 'flZoom'", FrameLayout.class);
        target.ivZoom = Utils.findRequiredViewAsType(source, R.id.iv_zoom, "field 'ivZoom'", SketchImageView.class);
        target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_trial_guide, "field 'ivGuide'", SketchImageView.class);
        // vGuide is kept as a plain View, so only its presence is checked, not its type.
        target.vGuide = Utils.findRequiredView(source, R.id.v_trial_guide, "field 'vGuide'");
        target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
        target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        target.tvSumCount = Utils.findRequiredViewAsType(source, R.id.tv_sum_count, "field 'tvSumCount'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local and cleared before the views are touched, so a second
        // unbind call finds null and throws instead of clearing twice.
        QuestionActivity1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each reference lets the views be collected while the activity object may still
        // live; any of these fields read after this returns null.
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
        target.ivGuide = null;
        target.vGuide = null;
        target.rvMain = null;
        target.pbProgress = null;
        target.tvPercent = null;
        target.tvComplete = null;
        target.tvSumCount = null;

        // The base binding clears its own fields last, in reverse of the order the constructor
        // bound them.
        super.unbind();
    }
}
