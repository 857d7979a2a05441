// Stand-in for the location SDK's client: reads Android's LocationManager (GPS and network providers) and hands each fix on as a BDLocation.
package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Context context;
    private final LocationManager manager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final LocationListener providerListener = this::onFix;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /**
     * The stand-in sends nothing anywhere, so the consent is only taken.
     */
    public static void setAgreePrivacy(boolean agree) {
    }

    /**
     * This constructor never throws, even without consent. The location SDK's client throws when
     * setAgreePrivacy(true) was not called before it is constructed.
     */
    public LocationClient(Context context) throws Exception {
        this.context = context;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Asks the GPS (when the option opens it) and network providers for updates on the main
     * looper and hands on the newest last known fix first. When no provider can be asked (none,
     * or no permission), the listeners get one failed fix and the client stays stopped.
     */
    public void start() {
        if (started) {
            return;
        }
        Location last = null;
        // as on a device, no provider answers an app that holds no location permission
        boolean permitted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!permitted || !manager.getAllProviders().contains(provider)
                    || (LocationManager.GPS_PROVIDER.equals(provider) && !option.openGps)) {
                continue;
            }
            try {
                manager.requestLocationUpdates(provider, option.scanSpan, 0, providerListener, Looper.getMainLooper());
                started = true;
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            } catch (SecurityException e) {
                // no location permission: this provider stays silent
            }
        }
        if (!started) {
            BDLocation failed = new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, 0, 0, 0);
            mainHandler.post(() -> notifyListeners(failed));
        } else if (last != null) {
            Location known = last;
            mainHandler.post(() -> onFix(known));
        }
    }

    public void stop() {
        if (started) {
            started = false;
            manager.removeUpdates(providerListener);
        }
    }

    private void onFix(Location location) {
        if (!started) {
            return;
        }
        BDLocation fix = new BDLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy(),
                location.getSpeed(), location.getAltitude());
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    fix.city = found.get(0).getLocality();
                    fix.addrStr = found.get(0).getAddressLine(0);
                }
            } catch (IOException e) {
                // no geocoder answer: the fix goes on without city and address
            }
        }
        if (option.onceLocation) {
            stop();
        }
        notifyListeners(fix);
    }

    private void notifyListeners(BDLocation location) {
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }
}
