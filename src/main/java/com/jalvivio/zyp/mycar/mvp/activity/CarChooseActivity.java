/*
 * Lets the user pick a car step by step: brands fill the RecyclerView, with a side index bar, and
 * each later level is listed in a ListView inside a right-hand drawer. The presenter fetches each
 * level and calls back the matching to... method. That method refills the shared lvs list,
 * notifies the single ArrayAdapter, and installs a click listener that requests the next level and
 * extends the carType breadcrumb. toTypeData must run before the later list callbacks, because
 * only it creates arrayAdapter. At the last level the chosen car is either stored locally and
 * posted on EventBus, or sent to the server and stored after toAddCarData.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.adapter.CityAdapter;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AddCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarBrandListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarTypeListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarTypeListBeanThree;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CityBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;
import com.jalvivio.zyp.mycar.mvp.presenter.CarChoosePresenter;
import com.jalvivio.zyp.mycar.mvp.view.CarChooseView;
import com.jalvivio.zyp.mycar.util.ImgDataUtil;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.view.indexlib.IndexBar.widget.IndexBar;
import com.jalvivio.zyp.mycar.view.indexlib.decoration.IndexDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车辆类型列表
 */
public class CarChooseActivity extends MvpActivity<CarChoosePresenter> implements CarChooseView {

