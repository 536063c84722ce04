/*
 * Shows the device's current address next to a login button. onCreate wires the back and login
 * buttons, then starts a location request through GetLocation whose listener writes either the
 * address or a failure text into one TextView. The returned LocationClient is kept only so that
 * onDestroy can stop it.
 */
package com.jalvivio.zyp.mycar.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.mvp.activity.LoginActivity;
import com.jalvivio.zyp.mycar.util.GetLocation;
import com.jalvivio.zyp.mycar.util.NullUtil;

/**
 * 定位提示页：订单列表拿到新的定位、但用户未登录时打开。显示当前定位的地址，并提示登录后查看订单。
 */
public class LocationActivity extends AppCompatActivity {

    private TextView tv_locationAddress;
    private LocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        tv_locationAddress = findViewById(R.id.tv_locationAddress);
        findViewById(R.id.tv_locationBack).setOnClickListener(v -> finish());
        findViewById(R.id.btn_locationLogin).setOnClickListener(v -> {
            // finish() follows the start, so this screen leaves the back stack and pressing back
            // in login does not return here.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });

        // The order lists keep no fix, so this screen locates again for the address it shows.
        mLocationClient = new GetLocation().getLocationInfo(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null fix, a server-error type or an empty address each count as failure, so
                // the user sees the failure text instead of a blank line.
                if (location != null && location.getLocType() != BDLocation.TypeServerError && !NullUtil.isEmpty(location.getAddrStr())) {
                    tv_locationAddress.setText(location.getAddrStr());
                } else {
                    tv_locationAddress.setText("定位失败");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            // Stopping the client ends location updates, so the listener stops writing into views
            // of a destroyed screen.
            mLocationClient.stop();
        }
    }
}
