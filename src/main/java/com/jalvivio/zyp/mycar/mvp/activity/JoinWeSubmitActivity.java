/*
 * Collects a shop application. initData starts a location request, and valid fixes fill area. Each
 * picked image is copied into the cache directory and passed to the presenter with its type;
 * updateIcon adds the returned address to that row's list and redraws the row. Clicking a checkbox
 * rebuilds the comma-separated label. submit checks the text fields in order and shows the first
 * failure as a toast, otherwise hands everything to the presenter; toApplyShop shows the reply and
 * closes. The location client is stopped on destroy.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.ApplyShopBean;
import com.jalvivio.zyp.mycar.mvp.presenter.JoinWeSubmitPresenter;
import com.jalvivio.zyp.mycar.mvp.view.JoinWeSubmitView;
import com.jalvivio.zyp.mycar.util.GetLocation;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.PhoneFormatCheckUtils;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 商家入驻申请：填写店铺信息、勾选店铺标签，上传门店照片（type 1）和营业执照（type 2）后提交。
 * 每张图片选好后先上传，上传得到的地址随申请一起提交。
 */
public class JoinWeSubmitActivity extends MvpActivity<JoinWeSubmitPresenter> implements JoinWeSubmitView {

    /**
     * Used both as picker request codes and as the type sent to and returned from the presenter,
     * so the two values must stay distinct.
     */
    private static final int TYPE_SHOP_PHOTO = 1;
    private static final int TYPE_LICENCE_PHOTO = 2;

    @BindView(R.id.recyclerview_horizontal1)
    RecyclerView recyclerview_horizontal1;
    @BindView(R.id.recyclerview_horizontal2)
    RecyclerView recyclerview_horizontal2;
    @BindView(R.id.et_shopName)
    EditText et_shopName;
    @BindView(R.id.et_shopAddress)
    EditText et_shopAddress;
    @BindView(R.id.et_shopCreateName)
    EditText et_shopCreateName;
    @BindView(R.id.et_shopPhone)
    EditText et_shopPhone;
    @BindViews({R.id.checkbox1, R.id.checkbox2, R.id.checkbox3, R.id.checkbox4})
    List<CheckBox> checkBoxes;

