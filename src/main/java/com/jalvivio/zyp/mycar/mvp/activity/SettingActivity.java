/*
 * Drives a settings screen: a QR code that can be saved to the gallery on long press, a push
 * switch stored in shared preferences, and rows for logout, cache clearing, update checking and
 * about. Work that needs the presenter goes through mvpPresenter. Its initLogin result decides
 * whether logout is offered and whether clearing cache also removes car data. Its appCheckUpdate
 * answers back through the SettingView callback of the same name. Saving the image runs on a new
 * thread that talks to the UI thread only through handler1 messages, with imgUrl as the value both
 * sides share.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AppVersionBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.LoginBean;
import com.jalvivio.zyp.mycar.mvp.presenter.SettingPresenter;
import com.jalvivio.zyp.mycar.mvp.view.SettingView;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.AppVersionUtil;
import com.jalvivio.zyp.mycar.util.DataCleanManager;
import com.jalvivio.zyp.mycar.util.DateTimeUtil;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.SharedPreferencesUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;
import com.jalvivio.zyp.mycar.util.ZXingUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends MvpActivity<SettingPresenter> implements SettingView {

    @BindView(R.id.iv_settingErweima)
    ImageView iv_settingErweima;
    @BindView(R.id.btn_backLogin)
    Button btn_backLogin;
    @BindView(R.id.st_isPush)
    Switch st_isPush;

    /**
     * Plain handler on the creating thread, with no handleMessage of its own; it is only handed to
     * AppVersionUtil when a newer version is found.
     */
    private Handler handler;

    /**
     * Bound to the thread that creates the activity, so the background save thread sends messages
     * here to touch the dialog and toast. what 0 shows the progress dialog; what 1 dismisses it
     * and toasts imgUrl; what 2 dismisses it and toasts a failure.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showProgressDialog("正在处理图片");
                    break;
                case 1:
                    dismissProgressDialog();
                    ToastUtil.setToast("保存成功！" + imgUrl);
                    break;
                case 2:
                    dismissProgressDialog();
                    ToastUtil.setToast("保存失败！");
                    break;
            }
        }
    };

    /**
     * Set by the save thread just before it sends message 1 or 2: the written file path, or the
     * fixed URL after an IOException. A ParseException leaves the earlier value.
     */
    private String imgUrl = "";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {

        mTitleWhiteOrBlack("设置");
        handler = new Handler();
        // When initLogin returns false the logout button is hidden; the same call later decides
        // whether clearing cache also removes car data.
        if (!mvpPresenter.initLogin()) {
            btn_backLogin.setVisibility(View.GONE);
        }

        // The checked state is restored before the listener is attached, so restoring it does not
        // write the preference back. A missing key reads as off.
        st_isPush.setChecked(SharedPreferencesUtil.getBoolean(mActivity, "isPush", false) ? true : false);
        st_isPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferencesUtil.putBoolean(mActivity, "isPush", true);
                } else {
                    SharedPreferencesUtil.putBoolean(mActivity, "isPush", false);
                }
            }
        });


    }

    @Override
    public void initData() {
        iv_settingErweima.setDrawingCacheEnabled(true);
        iv_settingErweima.getDrawingCache();
        String content = "http://www.carapp.example/mycarAPP/uploadPhoto/list?userid=0";
        // Renders the fixed content into an 800 by 800 bitmap. The saved file comes from the
        // view's drawing cache, so its size follows the view as laid out on screen, not this
        // bitmap.
        Bitmap CodeBitmap = ZXingUtils.createQRImage(content, 800, 800);
        iv_settingErweima.setImageBitmap(CodeBitmap);
        iv_settingErweima.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showIosDialog("是否保存？", v1 -> {
                    iv_settingErweima.setDrawingCacheEnabled(true);
                    // The cache bitmap is read here on the UI thread before the worker starts,
                    // because the view may only be touched on its own thread.
                    Bitmap qrbitmap = iv_settingErweima.getDrawingCache();
                    new Thread() {
                        @Override
                        public void run() {
                            Message mg = new Message();
                            mg.what = 0;
                            // Message 0 opens the progress dialog first. The success path and both
                            // catch blocks below then send 1 or 2 to close it.
                            handler1.sendMessage(mg);
                            File file;
                            try {
                                // One device brand gets the DCIM/Camera subfolder and every other
                                // brand gets DCIM itself, both under external storage.
                                if (Build.BRAND.equals("Xiaomi")) { // 小米手机
                                    file = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera");
                                } else {
                                    file = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM");
                                }

                                if (!file.exists()) {
                                    file.mkdirs();
                                }

                                // The file name is the value from
                                // DateTimeUtil.currentDateParserLong plus .jpg. That call is the
                                // only one here that can throw the ParseException caught below.
                                File myCaptureFile = new File(file.getAbsolutePath(), DateTimeUtil.currentDateParserLong() + ".jpg");
                                FileOutputStream fos = new FileOutputStream(myCaptureFile);
                                try {
                                    // Quality 100 is the JPEG maximum. The finally closes the
                                    // stream even when compress or flush throws, and the
                                    // IOException then reaches the outer catch.
                                    qrbitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                                    fos.flush();
                                } finally {
                                    fos.close();
                                }
                                // imgUrl is written before message 1 is queued, so the toast on
                                // the UI thread shows this path.
                                imgUrl = myCaptureFile.getPath();
                                Message message = new Message();
                                message.what = 1;
                                handler1.sendMessage(message);

                            } catch (IOException e) {

                                // Message 2 is sent on failure so the progress dialog is
                                // dismissed and a failure toast is shown.
                                imgUrl = "http://www.sample-images.example//upload/image/else/logo.jpg";
                                Message message = new Message();
                                message.what = 2;
                                handler1.sendMessage(message);
                                e.printStackTrace();
                            } catch (ParseException e) {
                                e.printStackTrace();
                                // This path also sends message 2, so the dialog never stays open.
                                // The toast reports the failure.
                                Message message = new Message();
                                message.what = 2;
                                handler1.sendMessage(message);
                            }

                        }
                    }.start();
                }, 1);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @OnClick({R.id.btn_backLogin, R.id.ll_clearCache, R.id.ll_appCheckUpdate, R.id.ll_about})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_backLogin:
                // On confirm the dialog closes, the presenter drops the stored login, an empty
                // LoginBean is posted on RxBus, and the screen finishes.
                new SweetAlertDialog(mActivity, 3)
                        .setTitleText("温馨提示")
                        .setContentText("是否确定退出？")
                        .setCancelText("取消")
                        .showCancelButton(true)
                        .setConfirmText("确定")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                mvpPresenter.removeLoginBean();
                                RxBus.getInstance().post(new LoginBean());
                                finish();
                            }
                        }).show();
                break;
            case R.id.ll_clearCache:
                // getTotalCacheSize runs while the message is built. If it throws, the catch logs
                // it and no dialog appears. The confirm lambda runs later, outside this try.
                try {
                    showIosDialog("将会清除本地数据约" + DataCleanManager.getTotalCacheSize(mActivity) + ",是否确认？", v -> {
                        DataCleanManager.clearAllCache(mActivity);
                        // Car data is removed and the string event "1" is posted only when
                        // initLogin returns false, after the cache itself is cleared.
                        if (!mvpPresenter.initLogin()) {
                            mvpPresenter.removeMyCarToData();
                            EventBus.getDefault().post("1");
                        }
                    }, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_appCheckUpdate:
                // The result arrives later in appCheckUpdate(AppVersionBean) below.
                mvpPresenter.appCheckUpdate();
                break;
            case R.id.ll_about:
                baseStartActivity(AboutActivity.class);
                break;
        }
    }


    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    public void showLoading(String mag) {
        showBaseLoading(mag);
    }

    @Override
    public void hideLoading() {
        dismissBaseLoading();
    }

    @Override
    public void appCheckUpdate(AppVersionBean appVersionBean) {
        // Nothing happens unless both the download url and the version number are non-empty.
        if (!NullUtil.isEmpty(appVersionBean.getData().getUrl()) && !NullUtil.isEmpty(appVersionBean.getData().getVersionsnum())) {
            String str = appVersionBean.getData().getVersionsnum();
            int i = AppVersionUtil.getVersionCode(mActivity);
            try {
                // The server version is parsed as a double and compared with the installed integer
                // version code. With code 11, "12" or "11.5" starts the update, "11" shows the
                // latest-version dialog, and text that is not a number is only logged.
                if (Double.parseDouble(str) > i) {
                    new AppVersionUtil(mActivity, handler, appVersionBean).toSDK_INT_Version_Update();
                } else {
                    showIosDialog("已是最新版本！");
                }
            } catch (Exception e) {
                LogUtils.e("版本错误>>" + e.toString());
            }

        }
    }
}
