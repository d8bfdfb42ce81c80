/*
 * Shows a vertical list of resource names passed in as arguments, and opens a tapped resource's
 * link in WebViewActivity. newInstance stores the list in the arguments bundle under "beans".
 * onCreateView binds the list view through ButterKnife, onViewCreated reads the list back and
 * attaches the inner adapter, and onDestroyView releases the binding. The adapter and its click
 * handlers read the fragment's mFileBeans, so that field has to be filled before the adapter is
 * attached.
 */
package net.dorrenia.mysmartcampus.kzkt;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.bean.ResourceBean;
import net.dorrenia.mysmartcampus.practice.WebViewActivity;
import net.dorrenia.mysmartcampus.util.ActivityUtil;

public class SourceFragment extends Fragment {

    @BindView(R.id.source_list)
    XRecyclerView mSourceList;

    private List<ResourceBean> mFileBeans = new ArrayList<>();
    Unbinder unbinder;

    /**
     * The list goes into the Bundle as Serializable, so the caller's List must itself be
     * Serializable (ArrayList is); any other list fails this cast with a ClassCastException.
     */
    public static SourceFragment newInstance(List<ResourceBean> fileBeans) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("beans", (Serializable) fileBeans);
        SourceFragment v = new SourceFragment();
        v.setArguments(bundle);
        return v;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.resouce_layout, null);
        // The Unbinder is kept so that onDestroyView can null mSourceList once the view is gone.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh and load-more are both turned off; the whole list arrives in the
        // arguments, so there is nothing further to fetch.
        mSourceList.setPullRefreshEnabled(false);
        mSourceList.setLoadingMoreEnabled(false);
        // A missing "beans" entry yields null, which is replaced by an empty list so getItemCount
        // returns 0 instead of throwing.
        mFileBeans = (List<ResourceBean>) getArguments().getSerializable("beans");
        if (mFileBeans == null) {
            mFileBeans = new ArrayList<>();
        }
        LinearLayoutManager mManager = new LinearLayoutManager(getActivity());
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSourceList.setLayoutManager(mManager);
        // The adapter is created only after mFileBeans is set, because every adapter method reads
        // that field.
        mSourceList.setAdapter(new SourceAdapter());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    class SourceAdapter extends RecyclerView.Adapter<SourceAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.resource_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            holder.mSourceName.setText(mFileBeans.get(position).getSource_name());
            holder.mSourceName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the name is clicked, the item at the bound position supplies its link
                    // and name as the URL and title extras for WebViewActivity.
                    Map<String,String> map = new ArrayMap<>();
                    map.put(WebViewActivity.WEB_URL,mFileBeans.get(position).getSource_link());
                    map.put(WebViewActivity.WEB_TITLE,mFileBeans.get(position).getSource_name());
                    ActivityUtil.startActivity(getActivity(), WebViewActivity.class, map);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mFileBeans.size();
        }

        @Override
        public long getItemId(int position) {
            // The ID is simply the position, so an item's ID changes whenever the list order
            // changes.
            return position;
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.source_name)
            TextView mSourceName;

            ViewHolder(View itemView) {
                super(itemView);
                // Fills mSourceName through SourceFragment$SourceAdapter$ViewHolder_ViewBinding.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
