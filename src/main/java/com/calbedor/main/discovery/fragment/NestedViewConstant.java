package com.calbedor.main.discovery.fragment;

/**
 * 自定义控件刷新 事件常亮
 */
public class NestedViewConstant {
    public static String EVENT_HOME_FW_PULL_REF = "HOME_FW_PULL_REF";//浮窗 点击
    public static String EVENT_HOME_FW_UNFOLD = "HOME_FW_UNFOLD";//浮窗 展开 或者关闭
    public static String EVENT_HOME_FW_FOCUS = "HOME_FW_FOCUS";//浮窗 获取焦点
    public static String EVENT_HOME_SUB_VC_REQUEST_FINISH = "HOME_SUB_VC_REQUEST_FINISH";//容器 请求数据完成
    public static String EVENT_HOME_CAN_PULL_REF = "HOME_CAN_PULL_REF";//容器 是否可以下拉刷新
    public static String EVENT_HOME_SHOW_PULL_REF_VIEW = "HOME_SHOW_PULL_REF_VIEW";//容器 是否要显示 下拉刷新提视图

    /**事件名**/
    public static String KEY_EVENT = "event";
    /**参数**/
    public static String KEY_PARAMS = "params";
    /**展开还是关闭**/
    public static String KEY_UNFOLD = "unfold";
    /**容器 获取焦点**/
    public static String KEY_FOCUS_SHOW = "focusshow";
    /**是否允许 下拉刷新**/
    public static String KEY_REFRESHABLE = "refreshable";
    /**是否允手动拉或自动刷新刷新**/
    public static String KEY_MANUAL = "manual";

}
