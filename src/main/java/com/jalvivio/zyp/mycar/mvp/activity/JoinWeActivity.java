/*
 * Lists the user's shop entry applications with their review status. initView sets up a vertical
 * RecyclerView and asks the presenter for the list. The presenter answers through toGetMyApply,
 * which puts the returned data into a fresh adapter. The add button opens JoinWeSubmitActivity.
 * onRestart asks for the list again, so the list is reloaded each time the activity is restarted,
 * such as after returning from that screen.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.adapter.SpacesItemDecoration;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyApplyShopBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationDataBean;
import com.jalvivio.zyp.mycar.mvp.presenter.JoinWePresenter;
import com.jalvivio.zyp.mycar.mvp.view.JoinWeView;

import java.util.ArrayList;
import java.util.List;

public class JoinWeActivity extends MvpActivity<JoinWePresenter> implements JoinWeView {
    @BindView(R.id.rv_joinWeList)
    RecyclerView rv_joinWeList;

    private List<MyLocationDataBean.DataBean> mDateList = new ArrayList<>();
    private JoinWeAdapter adapter;
    /**
     * Replaced wholesale by each response in toGetMyApply.
     */
    List<MyApplyShopBean.DataBean> datas = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_join_we;
    }

    @Override
    public void initView() {
        mTitleWhiteOrBlack( "商家入驻");

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_joinWeList.setLayoutManager(manager);
        rv_joinWeList.addItemDecoration(new SpacesItemDecoration(15));
        // The request is asynchronous through the presenter; rows appear only when toGetMyApply is
        // called back.
        mvpPresenter.getMyApplyShop();
    }


    /**
     * The OnClick annotation routes the add button to this method, and the switch chooses the
     * action by view id.
     */
    @OnClick({R.id.ll_addJoinMe})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_addJoinMe:
                baseStartActivity(JoinWeSubmitActivity.class);
                break;

            default:
                break;
        }
    }

    @Override
    protected JoinWePresenter createPresenter() {
        return new JoinWePresenter(this);
    }

    @Override
    public void showLoading(String message) {
        showBaseLoading(message);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Requests the list again whenever the activity is restarted, for instance after leaving
        // the submit screen, so a newly submitted shop shows up.
        mvpPresenter.getMyApplyShop();
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

    @Override
    public void toGetMyApply(MyApplyShopBean bean) {
        // A new adapter is built for every response rather than updating the old one, which also
        // resets the list's scroll position.
        datas = bean.getData();
        adapter = new JoinWeAdapter(R.layout.join_we_item, datas);
        rv_joinWeList.setAdapter(adapter);

    }

    class JoinWeAdapter extends BaseQuickAdapter<MyApplyShopBean.DataBean, BaseViewHolder> {
        public JoinWeAdapter(int layoutResId, List<MyApplyShopBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyApplyShopBean.DataBean item) {
            // Only status 3 shows "under review" (审核中); every other value, for example 1 or 0,
            // shows "approved" (审核通过).
            helper.setText(R.id.tv_shopName, item.getShopname())
                    .setText(R.id.tv_shopStute, item.getShopstatus() == 3 ? "审核中" : "审核通过");
        }
    }
}
