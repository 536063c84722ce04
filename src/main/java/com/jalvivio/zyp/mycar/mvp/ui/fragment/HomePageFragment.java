/*
 * Shows a pull-to-refresh, pull-to-load list of images whose strings come from ImgDataUtil, with
 * one header from homepage_topview above the items. The imgs list handed to SimpleRecyclerAdapter
 * is changed in place as the same list object. Refresh clears it and refills it with a fresh
 * getImgDatas batch, and load-more appends another batch. Each of these runs 1000 ms later on the
 * fragment's handler, which then tells the list the operation is complete. Taps and long taps on
 * items show a toast with the layout position.
 */
package com.jalvivio.zyp.mycar.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;
import com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.LayoutManager.WZMLinearLayoutManager;
import com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.HeaderAndFooter.OnItemClickListener;
import com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.HeaderAndFooter.OnItemLongClickListener;
import com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.PullToLoad.OnLoadListener;
import com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.PullToLoad.PullToLoadRecyclerView;
import com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.PullToRefresh.OnRefreshListener;
import com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.adapter.CommonViewHolder;
import com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.adapter.SimpleRecyclerAdapter;
import com.jalvivio.zyp.mycar.view.rocrecyclerviewlib.decoration.ColorDividerDecoration;

import java.util.ArrayList;

public class HomePageFragment extends Fragment{
    private View rootView;

    /**
     * headerViews records every header added, and getHeaderView uses its size both to label a
     * header and in that header's click toasts.
     */
    private ArrayList<View> headerViews = new ArrayList<>();
    private ArrayList<View> footerViews = new ArrayList<>();
    private ArrayList<String> imgs;

    private PullToLoadRecyclerView rcv;

    private Handler handler;
    private Button btn_add_header;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_analysis, container, false);
        imgs = ImgDataUtil.getImgDatas();
        // The Handler is created on the main thread in onCreateView, so the delayed refresh and
        // load runnables run on the UI thread, where changing rcv is allowed.
        handler=new Handler();

        rcv = rootView.findViewById(R.id.rcv);

        rcv.setLayoutManager(new WZMLinearLayoutManager(1));

        rcv.setAdapter(new SimpleRecyclerAdapter<String>(getActivity(), imgs, R.layout.item_test) {
            @Override
            protected void onBindViewHolder(CommonViewHolder holder, String s) {
                // Each item's string is loaded into that item's ImageView through
                // ImgDataUtil.loadImage.
                ImgDataUtil.loadImage(mContext, s, ((ImageView) holder.findView(R.id.iv)));
            }
        });


        // The header is inflated with rcv as its parent for layout params, but it is not attached;
        // the next lines record it and add it to the list as a header.
        View headerView = getLayoutInflater().inflate(R.layout.homepage_topview, rcv, false);
        headerViews.add(headerView);
        rcv.addHeaderView(headerView);

        rcv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The same list object is cleared and then refilled, so a batch of N
                        // strings is still N after a refresh. refreshComplete is called only after
                        // the data swap.
                        imgs.clear();
                        imgs.addAll(ImgDataUtil.getImgDatas());
                        rcv.refreshComplete();
                    }
                },1000);
            }
        });

        rcv.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int currentDataSize) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each load appends a whole batch again, so the list grows from N to 2N to
                        // 3N. The currentDataSize argument is not used.
                        imgs.addAll(ImgDataUtil.getImgDatas());
                        rcv.loadMoreComplete();
                    }
                },1000);
            }
        });

        rcv.addItemDecoration(new ColorDividerDecoration(getActivity(), R.color.white));
        rcv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int layoutPosition) {
                // For example, position 3 shows "item3 has been clicked".
                Toast.makeText(getActivity(), "item" + layoutPosition + " has been clicked", Toast.LENGTH_SHORT).show();
            }
        });

        rcv.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int layoutPosition) {
                Toast.makeText(getActivity(), "item" + layoutPosition + " has been long clicked", Toast.LENGTH_SHORT).show();
                // Returning true marks the long click as handled.
                return true;
            }
        });
        return rootView;
    }


    /**
     * Labels the new header with the current count, then records it. The click toasts read
     * headerViews.size() when the click happens, not when the header was made. With the top view
     * already recorded, the first call labels "Header1"; after the add the size is 2, so a click
     * shows "Header2".
     */
    private View getHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.item_header, rcv, false);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), "Header" + headerViews.size() + " has been clicked", Toast.LENGTH_SHORT).show();
            }
        });
        TextView tv = headerView.findViewById(R.id.tv);
        tv.setText("Header" + headerViews.size());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), "Header》》textView" + headerViews.size() + " has been clicked", Toast.LENGTH_SHORT).show();
            }
        });
        headerViews.add(headerView);
        return headerView;
    }

    private View getFooterView() {
        View footerView = getLayoutInflater().inflate(R.layout.item_footer, rcv, false);
        TextView tv = footerView.findViewById(R.id.tv);
        // The label is set before the add, so the first footer reads "Footer0".
        tv.setText("Footer" + footerViews.size());
        footerViews.add(footerView);
        return footerView;
    }
}
