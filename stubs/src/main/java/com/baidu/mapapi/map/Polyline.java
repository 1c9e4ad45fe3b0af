/* Stand-in for the Baidu map SDK: a line on the map (the code only names the type). */
package com.baidu.mapapi.map;

public class Polyline extends Overlay {
}
