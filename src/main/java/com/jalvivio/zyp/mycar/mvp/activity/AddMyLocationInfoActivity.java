/*
 * Form for adding or editing an address. initData fills the fields from intent extras and asks for
 * a device location fix when needed, and the street area can also be picked on a map screen. The
 * sex radio group and three type tags keep initSex and initType up to date. Save checks the fields
 * in order and hands them to the presenter. When the presenter calls toAddLocationData back, the
 * screen shows the server message and closes.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;
import com.jalvivio.zyp.mycar.mvp.presenter.AddMyLocationInfoPresenter;
import com.jalvivio.zyp.mycar.mvp.view.AddMyLocationInfoView;
import com.jalvivio.zyp.mycar.util.GetLocation;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.PhoneFormatCheckUtils;
import com.jalvivio.zyp.mycar.util.ToastUtil;

public class AddMyLocationInfoActivity extends MvpActivity<AddMyLocationInfoPresenter> implements AddMyLocationInfoView {


    @BindView(R.id.rb_sex01)
    RadioButton rb_sex01;
    @BindView(R.id.rb_sex02)
    RadioButton rb_sex02;
    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;
    @BindView(R.id.tv_myArea)
    TextView tv_myArea;
    @BindView(R.id.tv_type_jia)
    TextView tv_type_jia;
    @BindView(R.id.et_myAddress)
    EditText et_myAddress;
    @BindView(R.id.et_myName)
    EditText et_myName;
    @BindView(R.id.et_myPhone)
    EditText et_myPhone;
    @BindView(R.id.tv_type_gongsi)
    TextView tv_type_gongsi;
    @BindView(R.id.tv_type_qita)
    TextView tv_type_qita;


    /**
     * Comes from the "id" extra (default 0) and is passed unchanged to saveMyAddress. A negative
     * value also triggers the location request.
     */
    private int id = 0;
    /**
     * 1 for the first sex button and 2 for the second, kept in sync by the radio group listener.
     */
    private int initSex = 1;
    /**
     * 1, 2 or 3 for the jia, gongsi and qita tags, set by initData and the tag clicks.
     */
    private int initType = 1;
    /**
     * initData overwrites both coordinates with the extras, which default to 0.0. A location fix
     * may replace them, but a map pick does not.
     */
    private double initLongitude = 1.0;
    private double initLatitude = 1.0;
    private String initArea = "";
    private String name = "";
    private String address = "";
    private String phone = "";
    private LocationClient locationClient = null;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_my_location;
    }

    @Override
    public void initView() {
        mTitleWhiteOrBlack("新增地址");
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_sex01:
                        initSex = 1;
                        break;
                    case R.id.rb_sex02:
                        initSex = 2;
                        break;
                    default:
                        break;
                }
            }
        });
        tv_type_jia.setBackgroundResource(R.drawable.mylocation_jia);
        tv_type_jia.setTextColor(getResources().getColor(R.color.white));
        tv_myArea.setOnClickListener(v -> {
            // Request code 99 is matched in onActivityResult. The loading dialog shown here is
            // dismissed by onStop once the map screen covers this one.
            startActivityForResult(new Intent(this, SelectAddressByMapActivity.class), 99);
            showLoading("");
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for code 99 is used, and only its address extra. The
        // coordinates keep their previous values.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            tv_myArea.setText("" + data.getStringExtra("address"));
            initArea = data.getStringExtra("address");
        }
    }

    @Override
    public void initData() {
        id = getIntent().getIntExtra("id", 0);
        // getStringExtra gives null for a missing extra, and NullUtil.isEmpty then treats the area
        // as empty, which starts location.
        name = getIntent().getStringExtra("name");
        initArea = getIntent().getStringExtra("area");
        address = getIntent().getStringExtra("address");
        phone = getIntent().getStringExtra("phone");
        initSex = getIntent().getIntExtra("sex", 1);
        initType = getIntent().getIntExtra("type", 1);
        initLongitude = getIntent().getDoubleExtra("longitude", 0.0);
        initLatitude = getIntent().getDoubleExtra("latitude", 0.0);
        // Device location is requested only for a negative id or an empty area. The first fix
        // fills the area and coordinates when it has an address, then the client is stopped.
        if (id < 0 || NullUtil.isEmpty(initArea)) {
            locationClient = new GetLocation().getLocationInfo(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // A fix without an address string changes nothing but still stops the client.
                    if (location.getAddrStr() != null) {
                        tv_myArea.setText("" + location.getAddrStr().toString().trim());
                        initArea = location.getAddrStr();
                        initLongitude = location.getLongitude();
                        initLatitude = location.getLatitude();
                    }
                    if (locationClient != null)
                        locationClient.stop();
                }
            });
        }
        // This runs right away with the intent's area. A location fix that arrives later
        // overwrites the text and initArea.
        tv_myArea.setText(initArea);
        et_myAddress.setText(address);
        et_myName.setText(name);
        // Any sex value other than 1 checks the second button.
        if (initSex == 1) {
            rb_sex01.setChecked(true);
        } else {
            rb_sex02.setChecked(true);
        }
        et_myPhone.setText(phone);

        // Highlights the tag that matches the intent type and greys the other two. A type outside
        // 1 to 3 leaves the tags as they are and keeps that value for saving.
        if (initType == 1) {
            tv_type_jia.setBackgroundResource(R.drawable.mylocation_jia);
            tv_type_jia.setTextColor(getResources().getColor(R.color.white));
            tv_type_gongsi.setBackgroundResource(R.drawable.my_location_text_border);
            tv_type_gongsi.setTextColor(getResources().getColor(R.color.black));
            tv_type_qita.setBackgroundResource(R.drawable.my_location_text_border);
            tv_type_qita.setTextColor(getResources().getColor(R.color.black));
            initType = 1;
        } else if (initType == 2) {
            tv_type_gongsi.setBackgroundResource(R.drawable.mylocation_gongsi);
            tv_type_gongsi.setTextColor(getResources().getColor(R.color.white));
            tv_type_jia.setBackgroundResource(R.drawable.my_location_text_border);
            tv_type_jia.setTextColor(getResources().getColor(R.color.black));
            tv_type_qita.setBackgroundResource(R.drawable.my_location_text_border);
            tv_type_qita.setTextColor(getResources().getColor(R.color.black));
            initType = 2;
        } else if (initType == 3) {
            tv_type_qita.setBackgroundResource(R.drawable.mylocation_gongsi);
            tv_type_qita.setTextColor(getResources().getColor(R.color.white));
            tv_type_jia.setBackgroundResource(R.drawable.my_location_text_border);
            tv_type_jia.setTextColor(getResources().getColor(R.color.black));
            tv_type_gongsi.setBackgroundResource(R.drawable.my_location_text_border);
            tv_type_gongsi.setTextColor(getResources().getColor(R.color.black));
            initType = 3;

        }
    }

    /**
     * Each tag click highlights that tag, greys the other two and sets initType.
     */
    @OnClick({R.id.btn_savaMyLocation, R.id.tv_type_gongsi, R.id.tv_type_qita, R.id.tv_type_jia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type_gongsi:
                tv_type_gongsi.setBackgroundResource(R.drawable.mylocation_gongsi);
                tv_type_gongsi.setTextColor(getResources().getColor(R.color.white));
                tv_type_jia.setBackgroundResource(R.drawable.my_location_text_border);
                tv_type_jia.setTextColor(getResources().getColor(R.color.black));
                tv_type_qita.setBackgroundResource(R.drawable.my_location_text_border);
                tv_type_qita.setTextColor(getResources().getColor(R.color.black));
                initType = 2;
                break;
            case R.id.tv_type_qita:
                tv_type_qita.setBackgroundResource(R.drawable.mylocation_gongsi);
                tv_type_qita.setTextColor(getResources().getColor(R.color.white));
                tv_type_jia.setBackgroundResource(R.drawable.my_location_text_border);
                tv_type_jia.setTextColor(getResources().getColor(R.color.black));
                tv_type_gongsi.setBackgroundResource(R.drawable.my_location_text_border);
                tv_type_gongsi.setTextColor(getResources().getColor(R.color.black));
                initType = 3;
                break;
            case R.id.tv_type_jia:
                tv_type_jia.setBackgroundResource(R.drawable.mylocation_jia);
                tv_type_jia.setTextColor(getResources().getColor(R.color.white));
                tv_type_gongsi.setBackgroundResource(R.drawable.my_location_text_border);
                tv_type_gongsi.setTextColor(getResources().getColor(R.color.black));
                tv_type_qita.setBackgroundResource(R.drawable.my_location_text_border);
                tv_type_qita.setTextColor(getResources().getColor(R.color.black));
                initType = 1;
                break;
            // Checks run in order: area, detailed address, name, non-empty phone, then
            // isChinaPhoneLegal. The first failure shows a toast and nothing is sent. The area
            // check reads initArea, not the label text.
            case R.id.btn_savaMyLocation:
                // These locals shadow the fields of the same names, so the fields keep their
                // intent values.
                String address = et_myAddress.getText().toString().trim();
                if (NullUtil.isEmpty(initArea)) {
                    ToastUtil.setToast("请选择街道信息");
                } else if (NullUtil.isEmpty(address)) {
                    ToastUtil.setToast("请输入详细位置");
                } else {
                    String name = et_myName.getText().toString().trim();
                    if (NullUtil.isEmpty(name)) {
                        ToastUtil.setToast("请输入联系人姓名");
                    } else {
                        String phone = et_myPhone.getText().toString().trim();
                        if (NullUtil.isEmpty(phone)) {
                            ToastUtil.setToast("请输入手机号");
                        } else if (!PhoneFormatCheckUtils.isChinaPhoneLegal(phone)) {
                            ToastUtil.setToast("手机号错误");
                        } else {
                            // Sends the current id along with the chosen area, type, sex,
                            // coordinates and the trimmed form values.
                            mvpPresenter.saveMyAddress(id, initArea, address, 1, initType, initSex, initLatitude, initLongitude, phone, name);
                        }
                    }
                }
                break;


        }
    }

    @Override
    protected AddMyLocationInfoPresenter createPresenter() {
        return new AddMyLocationInfoPresenter(this);
    }

    @Override
    public void showLoading(String message) {
        showBaseLoading(message);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the dialog opened when the map screen was launched.
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        // Stops location updates if no fix arrived before the screen was destroyed.
        if (locationClient != null)
            locationClient.stop();
        super.onDestroy();
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }


    @Override
    public void toAddLocationData(Publicbean publicbean) {
        // Shows the server message and closes the screen whatever that message says.
        toastShow(publicbean.getMsg());
        finish();
    }
}
