/*
 * Tracks the device's latest coordinates through the Google Play services fused location provider.
 * The owner must call onCreate to build the client, then onStart and onStop to connect and
 * disconnect. onConnected starts high-accuracy updates every second and seeds the value from the
 * last known location. Each update replaces the stored Location, which getLocation returns; before
 * any fix it is (0, 0).
 */
package eu.inloop.confirme.location;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import eu.inloop.confirme.model.Location;

public class LocationHandler
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    private final Context context;
    private final String TAG = "Location";
    private LocationRequest mLocationRequest;
    private GoogleApiClient mGoogleApiClient;

    private Location location;

    public LocationHandler(Context context) {
        this.context = context;
        // Placeholder until the first fix. Callers cannot tell it apart from a real position at
        // latitude 0 and longitude 0.
        this.location = new Location(0d,0d);
    }

    public void onCreate() {
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

    }

    public void onStart() {
        // mGoogleApiClient is only assigned in onCreate, so calling this first throws a
        // NullPointerException.
        mGoogleApiClient.connect();
    }

    public void onStop() {
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(1000); // Update location every second

        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);

        // Returns null when no fix is cached; the current value is then kept until
        // onLocationChanged delivers one.
        android.location.Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (lastLocation != null) {
            location = new Location(lastLocation.getLatitude(), lastLocation.getLongitude());
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.i(TAG, "GoogleApiClient connection has been suspend");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.i(TAG, "GoogleApiClient connection has failed");
    }

    @Override
    public void onLocationChanged(android.location.Location location) {
        this.location = new Location(location.getLatitude(), location.getLongitude());
    }

    public Location getLocation() {
        return location;
    }
}
