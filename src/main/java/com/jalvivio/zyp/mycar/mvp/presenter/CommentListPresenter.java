/*
 * Loads one page of comments, optionally narrowed to a shop or a combo, and hands it to
 * CommentListView, with a file cache as a fallback. getCommentList shows the loading indicator and
 * posts the page parameters. On a 200 reply it stores the reply as JSON before passing it on; on a
 * network failure it reads that stored JSON back instead. mCache is created by checkACache, which
 * getCommentList runs first so both callbacks find it ready.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.app.ApiUrls;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.app.AppConfig;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CommentDataListBean;
import com.jalvivio.zyp.mycar.mvp.view.CommentListView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;
import com.jalvivio.zyp.mycar.retrofit.JsonParser;
import com.jalvivio.zyp.mycar.retrofit.ResponseCallback;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.util.HashMap;

public class CommentListPresenter extends BasePresenter<CommentListView> {
    public CommentListPresenter(CommentListView mvpview) {
        attachView(mvpview);
    }

    private FileCache mCache;

    public void checkACache() {
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }

    /**
     * srl_commentRefresh must not be null, since both the success and the failure path stop its
     * spinner without a check.
     */
    public void getCommentList(final int index, int shopid, int comboid, final SwipeRefreshLayout srl_commentRefresh) {
        checkACache();
        mvpView.showLoading("正在加载...");
        final HashMap<String, Object> params = new HashMap<>();
        params.put("page", index);
        // Only positive ids are sent, so 0 or a negative value means no filter: shopid 12 with
        // comboid 0 gives {page=index, shopid=12}.
        if (shopid > 0) {
            params.put("shopid", shopid);
        }
        if (comboid > 0) {
            params.put("comboid", comboid);
        }
        addSubscription(apiStores.getCommentDataListBean(getRequestBody(params)), new ResponseCallback<CommentDataListBean>() {

            @Override
            public void onSuccess(CommentDataListBean commentDataListBean) {
                srl_commentRefresh.setRefreshing(false);
                mvpView.hideLoading();
                if (commentDataListBean.getCode() == 200 && commentDataListBean != null) {
                    // The key is the fixed commentListUrl with no page or ids in it, so the entry
                    // holds whichever list last loaded with code 200, whatever shop, combo or page
                    // it was for.
                    mCache.putWithExpiry(ApiUrls.commentListUrl, new Gson().toJson(commentDataListBean), AppConfig.maxValue);
                    mvpView.toCommentDataListData(commentDataListBean);
                } else {
                    // Non-200 replies are neither cached nor passed to the view; only the server
                    // message is toasted.
                    ToastUtil.setToast(commentDataListBean.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                srl_commentRefresh.setRefreshing(false);
                mvpView.hideLoading();
                String cacheJson = mCache.getAsString(ApiUrls.commentListUrl);
                // A cached copy is shown silently in place of the error, and the toast appears
                // only when nothing is cached; a copy that parses to null shows nothing at all.
                if (!TextUtils.isEmpty(cacheJson)) {
                    JsonParser<CommentDataListBean> parser = new JsonParser<>();
                    CommentDataListBean bean = parser.parse(cacheJson, CommentDataListBean.class);
                    if (bean != null) {
                        mvpView.toCommentDataListData(bean);
                    }
                } else {
                    ToastUtil.setToast(msg);
                }
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }
}
