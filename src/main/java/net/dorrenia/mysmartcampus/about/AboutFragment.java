/*
 * Shows the about page: the app's version, text content loaded from the server, and an icon that
 * opens a web page on a long press. createPresenter builds an AboutPresenterImpl on the hosting
 * activity; initData asks it to load, and it calls back into showLoading, hideLoading,
 * setAboutData and showError. showError either logs the user out or shows a toast, depending on
 * its flag.
 */
package net.dorrenia.mysmartcampus.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.base.BaseMvpFragment;
import net.dorrenia.mysmartcampus.entity.AboutDataBean;
import net.dorrenia.mysmartcampus.practice.WebViewActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.LoadDialog;
import net.dorrenia.mysmartcampus.util.LogoutUtil;
import net.dorrenia.mysmartcampus.util.ObjectUtil;
import net.dorrenia.mysmartcampus.util.PackageUtil;
import net.dorrenia.mysmartcampus.util.ToastUtil;

/**
 * 我的app 关于app页面
 */
public class AboutFragment extends BaseMvpFragment<AboutContract.AboutView, AboutContract.AboutPresenter> implements AboutContract.AboutView {

    /**
     * Filled in by AboutFragment_ViewBinding from the layout returned by getContentView, and set
     * back to null when the binding is unbound.
     */
    @BindView(R.id.tv_phone_about_version)
    TextView tvVersion;
    @BindView(R.id.tv_phone_about_content)
    TextView tvContent;
    @BindView(R.id.iv_phone_about_icon)
    ImageView ivIcon;

    @Override
    public AboutContract.AboutPresenter createPresenter() {
        return new AboutPresenterImpl(getActivity());
    }

    @Override
    protected void init() {
        setTitle("关于我们");
        // For example, a version name of 1.2.0 gives "版本号  v1.2.0", and a package name containing
        // "dev" turns it into "版本号  v1.2.0-测试环境".
        String version = "版本号  v" + PackageUtil.getVersionName(mContext);
        if (PackageUtil.getPackageName(mContext).contains("dev")) {
            version = version + "-测试环境";
        }
        tvVersion.setText(version);
    }

    @Override
    protected void initData() {
        presenter.loadAboutData();
    }

    @Override
    protected void initEvent() {
        // Returning true from onLongClick consumes the long press, so no other long-click handling
        // runs for the icon; the page address is passed to WebViewActivity under the "web_url"
        // key.
        ivIcon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ActivityUtil.startActivity(getActivity(), WebViewActivity.class, "web_url", "https://openapi.dev.smartcampus.example/openapi/p2pm.php");
                return true;
            }
        });
    }

    /**
     * A null bean is ignored, and an empty or null content leaves whatever text tvContent already
     * shows.
     */
    private void handleData(AboutDataBean data) {
        if (data == null) return;
        if (ObjectUtil.notNull(data.getContent()))
            tvContent.setText(data.getContent());

    }


    @Override
    public void setAboutData(AboutDataBean aboutDataBean) {
        handleData(aboutDataBean);
    }

    @Override
    public void showLoading() {
        LoadDialog.show(mContext);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(mContext);
    }

    /**
     * AboutPresenterImpl passes reLogin as true only when the server's response code is "10000".
     * That path logs out with the server message; every other error, including network failures,
     * only shows a toast.
     */
    @Override
    public void showError(boolean reLogin, String msg) {
        if (reLogin) {
            LogoutUtil.logout(this.getActivity(), msg);
        } else {
            ToastUtil.show(mContext, msg);
        }
    }


    @Override
    public int getContentView() {
        return R.layout.phone_fragment_about;
    }
}
