/*
 * Shows paged comments for the shop and combo ids passed in the launch intent. Pull-to-refresh
 * reloads page 1, and scrolling to the end requests the next page. The presenter hands each page
 * to toCommentDataListData, which replaces the list on page 1 and appends otherwise. isLoading
 * blocks overlapping load-more requests until a page arrives.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.event.PlayEvent;
import com.jalvivio.zyp.mycar.listener.LoadMoreListener;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.adapter.Comment_ItemAdapter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CommentDataListBean;
import com.jalvivio.zyp.mycar.mvp.presenter.CommentListPresenter;
import com.jalvivio.zyp.mycar.mvp.view.CommentListView;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.LinearLayoutManagerUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

//评论列表
public class CommentListActivity extends MvpActivity<CommentListPresenter> implements CommentListView {
    @BindView(R.id.rv_comment)
    RecyclerView rv_comment;
    private Comment_ItemAdapter comment_itemAdapter;
    private List<CommentDataListBean.CommentListBean> mDateList = new ArrayList<>();
    private int shopid = 0;
    private int comboid = 0;
    /**
     * 1-based page number of the last page requested.
     */
    private int initDataPage = 1;
    /**
     * Starts true, so load-more does nothing until the first page has arrived.
     */
    private boolean isLoading = true;
    @BindView(R.id.srl_commentRefresh)
    SwipeRefreshLayout srl_commentRefresh;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_comment_list;
    }

    @Override
    public void initView() {
        mTitleWhiteOrBlack("评论列表");
        rv_comment.setLayoutManager(LinearLayoutManagerUtil.LinearLayoutManagerUtil(mActivity));
        rv_comment.setHasFixedSize(true);
        rv_comment.setNestedScrollingEnabled(false);
        comment_itemAdapter = new Comment_ItemAdapter(mDateList, mActivity);
        rv_comment.setAdapter(comment_itemAdapter);
        // getExtras() must not be null, so the activity needs at least one extra. Missing ids
        // default to 0.
        shopid = getIntent().getExtras().getInt("shopid", 0);
        comboid = getIntent().getExtras().getInt("comboid", 0);

        srl_commentRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        srl_commentRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        srl_commentRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, so the next result replaces the list instead of
                // appending.
                initDataPage = 1;
                mvpPresenter.getCommentList(initDataPage, shopid, comboid, srl_commentRefresh);
            }
        });
        rv_comment.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (isLoading) {
                    return;
                } else {
                    // Further pages are requested only once at least 10 comments are loaded. With
                    // 7 comments, scrolling to the end sends nothing.
                    if (mDateList.size() > 9) {
                        // The flag is set before the request so further scroll events are ignored
                        // until toCommentDataListData clears it.
                        isLoading = true;
                        initDataPage++;
                        mvpPresenter.getCommentList(initDataPage, shopid, comboid, srl_commentRefresh);
                    }
                }
            }
        });

        mvpPresenter.getCommentList(initDataPage, shopid, comboid, srl_commentRefresh);
    }

    @Override
    protected CommentListPresenter createPresenter() {
        return new CommentListPresenter(this);
    }

    @Override
    public void showLoading(String loadingText) {
        showBaseLoading(loadingText);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

    @Override
    public void toCommentDataListData(CommentDataListBean commentDataListBeanDataBean) {
        isLoading = false;
        // Page 1 replaces the old comments only when it holds some; an empty page 1 leaves the
        // current list shown.
        if (initDataPage == 1) {
            if (commentDataListBeanDataBean.getCommentList().size() > 0) {
                mDateList.clear();
            }
        }
        // An empty later page rolls the counter back. If page 3 is empty, initDataPage returns to
        // 2, and the next load-more asks for page 3 again.
        if (commentDataListBeanDataBean.getCommentList().size() == 0 && initDataPage > 1) {
            ToastUtil.setToast("暂无更多了！");
            initDataPage -= 1;
        } else {
            for (CommentDataListBean.CommentListBean bean : commentDataListBeanDataBean.getCommentList()) {
                mDateList.add(bean);
            }
            comment_itemAdapter.setData(mDateList);
        }
    }


    /**
     * Each time the activity stops, a STOP PlayEvent with a null payload is posted on RxBus.
     */
    @Override
    protected void onStop() {
        super.onStop();

        RxBus.getInstance().post(new PlayEvent(PlayEvent.Action.STOP, null));

    }
}
