package com.jalvivio.zyp.mycar;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's geocoder service: it answers every position with the address that the host set,
 * and a name with the addresses it holds whose line contains that name.
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {
    static final List<Address> addresses = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return addresses;
    }

    @Implementation
    protected void getFromLocationName(String locationName, int maxResults, Geocoder.GeocodeListener listener) {
        List<Address> found = new ArrayList<>();
        for (Address address : addresses) {
            if (found.size() < maxResults && address.getAddressLine(0).contains(locationName)) {
                found.add(address);
            }
        }
        listener.onGeocode(found);
    }
}
