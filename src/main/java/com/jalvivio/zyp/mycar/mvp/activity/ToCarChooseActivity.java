/*
 * Walks the user through a four-level car model choice in one shared list. The presenter loads
 * each level, and the matching toCarDisplacementData callback stores that level's bean, sets
 * mStep, shows the level's header row and refills lvs. It then installs a click listener that asks
 * the presenter for the next level with the chosen entry's id. The home button rebuilds the
 * previous level from its stored bean. A level-four pick is saved either straight away or after
 * saveMyCar answers in toAddCarData, and onDestroy reports the result on EventBus.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AddCarBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarTypeListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CarTypeListBeanThree;
import com.jalvivio.zyp.mycar.mvp.mvpbean.MyCarDataBean;
import com.jalvivio.zyp.mycar.mvp.presenter.ToCarChoosePresenter;
import com.jalvivio.zyp.mycar.mvp.presenter.ToCarChooseView;
import com.jalvivio.zyp.mycar.util.NullUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ToCarChooseActivity extends MvpActivity<ToCarChoosePresenter> implements ToCarChooseView {
    @BindView(R.id.lv_cc)
    ListView lvLeftMenu;

    /**
     * Backs arrayAdapter with the current level's names, in the same order as that level's
     * getCarBrand(), so a clicked position indexes straight into the bean. It is cleared and
     * refilled in place because the adapter keeps this same list object.
     */
    private List<String> lvs = new ArrayList<>();
    private ArrayAdapter arrayAdapter;
    /**
     * Set on a level-four click before saveMyCar is sent and read again in toAddCarData, so the
     * bean saved after a successful add is the one the user picked.
     */
    private CarTypeListBeanThree.CarBrandBean carBrandBean = null;//选择的车型信息
    private int mCarBrandId = 0;//汽车品牌id

    /**
     * Current level, 1 to 4, raised by each data callback and lowered by the home button.
     */
    private int mStep = 1;//步骤
    @BindView(R.id.ll_top01)
    LinearLayout ll_top01;
    @BindView(R.id.ll_top02)
    LinearLayout ll_top02;
    @BindView(R.id.ll_top03)
    LinearLayout ll_top03;
    @BindView(R.id.ll_top04)
    LinearLayout ll_top04;


    /*************数据模型*************/
    private CarTypeListBean mStepBeanOne = null;//第一步
    /**
     * Each level's response is kept so going back can rebuild that level's list and listener
     * without a new request.
     */
    private CarTypeListBean mStepBeanTwo = null;//第二步
    private CarTypeListBean mStepBeanThree = null;//第三步
    private CarTypeListBeanThree mStepBeanFour = null;//第四步
    private String carBrand = "";//汽车名称

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_to_carchoose;
    }

    /**
     * Creates the adapter before requesting level one, since every data callback calls
     * arrayAdapter.notifyDataSetChanged; the brand id comes from the "carbrandid" extra, 0 when
     * absent.
     */
    @Override
    public void initView() {
        thisStatusBarTransparent();
        thisStatusViewAttr();
        mTitleWhiteOrBlack("车型选择");
        initRev();
        mCarBrandId = getIntent().getIntExtra("carbrandid", 0);
        mvpPresenter.getCarDisplacementList(mCarBrandId);
    }

    void initRev() {
        arrayAdapter = new ArrayAdapter<>(this, R.layout.car_choose_simple_list_item, lvs);
        lvLeftMenu.setAdapter(arrayAdapter);
    }


    @Override
    public void initData() {
        super.initData();
    }

    @OnClick({})
    public void onClicks(View v) {
        int id = v.getId();
        switch (id) {
            default:
                break;
        }
    }

    @Override
    protected ToCarChoosePresenter createPresenter() {
        return new ToCarChoosePresenter(this);
    }

    /**
     * Posts the presenter's MyCarDataBean when it has a non-empty name and there is no login bean.
     * Posts nothing when a named car exists and a login bean exists. Posts the string "1" when
     * there is no data or the name is empty.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        /**
         * 判断是否已选择车辆：未登录时发送所选车辆，否则发送 "1"
         */
        MyCarDataBean myCarData = mvpPresenter.getMyCarData();
        if (myCarData != null && !NullUtil.isEmpty(myCarData.getName())) {
            if (mvpPresenter.initLoginBean() == null) {
                EventBus.getDefault().post(myCarData);
            }
        }else{
            EventBus.getDefault().post("1");
        }

    }

    @Override
    public void showLoading(String msg) {
        showBaseLoading(msg);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

    /**
     * Home steps back one level instead of leaving, except at level one, where it finishes; other
     * items go to the superclass. Example: at level 3, home sets mStep to 2, hides ll_top03 and
     * refills the list from mStepBeanTwo; a click at position p then requests level three for
     * mStepBeanTwo.getCarBrand().get(p).getId().
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = true;
        if (item.getItemId() == android.R.id.home) {
            /**返回上一步*/
            switch (mStep) {
                case 1:
                    finish();
                    break;
                case 2:
                    mStep = 1;
                    lvs.clear();
                    ll_top02.setVisibility(View.GONE);
                    // mStep is lowered even when the stored bean is null, and then the list is
                    // left empty.
                    if (mStepBeanOne != null) {
                        for (CarTypeListBean.CarBrandBean carBrandBean : mStepBeanOne.getCarBrand()) {
                            lvs.add(carBrandBean.getName());
                        }
                        arrayAdapter.notifyDataSetChanged();
                        lvLeftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                mvpPresenter.getCarDisplacementListTwo(mStepBeanOne.getCarBrand().get(position).getId());
                            }
                        });
                    }

                    break;
                case 3:
                    mStep = 2;
                    ll_top03.setVisibility(View.GONE);
                    lvs.clear();
                    if (mStepBeanTwo != null) {
                        for (CarTypeListBean.CarBrandBean carBrandBean : mStepBeanTwo.getCarBrand()) {
                            lvs.add(carBrandBean.getName());
                        }
                        arrayAdapter.notifyDataSetChanged();
                        lvLeftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                mvpPresenter.getCarDisplacementListThree(mStepBeanTwo.getCarBrand().get(position).getId());
                            }
                        });
                    }
                    break;
                case 4:
                    mStep = 3;
                    ll_top04.setVisibility(View.GONE);
                    lvs.clear();
                    if (mStepBeanThree != null) {
                        for (CarTypeListBean.CarBrandBean carBrandBean : mStepBeanThree.getCarBrand()) {
                            lvs.add(carBrandBean.getName());
                        }
                        arrayAdapter.notifyDataSetChanged();
                        lvLeftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The first argument is 0 here, as on the forward path in
                                // toCarDisplacementDataThree.
                                mvpPresenter.getCarDisplacementListFour(0,mStepBeanThree.getCarBrand().get(position).getId());
                            }
                        });
                    }
                    break;
            }
        } else {
            b = super.onOptionsItemSelected(item);
        }

        return b;
    }

    /**
     * Level one arrives: mStep resets to 1 and a click passes the chosen id to
     * getCarDisplacementListTwo.
     */
    @Override
    public void toCarDisplacementData(CarTypeListBean mod) {
        mStep = 1;
        mStepBeanOne = mod;
        lvs.clear();
        for (CarTypeListBean.CarBrandBean carBrandBean : mod.getCarBrand()) {
            lvs.add(carBrandBean.getName());
        }
        arrayAdapter.notifyDataSetChanged();
        lvLeftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mvpPresenter.getCarDisplacementListTwo(mod.getCarBrand().get(position).getId());
            }
        });
    }

    /**
     * Level two arrives: also shows ll_top02, and a click requests level three with the chosen id.
     */
    @Override
    public void toCarDisplacementDataTwo(CarTypeListBean mod) {
        mStep = 2;
        mStepBeanTwo = mod;
        ll_top02.setVisibility(View.VISIBLE);
        lvs.clear();
        for (CarTypeListBean.CarBrandBean carBrandBean : mod.getCarBrand()) {
            lvs.add(carBrandBean.getName());
        }
        arrayAdapter.notifyDataSetChanged();
        lvLeftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mvpPresenter.getCarDisplacementListThree(mod.getCarBrand().get(position).getId());
            }
        });
    }

    /**
     * Level three arrives: also shows ll_top03, and a click requests level four with 0 and the
     * chosen id.
     */
    @Override
    public void toCarDisplacementDataThree(CarTypeListBean mod) {
        mStep = 3;
        mStepBeanThree = mod;
        ll_top03.setVisibility(View.VISIBLE);
        lvs.clear();
        for (CarTypeListBean.CarBrandBean carBrandBean : mod.getCarBrand()) {
            lvs.add(carBrandBean.getName());
        }
        arrayAdapter.notifyDataSetChanged();
        lvLeftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mvpPresenter.getCarDisplacementListFour(0,mod.getCarBrand().get(position).getId());
            }
        });
    }

    /**
     * Level four arrives: also shows ll_top04, and a click here is the final choice.
     */
    @Override
    public void toCarDisplacementDataFour(CarTypeListBeanThree mod) {
        mStep = 4;
        mStepBeanFour = mod;
        ll_top04.setVisibility(View.VISIBLE);
        lvs.clear();
        for (CarTypeListBeanThree.CarBrandBean carBrandBean : mod.getCarBrand()) {
            lvs.add(carBrandBean.getName());
        }
        arrayAdapter.notifyDataSetChanged();
        lvLeftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                carBrandBean = mod.getCarBrand().get(position);
                // Without a login bean, the car is saved through baseSaveMyCarToDataTocc, "199" is
                // posted and the screen closes at once. With a login bean, saveMyCar is sent and
                // closing waits for toAddCarData.
                if(mvpPresenter.initLoginBean() == null){
                    mvpPresenter.baseSaveMyCarToDataTocc(carBrandBean);
                    EventBus.getDefault().post("199");
                    finish();
                } else {
                    mvpPresenter.saveMyCar(0,mod.getCarBrand().get(position).getId(), 1);
                }

            }
        });

    }

    /**
     * Runs when saveMyCar answers: shows the returned message, then does the same save, post and
     * finish as the no-login path, using the bean recorded at the last level-four click.
     */
    @Override
    public void toAddCarData(AddCarBean addCarBean) {
        toastShow(addCarBean.getMsg());
        hideLoading();

        mvpPresenter.baseSaveMyCarToDataTocc(carBrandBean);
        EventBus.getDefault().post("199");
        finish();

    }

    @Override
    public void toMyAddCarData(MyCarDataBean datas) {

    }

    @Override
    public void toCarBrand(String mData) {
        this.carBrand = mData;
    }
}
