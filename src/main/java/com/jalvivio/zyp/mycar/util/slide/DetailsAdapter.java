/*
 * Binds a detail list with four row kinds: an HTML WebView, a comment summary with audio playback
 * and a link to the full comment list, and two plain rows. Each bound row registers a layout
 * listener that reports measured heights to an optional OnItemHeightListener; the comment row and
 * the type-4 row are reported as one summed height. getItemViewType maps the data type to a view
 * type and also records the layout to inflate, and getLayoutId returns whatever the latest such
 * call chose. Audio play state is one flag shared by the whole adapter.
 */
package com.jalvivio.zyp.mycar.util.slide;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.event.PlayEvent;
import com.jalvivio.zyp.mycar.mvp.activity.CommentListActivity;
import com.jalvivio.zyp.mycar.mvp.activity.ShopServiceDetailsActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.DetailsBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ShopComboDetailBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Song;
import com.jalvivio.zyp.mycar.mvp.presenter.ShopServiceDetailsPresenter;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;

public class DetailsAdapter extends ListBaseAdapter<DetailsBean> {
    /**
     * When null, layout callbacks do nothing, not even store heights.
     */
    private OnItemHeightListener listener;
    private int height = 0;
    /**
     * Latest height per view type, keyed only by 1003 and 1004, so its size reaches 2 once both
     * rows have laid out.
     */
    private final SparseIntArray heights = new SparseIntArray();
    private ShopComboDetailBean shopComboDetailBean = null;
    private ShopServiceDetailsPresenter mvpPresenter = null;
    private ShopServiceDetailsActivity mActivity = null;
    /**
     * Written as a side effect of getItemViewType and read by getLayoutId.
     */
    private int layoutID;
    /**
     * Holds the HTML shown in the WebView row.
     */
    private String url;
    /**
     * Whether comment audio was last told to play; one flag for every bound comment row.
     */
    private boolean isPlay = false;

    public DetailsAdapter(Context context, String url, ShopComboDetailBean shopComboDetailBean, ShopServiceDetailsPresenter mvpPresenter, ShopServiceDetailsActivity mActivity) {
        super(context);
        this.url = url;
        this.shopComboDetailBean = shopComboDetailBean;
        this.mvpPresenter = mvpPresenter;
        this.mActivity = mActivity;
    }

    /**
     * pos receives the view type, not an adapter position.
     */
    public interface OnItemHeightListener {

        void setOnItemHeightListener(int height, int pos);
    }

