/*
 * A location request starts on creation. A fix with a non-empty address string fills the
 * current-address fields and makes that row selectable; any other fix shows a failure text. A
 * typed address is geocoded off the main thread, through the listener API on Android 13 and later
 * or a worker thread before that, and both paths end in returnTyped, which moves back to the UI
 * thread. Every choice goes through returnAddress, which picks the reply from how the screen was
 * opened and then finishes.
 */
package com.jalvivio.zyp.mycar.mvp.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.event.LocationEvent;
import com.jalvivio.zyp.mycar.event.PickAndSendAddressEvent;
import com.jalvivio.zyp.mycar.retrofit.RxBus;
import com.jalvivio.zyp.mycar.util.GetLocation;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import java.io.IOException;
import java.util.List;

/**
 * 选择地址。地图服务在此无法使用，页面给出设备当前定位的地址，也可手动输入地址（由系统 Geocoder 查经纬度）。
 * 选定后按打开方式交回：
 * - 带 "pick" 或 "send"（998）打开（订单详情的接车/还车）：resultCode 998，extra "PickAndSendAddressEvent"；
 * - 其他等待结果的打开（新增地址）：RESULT_OK，extra "address"；
 * - 直接打开（首页定位标签）：在 RxBus 上发 LocationEvent。
 */
public class SelectAddressByMapActivity extends AppCompatActivity {

    private TextView tv_currentAddress;
    private EditText et_inputAddress;
    private LocationClient mLocationClient;

    /**
     * Set true by the first usable fix and never reset; until then, tapping the current-address
     * row returns nothing.
     */
    private boolean located = false;
    private String currentName = "";
    private String currentAddress = "";
    /**
     * Coordinates of 0 also mean a typed address that the geocoder did not find.
     */
    private double currentLongitude = 0;
    private double currentLatitude = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address_by_map);
        tv_currentAddress = findViewById(R.id.tv_currentAddress);
        et_inputAddress = findViewById(R.id.et_inputAddress);
        findViewById(R.id.tv_selectAddressBack).setOnClickListener(v -> finish());
        tv_currentAddress.setOnClickListener(v -> {
            if (located) {
                returnAddress(currentName, currentAddress, currentLongitude, currentLatitude);
            } else {
                ToastUtil.setToast("暂未获取到当前位置，请输入地址");
            }
        });
        findViewById(R.id.btn_confirmAddress).setOnClickListener(v -> {
            String typed = et_inputAddress.getText().toString().trim();
            if (NullUtil.isEmpty(typed)) {
                ToastUtil.setToast("请输入地址");
            } else {
                locateTyped(typed);
            }
        });

        mLocationClient = new GetLocation().getLocationInfo(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A fix counts only if it is not a server error and carries an address string.
                // Otherwise the row shows "定位失败", though an earlier good fix stays selectable.
                if (location != null && location.getLocType() != BDLocation.TypeServerError && !NullUtil.isEmpty(location.getAddrStr())) {
                    located = true;
                    // The street becomes the name, which only the RxBus LocationEvent reply uses.
                    currentName = location.getStreet();
                    currentAddress = location.getAddrStr();
                    currentLongitude = location.getLongitude();
                    currentLatitude = location.getLatitude();
                    tv_currentAddress.setText(currentAddress);
                } else {
                    tv_currentAddress.setText("定位失败");
                }
            }
        });
    }

    /**
     * Looks up the typed address's coordinates without blocking the main thread; they stay 0 when
     * none is found.
     */
    private void locateTyped(final String typed) {
        // With no geocoder backend on the device, the typed text is returned at once with
        // coordinates 0, 0.
        if (!Geocoder.isPresent()) {
            returnAddress(typed, typed, 0, 0);
            return;
        }
        final Geocoder geocoder = new Geocoder(getApplicationContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(typed, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    // maxResults is 1, and both callbacks go through returnTyped, which hands the
                    // reply to the UI thread whichever thread calls back.
                    returnTyped(typed, addresses);
                }

                @Override
                public void onError(String errorMessage) {
                    returnTyped(typed, null);
                }
            });
        } else {
            // The blocking overload does network I/O, so it runs on a new thread; an IOException
            // or a bad argument leaves found null.
            new Thread(() -> {
                List<Address> found = null;
                try {
                    found = geocoder.getFromLocationName(typed, 1);
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                returnTyped(typed, found);
            }).start();
        }
    }

    private void returnTyped(final String typed, final List<Address> found) {
        runOnUiThread(() -> {
            // The user may leave while geocoding runs; a screen that is finishing sends no result.
            if (isFinishing()) {
                return;
            }
            if (found != null && !found.isEmpty()) {
                // Only the first match is used. For example, typed "X" found at 116.4, 39.9
                // returns longitude 116.4 and latitude 39.9, with "X" as both name and address.
                returnAddress(typed, typed, found.get(0).getLongitude(), found.get(0).getLatitude());
            } else {
                returnAddress(typed, typed, 0, 0);
            }
        });
    }

    private void returnAddress(String name, String address, double longitude, double latitude) {
        Intent intent = getIntent();
        // "pick" is tested first, so an intent that carries 998 under both keys yields PICK.
        if (intent.getIntExtra("pick", 0) == 998 || intent.getIntExtra("send", 0) == 998) {
            PickAndSendAddressEvent event = new PickAndSendAddressEvent(
                    intent.getIntExtra("pick", 0) == 998 ? PickAndSendAddressEvent.AddressAtion.PICK : PickAndSendAddressEvent.AddressAtion.SEND,
                    address, longitude, latitude);
            Intent data = new Intent();
            data.putExtra("PickAndSendAddressEvent", event);
            setResult(998, data);
        } else if (getCallingActivity() != null) {
            Intent data = new Intent();
            data.putExtra("address", address);
            setResult(RESULT_OK, data);
        } else {
            // Posted on RxBus for whatever subscriber listens; no result is set in this case.
            RxBus.getInstance().post(new LocationEvent(name, address, longitude, latitude));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            // Stopping the client ends updates, so onReceiveLocation no longer touches the views
            // after destroy.
            mLocationClient.stop();
        }
    }
}