    /**
     * Uploaded image addresses, shown in the two rows and sent with the application: shop photos
     * and licence photos.
     */
    private List<String> photoUrl = new ArrayList<>();
    private List<String> otherPhotoUrl = new ArrayList<>();
    /**
     * Each adapter wraps one of the lists above by reference, so updateIcon only has to add and
     * notify.
     */
    private ImageAdapter shopAdapter;
    private ImageAdapter licenceAdapter;
    /**
     * Empty until a box is clicked, and empty again once every box is unchecked; submit sends it
     * as it is.
     */
    private String shoplabel = "";
    /**
     * Stays empty if no valid fix arrives before submit, and is then sent empty.
     */
    private String area = "";
    private LocationClient locationClient = null;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_join_we_submit;
    }

    @Override
    protected JoinWeSubmitPresenter createPresenter() {
        return new JoinWeSubmitPresenter(this);
    }

    @Override
    public void initView() {
        mTitleWhiteOrBlack("商家入驻");
        shopAdapter = new ImageAdapter(R.layout.join_we_submit_image_item, photoUrl);
        licenceAdapter = new ImageAdapter(R.layout.join_we_submit_image_item, otherPhotoUrl);
        recyclerview_horizontal1.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerview_horizontal1.setAdapter(shopAdapter);
        recyclerview_horizontal2.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerview_horizontal2.setAdapter(licenceAdapter);
    }

    @Override
    public void initData() {
        // The form has no area field: the shop's area is the region of the device's location.
        locationClient = new GetLocation().getLocationInfo(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (GetLocation.isValidFix(location)) {
                    // Only fixes that pass GetLocation.isValidFix change area, and a later one
                    // overwrites an earlier one. The parts are joined with no separator, so
                    // province "A", city "B" and district "C" give "ABC".
                    area = location.getProvince() + location.getCity() + location.getDistrict();
                }
            }
        });
    }

    @OnClick({R.id.m_image_view, R.id.m_bl_image_view, R.id.btn_backLogin})
    public void onClik(View view) {
        switch (view.getId()) {
            case R.id.m_image_view:
                pickImage(TYPE_SHOP_PHOTO);
                break;
            case R.id.m_bl_image_view:
                pickImage(TYPE_LICENCE_PHOTO);
                break;
            case R.id.btn_backLogin:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * A box has already toggled itself when this runs; the label becomes every checked box's text,
     * comma separated.
     */
    @OnClick({R.id.checkbox1, R.id.checkbox2, R.id.checkbox3, R.id.checkbox4})
    public void changeCheckBoxs(CheckBox checkBox) {
        StringBuilder labels = new StringBuilder();
        // Boxes are read in @BindViews order, checkbox1 to checkbox4, so checking box 3 then box 1
        // still gives "text1,text3".
        for (CheckBox box : checkBoxes) {
            if (box.isChecked()) {
                // A comma goes before every label but the first, so the result has no leading or
                // trailing comma.
                if (labels.length() > 0) {
                    labels.append(",");
                }
                labels.append(box.getText().toString());
            }
        }
        shoplabel = labels.toString();
    }

    private void pickImage(int type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The request code is the image type, so the result knows which row it belongs to.
        startActivityForResult(Intent.createChooser(intent, "选择图片"), type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and results without a Uri are ignored without a
        // message.
        if ((requestCode == TYPE_SHOP_PHOTO || requestCode == TYPE_LICENCE_PHOTO)
                && resultCode == RESULT_OK && data != null && data.getData() != null) {
            File file = copyToCache(data.getData());
            if (file == null) {
                ToastUtil.setToast("图片读取失败");
                return;
            }
            // The presenter makes a File from the Uri's text, so it is given the plain path.
            mvpPresenter.updata(Uri.parse(file.getAbsolutePath()), requestCode);
        }
    }

    /**
     * Copies the picked image into the cache directory, so it can be uploaded as a file.
     */
    private File copyToCache(Uri uri) {
        // The millisecond timestamp keeps file names apart between picks; every file gets a .png
        // name whatever the picked image's format.
        File file = new File(getCacheDir(), "join_we_" + System.currentTimeMillis() + ".png");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // A null stream makes the method return null, which onActivityResult reports as a read
            // failure.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return file;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void submit() {
        String shopname = et_shopName.getText().toString().trim();
        String address = et_shopAddress.getText().toString().trim();
        String createname = et_shopCreateName.getText().toString().trim();
        String phone = et_shopPhone.getText().toString().trim();
        // The checks stop at the first failure, in this order: name, address, contact name, phone
        // present, phone format. Photos and labels are not required.
        if (NullUtil.isEmpty(shopname)) {
            ToastUtil.setToast("请输入店铺名称");
        } else if (NullUtil.isEmpty(address)) {
            ToastUtil.setToast("请输入店铺地址");
        } else if (NullUtil.isEmpty(createname)) {
            ToastUtil.setToast("请输入负责人姓名");
        } else if (NullUtil.isEmpty(phone)) {
            ToastUtil.setToast("请输入手机号");
        } else if (!PhoneFormatCheckUtils.isChinaPhoneLegal(phone)) {
            ToastUtil.setToast("手机号格式错误");
        } else {
            mvpPresenter.applyShop(area, address, shoplabel, phone, shopname, createname, photoUrl, otherPhotoUrl);
        }
    }

    @Override
    public void updateIcon(String path, int index) {
        // index is the type the presenter was given in updata, so an upload lands in the row it
        // was picked for; any other value is ignored.
        if (index == TYPE_SHOP_PHOTO) {
            photoUrl.add(path);
            shopAdapter.notifyDataSetChanged();
        } else if (index == TYPE_LICENCE_PHOTO) {
            otherPhotoUrl.add(path);
            licenceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void toApplyShop(ApplyShopBean publicbean) {
        // JoinWeActivity reloads its list when it comes back to the front.
        ToastUtil.setToast("" + publicbean.getMsg());
        finish();
    }

    @Override
    public void showLoading(String message) {
        // Both loading hooks of the view interface map onto the base class's loading dialog.
        showBaseLoading(message);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            // Stops location updates, so the listener no longer writes area after the screen
            // closes.
            locationClient.stop();
        }
    }

    class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ImageAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView imageView = helper.getView(R.id.iv_joinWeImage);
            // Each item is an uploaded image address; Glide.with(mActivity) ties the load to the
            // activity's lifecycle.
            Glide.with(mActivity).load(item).into(imageView);
        }
    }
}