    @Override
    public int getItemViewType(int position) {
        // Data types 1 to 4 map to view types 1001 to 1004 and their layouts; any other type falls
        // back to the base class and leaves layoutID as the previous call set it.
        if (mDataList.get(position).getType() == 1) {
            layoutID = R.layout.item_details1;
            return 1001;
        } else if (mDataList.get(position).getType() == 2) {
            layoutID = R.layout.item_details2;
            return 1002;
        } else if (mDataList.get(position).getType() == 3) {
            layoutID = R.layout.item_details3;
            return 1003;
        } else if (mDataList.get(position).getType() == 4) {
            layoutID = R.layout.item_details4;
            return 1004;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getLayoutId() {
        return layoutID;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        int userType = getItemViewType(position);
        if (userType == 1002) {
            getMeasureHeight((LinearLayout) holder.getView(R.id.item), userType);
        } else if (userType == 1003) {
            LinearLayout item = holder.getView(R.id.item);
            TextView tv_commentTotal = holder.getView(R.id.tv_commentTotal);
            final LinearLayout ll_Comment = holder.getView(R.id.ll_Comment);
            LinearLayout ll_notComment = holder.getView(R.id.ll_notComment);
            LinearLayout ll_commentTotal = holder.getView(R.id.ll_commentTotal);
            TextView tv_comment = holder.getView(R.id.tv_shop_details_comment);
            TextView tv_commentName = holder.getView(R.id.tv_shop_details_commentName);
            TextView tv_commentTime = holder.getView(R.id.tv_shop_details_commentTime);
            TextView tv_score = holder.getView(R.id.tv_list_pingfen);
            final ImageView iv_audio = holder.getView(R.id.iv_audio);
            // The comment block shows only with a non-empty combo name and a comment total above
            // 0.1; otherwise the no-comment view replaces it.
            if (!NullUtil.isEmpty(shopComboDetailBean.getData().getComboname()) && shopComboDetailBean.getData().getCommentTotal() > .1) {
                ShopComboDetailBean.DataBean.CommentBean comment = shopComboDetailBean.getData().getComment();
                mvpPresenter.setCommentLevel(holder, shopComboDetailBean.getData().getCommentLevel());
                ll_Comment.setVisibility(View.VISIBLE);
                ll_notComment.setVisibility(View.GONE);
                tv_commentTotal.setText("查看全部评价（" + shopComboDetailBean.getData().getCommentTotal() + "条）");
                tv_comment.setText("  10''");
                tv_commentName.setText(comment.getNice());
                tv_commentTime.setText("" + comment.getCommenttime());
                mvpPresenter.setCommentLevels(holder, comment.getLevel());
                tv_score.setText(comment.getLevel() + "分");
                // The first tap posts PLAY for the comment's audio URL with its icon, and the next
                // tap posts STOP; since isPlay is adapter-wide, a tap in another comment row
                // continues the same toggle.
                tv_comment.setOnClickListener(v -> {
                    if (!isPlay) {
                        RxBus.getInstance().post(new PlayEvent(PlayEvent.Action.PLAY, new Song("" + comment.getUrl(), iv_audio)));
                        isPlay=true;
                    } else {
                        RxBus.getInstance().post(new PlayEvent(PlayEvent.Action.STOP, new Song("" + comment.getUrl(), iv_audio)));
                        isPlay=false;
                    }
                });
                // Posts STOP and clears the toggle before opening the comment list for this combo
                // id, so the next tap after returning starts playback again.
                ll_commentTotal.setOnClickListener(v -> {
                    // With a total of zero or less, only a toast is shown.
                    if (shopComboDetailBean.getData().getCommentTotal() > 0) {
                        RxBus.getInstance().post(new PlayEvent(PlayEvent.Action.STOP, new Song("" + comment.getUrl(), iv_audio)));
                        isPlay=false;
                        Intent intent = new Intent(mActivity, CommentListActivity.class);
                        intent.putExtra("comboid", shopComboDetailBean.getData().getId());
                        mActivity.baseStartActivity(intent);
                    } else {
                        ToastUtil.setToast("暂无更多评论！");
                    }
                });
            } else {
                ll_Comment.setVisibility(View.GONE);
                ll_notComment.setVisibility(View.VISIBLE);
            }
            // Measured in both branches, so the height reflects whichever block is visible.
            getMeasureHeight(item, userType);
        } else if (userType == 1004) {
            getMeasureHeight((LinearLayout) holder.getView(R.id.item), userType);
        } else if (userType == 1001) {
            WebView webView = holder.getView(R.id.webView);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBlockNetworkImage(false);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(false);
            // Every <img gets a full-width style so images scale to the WebView; for example <img
            // src=a> becomes <img style='width:100%' src=a>.
            String html = url.replaceAll("<img", "<img style='width:100%'");
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            getMeasureHeight(webView, userType);
        }
    }

    public void getMeasureHeight(final View view, int type) {
        // A new listener is added on every call and none is removed here, so the view's height is
        // reported again on each layout pass.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (listener != null) {
                    // Types 1003 and 1004 are reported together: each layout stores its row's
                    // latest height, and once both are known their sum is reported. Example: 300
                    // and 200 report 500, however many layout passes follow.
                    if (type == 1003 || type == 1004) {
                        heights.put(type, view.getHeight());
                        if (heights.size() == 2) {
                            height = heights.get(1003) + heights.get(1004);
                            listener.setOnItemHeightListener(height, type);
                        }
                    } else {
                        // Other types, here 1001 and 1002, report their own height directly.
                        listener.setOnItemHeightListener(view.getHeight(), type);
                    }
                }
            }
        });
    }

    /**
     * A listener set later only sees layout passes that happen after this call.
     */
    public void setListener(OnItemHeightListener listener) {
        this.listener = listener;
    }
}
