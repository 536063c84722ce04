/*
 * Full-screen share sheet that blurs a base view, opens a panel of share targets with a circular
 * reveal and slides each target in, then sends the chosen content to WeChat chat, WeChat timeline,
 * QQ or Qzone. setup must run once before showShare, since it creates both SDK clients, measures
 * the screen and inflates the views that showing and animating use. showShare stores the content
 * and shareType in fields that the click handlers read later, so each show replaces what the
 * previous one would share. Closing, by the close button or any target tap, runs animateOut, which
 * dismisses the window when the reverse reveal ends.
 */
package com.jalvivio.zyp.mycar.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ms_square.etsyblur.BlurringView;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.common.TimestampUtil;
import com.jalvivio.zyp.mycar.listener.QqShareListener;
import com.jalvivio.zyp.mycar.util.LogUtils;
import com.jalvivio.zyp.mycar.util.ToastUtil;
import com.jalvivio.zyp.mycar.util.Util;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private String title;
    private String summary;
    private String targetUrl;
    private String imagePath;
    /**
     * Bound to the looper of the thread that constructs the window; every animation step is posted
     * through it.
     */
    private Handler handler = new Handler();
    IWXAPI api = null;
    Tencent mTencent = null;
    private Bitmap bitmap = null;
    private RelativeLayout contentLayout;
    private ImageView closeButton;
    private BlurringView blurringView;
    private View revealView;
    /**
     * 0 shares a link card built from title, summary and targetUrl; 1 shares an image, from
     * imagePath for QQ and from bitmap for WeChat. With any other value the QQ and Qzone paths
     * send nothing.
     */
    private int shareType = 0;

    public SharePopupWindow(Activity activity) {
        this.activity = activity;
    }

    private int visibleTop;
    private int screenWidth;
    private int screenHeight;

    /**
     * Call once before showShare. The window is sized to the full display metrics, and
     * setClippingEnabled(false) lets it extend past the screen bounds so it can cover everything.
     * Outside-touchable plus focusable lets the popup react to taps outside it and to the back
     * key.
     */
    public void setup(View baseView) {
        api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp("YOUR_WECHAT_APP_ID");

        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        visibleTop = rect.top;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        setWidth(screenWidth);
        setHeight(screenHeight);
        contentLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.more_window, null);
        setContentView(contentLayout);
        closeButton = contentLayout.findViewById(R.id.iv_close);
        // Close only starts the exit animation; the popup is dismissed when the reverse reveal
        // ends, or at once below API 21 where there is no reveal.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    animateOut();
                }
            }
        });
        blurringView = contentLayout.findViewById(R.id.blurring_view);
        // The blurred image is taken from baseView, the content that sits behind the popup.
        blurringView.blurredView(baseView);
        revealView = contentLayout.findViewById(R.id.rel);
        setOutsideTouchable(true);
        setFocusable(true);
        setClippingEnabled(false);

    }

    /**
     * Stores the content for the later tap, shows the window at the top-left corner with no
     * offset, then runs the reveal and the staggered item entry. It reads revealView,
     * contentLayout and closeButton, so setup must already have run.
     */
    public void showShare(View view, String title, String summary, Bitmap bitmap, String targetUrl, String imagePath, int shareType) {
        this.bitmap = null;
        this.bitmap = bitmap;
        this.targetUrl = targetUrl;
        this.title = title;
        this.summary = summary;
        this.imagePath = imagePath;
        this.shareType = shareType;
        showAtLocation(view, Gravity.START | Gravity.TOP, 0, 0);
        // Posted rather than run inline, so the reveal starts after showAtLocation has returned.
        // Its end radius is revealView's height at that moment, so a view with height 0 gives a
        // reveal that grows to nothing.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Circular reveal needs API 21; on older devices the panel simply appears.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Reveal centre is horizontally centred and 25dp above the screen bottom,
                        // e.g. 1080x1920 at density 2 gives (540, 1870).
                        int cx = screenWidth / 2;
                        int cy = (int) (screenHeight - dpToPx(25));
                        Animator animator = ViewAnimationUtils.createCircularReveal(revealView, cx, cy, 0, revealView.getHeight());
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                super.onAnimationStart(animator);
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);
                            }
                        });
                        animator.setDuration(300);
                        animator.start();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Called right after the reveal is posted, so the item animations are queued on the same
        // handler alongside it.
        animateIn(contentLayout);

    }

    /**
     * Rotates the close button, makes every child of the lin layout a click target handled by
     * onClick and hides it, then shows each child after a staggered delay and slides it upward.
     */
    private void animateIn(ViewGroup contentLayout) {

        try {
            LinearLayout linearLayout =  contentLayout.findViewById(R.id.lin);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Quarter turn to 90 degrees over 400ms; animateOut turns it to -90.
                    closeButton.animate().rotation(90).setDuration(400);
                }
            });
            for (int p = 0; p < linearLayout.getChildCount(); p++) {
                final View child = linearLayout.getChildAt(p);
                child.setOnClickListener(this);
                child.setVisibility(View.INVISIBLE);
                final int i = p;
                // Child p starts at 100 + 50p ms, so four children appear at 100, 150, 200 and 250
                // ms. Each runnable captures its own final child and index.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        child.setVisibility(View.VISIBLE);
                        // translationY from 600 to 0 px moves the child up from below into its
                        // laid-out place over 200ms, with SpringEvaluator supplying the
                        // interpolated values.
                        ValueAnimator translator = ObjectAnimator.ofFloat(child, "translationY", 600, 0);
                        translator.setDuration(200);
                        SpringEvaluator springEvaluator = new SpringEvaluator();
                        springEvaluator.setDuration(150);
                        translator.setEvaluator(springEvaluator);
                        translator.start();

                    }
                }, 100 + i * 50);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Mirror of the entry: rotates the close button and shrinks the reveal from revealView's
     * height to 0 around the same centre. The window stays visible for the 300ms run and is
     * dismissed when it ends; below API 21 it is dismissed at once.
     */
    private void animateOut() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                closeButton.animate().rotation(-90).setDuration(400);
            }
        });
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int cx = screenWidth / 2;
                int cy = (int) (screenHeight - dpToPx(25));
                Animator animator = ViewAnimationUtils.createCircularReveal(revealView, cx, cy, revealView.getHeight(), 0);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        super.onAnimationStart(animator);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Dismissing only after the shrink ends lets the exit be seen in full.
                        SharePopupWindow.this.dismiss();
                    }
                });
                animator.setDuration(300);
                animator.start();

            } else {
                SharePopupWindow.this.dismiss();
            }

        } catch (Exception e) {

        }
    }

    /**
     * Any target tap first starts the close animation, then shares by view id, so the share begins
     * before dismissal finishes. Both WeChat targets check that the app is installed and show a
     * toast instead if it is not; chat and timeline differ only in the scene passed.
     */
    @Override
    public void onClick(View v) {
        if (isShowing()) animateOut();
        switch (v.getId()) {
            case R.id.tv_course:
                if (!isWeChatInstalled()) {
                    ToastUtil.setToast("请先安装微信");
                } else {
                    shareToWeChat(SendMessageToWX.Req.WXSceneSession);
                }
                break;
            case R.id.tv_task:
                if (!isWeChatInstalled()) {
                    ToastUtil.setToast("请先安装微信");
                } else {
                    shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
                }
                break;
            case R.id.tv_sbs:
                shareToQq();
                break;
            case R.id.tv_search:
                shareToQzone();
                break;
            default:
                break;

        }
    }

    /**
     * Rebuilt for each share, so values from one call never carry into the next.
     */
    private Bundle params;

    /**
     * shareType 0 sends a link with title, summary, target URL, a fixed image URL and the app
     * name; 1 sends the local file at imagePath as an image. The listener only logs cancel, error
     * and completion.
     */
    private void shareToQq() {
        if (shareType == 0) {
            params = new Bundle();
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "https://cdn.example/upload/image/else/logo.png");
            params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例应用");
            mTencent.shareToQQ(activity, params, new QqShareListener() {
                @Override
                public void onCancel() {
                    super.onCancel();
                    LogUtils.e("onCancel");
                }

                @Override
                public void onError(UiError uiError) {
                    super.onError(uiError);
                    LogUtils.e("onError");
                }

                @Override
                public void onComplete(Object o) {
                    super.onComplete(o);
                    LogUtils.e("onComplete");
                }
            });
        } else if (shareType == 1) {
            params = new Bundle();
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
            // QQ image sharing takes a local file path, so the bitmap passed to showShare plays no
            // part here.
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imagePath.toString());
            params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例应用");
            mTencent.shareToQQ(activity, params, new QqShareListener() {
                @Override
                public void onCancel() {
                    super.onCancel();
                    LogUtils.e("onCancel");
                }

                @Override
                public void onError(UiError uiError) {
                    super.onError(uiError);
                    LogUtils.e("onError");
                }

                @Override
                public void onComplete(Object o) {
                    super.onComplete(o);
                    LogUtils.e("onComplete");
                }
            });
        }
    }

    /**
     * Builds the same bundles as shareToQq plus the Qzone auto-open flag, and still sends them
     * through shareToQQ.
     */
    private void shareToQzone() {
        if (shareType == 0) {
            params = new Bundle();
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "https://cdn.example/upload/image/else/logo.png");
            params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例应用");
            // open the Qzone share dialog directly
            params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
            mTencent.shareToQQ(activity, params, new QqShareListener() {
                @Override
                public void onCancel() {
                    super.onCancel();
                    LogUtils.e("onCancel");
                }

                @Override
                public void onError(UiError uiError) {
                    super.onError(uiError);
                    LogUtils.e("onError");
                }

                @Override
                public void onComplete(Object o) {
                    super.onComplete(o);
                    LogUtils.e("onComplete");
                }
            });
        } else if (shareType == 1) {
            params = new Bundle();
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imagePath.toString());
            params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例应用");
            params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
            mTencent.shareToQQ(activity, params, new QqShareListener() {
                @Override
                public void onCancel() {
                    super.onCancel();
                    LogUtils.e("onCancel");
                }

                @Override
                public void onError(UiError uiError) {
                    super.onError(uiError);
                    LogUtils.e("onError");
                }

                @Override
                public void onComplete(Object o) {
                    super.onComplete(o);
                    LogUtils.e("onComplete");
                }
            });
        }
    }

    /**
     * For 0 the message wraps a webpage object carrying targetUrl, title and summary. For 1 the
     * image object replaces it as the message's media. The transaction id is the tag "webpage" or
     * "img" passed through TimestampUtil.appendTimestamp.
     */
    private void shareToWeChat(int scene) {
        LogUtils.e(bitmap + "<<<<<<<");
        if ((bitmap == null) || "".equals(bitmap)) {
            // Falls back to the app logo so WeChat always gets a thumbnail. The fallback is kept
            // in the field and reused until showShare passes a new bitmap.
            bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.logo);
        }
        WXWebpageObject webpage = new WXWebpageObject();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        if (shareType == 0) {
            webpage.webpageUrl = targetUrl;
            msg.title = title;
            msg.description = summary;
            msg.thumbData = Util.bmpToByteArray(bitmap, true);
            req.transaction = TimestampUtil.appendTimestamp("webpage");
            req.message = msg;
            req.scene = scene;
        } else if (shareType == 1) {
            // This replaces the webpage object set by the constructor, so the webpage object is
            // not sent on this path.
            msg.mediaObject = new WXImageObject(bitmap);
            msg.thumbData = Util.bmpToByteArray(bitmap, true);
            req.transaction = TimestampUtil.appendTimestamp("img");
            req.message = msg;
            req.scene = scene;
        }
        api.sendReq(req);
    }

    /**
     * Looks up the WeChat package through PackageManager; getPackageInfo throws when it is absent,
     * and any exception counts as not installed.
     */
    private boolean isWeChatInstalled() {
        boolean installed = true;
        try {
            PackageManager pm = App.getInstance().getPackageManager();
            pm.getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            // App not found!
            installed = false;
        }
        return installed;
    }

    /**
     * Uses the system display density rather than the activity's, e.g. 25dp at density 3 is 75px.
     */
    float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
