/*
 * Renders a mixed list of SyItemListDataBean rows, each in one of five layouts chosen by the
 * bean's getmType(): an image banner, a four-column image grid, up to two article cards, rows of
 * up to five images, or a blank footer. getItemViewType maps the type code to a view type, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder then dispatches by
 * holder class to one fill method per kind. Taps on banner pages and bottom images go through the
 * same three-way gototype switch, which opens a welfare screen, hands a correlation id to the
 * registered BottomImageInterface, or opens an in-app browser.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.activity.Brower_Activity;
import com.jalvivio.zyp.mycar.mvp.activity.WelfareActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SyBottomImageItemBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.SyItemListDataBean;
import com.jalvivio.zyp.mycar.util.GlideImageLoader;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class SyViewItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating, image loading and starting screens; baseStartActivity casts it to
     * Activity, so it must be one.
     */
    private Context context;
    /**
     * Backing rows, read by index both at bind time and at click time; getItemCount calls size()
     * on it directly, so it must not be null.
     */
    private List<SyItemListDataBean> syItemListDataBeans;
    /**
     * These codes are compared as-is with each bean's getmType(), so they must equal the type
     * codes in the data. Any other code falls through to the default view type 0, which
     * onCreateViewHolder renders as the blank footer.
     */
    private final int EMPTY_VIEW = 1; //初始化一开始默认值
    private final int TOP_BANNER_VIEW = 2; //顶部轮播图
    private final int CENTER_IMAGE_VIEW = 3; //中间上方图
    private final int CENTER_ARTCLE_VIEW = 4; //中间下方图
    private final int BOTTOM_IMAGE_VIEW = 5; //底部图
    private final int BOTTOM_VIEW = 6; //底部空白数据
    /**
     * Optional receiver for gototype 7 taps; while it is null, such taps only write a log line.
     */
    private BottomImageInterface bottomImageInterface;

    /**
     * Receives the correlation id of a banner page or bottom image whose gototype is 7; the
     * adapter does no navigation of its own in that case.
     */
    public interface BottomImageInterface{
        void BottomImageOnClickListener(int id);
    }


    public SyViewItemAdapter(Context context, List<SyItemListDataBean> syItemListDataBeans) {
        this.context = context;
        this.syItemListDataBeans = syItemListDataBeans;
    }

    /**
     * Keeps the caller's list object itself and rebinds every visible row through
     * notifyDataSetChanged; later edits to that list need another notify call to appear.
     */
    public void setSyItemListDataBeans(List<SyItemListDataBean> syItemListDataBeans) {
        this.syItemListDataBeans = syItemListDataBeans;
        notifyDataSetChanged();
    }

    public void setBottomImageInterface(BottomImageInterface bottomImageInterface) {
        this.bottomImageInterface = bottomImageInterface;
    }

    /**
     * The size() == 0 test is checked first and yields EMPTY_VIEW. Otherwise the bean's code is
     * matched against 2 to 6: a bean with getmType() 4 yields CENTER_ARTCLE_VIEW, while one with 1
     * or 9 matches nothing and gets super's value, 0.
     */
    @Override
    public int getItemViewType(int position) {

        return syItemListDataBeans.size() == 0 ? EMPTY_VIEW
                : (syItemListDataBeans.get(position).getmType() == TOP_BANNER_VIEW ? TOP_BANNER_VIEW
                : (syItemListDataBeans.get(position).getmType() == CENTER_IMAGE_VIEW ? CENTER_IMAGE_VIEW
                : (syItemListDataBeans.get(position).getmType() == CENTER_ARTCLE_VIEW ? CENTER_ARTCLE_VIEW
                : (syItemListDataBeans.get(position).getmType() == BOTTOM_IMAGE_VIEW ? BOTTOM_IMAGE_VIEW
                : (syItemListDataBeans.get(position).getmType() == BOTTOM_VIEW ? BOTTOM_VIEW
                : super.getItemViewType(position))))));
    }

    /**
     * Any viewType other than 1 to 5, including 6 and the fallback 0, reaches the last branch and
     * gets the blank footer layout. Every layout is inflated with attachToRoot false so that
     * RecyclerView attaches it itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        View view;

        if (viewType == EMPTY_VIEW){ //初始化一开始默认值
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sy_empty_view, parent, false);
            viewHolder = new EmptyViewHolder(view);

        }else if (viewType == TOP_BANNER_VIEW){ //顶部轮播图
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sy_top_banner_view,parent,false);
            viewHolder = new TopBannerViewHolder(view);
        } else if (viewType == CENTER_IMAGE_VIEW) { //中间上方图
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sy_center_image_view, parent, false);
            viewHolder = new CenterImageViewHolder(view);
        } else if (viewType == CENTER_ARTCLE_VIEW) { //中间下方图
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sy_center_artcle_view, parent, false);
            viewHolder = new CenterArtcleViewHolder(view);
        } else if (viewType == BOTTOM_IMAGE_VIEW) { //底部图
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sy_bottom_image_view, parent, false);
            viewHolder = new BottomImageViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sy_bottom_empty_view, parent, false);
            viewHolder = new BottomEmptyViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Dispatches on the holder's class rather than on the view type; EmptyViewHolder and
     * BottomEmptyViewHolder match no branch and keep their layouts' static content.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof  TopBannerViewHolder){ //轮播图数据赋值

            addTopBannerData(viewHolder,position);
        }else if (viewHolder instanceof  CenterImageViewHolder){ //中间上方图数据赋值

            addCenterImageData(viewHolder,position);
        }else if (viewHolder instanceof  CenterArtcleViewHolder){ //中间下方图数据赋值

            addCenterArtcleData(viewHolder,position);
        }else if (viewHolder instanceof  BottomImageViewHolder){ //底部图数据赋值

            addBottomImageData(viewHolder,position);
        }
    }


    /**
     * 上方轮播图数据赋值
     */
    private void addTopBannerData(RecyclerView.ViewHolder viewHolder, int pos) {


        List<Integer> gotoTypes = new ArrayList<>();
        List<Object> links = new ArrayList<>();
        List<String> urls = new ArrayList<>();

        urls.clear();
        gotoTypes.clear();
        links.clear();

        // Adds one entry per banner bean in list order, so index i in urls is banner page i, the
        // same index toActivity later looks up. The ""+ turns a null URL into the text "null".
        for (SyItemListDataBean.TopBannerDataBean topBannerData : syItemListDataBeans.get(pos).getTopBannerDataBeans()) {
            urls.add(String.valueOf(""+topBannerData.getUrl()));
            links.add(topBannerData.getLink());
            gotoTypes.add(topBannerData.getGototype());
        }

        TopBannerViewHolder holder = (TopBannerViewHolder) viewHolder;

        // All settings are reapplied on every bind, and start() is called only after the images,
        // loader and click listener are set, so the banner starts with all of them in place.
        holder.sy_top_banner.setImageLoader(new GlideImageLoader());


        // Time each page stays before the banner moves on, 8000 ms.
        holder.sy_top_banner.setDelayTime(8000);
        holder.sy_top_banner.setIndicatorGravity(7);
        holder.sy_top_banner.setImages(urls); //轮播图图片地址集合
        // The listener captures pos from this bind; the bean itself is looked up only at click
        // time, from whatever list the adapter holds then.
        holder.sy_top_banner.setOnBannerListener(new OnBannerListener() {

            @Override
            public void OnBannerClick(int i) {
                toActivity(pos,i);
            }
        });
        holder.sy_top_banner.start();
    }

    /**
     * 点击跳转
     */
    private void toActivity(int position,int index){
        // Routes a tap on banner page index of row position by that page bean's gototype. A value
        // of 6 opens WelfareActivity with the correlation id as categoryid plus the title. A value
        // of 7 logs and passes the correlation id to bottomImageInterface if one is set. Any other
        // value, for example 3, opens Brower_Activity with the bean's url, its title, and the
        // whole bean as Gson JSON under advertisingListBeanStr.
        if (syItemListDataBeans.get(position).getTopBannerDataBeans().get(index).getGototype() == 6) {

            Intent intent = new Intent(context, WelfareActivity.class);
            intent.putExtra("categoryid", syItemListDataBeans.get(position).getTopBannerDataBeans().get(index).getCorrelationid());
            intent.putExtra("title", syItemListDataBeans.get(position).getTopBannerDataBeans().get(index).getTitle());
            baseStartActivity(intent);
        } else if (syItemListDataBeans.get(position).getTopBannerDataBeans().get(index).getGototype() == 7) {
            LogUtils.e("这是跳套餐");
            if (bottomImageInterface != null)
                bottomImageInterface.BottomImageOnClickListener(syItemListDataBeans.get(position).getTopBannerDataBeans().get(index).getCorrelationid());
        } else { //在app内容打开
            Intent intent = new Intent(context, Brower_Activity.class);
            intent.putExtra("url", syItemListDataBeans.get(position).getTopBannerDataBeans().get(index).getUrl());
            intent.putExtra("advertisingListBeanStr",new Gson().toJson(syItemListDataBeans.get(position).getTopBannerDataBeans().get(index)).trim().toString());
            intent.putExtra("title", syItemListDataBeans.get(position).getTopBannerDataBeans().get(index).getTitle());
            baseStartActivity(intent);
        }
    }

    /**
     * 数据赋值
     */
    private void addCenterImageData(RecyclerView.ViewHolder viewHolder, int position) {

        // Builds a fresh SyCenterImageItemAdapter and GridLayoutManager on every bind and attaches
        // both to the nested RecyclerView. It then appends the row's CenterImageDataBean entries
        // to the list that was given to that adapter.
        CenterImageViewHolder holder = (CenterImageViewHolder) viewHolder;
        List<SyItemListDataBean.CenterImageDataBean> list = new ArrayList<>();
        SyCenterImageItemAdapter syCenterImageItemAdapter = new SyCenterImageItemAdapter(R.layout.item_sy_center_image_item,list);
        // Four images per grid row; for example, nine beans lay out as rows of 4, 4 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        holder.rcv_centerImage.setLayoutManager(layoutManager);
        holder.rcv_centerImage.setAdapter(syCenterImageItemAdapter);
        for(SyItemListDataBean.CenterImageDataBean centerImageDataBean:syItemListDataBeans.get(position).getCenterImageDataBeans())
            list.add(centerImageDataBean);
    }

    class CenterImageViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.rcv_centerImage)
        RecyclerView rcv_centerImage;

        public CenterImageViewHolder(View itemView) {
            super(itemView);
            // Fills rcv_centerImage through the matching ViewBinding class, which fails if the
            // layout lacks the id; it runs in the constructor so the field is set before any bind
            // reads it.
            ButterKnife.bind(this, itemView);
        }
    }

    private void addCenterArtcleData(RecyclerView.ViewHolder viewHolder, int position){

        // Fills one card with at most two articles, slot 01 from element 0 and slot 02 from
        // element 1. Elements past index 1 match no switch case and are ignored.
        int i;
        final int pos = position;
        CenterArtcleViewHolder holder = (CenterArtcleViewHolder) viewHolder;

        // A null or empty article list hides the whole card with GONE, so it takes no space in the
        // list.
        if (syItemListDataBeans.get(position).getCenterArtcleDataBeans() != null && syItemListDataBeans.get(position).getCenterArtcleDataBeans().size() >0 ) {
            holder.cd_centerArtcleView.setVisibility(View.VISIBLE);
            for (i = 0; i < syItemListDataBeans.get(position).getCenterArtcleDataBeans().size(); i++) {
                switch (i) {
                    case 0:
                        ImgDataUtil.loadImage(context, syItemListDataBeans.get(position).getCenterArtcleDataBeans().get(0).getUrl(), holder.iv_centerArtcle01);
                        holder.tv_centerArtcle01.setText(syItemListDataBeans.get(position).getCenterArtcleDataBeans().get(0).getTitle());
                        // Slot 02 is made INVISIBLE here, keeping its space, and case 1 runs later
                        // in the same loop to show it again. So one article leaves a blank second
                        // half and two articles show both. This also hides a second slot left
                        // visible by a recycled holder.
                        holder.rl_centerArtcle02.setVisibility(View.INVISIBLE);
                        holder.rl_centerArtcle01.setOnClickListener((View view)->{
                            Intent intent = new Intent(context, Brower_Activity.class);
                            // The ""+ means a null link or title arrives in the browser screen as
                            // the text "null".
                            intent.putExtra("url",""+syItemListDataBeans.get(pos).getCenterArtcleDataBeans().get(0).getLink());
                            intent.putExtra("title",""+syItemListDataBeans.get(pos).getCenterArtcleDataBeans().get(0).getTitle());
                            intent.putExtra("advertisingListBeanStr",new Gson().toJson(syItemListDataBeans.get(position).getCenterArtcleDataBeans().get(0)).trim().toString());
                            baseStartActivity(intent);
                        });
                        break;
                    case 1:
                        holder.rl_centerArtcle02.setVisibility(View.VISIBLE);
                        ImgDataUtil.loadImage(context, syItemListDataBeans.get(position).getCenterArtcleDataBeans().get(1).getUrl(), holder.iv_centerArtcle02);
                        holder.tv_centerArtcle02.setText(syItemListDataBeans.get(position).getCenterArtcleDataBeans().get(1).getTitle());
                        holder.rl_centerArtcle02.setOnClickListener((View view)->{
                            Intent intent = new Intent(context, Brower_Activity.class);
                            intent.putExtra("url",""+syItemListDataBeans.get(pos).getCenterArtcleDataBeans().get(1).getLink());
                            intent.putExtra("title",""+syItemListDataBeans.get(pos).getCenterArtcleDataBeans().get(1).getTitle());
                            intent.putExtra("advertisingListBeanStr",new Gson().toJson(syItemListDataBeans.get(position).getCenterArtcleDataBeans().get(1)).trim().toString());
                            baseStartActivity(intent);
                        });
                        break;
                }
            }
        }else{
            holder.cd_centerArtcleView.setVisibility(View.GONE);
        }

    }

    class CenterArtcleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cd_centerArtcleView)
        CardView cd_centerArtcleView;
        @BindView(R.id.iv_centerArtcle01)
        ImageView iv_centerArtcle01;
        @BindView(R.id.iv_centerArtcle02)
        ImageView iv_centerArtcle02;
        @BindView(R.id.tv_centerArtcle01)
        TextView tv_centerArtcle01;
        @BindView(R.id.tv_centerArtcle02)
        TextView tv_centerArtcle02;
        @BindView(R.id.rl_centerArtcle01)
        RelativeLayout rl_centerArtcle01;
        @BindView(R.id.rl_centerArtcle02)
        RelativeLayout rl_centerArtcle02;

        public CenterArtcleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    private void addBottomImageData(RecyclerView.ViewHolder viewHolder, int position) {

        // Copies the row's BottomImageDataBean entries field by field into BIDataBean objects and
        // splits them into groups of up to five, in list order. It then inflates one
        // item_sy_bottom_image_item view with five image slots per group.
        int i, p, j;
        int pos = position;

        BottomImageViewHolder holder = (BottomImageViewHolder) viewHolder;
        List<List<SyBottomImageItemBean.BIDataBean>> lists_llList = new ArrayList<>();
        List<SyBottomImageItemBean.BIDataBean> lists_list = new ArrayList<>();
        List<View> views_List = new ArrayList<>();

        // p counts the beans still left after the current one; together with the size check it
        // lets the loop recognise the last, short group.
        p = syItemListDataBeans.get(pos).getBottomImageDataBeans().size();
        for (SyItemListDataBean.BottomImageDataBean bean : syItemListDataBeans.get(pos).getBottomImageDataBeans()) {
            SyBottomImageItemBean.BIDataBean bi_bean = new SyBottomImageItemBean.BIDataBean();
            bi_bean.setCorrelationid(bean.getCorrelationid());
            bi_bean.setGototype(bean.getGototype());
            bi_bean.setId(bean.getId());
            bi_bean.setLevels(bean.getLevels());
            bi_bean.setLink(bean.getLink());
            bi_bean.setTitle(bean.getTitle());
            bi_bean.setType(bean.getType());
            bi_bean.setUrl(bean.getUrl());

            lists_list.add(bi_bean); //添加到小集合

            p -= 1;
            // With 7 beans, the group is full after the 5th bean and is stored, leaving p at 2.
            // After the 7th bean p is 0 and the group size 2 equals 7 % 5, so that group is stored
            // too, giving groups of 5 and 2. With 10 beans, 10 % 5 is 0, so only the size test
            // closes groups. An empty list yields no groups.
            if (lists_list.size() >= 5) { //小集合满5个就添加到大集合里
                lists_llList.add(lists_list);
                lists_list = new ArrayList<>();
            } else if (p < 5 && lists_list.size() == syItemListDataBeans.get(pos).getBottomImageDataBeans().size() % 5) { //不足5个的最后一组

                lists_llList.add(lists_list);
                lists_list = new ArrayList<>();
            }
        }

        for (i = 0; i < lists_llList.size(); i++) {
            // Inflated against ll_bottomImage with attachToRoot false, so the row gets that
            // parent's layout params but is added only at the end.
            View view = LayoutInflater.from(context).inflate(R.layout.item_sy_bottom_image_item, holder.ll_bottomImage, false);
            ImageView iv01 = view.findViewById(R.id.iv_bottomImage01);
            ImageView iv02 = view.findViewById(R.id.iv_bottomImage02);
            ImageView iv03 = view.findViewById(R.id.iv_bottomImage03);
            ImageView iv04 = view.findViewById(R.id.iv_bottomImage04);
            ImageView iv05 = view.findViewById(R.id.iv_bottomImage05);

            // All five slots start GONE and the inner loop shows one slot per bean, so a group of
            // 3 leaves slots 04 and 05 hidden.
            iv01.setVisibility(View.GONE);
            iv02.setVisibility(View.GONE);
            iv03.setVisibility(View.GONE);
            iv04.setVisibility(View.GONE);
            iv05.setVisibility(View.GONE);

            for (j = 0; j < lists_llList.get(i).size(); j++) {
                // g11 and j11 are per-iteration copies because a lambda may capture only
                // effectively final locals, while i and j keep changing; each listener keeps the
                // group and slot it was made for.
                int g11 = i, j11 = j;
                if (j == 0) {
                    iv01.setVisibility(View.VISIBLE);
                    ImgDataUtil.loadImage(context, lists_llList.get(i).get(j).getUrl(), iv01);
                    // Clicks read from the lists_llList built in this bind, so they use the row's
                    // data as it was when bound, not the adapter's current list.
                    iv01.setOnClickListener((View v) -> {
                        BottomImageToActivity(lists_llList,g11,j11);
                    });
                }
                if (j == 1) {
                    iv02.setVisibility(View.VISIBLE);
                    ImgDataUtil.loadImage(context, lists_llList.get(i).get(j).getUrl(), iv02);
                    iv02.setOnClickListener((View v) -> {
                        BottomImageToActivity(lists_llList,g11,j11);
                    });
                }
                if (j == 2) {
                    iv03.setVisibility(View.VISIBLE);
                    ImgDataUtil.loadImage(context, lists_llList.get(i).get(j).getUrl(), iv03);
                    iv03.setOnClickListener((View v) -> {
                        BottomImageToActivity(lists_llList,g11,j11);
                    });
                }
                if (j == 3) {
                    iv04.setVisibility(View.VISIBLE);
                    ImgDataUtil.loadImage(context, lists_llList.get(i).get(j).getUrl(), iv04);
                    iv04.setOnClickListener((View v) -> {
                        BottomImageToActivity(lists_llList, g11, j11);
                    });
                }
                if (j == 4) {
                    iv05.setVisibility(View.VISIBLE);
                    ImgDataUtil.loadImage(context, lists_llList.get(i).get(j).getUrl(), iv05);
                    iv05.setOnClickListener((View v) -> {
                        BottomImageToActivity(lists_llList, g11, j11);
                    });
                }
            }
            views_List.add(view);

        }

        // Rows from an earlier bind of a recycled holder are removed first; without this, every
        // rebind would stack more rows. Index -1 appends each view at the end, keeping group
        // order.
        holder.ll_bottomImage.removeAllViews();
        for (View view : views_List)
            holder.ll_bottomImage.addView(view, -1);
        new SyBottomImageItemAdapter(R.layout.item_sy_bottom_image_item, lists_llList);
    }

    /**
     * 底部图片点击事件
     */
    private void BottomImageToActivity(List<List<SyBottomImageItemBean.BIDataBean>> lists_llList,int g,int j){
        // Applies the same three-way routing as toActivity to the tapped BIDataBean. A gototype of
        // 6 opens WelfareActivity, and 7 hands the correlation id to bottomImageInterface when one
        // is set. Anything else opens Brower_Activity with the bean's url, its title and its Gson
        // JSON.
        if (lists_llList.get(g).get(j).getGototype() == 6) {

            Intent intent = new Intent(context, WelfareActivity.class);
            intent.putExtra("categoryid", lists_llList.get(g).get(j).getCorrelationid());
            intent.putExtra("title", lists_llList.get(g).get(j).getTitle());
            baseStartActivity(intent);
        } else if (lists_llList.get(g).get(j).getGototype() == 7) {
            LogUtils.e("这是跳套餐");
            if (bottomImageInterface != null)
                bottomImageInterface.BottomImageOnClickListener(lists_llList.get(g).get(j).getCorrelationid());
        } else { //在app内容打开
            Intent intent = new Intent(context, Brower_Activity.class);
            intent.putExtra("url", lists_llList.get(g).get(j).getUrl());
            intent.putExtra("advertisingListBeanStr",new Gson().toJson(lists_llList.get(g).get(j)).trim().toString());
            intent.putExtra("title", lists_llList.get(g).get(j).getTitle());
            baseStartActivity(intent);
        }
    }


    class BottomImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_bottomImage)
        LinearLayout ll_bottomImage;

        public BottomImageViewHolder(View itemView) {
            super(itemView);
            // Fills ll_bottomImage in the constructor, before addBottomImageData adds rows to it;
            // a layout without that id makes binding fail.
            ButterKnife.bind(this, itemView);
        }

    }

    class BottomEmptyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Has no bound views; it serves BOTTOM_VIEW and every unmatched type, and onBindViewHolder
         * leaves it exactly as inflated.
         */
        public BottomEmptyViewHolder(View itemView) {
            super(itemView);
        }

    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_emptyText)
        TextView tv_emptyText;


        /**
         * Binds tv_emptyText, but onBindViewHolder has no branch for this holder, so the text
         * shown is whatever the layout sets.
         */
        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class TopBannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sy_top_banner)
        Banner sy_top_banner;

        /**
         * The Banner bound here is reconfigured and restarted by addTopBannerData on every bind of
         * this holder.
         */
        public TopBannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 调用系统startActivity
     */
    private void baseStartActivity(Intent intent){
        // The cast runs before startActivity, so a context that is not an Activity throws
        // ClassCastException and nothing is started. overridePendingTransition is called right
        // after startActivity so the slide animations apply to this transition.
        Activity mActivity = (Activity) context;
        context.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
    }

    @Override
    public int getItemCount() {
        // One row per bean, in list order, with no extra header or footer rows; an empty list
        // shows nothing at all.
        return syItemListDataBeans.size();
    }
}
