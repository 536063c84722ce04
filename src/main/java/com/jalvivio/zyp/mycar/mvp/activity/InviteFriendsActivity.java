/*
 * Shows an invite QR code that encodes an invite URL ending in the user's id, composited onto a
 * background image. A long press saves the displayed image to the DCIM folder. The share button
 * saves it the same way and then opens a share popup. Saving runs on a worker thread that reports
 * to the main thread through handler1 with message codes: 0 shows a progress dialog, 1 announces
 * the saved file, and 3 opens the share window. imgUrl carries the saved path from the worker to
 * the handler. onRestart rebuilds the QR image whenever the screen comes back.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.zxing.WriterException;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.MvpActivity;
import com.jalvivio.zyp.mycar.mvp.presenter.InviteFriendsPresenter;
import com.jalvivio.zyp.mycar.mvp.view.InviteFriendsView;
import com.jalvivio.zyp.mycar.util.DateTimeUtil;
import com.jalvivio.zyp.mycar.util.ImageUtil;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.QrCodeUtil;
import com.jalvivio.zyp.mycar.util.SharedPreferencesUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;
import com.jalvivio.zyp.mycar.view.SharePopupWindow;

import java.io.File;
import java.io.FileOutputStream;

public class InviteFriendsActivity extends MvpActivity<InviteFriendsPresenter> implements InviteFriendsView {

    @BindView(R.id.iv_settingErweima)
    ImageView iv_settingErweima;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    private SharePopupWindow mMoreWindow;
    @BindView(R.id.rl_shopDetails)
    RelativeLayout rl_shopDetails;
    /**
     * Path of the most recently saved JPEG. It is empty until a save succeeds and is written by
     * worker threads. handler1 reads it for the media scan and for sharing.
     */
    private String imgUrl = "";
    private Handler handler;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_invite_friends;
    }

    @Override

    public void initView() {
        mTitleWhiteOrBlack("邀请好友");
        // Created here on the main thread; showMoreWindow sends to it.
        handler = new Handler();


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Decodes the background artwork and makes a mutable ARGB_8888 copy of it before the QR
        // code is combined with it.
        Bitmap nouse = BitmapFactory.decodeResource(getResources(), R.mipmap.erweimafenxaing).copy(Bitmap.Config.ARGB_8888, true);
        Bitmap map=null;
        try {
            LogUtils.e("width"+nouse.getWidth());
            LogUtils.e("height"+nouse.getHeight());
            String url =
                    "http://www.carapp.example/mycarAPP/uploadPhoto/list?userid=";
            // The id stays 0 when the stored flag is true or no one is logged in. For example, a
            // logged-in user with id 42 gets a link ending "userid=42", and otherwise it ends
            // "userid=0".
            int id = 0;
            if (SharedPreferencesUtil.getUSER_MESSAGE_ISBANK(mActivity) == false) {
                if (mvpPresenter.initLogin()) {
                    id = mvpPresenter.initLoginBean().getData().getId();
                }
            }
            map = ImageUtil.compoundBitmap(nouse, QrCodeUtil.createCode(url + id, BitmapFactory.decodeResource(getResources(), R.mipmap.logo)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        iv_settingErweima.setImageBitmap(map);
    }
    @Override
    public void initData() {
        // Same build as in onRestart, but only WriterException is caught here; other exceptions
        // propagate out of initData.
        Bitmap nouse = BitmapFactory.decodeResource(getResources(), R.mipmap.erweimafenxaing).copy(Bitmap.Config.ARGB_8888, true);
        Bitmap map=null;
        try {
            LogUtils.e("width"+nouse.getWidth());
            LogUtils.e("height"+nouse.getHeight());
            String url =
                    "http://www.carapp.example/mycarAPP/uploadPhoto/list?userid=";
            int id = 0;
            if (SharedPreferencesUtil.getUSER_MESSAGE_ISBANK(mActivity) == false) {
                if (mvpPresenter.initLogin()) {
                    id = mvpPresenter.initLoginBean().getData().getId();
                }
            }
            map = ImageUtil.compoundBitmap(nouse, QrCodeUtil.createCode(url + id, BitmapFactory.decodeResource(getResources(), R.mipmap.logo)));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        iv_settingErweima.setImageBitmap(map);
        // A long press asks for confirmation with a dialog and only then saves the displayed
        // image.
        iv_settingErweima.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showIosDialog("是否保存？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The drawing cache captures what the image view currently shows, which is
                        // the composited QR picture, not the raw code.
                        iv_settingErweima.setDrawingCacheEnabled(true);
                        final Bitmap imageBitmaps = iv_settingErweima.getDrawingCache();
                        // 启动线程去保存图片
                        new Thread() {
                            @Override
                            public void run() {
                                // Message 0 makes handler1 show the progress dialog on the main
                                // thread before the file is written.
                                Message message = new Message();
                                message.what = 0;
                                handler1.sendMessage(message);
                                try {
                                    File path;
                                    // The exact brand string picks the folder: "Xiaomi" phones
                                    // save under DCIM/Camera, and all other brands save directly
                                    // under DCIM.
                                    if (Build.BRAND.equals("Xiaomi")) { // 小米手机
                                        path = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera");
                                    } else {  // 其他品牌
                                        path = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM");
                                    }
                                    // The result of mkdirs is ignored; if the folder still can't
                                    // be made, opening the file stream throws and the catch below
                                    // runs.
                                    if (!path.exists()) {
                                        //文件夹不存在则去创建
                                        path.mkdirs();
                                    }
                                    // 保存到指定路径
                                    File file = new File(path.getAbsolutePath(), DateTimeUtil.currentDateParserLong() + ".jpg");
                                    FileOutputStream os = new FileOutputStream(file);
                                    // The finally block closes the stream even if compressing or
                                    // flushing throws.
                                    try {
                                        imageBitmaps.compress(Bitmap.CompressFormat.JPEG, 100, os);
                                        os.flush();
                                    } finally {
                                        os.close();
                                    }
                                    // The path is published only after the file is closed, so the
                                    // scan in handler1 case 1 sees a complete file.
                                    imgUrl = file.getPath();
                                    // 通知图片已保存
                                    Message message1 = new Message();
                                    message1.what = 1;
                                    handler1.sendMessage(message1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // If an earlier save left a path, this only closes the progress
                                    // dialog. Otherwise it only shows a toast.
                                    if (!NullUtil.isEmpty(imgUrl)) {
                                        handler1.post(() -> dismissProgressDialog());
                                    } else {
                                        ToastUtil.setToast("您已分享过~~~");
                                    }
                                }
                            }
                        }.start();
                    }
                }, 1);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        // Follows the same save steps as the long press, but both success and failure end in
        // message 3. The share window therefore opens even when saving fails, and imgUrl then
        // holds the path of an earlier save or stays empty.
        iv_share.setOnClickListener(v -> {
            iv_settingErweima.setDrawingCacheEnabled(true);
            final Bitmap imageBitmaps = iv_settingErweima.getDrawingCache();
            // 启动线程去保存图片
            new Thread() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 0;
                    handler1.sendMessage(message);
                    try {
                        File path;
                        if (Build.BRAND.equals("Xiaomi")) { // 小米手机
                            path = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera");
                        } else {  // 其他品牌
                            path = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM");
                        }
                        if (!path.exists()) {
                            //文件夹不存在则去创建
                            path.mkdirs();
                        }
                        // 保存到指定路径
                        File file = new File(path.getAbsolutePath(), DateTimeUtil.currentDateParserLong() + ".jpg");
                        FileOutputStream os = new FileOutputStream(file);
                        try {
                            imageBitmaps.compress(Bitmap.CompressFormat.JPEG, 100, os);
                            os.flush();
                        } finally {
                            os.close();
                        }
                        imgUrl = file.getPath();
                        // 通知弹出分享窗口
                        Message message1 = new Message();
                        message1.what = 3;
                        handler1.sendMessage(message1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message message1 = new Message();
                        message1.what = 3;
                        handler1.sendMessage(message1);
                    }
                }
            }.start();
        });
    }

    /**
     * Creates the share popup on first use, anchored to rl_shopDetails, and then sends code 3
     * through handler, not handler1.
     */
    private void showMoreWindow() {
        if (mMoreWindow == null) {
            mMoreWindow = new SharePopupWindow(mActivity);
            mMoreWindow.setup(rl_shopDetails);
        }

        Message message = new Message();
        message.what = 3;
        handler.sendMessage(message);
    }

    @Override
    protected InviteFriendsPresenter createPresenter() {
        return new InviteFriendsPresenter(this);
    }

    @Override
    public void showLoading(String message) {

        showBaseLoading(message);

    }

    @Override
    public void hideLoading() {

        dismissBaseLoading();

    }

    /**
     * Created while the activity is constructed, so it handles messages on the main thread, where
     * the dialogs and popup may be touched.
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
                    ToastUtil.setToast("图片保存至相册！");
                    // The media-scanner broadcast makes the gallery list the new JPEG at imgUrl.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(imgUrl));
                    intent.setData(uri);
                    sendBroadcast(intent);
                    break;
                case 2:
                    dismissProgressDialog();
                    showMoreWindow();

                    break;
                case 3:
                    dismissProgressDialog();
                    // Creates the popup on first use, just as showMoreWindow does, so share works
                    // whichever path comes first.
                    if (mMoreWindow == null) {
                        mMoreWindow = new SharePopupWindow(mActivity);
                        mMoreWindow.setup(rl_shopDetails);
                    }
                    // The id is derived the same way as for the QR code, so the shared link
                    // matches the code's link.
                    int id = 0;
                    if (SharedPreferencesUtil.getUSER_MESSAGE_ISBANK(mActivity) == false) {
                        if (mvpPresenter.initLogin()) {
                            id = mvpPresenter.initLoginBean().getData().getId();
                        }
                    }

                    iv_settingErweima.setDrawingCacheEnabled(true);
                    // The image view's drawing cache is passed to showShare together with the
                    // invite link and the saved file path imgUrl.
                    final Bitmap bitmap = iv_settingErweima.getDrawingCache();
                    mMoreWindow.showShare(rl_shopDetails,
                            "示例应用下载",
                            "来领取新人专享大礼包吧~", bitmap,
                            "http://www.carapp.example/mycarAPP/uploadPhoto/list?userid=" + id,
                            imgUrl,
                            1);

                    break;
                default:
                    break;


            }


        }
    };
    Bitmap map = null;
}
