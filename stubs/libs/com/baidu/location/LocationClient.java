// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient (the SDK is not served here): finds
// the device's position from Android's LocationManager (the newest last known fix of its enabled providers)
// and the address parts from android.location.Geocoder, and hands a BDLocation to each registered listener
// on the main looper: locType 161 with the position, or 167 when there is no fix.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads only the last fix each provider already holds, unlike the Baidu SDK, which starts its own
 * positioning; with no earlier fix on the device every round reports 167.
 */
public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = findLocation();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(locate);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    private BDLocation findLocation() {
        BDLocation result = new BDLocation();
        Location best = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                if (!option.openGps && LocationManager.GPS_PROVIDER.equals(provider)) {
                    continue;
                }
                try {
                    Location fix = manager.getLastKnownLocation(provider);
                    if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                        best = fix;
                    }
                } catch (SecurityException e) {
                    // No location permission: this provider gives nothing.
                }
            }
        }
        if (best == null) {
            result.locType = BDLocation.TypeServerError;
            return result;
        }
        // Reported as 161 even when the newest fix came from the GPS provider, where the Baidu SDK
        // gives 61.
        result.locType = BDLocation.TypeNetWorkLocation;
        // Coordinates stay in Android's WGS-84 whatever setCoorType asked for, while the Baidu SDK
        // converts them to the requested system, such as gcj02.
        result.latitude = best.getLatitude();
        result.longitude = best.getLongitude();
        if (option.isNeedAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    result.addrStr = orEmpty(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null);
                    result.country = orEmpty(address.getCountryName());
                    result.province = orEmpty(address.getAdminArea());
                    result.city = orEmpty(address.getLocality());
                    result.district = orEmpty(address.getSubLocality());
                    result.street = orEmpty(address.getThoroughfare());
                }
            } catch (IOException | IllegalArgumentException e) {
                // No address service or no answer: the address parts stay empty.
            }
        }
        return result;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
