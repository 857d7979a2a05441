// Stands in for RxPermissions' headless fragment: asks the platform and hands the answer on.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

/**
 * Unlike the library's fragment, which calls setRetainInstance(true) in onCreate, this one is not
 * kept across configuration changes, so a pending answer can be lost.
 */
public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;
    private AsyncSubject<Boolean> result;

    /**
     * The answer is kept for the subscriber, since the platform may give it before this returns.
     */
    Observable<Boolean> request(String[] permissions) {
        AsyncSubject<Boolean> answer = AsyncSubject.create();
        result = answer;
        requestPermissions(permissions, REQUEST_CODE);
        return answer;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || result == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            granted &= grantResult == PackageManager.PERMISSION_GRANTED;
        }
        AsyncSubject<Boolean> answer = result;
        result = null;
        answer.onNext(granted);
        answer.onComplete();
    }
}
