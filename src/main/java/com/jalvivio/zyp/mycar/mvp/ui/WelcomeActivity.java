/*
 * Serves as the launch screen. On a first launch, which the "first_open" preference marks by
 * defaulting to true, it hands straight over to WelcomeGuideActivity. Otherwise it shows the
 * splash layout, requests seven runtime permissions on Android 6.0 and later, and asks TinkerPatch
 * for a patch update. Once permissions are settled, either at once or through
 * onRequestPermissionsResult, initView checks GPS and posts a three-second delayed start of
 * HomeActivity, forwarding any title and content extras, then finishes this screen. The back key
 * is consumed, and MobclickAgent is told of each resume and pause.
 */
package com.jalvivio.zyp.mycar.mvp.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tinkerpatch.sdk.TinkerPatch;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.mvpbean.JPushMessageBean;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.GPSUtil;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.MyStatusBarUtil;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.SharedPreferencesUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 欢迎界面
 */

public class WelcomeActivity extends Activity{

    private static final float SCALE_END = 1.15F;
    private static final int ANIM_TIME = 2000;
    private Context mActivity = null;
    private String[] permissionList;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity holds this activity as the Context used by the permission checks, the GPS
        // calls and the toasts below.
        mActivity = this;
        PushAgent.getInstance(mActivity).onAppStart();//友盟统计app启动次数相关
        // The default of true means a missing preference counts as a first launch; this method
        // only reads the flag and never writes it.
        if (SharedPreferencesUtil.getBoolean(this,"first_open",true)){
            startActivity(new Intent(this,WelcomeGuideActivity.class));
            // Finishing here keeps the welcome screen off the back stack, so leaving the guide
            // does not land back on it.
            finish();
        }else {
            MyStatusBarUtil.setStatusBarTransparent(this);
            setContentView(R.layout.activity_welcome);
            ButterKnife.bind(this);
            // Runtime permissions exist only from API 23 on; below that, permissions are granted
            // at install time, so the flow goes straight to initView.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ){
                //android6.0以后
                cleckPermissions();
            }else {
                initView();
            }
            // Any exception from the patch request is printed and then ignored, so startup
            // continues either way.
            try {
                TinkerPatch.with().fetchPatchUpdate(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This call pairs with MobclickAgent.onPause in onPause, so each visible period of this
        // screen is reported.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 检测版本是大于6，6以上需要动态获取权限
     */
    private void cleckPermissions() {
        // The check stops at the first of the seven permissions that is not granted. If any one is
        // missing, all seven are requested together; initView is called directly only when every
        // one is already held.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED

                || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED

                || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED

                || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED

                || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED

                || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED

                || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED
                ) {
            //如果在给定的权限中，有一个未被授权的权限，则向用户申请权限
            String [] mPermissionList = new String []{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE};
            // Request code 1 must match the case in onRequestPermissionsResult. The answer arrives
            // there asynchronously, so initView is not reached from this path until then.
            ActivityCompat.requestPermissions(this,mPermissionList,1);
        }else {
            //全部权限皆被授权，便可以执行相关操作
            initView();
        }
    }

    /**
     * 上面开始授权处理完以后，走此方法。我们主要处理1这个方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case 1:
                // Only the first result decides the outcome, and that is READ_EXTERNAL_STORAGE
                // because it comes first in the request array. For example, storage granted with
                // camera denied still goes on to initView. An empty results array falls into the
                // denied branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    initView();
                }else {
                    // Asks again while the system still offers the dialog; after "don't ask
                    // again" it would answer at once, so the app goes on instead.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        cleckPermissions();
                    } else {
                        initView();
                    }
                    // The toast shows in both denied paths, after either a new request or initView
                    // has been started.
                    Toast.makeText(mActivity, "你拒绝了权限申请，可能应用无法使用哟！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    private void initView() {
        //GPS检测：没有开启则打开。
        try {
            // The GPS check and openGPS share one try block, so a failure in either is logged and
            // the timed jump below still runs.
            if (!GPSUtil.isOPen(mActivity)){
                GPSUtil.openGPS(mActivity);
                ToastUtil.setToast("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.toString());
            ToastUtil.setToast("");
        }
        //跳转进入下个界面，带上传入的消息标题和内容
        final String mTitle=getIntent().getStringExtra("title");
        final String mContent=getIntent().getStringExtra("");

        final Intent hangIntent = new Intent(this,HomeActivity.class);

        // Extras are forwarded only when both the title and the content are non-empty. If either
        // is missing, HomeActivity starts with a plain intent that has no new-task flag.
        if (!NullUtil.isEmpty(mTitle)&&!NullUtil.isEmpty(mContent)){//如果标题内容不为空

            //使用一个新的栈进行启动
            hangIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            hangIntent.putExtra("title",mTitle);//标题
            hangIntent.putExtra("",mContent);//内容

        }
        /**
         * 等待一定时间后跳转界面
         */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // This runs on the main thread 3000 ms after initView. Finishing right after
                // starting HomeActivity removes the splash from the back stack.
                WelcomeActivity.this.startActivity(hangIntent);
                WelcomeActivity.this.finish();


            }
        },3000);
    }

    /**
     * 通过rxbus来处理数据
     */
    private void operateBus() {
        // Subscribes to RxBus for JPushMessageBean events, casts each event to that type and logs
        // its title and id. It shows nothing on screen.
        RxBus.getInstance()
                .observe(JPushMessageBean.class)
                .map(new Function<Object, JPushMessageBean>() {
                    @Override
                    public JPushMessageBean apply(Object o) throws Exception {
                        Log.e("", "apply>");
                        return (JPushMessageBean) o;
                    }

                })
                .subscribe(new Consumer<JPushMessageBean>() {

                               @Override
                               public void accept(JPushMessageBean item) throws Exception {

                                   Log.e("", "mTitle>" + item.getTitle());
                                   Log.e("", item.getId() + "");
                               }


                           }


                );



    }

    private void startAnim() {
    }



    private void startMainActivity() {
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key except back gets the default handling. Back returns true so it is consumed,
        // and the user cannot leave the splash before the timed jump.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
