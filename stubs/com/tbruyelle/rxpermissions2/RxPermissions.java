// Stands in for RxPermissions (com.tbruyelle.rxpermissions2): runtime permission requests answered through an Observable.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

public class RxPermissions {
    static final String TAG = "RxPermissions";
    private final Fragment fragment;

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * On subscribe: emits true at once when every permission is granted, otherwise asks for them
     * through a headless fragment and emits whether all were granted.
     */
    public Observable<Boolean> request(String... permissions) {
        // Unlike the library, which throws IllegalArgumentException when no permission is passed,
        // an empty list here leaves granted true and emits true.
        return Observable.defer(() -> {
            boolean granted = true;
            for (String permission : permissions) {
                granted &= ContextCompat.checkSelfPermission(fragment.requireContext(), permission)
                        == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                return Observable.just(true);
            }
            FragmentManager fragmentManager = fragment.getChildFragmentManager();
            RxPermissionsFragment requester = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
            if (requester == null) {
                requester = new RxPermissionsFragment();
                fragmentManager.beginTransaction().add(requester, TAG).commitNow();
            }
            return requester.request(permissions);
        });
    }
}
