/*
 * Shows the profile menu. onCreateView inflates fragment_my and binds it with ButterKnife, and
 * onViewCreated parses the stored h5_url JSON into a key-to-URL map. The click handler then opens
 * WebViewActivity with a URL looked up by key, starts a native activity, or posts a check_update
 * event. The binding is released in onDestroyView.
 */
package net.dorrenia.mysmartcampus.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.about.AboutActivity;
import net.dorrenia.mysmartcampus.entity.EventBean;
import net.dorrenia.mysmartcampus.face.SafeActivity;
import net.dorrenia.mysmartcampus.practice.WebViewActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;
import net.dorrenia.mysmartcampus.util.EventBusUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;

public class MyFragment extends Fragment {
    @BindView(R.id.integral_system)
    CardView mIntegralSystem;
    @BindView(R.id.my_info)
    CardView mMyInfo;
    @BindView(R.id.cacha_setting)
    CardView mCachaSetting;
    @BindView(R.id.message)
    CardView mMessage;
    @BindView(R.id.modify_password)
    CardView mModifyPassword;
    @BindView(R.id.about_us)
    CardView mAboutUs;

    /**
     * Maps the keys used in onViewClicked to page URLs; after onViewCreated it is never null,
     * though a key may be absent.
     */
    private Map<String, String> mH5Map;
    private Unbinder mUnbinder;

    public MyFragment() {
    }

    /**
     * The arguments bundle is empty; nothing in this class reads it.
     */
    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views and their click
        // listeners.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String h5_url = SPUtil.getString(getActivity(), "h5_url");
        Gson gson = new Gson();
        // Gson returns null for a null or empty string, which is replaced by an empty map below; a
        // stored value that is not valid JSON throws here instead.
        mH5Map = gson.fromJson(h5_url, new TypeToken<Map<String,String>>(){}.getType());
        if (mH5Map == null) {
            mH5Map = new HashMap<>();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a second onDestroyView harmless, since
        // MyFragment_ViewBinding throws if unbound twice.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick({R.id.integral_system, R.id.my_info, R.id.cacha_setting, R.id.message, R.id.modify_password,
            R.id.about_us,R.id.cv_wdzj,R.id.cv_xqbg,R.id.cv_jfsc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //积分体系
            case R.id.integral_system:
                // A key missing from the map passes null as the web_url extra rather than failing
                // here.
                ActivityUtil.startActivity(getActivity(), WebViewActivity.class, "web_url", mH5Map.get("A122"));
                break;
            //我的资料
            case R.id.my_info:
                ActivityUtil.startActivity(getActivity(), UserInfoActivity.class);
                break;
            //检查更新
            case R.id.cacha_setting:
                // The remeber_update flag is stored as false before the check_update event goes
                // out on EventBusUtil.
                SPUtil.putBoolean(getActivity(),"remeber_update", false);
                EventBusUtil.post(new EventBean("check_update"));
                break;
            //消息
            case R.id.message:
                ActivityUtil.startActivity(getActivity(), WebViewActivity.class, "web_url", mH5Map.get("A120"));
                break;
            //密码修改
            case R.id.modify_password:
                // The password card opens SafeActivity, not ChangePwdFragment directly.
                ActivityUtil.startActivity(getActivity(), SafeActivity.class);
                break;
            //关于我们
            case R.id.about_us:
                ActivityUtil.startActivity(getActivity(), AboutActivity.class);
                break;
            case R.id.cv_wdzj:
                ActivityUtil.startActivity(getActivity(), WebViewActivity.class, "web_url",
                        mH5Map.get("A124"));
                break;
            //学情报告
            case R.id.cv_xqbg:
                ActivityUtil.startActivity(getActivity(), WebViewActivity.class, "web_url",
                        mH5Map.get("A123"));
                break;
            case R.id.cv_jfsc:
                ActivityUtil.startActivity(getActivity(), WebViewActivity.class, "web_url",mH5Map.get("A126"));
                break;
        }
    }
}
