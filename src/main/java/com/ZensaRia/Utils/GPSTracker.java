/*
 * Reads the device position once, in the constructor, from the GPS provider when it is on,
 * otherwise from the network provider. The result sits in the public latitude and longitude fields
 * and is never refreshed, so a new reading needs a new instance. showSettingsAlert offers the
 * system location settings when getIsGPSTrackingEnabled() is false.
 */
package com.ZensaRia.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * The device's last known position, read once when made. getIsGPSTrackingEnabled() tells whether
 * location (GPS or network) is switched on; latitude and longitude stay 0 when no position is known
 * or the location permission is not granted.
 */
public class GPSTracker {

    /**
     * Kept for showSettingsAlert, which builds a dialog on it, so it should be an Activity
     * context.
     */
    private final Context mContext;
    /**
     * True as soon as either provider is switched on, even if no position was found.
     */
    private boolean isGPSTrackingEnabled;
    /**
     * Left at 0.0 when no provider is on, nothing is cached or the permission is refused, so 0, 0
     * means no fix rather than a real place.
     */
    public double latitude;
    public double longitude;

    public GPSTracker(Context context) {
        this.mContext = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        // GPS is chosen first; the network provider is used only when GPS is off.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        }
        if (provider != null) {
            isGPSTrackingEnabled = true;
            try {
                // This gives only the provider's cached fix and starts no new reading, so it can
                // be null, for example right after location is switched on.
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean getIsGPSTrackingEnabled() {
        return isGPSTrackingEnabled;
    }

    /**
     * Asks the user to switch location on, offering the system's location settings.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("GPS settings");
        alertDialog.setMessage("Location is not enabled. Do you want to go to the settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system screen where the user switches location sources on; nothing
                // here reads the position again on return.
                mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
}
