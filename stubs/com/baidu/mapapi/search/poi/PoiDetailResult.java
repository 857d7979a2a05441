// Stand-in for the map SDK's PoiDetailResult: the stand-in's search never produces one.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
