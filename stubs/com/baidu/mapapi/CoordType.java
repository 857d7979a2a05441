// Stand-in for the map SDK's coordinate types: the one the app sets.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
