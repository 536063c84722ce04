/*
 * Shows the my-messages screen: it sets the layout and a title, and routes the presenter's loading
 * callbacks to the base class's loading dialog. The screen loads no data and binds no views of its
 * own.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.presenter.MyMessagesPresenter;
import com.jalvivio.zyp.mycar.mvp.view.MyMessagesView;

public class MyMessagesActivity extends MvpActivity<MyMessagesPresenter> implements MyMessagesView {
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_messages;
    }

    @Override
    public void initView() {
        mTitleWhiteOrBlack("我的消息");
    }

    @Override
    protected MyMessagesPresenter createPresenter() {
        return new MyMessagesPresenter(this);
    }

    @Override
    public void showLoading(String msg) {
        showBaseLoading(msg);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }
}
