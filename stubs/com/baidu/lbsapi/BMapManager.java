// Stand-in for the panorama SDK's engine manager: there is no engine to start, so init always succeeds.
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {

    public BMapManager(Context context) {
    }

    /**
     * @return true: the stand-in needs no key check
     */
    public boolean init(MKGeneralListener listener) {
        return true;
    }
}
