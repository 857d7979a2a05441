// Stand-in for the map SDK's BitmapDescriptor: an image resource, loaded by MapView when it draws it.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
