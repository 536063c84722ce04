/*
 * Runs an in-app APK update and installs the result. The constructor builds the target file name
 * from the server's version number. toSDK_INT_Version_Update asks the user, then queues a
 * DownloadManager request, opens a progress dialog and wires up two listeners. A ContentObserver
 * reads byte counts for the queued id into the shared fields totalSize and progress, then posts
 * runnableUi to the caller's Handler to redraw the dialog. A broadcast receiver waits for that
 * same id to finish, removes both listeners and starts the package installer, picking the URI form
 * by API level.
 */
package com.jalvivio.zyp.mycar.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.mvpbean.AppVersionBean;

import java.io.File;

public class AppVersionUtil {
    private Context mBaseContext;
    private long mId;
    private String appName = "";
    private TextView mPrecent;
    private AppVersionBean appVersionBean;
    private Handler handler;
    private DownloadManager mDownloadManager;
    private Dialog mDialog1;
    private TextView mComplete;
    private int totalSize;
    private float percent;
    private QMUIProgressBar mProgressBar;
    private MyContentObserver mObserver;

    /**
     * appVersionBean must carry data with a version number, because the file name depends on it;
     * for example, a version value of 12 gives MyCar12.apk.
     */
    public AppVersionUtil(Context context, Handler handler, AppVersionBean appVersionBean) {
        this.mBaseContext = context;
        this.handler = handler;
        this.appVersionBean = appVersionBean;
        appName = "MyCar" + appVersionBean.getData().getVersionsnum() + ".apk";
        File Download = mBaseContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/" + appName);
        if (Download.exists()) {
            Download.delete();
        }
    }

