// Stand-in for Google Play services (not served): the fused provider, handed on to
// android.location.LocationManager's providers.
package com.google.android.gms.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        android.location.LocationListener platformListener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        LocationManager manager = client.getLocationManager();
        for (String provider : manager.getProviders(true)) {
            // Updates always arrive on the main looper, and the request's interval is the only
            // setting used, unlike Play services, which delivers on the calling thread's looper
            // and returns a PendingResult.
            manager.requestLocationUpdates(provider, request.getInterval(), 0, platformListener, Looper.getMainLooper());
        }
        client.addLocationListener(platformListener);
    }

    /** The newest fix any enabled provider holds, or null. */
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = client.getLocationManager();
        Location last = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        return last;
    }
}
