/* Stand-in for the Baidu map SDK: a thing on the map; remove() takes it off its map. */
package com.baidu.mapapi.map;

public class Overlay {

    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
            map = null;
        }
    }
}