    /**
     * Nothing is downloaded unless the positive button is pressed. mBaseContext must be able to
     * host dialogs, which means an Activity context.
     */
    public void toSDK_INT_Version_Update() {
        new AlertDialog.Builder(mBaseContext)
                .setTitle("版本更新")
                .setMessage("发现新的app版本，请及时更新")
                .setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDownloadManager = (DownloadManager)mBaseContext.getSystemService(Context.DOWNLOAD_SERVICE);
                        /** 先把请求建立好 */
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(""+ appVersionBean.getData().getUrl()));
                        // The notification stays visible while running and after completion, so
                        // the user can still tap it to install if the automatic launch fails.
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        /** 标题 */
                        request.setTitle("下载");
                        /** 简介 */
                        request.setDescription("apk正在下载");
                        /** 放在指定路径下面 **/
                        request.setDestinationInExternalFilesDir(mBaseContext, Environment.DIRECTORY_DOWNLOADS,appName);
                        /* 开始下载 */
                        mId = mDownloadManager.enqueue(request);
                        // mId is assigned before the observer is registered, because onChange
                        // filters its query by it. With a null Handler, onChange runs on a binder
                        // thread rather than the main thread.
                        mObserver = new MyContentObserver(null);
                        // With notifyForDescendants set to true, a change to any single download
                        // row under this URI triggers onChange.
                        mBaseContext.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true,
                                mObserver);
                        /** 监听下载完成 */
                        listener(mId);
                        dialog.dismiss();
                        //进度对话框
                        mDialog1 = new Dialog(mBaseContext,R.style.Theme_AppCompat_Dialog_Alert);
                        // These view fields are read by runnableUi. Progress updates reach them
                        // only through handler.post. If handler uses the main looper and this
                        // click runs there, the views are assigned before any posted update runs.
                        @SuppressLint("InflateParams") View view = View.inflate(mBaseContext, R.layout.progress_dialog, null);
                        mProgressBar = view.findViewById(R.id.pb);
                        mPrecent = view.findViewById(R.id.tv_precent);
                        mComplete = view.findViewById(R.id.mComplete);
                        mDialog1.setContentView(view);
                        mDialog1.show();

                    }
                })
                .create().show();
    }

    public void toSDK_INT_DOWN_Version_Update() {

    }

    /**
     * Each change to the downloads provider is turned into a fresh progress reading for the
     * download id held in mId.
     */
    class MyContentObserver extends ContentObserver {

        public MyContentObserver(Handler handler) {
            super(handler);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onChange(boolean selfChange) {
            DownloadManager.Query query=new DownloadManager.Query();
            query.setFilterById(mId);
            DownloadManager mDownloadManager = (DownloadManager) mBaseContext.getSystemService(Context.DOWNLOAD_SERVICE);
            // The query is rebuilt on every change, so each reading reflects the current row, not
            // a cached one.
            Cursor cursor =mDownloadManager.query(query);
            // If moveToFirst returns false, the row for mId no longer exists, so the shared fields
            // keep their last values.
            if(cursor!=null && cursor.moveToFirst()){
                //下载的文件总大小和已经下载的字节
                int totalSizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                int downloadBytesIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                totalSize = cursor.getInt(totalSizeIndex);
                int downloadBytes = cursor.getInt(downloadBytesIndex);
                //下载百分比
                percent = totalSize > 0 ? (float) downloadBytes / totalSize : 0;
                // The floor means 99.6% shows as 99, so 100 appears only once every byte has
                // arrived, and runnableUi tests for exactly that.
                progress = (float) Math.floor(percent * 100);
                LogUtils.e(progress +"%");

                // The update goes through the caller's Handler because this callback is not on the
                // main thread.
                handler.post(runnableUi);
            }
            // The cursor is closed even when it had no rows.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Shows the latest shared values. The size uses integer division in MiB, so a 7,000,000-byte
     * file shows as 6M.
     */
    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            mPrecent.setText(progress +"%");
            mProgressBar.setProgress((int) progress);
            mComplete.setText("总大小：" + totalSize/1024/1024 + "M");
            // Comparing floats exactly works here because progress is always a floored whole
            // number; reaching 100 closes the progress dialog.
            if (progress==100f){
                mDialog1.dismiss();
            }
        }
    };

    private float progress;
    /**
     * Listens for every download-complete broadcast but acts only on the matching id. The receiver
     * unregisters itself at that point, so it acts once for this download.
     */
    private void listener(final long id) {

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        BroadcastReceiver receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // -1 is the fallback when the broadcast carries no id.
                long downloadCompletedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id == downloadCompletedId) {
                    mBaseContext.unregisterReceiver(this);
                    // onChange is called once more to push the final byte counts to the dialog
                    // before the observer is removed.
                    mObserver.onChange(false);
                    mBaseContext.getContentResolver().unregisterContentObserver(mObserver);
                    Toast.makeText(mBaseContext, "下载成功，请点击通知栏安装！", Toast.LENGTH_SHORT).show();
                    try {
                        Intent intentInstall = new Intent(Intent.ACTION_VIEW);
                        /**
                         * 获取下载的apk文件
                         */
                        File apkFile = new File(mBaseContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), appName);
                        if (apkFile != null) {
                            // From API 26, installing needs the user's permission for unknown
                            // sources. Without it, the user is sent to the settings screen and no
                            // install starts here.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                                boolean installAllowed = mBaseContext.getPackageManager().canRequestPackageInstalls();
                                if (installAllowed) {
                                    intentInstall.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    // From API 24, a file URI cannot be passed to another app. A
                                    // FileProvider content URI with a read grant is used instead.
                                    // The authority string must match the provider the app
                                    // declares.
                                    Uri apkUri = FileProvider.getUriForFile(context, "com.jalvivio.zyp.mycar.provider", apkFile);
                                    intentInstall.setDataAndType(apkUri, "application/vnd.android.package-archive");
                                    // NEW_TASK is required when mBaseContext is not an Activity.
                                    intentInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mBaseContext.startActivity(intentInstall);
                                } else {
                                    Toast.makeText(mBaseContext, "  升级新版本安装应用需要打开未知来源权限，请前往开启权限！",Toast.LENGTH_SHORT).show();
                                    startInstallPermissionSettingActivity();
                                }
                            }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                                intentInstall.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                Uri apkUri =
                                        FileProvider.getUriForFile(context, "com.jalvivio.zyp.mycar.provider", apkFile);
                                intentInstall.setDataAndType(apkUri, "application/vnd.android.package-archive");
                                intentInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mBaseContext.startActivity(intentInstall);
                            }
                            else{
                                // Below API 24, a plain file URI can be handed to the installer
                                // directly.
                                intentInstall.setDataAndType(Uri.fromFile(apkFile),
                                        "application/vnd.android.package-archive");
                                intentInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mBaseContext.startActivity(intentInstall);
                            }
                        } else {
                            //如果自启动失败，需要用户手动安装！
                            Toast.makeText(mBaseContext, "下载成功，跳转安装失败，请点击状态栏手动安装！", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // By this point the download has finished. Errors here, such as
                        // FileProvider rejecting the path or no installer activity being found,
                        // only change how the user is told to install.
                        Toast.makeText(mBaseContext, "下载成功，跳转安装失败，请点击状态栏手动安装！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        // Registered with the long-lived base context; the receiver stays active until the
        // matching broadcast arrives.
        mBaseContext.registerReceiver(receiver, filter);

    }

    private void startInstallPermissionSettingActivity() {
        // The package URI opens the unknown-sources setting for this app alone, not the global
        // list.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:"  + mBaseContext.getPackageName()));
        mBaseContext.startActivity(intent);
    }

    /**
     * Returns 0 if the app's own package info cannot be found.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Falls back to an empty name if the package lookup fails.
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }
}
