/* Stand-in for the Baidu map SDK: a place of the base map (the code only names the type). */
package com.baidu.mapapi.map;

public class MapPoi {
}