    private final static String TAG = "idx";
    private static long DOUBLE_CLICK_TIME = 0;
    //具体列表
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.dl_left)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.lv_left_menu)
    ListView lvLeftMenu;
    @BindView(R.id.iv_carBrandLogo)
    ImageView iv_carBrandLogo;
    @BindView(R.id.tv_carBrandName)
    TextView tv_carBrandName;
    @BindView(R.id.tv_carChoose)
    TextView tv_carChoose;
    @BindView(R.id.tv_carChoose_text)
    TextView tv_carChoose_text;
    private ActionBarDrawerToggle mDrawerToggle;
    private LinearLayoutManager mManager;
    private CityAdapter mAdapter;
    /**
     * One list instance is shared by mAdapter, mDecoration and mIndexBar, so entries appended in
     * toBrandData are seen by all three.
     */
    private List<CarBrandListBean.CarBrandBean> mDatas = new ArrayList<>();
    private IndexDecoration mDecoration;
    private static final String INDEX_STRING_TOP = "↑";
    protected boolean statusBarCompat = true;
    /**
     * Set by a click at the final level and read again in toAddCarData, which stores it once the
     * server replies; toTypeData resets it to null.
     */
    private CarTypeListBeanThree.CarBrandBean carBrandBean = null;
    /**
     * Backing list of arrayAdapter. Each level clears and refills it in place so the same adapter
     * shows the new rows after notifyDataSetChanged.
     */
    private List<String> lvs = new ArrayList<>();
    private ArrayAdapter arrayAdapter;
    private String carYear = "";
    private String carBrand = "";
    /**
     * Breadcrumb shown in tv_carChoose. Picking "A" and then "B" yields "A > B > ". toTypeData
     * resets it to empty.
     */
    private String carType = "";
    private String displacementName = "";
    private int displacementid = 0;
    private int carstatus =1;



    @Override
    protected int provideContentViewId() {
        return R.layout.activity_carchoose;
    }

    @Override
    public void initView() {
        thisStatusBarTransparent();
        thisStatusViewAttr();

    }

    /**
     * Receives every String posted on EventBus. Only the exact value "199" closes the drawer and
     * finishes the activity; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void IntEvent(String carEvent) {
        if (carEvent.equals("199")) {
            if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            }
            finish();
        }
    }


    @OnClick({R.id.tv_marCar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_marCar:
                break;
            default:
                break;
        }
    }


    /**
     * Registration happens in initData. The isRegistered check skips unregistering when that never
     * took place.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Registers this activity for EventBus and wires the drawer toggle and toolbar. The stored
     * mManager lets the IndexBar scroll the RecyclerView to a letter. The request at the end
     * starts the brand load, whose result arrives in toBrandData.
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        mDrawerToggle = new ActionBarDrawerToggle(this,
                mDrawerLayout, null, R.string.analysis,
                R.string.education_admin) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        mDrawerToggle.syncState();
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        initToolBar("车型选择").setNavigationIcon(R.mipmap.fuwuxiangqingfanhui);
        mRv.setLayoutManager(mManager = new LinearLayoutManager(mActivity));
        mAdapter = new CityAdapter(mActivity, mDatas, mvpPresenter);
        mRv.setAdapter(mAdapter);
        mRv.addItemDecoration(mDecoration = new IndexDecoration(mActivity, mDatas));
        //indexbar初始化
        mIndexBar.setHintTextView(mTvSideBarHint)//HintTextView
                .setNeedRealIndex(true)
                .setLayoutManager(mManager);//设置RecyclerView的LayoutManager
        mvpPresenter.getCarBrand("");

    }


    //品牌
    @Override
    public void toBrandData(CarBrandListBean carBrandListBean) {

        // A null brand list leaves all views untouched.
        if (carBrandListBean.getCarBrand() != null) {
            for (CarBrandListBean.CarBrandBean mMusicBean : carBrandListBean.getCarBrand()) {
                // Brands with an empty name are skipped, so the list and the index bar get no
                // blank rows. Entries are appended without clearing, so each call adds to the
                // existing rows.
                if(!NullUtil.isEmpty(mMusicBean.getName())){
                    CityBean cityBean = new CityBean();
                    cityBean.setCity(mMusicBean.getName());
                    mDatas.add(mMusicBean);
                }

            }


            mAdapter.setDatas(mDatas);
            mAdapter.notifyDataSetChanged();
            // The index bar and the decoration get the same list as the adapter, so letters and
            // section headers match the rows.
            mIndexBar.setSourceDatas(mDatas).invalidate();
            mDecoration.setDatas(mDatas);
        }

    }

    //车型
    @Override
    public void toTypeData(final CarTypeListBean carTypeListBean, String carBrandLogy, String carBrandName) {
        // Clears the selection left from any earlier brand before the drawer opens with this
        // brand's types.
        carBrandBean = null;
        tv_carChoose.setText("");
        carType = "";
        lvs.clear();
        tv_carChoose_text.setText("请选择品牌");
        ImgDataUtil.loadImage(mActivity, carBrandLogy + "", iv_carBrandLogo);
        tv_carBrandName.setText(carBrandName + "");
        mDrawerLayout.openDrawer(Gravity.RIGHT);
        for (CarTypeListBean.CarBrandBean carBrandBean : carTypeListBean.getCarBrand()) {
            lvs.add(carBrandBean.getName());
        }
        // The only place arrayAdapter is created. Later levels just notify it, so they depend on
        // this call having run first.
        arrayAdapter = new ArrayAdapter<>(this, R.layout.car_choose_simple_list_item, lvs);
        lvLeftMenu.setAdapter(arrayAdapter);
        lvLeftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A type click opens ToCarChooseActivity with that type's id as "carbrandid". The
                // position indexes carTypeListBean, whose order matches lvs.
                Intent  intent = new Intent(mActivity,ToCarChooseActivity.class);
                intent.putExtra("carbrandid",carTypeListBean.getCarBrand().get(position).getId());
                baseStartActivity(intent);
            }
        });
    }


    //排量
    @Override
    public void toCarDisplacementData(final CarTypeListBean carTypeListBean) {
        lvs.clear();
        for (CarTypeListBean.CarBrandBean carBrandBean : carTypeListBean.getCarBrand()) {
            lvs.add(carBrandBean.getName());
        }
        arrayAdapter.notifyDataSetChanged();
        // The listener is replaced so that a click at this level asks the presenter for the next
        // level with the picked item's id.
        lvLeftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_carChoose_text.setText("请选择排量");
                mvpPresenter.getCarDisplacementListTwo(carTypeListBean.getCarBrand().get(position).getId());
                // Appends the picked name to the breadcrumb, e.g. "A > " plus "B" gives "A > B >
                // ".
                carType = carType + lvs.get(position) + " > ";
                tv_carChoose.setText(carType);
            }
        });

    }




    //年份
    @Override
    public void toCarDisplacementDataTwo(final CarTypeListBean carTypeListBean) {
        lvs.clear();
        for (CarTypeListBean.CarBrandBean carBrandBean : carTypeListBean.getCarBrand()) {
            lvs.add(carBrandBean.getName());
        }
        arrayAdapter.notifyDataSetChanged();
        // Same pattern one level deeper: the click requests the following list and extends the
        // breadcrumb.
        lvLeftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_carChoose_text.setText("请选择年份");
                mvpPresenter.getCarDisplacementListThree(carTypeListBean.getCarBrand().get(position).getId());
                carType = carType + lvs.get(position) + " > ";
                tv_carChoose.setText(carType);
            }
        });

    }




    //款式
    @Override
    public void toCarDisplacementDataThree(final CarTypeListBean carTypeListBean) {
        lvs.clear();
        for (CarTypeListBean.CarBrandBean carBrandBean : carTypeListBean.getCarBrand()) {
            lvs.add(carBrandBean.getName());
        }
        arrayAdapter.notifyDataSetChanged();
        // The click passes 0 and the picked id to getCarDisplacementListFour, whose result arrives
        // in toCarDisplacementDataFour.
        lvLeftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_carChoose_text.setText("请选择款式");
                mvpPresenter.getCarDisplacementListFour(0,carTypeListBean.getCarBrand().get(position).getId());
                carType = carType + lvs.get(position) + " > ";
                tv_carChoose.setText(carType);
            }
        });
    }



    //保存的车信息
    @Override
    public void toCarDisplacementDataFour(final CarTypeListBeanThree carTypeListBean) {
        lvs.clear();
        for (CarTypeListBeanThree.CarBrandBean carBrandBean : carTypeListBean.getCarBrand()) {
            lvs.add(carBrandBean.getName());
        }
        arrayAdapter.notifyDataSetChanged();
        // Final level: the click picks the car itself rather than requesting another list.
        lvLeftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Kept in the field so toAddCarData can store the same choice after a server save.
                carBrandBean = carTypeListBean.getCarBrand().get(position);
                // When initLoginBean() returns null, the car is saved through the presenter,
                // posted on EventBus if it has a non-empty name, and the activity closes.
                // Otherwise saveMyCar is called with the picked id, and the result comes back in
                // toAddCarData.
                if(mvpPresenter.initLoginBean()==null){
                        mvpPresenter.baseSaveMyCarToData(carBrandBean);
                        MyCarDataBean myCarType = mvpPresenter.getMyCarData();
                        if (myCarType != null) {
                            if (!NullUtil.isEmpty(myCarType.getName())) {
                                EventBus.getDefault().post(myCarType);
                            }
                        }
                        if(mDrawerLayout.isDrawerOpen(Gravity.RIGHT)){
                            mDrawerLayout.closeDrawer(Gravity.RIGHT);
                        }
                        finish();
                }else {
                    //添加车到服务器
                    mvpPresenter.saveMyCar(0, carTypeListBean.getCarBrand().get(position).getId(),1);
                }
            }
        });

    }






    /**
     * Runs after the server accepts the car. It shows the reply message, hides the loading dialog,
     * stores carBrandBean locally too, then closes the drawer and the activity.
     */
    @Override
    public void toAddCarData(AddCarBean addCarBean) {
        toastShow(addCarBean.getMsg());
        hideLoading();
        mvpPresenter.baseSaveMyCarToData(carBrandBean);
        if(mDrawerLayout.isDrawerOpen(Gravity.RIGHT)){
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        }
        finish();
    }

    @Override
    public void toMyAddCarData(MyCarDataBean myCarDataBean) {

    }

    @Override
    public void finish() {
        super.finish();
    }


    /**
     * Stores the brand string handed back by the presenter.
     */
    @Override
    public void toCarBrand(String caBrand) {
        this.carBrand = caBrand;
    }





    //点击back键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open drawer, and only a further Back finishes. Returning true stops
        // the default back handling from also running.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's home arrow mirrors the Back key: it closes the drawer if open, else it
        // finishes.
        if (item.getItemId() == android.R.id.home) {//判断此图标id
            if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The presenter gets this activity as its view, so its results come back through the to...
     * callbacks above.
     */
    @Override
    protected CarChoosePresenter createPresenter() {
        return new CarChoosePresenter(this);
    }

    @Override
    public void showLoading(String loadingText) {
        showBaseLoading(loadingText);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

}
