/*
 * Answers questions about connectivity through Android's ConnectivityManager and offers small
 * java.net helpers for DNS lookup, URL host parsing and the device's own address. The no-argument
 * checks read the active network from the PluginContext application context. isMobileNet instead
 * asks, through the given Context, about the mobile network.
 */
package com.calbedor.main.discovery.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calbedor.framework.core.PluginContext;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Enumeration;

/**
 * @Function: 网络相关操作 <li>1，网络是否连接 <li>2，网络类型(2/3/wifi..)
 *
 */
public class NetUtil {

	public static boolean CheckNetState() {

		ConnectivityManager cManager = (ConnectivityManager) PluginContext.getInstance()
                .getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = cManager.getActiveNetworkInfo();
		// Returns false when there is no active network.
		return info != null && info.isAvailable();
	}

	/**
	 * 获取当前活动网络信息
	 */
	private static NetworkInfo getNetworkInfo() {
		ConnectivityManager connectMgr = (ConnectivityManager) PluginContext.getInstance()
                .getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectMgr.getActiveNetworkInfo();
		return info;
	}

	private static NetworkInfo getNetworkInfo(Context mContext) {

		ConnectivityManager connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// This queries the mobile network itself, not the active one, so it can report connected
		// while Wi-Fi is in use.
		NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		return info;
	}

	/**
	 * 检测手机当前的网络状态 是否为mobile
	 */
	public static boolean isMobileNet(Context mContext) {
		boolean flag = false;

		NetworkInfo info = getNetworkInfo(mContext);

		if (info != null) {
			flag = info.isConnected();
		}

		return flag;
	}

	/**
	 * 检测手机当前的网络状态 是否为mobile
	 *
	 * @return
	 */
	public static boolean isMobile() {
		boolean flag = false;
		NetworkInfo info = getNetworkInfo();
		// Any active network whose type name is not "WIFI" counts as mobile here, Ethernet
		// included.
		if (info != null && !info.getTypeName().equals("WIFI")) {
			flag = true;
		}
		return flag;
	}

	/**
	 * 检测手机当前的网络状态 是否为wifi
	 *
	 * @return
	 */
	public static boolean isWifi() {
		boolean flag = false;
		NetworkInfo info = getNetworkInfo();
		if (info != null && info.getTypeName().equals("WIFI")) {
			flag = true;
		}
		return flag;
	}

	/**
	 * 当前网络的名称(如wifi、mobile)，没有网络时为空串
	 */
	public static String getNetWorkName() {
		NetworkInfo info = getNetworkInfo();
		return info == null ? "" : info.getTypeName().toLowerCase();
	}

	/**
	 * 解析域名对应的IP，失败返回空串
	 *
	 * @param domain
	 * @return
	 */
	public static String getIP(String domain) {
		String ip = "";
		try {
			// This may block on a DNS query. Any failure, including an unknown host or a call from
			// the main thread, ends in the catch and returns an empty string.
			InetAddress inetAddress = InetAddress.getByName(domain);
			ip = inetAddress.getHostAddress().toString(); // 获得IP的字符串形式
		} catch (Exception e) {
			return ip;
		}
		return ip;
	}

	/**
	 * 获取URL中的主机名，失败返回空串
	 *
	 * @param url
	 * @return
	 */
	public static String getDomain(String url) {
		String host = "";
		try {
			URL aURL = new URL(url);
			host = aURL.getHost();
		} catch (Exception e) {
			return host;
		}
		return host;
	}

	/**
	 * 返回第一个非回环地址
	 *
	 * @return null表示有异常或未找到，有值表示ip地址
	 */
	public static String getHostIp() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements(); ) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						// The first non-loopback address may be IPv6, since interfaces and
						// addresses are taken in enumeration order.
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
		} catch (Exception e) {
		}
		return null;
	}
}
