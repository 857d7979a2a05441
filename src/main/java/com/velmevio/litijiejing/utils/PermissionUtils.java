/*
 * Checks runtime permissions through ContextCompat and holds back work until fine location is
 * granted. runWhenReady builds a check that polls on the main looper. The static field waiting
 * names the one check still allowed to run.
 */
package com.velmevio.litijiejing.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.velmevio.litijiejing.MyApplication;

public class PermissionUtils {

    private static final long CHECK_INTERVAL_MS = 1000;
    // 正在等待授权的检查，新的调用会取代它
    private static Runnable waiting;

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runs the task on the main thread once the fine location permission is granted: at once when
     * it already is (called on the main thread), else when a check every second finds it granted.
     * A later call replaces a task that is still waiting, so only one check repeats.
     */
    public static void runWhenReady(Runnable task) {
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable check = new Runnable() {
            @Override
            public void run() {
                // A check that a later call has replaced stops here without reposting itself,
                // which ends its polling.
                if (waiting != this) {
                    return;
                }
                if (hasPermission(MyApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // Cleared before the task runs, so a runWhenReady call made inside the task
                    // keeps its own new check.
                    waiting = null;
                    task.run();
                } else {
                    handler.postDelayed(this, CHECK_INTERVAL_MS);
                }
            }
        };
        // Set before the first run so that this check passes the identity test.
        waiting = check;
        // On the main thread the task can run at once; from any other thread the first check is
        // posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            check.run();
        } else {
            handler.post(check);
        }
    }
}
