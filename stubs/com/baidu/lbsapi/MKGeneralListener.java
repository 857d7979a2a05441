// Stand-in for the panorama SDK's engine listener.
package com.baidu.lbsapi;

public interface MKGeneralListener {

    void onGetPermissionState(int state);
}
