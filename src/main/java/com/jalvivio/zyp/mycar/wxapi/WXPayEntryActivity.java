/*
 * Activity that receives WeChat SDK callbacks. On start and on each new intent it hands the intent
 * to an IWXAPI, which calls back onResp. For a pay response it posts a StateEvent on the default
 * EventBus, true on error code 0 and false otherwise. It then closes itself for any response type.
 */
package com.jalvivio.zyp.mycar.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalvivio.zyp.mycar.event.StateEvent;
import com.jalvivio.zyp.mycar.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e("WXPayEntryActivity>>onCreate");
    }

    @Override
    protected void onStart() {
        super.onStart();

        LogUtils.e("WXPayEntryActivity>>onStart");

        // The api is only created here, so onNewIntent depends on onStart having run before it.
        api = WXAPIFactory.createWXAPI(this, "");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtils.e("WXPayEntryActivity>>onNewIntent");
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, so a later onStart handles this intent rather than
        // the launching one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.e("WXPayEntryActivity>>onResp");
        // 5: 微信支付的回调类型
        if (resp.getType() == 5) {
            // Only error code 0 counts as success; any other code posts false.
            if (resp.errCode == 0) {
                //支付成功
                EventBus.getDefault().post(new StateEvent(true));
            } else {
                Log.e("java", "onResp: " + resp.errCode);
                EventBus.getDefault().post(new StateEvent(false));
            }
        }
        // Runs for every response, paid or not, so the activity never stays open after a callback.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.e("WXPayEntryActivity>>onReq");
    }
}
