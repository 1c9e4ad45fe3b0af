/*
 * Starts driving routes in one of two navigation apps through intent URIs, and shows a toast when
 * the target app's package directory is absent. bdToGaoDe and gaoDeToBaidu convert coordinates
 * between the two apps' systems. Both openers catch any exception, including a malformed URI from
 * Intent.getIntent, and only print it.
 */
package com.calbedor.main.discovery.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

/**
 * 地图间切换操作
 */

public class MapUtil {

    /**
     * 打开百度地图
     * @param longitude
     * @param latitude
     * @param name
     * @param address
     * @param context
     */
    public static void openBaiduMap (double longitude,double latitude,String name,String address,Context context){
        // The destination is written latitude first, then longitude, after "latlng:", with the
        // address as its label.
        try {
            // The origin is the user's own position (我的位置), and the name parameter is not used.
            Intent intent = Intent.getIntent("intent://map/direction?" +
            "origin=我的位置" +        //起点
            "&destination=latlng:"+latitude+","+longitude+"|name:"+address+ //终点
            "&mode=driving"+
            "&referer=ExampleApp|GasStation"+
            "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            // The intent is built before this check, so a malformed URI is caught below even when
            // the app is missing.
            if(isInstallPackage("com.baidu.BaiduMap")){
                context.startActivity(intent); //启动调用
                Log.e("GasStation", "百度地图客户端已经安装") ;
            }else{
                Toast.makeText(context, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
                Log.e("GasStation", "没有安装百度地图客户端") ;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 打开高德地图
     * @param mylon //当前位置经度
     * @param mylat //当前位置纬度
     * @param longitude  //目的地经度
     * @param latitude   //目的地纬度
     * @param name
     * @param address
     */
    public static void openGaoDeMap(double mylon,double mylat,double longitude,double latitude,String name,String address,Context context){
        try {
            // bdToGaoDe takes latitude first and returns longitude at index 0 and latitude at
            // index 1, which is why slon reads [0] and slat reads [1]. The user's position and the
            // destination are both converted, so both must be in the system bdToGaoDe reads.
            double[] gd_lat_lon=bdToGaoDe(latitude,longitude);
            double[] my_lat_lon=bdToGaoDe(mylat,mylon);
            // sname, the start label, receives the destination address, and name is not used.
            Intent intent = Intent.getIntent("androidamap://route?sourceApplication=amap&"+
                    "slon="+my_lat_lon[0]+
                    "&slat="+my_lat_lon[1]+
                    "&sname="+address+
                    "&dlon="+gd_lat_lon[0]+
                    "&dlat="+gd_lat_lon[1]+
                    "&dev=0&t=2");
            if(isInstallPackage("com.autonavi.minimap")){
                context.startActivity(intent);
            }else{
                Toast.makeText(context, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
                Log.e("GasStation", "没有安装高德地图客户端") ;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 检测是否安装该应用
     * @param packagename
     * @return
     */

    public static boolean isInstallPackage(String packagename){
        // Treats the app as installed when a directory named after its package exists under
        // /data/data; no PackageManager query is made.
        return new File("/data/data/"+packagename).exists();
    }

    /**
     * 百度转换高德算法：
     *
     * @param bd_lat
     * @param bd_lon
     * @return 下标0为经度，下标1为纬度
     */
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        // Subtracts the fixed offsets, then adjusts the radius and angle of the shifted point by
        // small sine and cosine terms and converts back to x and y. PI here is already multiplied
        // by 3000/180.
        double[] gd_lat_lon = new double[2];
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        double gd_lon = z * Math.cos(theta);
        double gd_lat = z * Math.sin(theta);
        gd_lat_lon[0] = gd_lon;
        gd_lat_lon[1] = gd_lat;
        return gd_lat_lon;
    }
    /**
    * 高德转换百度算法
    * @param gd_lon
    * @param gd_lat
    * @return
    */
    public static double[] gaoDeToBaidu(double gd_lon, double gd_lat) {
        // Undoes bdToGaoDe in reverse order: first the radius and angle adjustments with opposite
        // sign, then the offsets are added back. Unlike bdToGaoDe it takes longitude first, and
        // both return longitude at index 0.
        double[] bd_lat_lon = new double[2];
            double PI = 3.14159265358979324 * 3000.0 / 180.0;
            double x = gd_lon, y = gd_lat;
            double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * PI);
            double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * PI);
            double bd_lon = z * Math.cos(theta) + 0.0065;
            double bd_lat = z * Math.sin(theta) + 0.006;
        bd_lat_lon[0] = bd_lon;
        bd_lat_lon[1] = bd_lat;
        return bd_lat_lon;
    }

}
