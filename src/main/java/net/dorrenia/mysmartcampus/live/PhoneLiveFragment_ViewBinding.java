/*
 * Binds the views of a PhoneLiveFragment layout into the fragment's fields, wires three views to
 * the fragment's onClick, and undoes all of this in unbind. The constructor lets the base binding
 * run first, then looks up each view in source by resource id. The three click targets are also
 * kept in this object's own fields so that unbind can later detach their listeners. unbind may run
 * only once after construction: it clears the fragment's fields and listeners, then hands off to
 * the base class.
 */
package net.dorrenia.mysmartcampus.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment_ViewBinding;

public class PhoneLiveFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
    /**
     * The bound fragment; unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private PhoneLiveFragment target;

    /**
     * This and the next two fields hold the click targets so unbind can remove their listeners and
     * drop the references.
     */
    private View view7f0904a1;

    private View view7f0904ec;

    private View view7f090270;

    public PhoneLiveFragment_ViewBinding(final PhoneLiveFragment target, View source) {
        // The base binding goes first, so the fields it owns are bound before this subclass's own
        // fields.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.liveBanner = Utils.findRequiredViewAsType(source, R.id.banner_live, "field 'liveBanner'", Banner.class);
        target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_phone_live_menu, "field 'rvMenu'", RecyclerView.class);
        target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_live_title, "field 'tvRecommendTitle'", TextView.class);
        target.tvRecommendDesc = Utils.findRequiredViewAsType(source, R.id.tv_phone_live_desc, "field 'tvRecommendDesc'", TextView.class);
        target.ivFirstRecommend = Utils.findRequiredViewAsType(source, R.id.iv_phone_live_recommend, "field 'ivFirstRecommend'", ImageView.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_phone_live_recommend, "field 'rvRecommend'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvTitle'", TextView.class);
        target.cvRecommend = Utils.findRequiredViewAsType(source, R.id.cv_phone_live_recommend, "field 'cvRecommend'", CardView.class);
        target.rankBanner = Utils.findRequiredViewAsType(source, R.id.banner_live_rank, "field 'rankBanner'", Banner.class);
        target.ciIndicator = Utils.findRequiredViewAsType(source, R.id.ci_indicator, "field 'ciIndicator'", CircleIndicator.class);
        target.tvRankTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_live_rank_title, "field 'tvRankTitle'", TextView.class);
        target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_live_list_title, "field 'tvLiveTitle'", TextView.class);
        target.rvLive = Utils.findRequiredViewAsType(source, R.id.rv_phone_live_list, "field 'rvLive'", RecyclerView.class);
        target.srlLive = Utils.findRequiredViewAsType(source, R.id.srl_phone_live, "field 'srlLive'", SmartRefreshLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_live_no_data, "field 'tvNoData'", TextView.class);
        target.tvListNoData = Utils.findRequiredViewAsType(source, R.id.tv_live_list_no_data, "field 'tvListNoData'", TextView.class);
        target.tvRankNoData = Utils.findRequiredViewAsType(source, R.id.tv_live_rank_no_data, "field 'tvRankNoData'", TextView.class);
        // tvGrade is both a field and a click target, so the view is found once untyped, cast for
        // the field, and then given a listener.
        view = Utils.findRequiredView(source, R.id.tv_live_grade, "field 'tvGrade' and method 'onClick'");
        target.tvGrade = Utils.castView(view, R.id.tv_live_grade, "field 'tvGrade'", TextView.class);
        view7f0904a1 = view;
        // The debouncing listener filters repeated clicks in quick succession before calling
        // doClick; all three targets share one onClick, which must tell them apart by the view
        // passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The search view is only a click target and has no field on the fragment.
        view = Utils.findRequiredView(source, R.id.tv_phone_live_search, "method 'onClick'");
        view7f0904ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_phone_live_menu, "method 'onClick'");
        view7f090270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets this.target be cleared first while the fragment's fields are still
        // reachable.
        PhoneLiveFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.liveBanner = null;
        target.rvMenu = null;
        target.tvRecommendTitle = null;
        target.tvRecommendDesc = null;
        target.ivFirstRecommend = null;
        target.rvRecommend = null;
        target.tvTitle = null;
        target.cvRecommend = null;
        target.rankBanner = null;
        target.ciIndicator = null;
        target.tvRankTitle = null;
        target.tvLiveTitle = null;
        target.rvLive = null;
        target.srlLive = null;
        target.tvNoData = null;
        target.tvListNoData = null;
        target.tvRankNoData = null;
        target.tvGrade = null;

        // Each anonymous listener captures the fragment, so removing them releases the fragment
        // from these views.
        view7f0904a1.setOnClickListener(null);
        view7f0904a1 = null;
        view7f0904ec.setOnClickListener(null);
        view7f0904ec = null;
        view7f090270.setOnClickListener(null);
        view7f090270 = null;

        // The base class clears its own bindings last, mirroring the constructor's order.
        super.unbind();
    }
}
