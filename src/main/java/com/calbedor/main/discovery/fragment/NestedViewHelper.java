/*
 * Carries nested-scroll events between an outer container and a fragment through
 * AHScrollEventObserver. Each notify method builds a JSON string of the form {event, params}, and
 * sendNestedMessage wraps it in an AHEvent whose sendCode is the parent code and delivers it to
 * the listener keyed by the sub code. registerNestedScrollViewListener keys a fragment's listener
 * by its hashCode and accepts an event only when sendCode equals the hashCode of the fragment's
 * current activity, so a sender must pass getCode(activity) as parentCode and getCode(fragment) as
 * subCode. Registration has to come before notifications, and unRegisterNestedScrollViewListener
 * removes it by the same key.
 */
package com.calbedor.main.discovery.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.calbedor.commonlib.view.refreshableview.AHScrollEventObserver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 嵌套滚动处理工具
 * 
 */
public class NestedViewHelper {

	/**
	 * 以当前对象的hashCode作为标识码
	 * @param object
	 * @return
	 */
	public static  int getCode(Object object) {
		// -1 is the value every method here treats as "no target"; an object whose hashCode
		// happens to be -1 is treated the same way and its messages are dropped.
		return object == null ? -1: object.hashCode();
	}

	/**
	 * 通知子控件是否可刷新
	 *
	 * @param parentCode
	 * @param subCode
	 * @param isRefreshable
	 */
	public static boolean notifyCanRefresh(int parentCode, int subCode, boolean isRefreshable) {
		// The event goes out as HOME_CAN_PULL_REF, with only a refreshable flag (1 or 0) in params.
		boolean isExecuted = false;
        // Both codes must be real; if either is -1 nothing is built or sent and false is returned.
        // A JSONException is only printed, which also leaves the result false.
        if(parentCode != -1 && subCode != -1) {
            try {
                JSONObject event = new JSONObject();
                event.put(NestedViewConstant.KEY_EVENT, NestedViewConstant.EVENT_HOME_CAN_PULL_REF);
                JSONObject params = new JSONObject();
                params.put(NestedViewConstant.KEY_REFRESHABLE,(isRefreshable ? 1: 0 ));
                event.put(NestedViewConstant.KEY_PARAMS, params);
                isExecuted = sendNestedMessage(parentCode, subCode, event.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
		return isExecuted;
	}

	/**
	 * 通知外层控件手动触发下拉刷新
	 *
	 * @param parentCode
	 * @param subCode
	 * @param isManual
	 */
	public static boolean notifyStartRefreshing(int parentCode, int subCode, boolean isManual) {
		boolean isExecuted = false;
        if(parentCode != -1 && subCode != -1) {
            try {
                JSONObject event = new JSONObject();
                event.put(NestedViewConstant.KEY_EVENT, NestedViewConstant.EVENT_HOME_SHOW_PULL_REF_VIEW);
                JSONObject params = new JSONObject();
                // The flag travels as 1 or 0; the handler installed by
                // registerNestedScrollViewListener has no branch for this event, so such a
                // fragment sees it only through onReceiveEvent.
                params.put(NestedViewConstant.KEY_MANUAL, (isManual ? 1 : 0));
                event.put(NestedViewConstant.KEY_PARAMS, params);
                isExecuted = sendNestedMessage(parentCode, subCode, event.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
		return isExecuted;
	}

    /**
     * 通知子控件刷新完成
     * @param parentCode
     * @param subCode
     * @return
     */
    public static boolean notifyRefreshCompleted(int parentCode, int subCode) {
        boolean isExecuted = false;
        if(parentCode != -1 && subCode != -1) {
            try {
                JSONObject event = new JSONObject();
                event.put(NestedViewConstant.KEY_EVENT, NestedViewConstant.EVENT_HOME_SUB_VC_REQUEST_FINISH);
                JSONObject params = new JSONObject();
                // params is sent as an empty object, so the receiver gets only the event name.
                event.put(NestedViewConstant.KEY_PARAMS, params);
                isExecuted = sendNestedMessage(parentCode, subCode, event.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isExecuted;
    }

	/**
	 * 通知刷新
	 *
	 * @param parentCode
	 * @param subCode
	 * @param manual
	 * @return
	 */
	public static boolean notifyRefresh(int parentCode, int subCode, boolean manual) {
		boolean isExecuted = false;
        if(parentCode != -1 && subCode != -1) {
            try {
                JSONObject event = new JSONObject();
                event.put(NestedViewConstant.KEY_EVENT, NestedViewConstant.EVENT_HOME_FW_PULL_REF);
                JSONObject params = new JSONObject();
                // The registered handler turns manual 1 into onRefresh(true) and anything else
                // into onRefresh(false).
                params.put(NestedViewConstant.KEY_MANUAL, (manual ? 1 : 0));
                event.put(NestedViewConstant.KEY_PARAMS, params);
                isExecuted = sendNestedMessage(parentCode, subCode, event.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
		return isExecuted;
	}

	/**
	 * 通知折叠状态变更
	 *
	 * @param parentCode
	 * @param subCode
	 * @param isUnfold
	 * @return
	 */
	public static boolean notifyUnfold(int parentCode, int subCode, boolean isUnfold) {
		boolean isExecuted = false;
    	if(parentCode != -1 && subCode != -1) {
			try {
				JSONObject event = new JSONObject();
				event.put(NestedViewConstant.KEY_EVENT, NestedViewConstant.EVENT_HOME_FW_UNFOLD);
				JSONObject params = new JSONObject();
				// The value is inverted: isUnfold true sends 0 and false sends 1. The handler maps
				// 1 to onNestedStickTop(true), so notifyUnfold(false) yields
				// onNestedStickTop(true) and notifyUnfold(true) yields onNestedStickTop(false).
				params.put(NestedViewConstant.KEY_UNFOLD, (isUnfold ? 0 : 1));
				event.put(NestedViewConstant.KEY_PARAMS, params);
				isExecuted = sendNestedMessage(parentCode, subCode, event.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return isExecuted;
	}

	/**
	 * 通知焦点文字状态变更
	 *
	 * @param parentCode
	 * @param subCode
	 * @param isShow
	 * @return
	 */
	public static boolean notifyFocusShow(int parentCode, int subCode, boolean isShow) {
		boolean isExecuted = false;
        if(parentCode != -1 && subCode != -1) {
            try {
                JSONObject event = new JSONObject();
                event.put(NestedViewConstant.KEY_EVENT, NestedViewConstant.EVENT_HOME_FW_FOCUS);
                JSONObject params = new JSONObject();
                // Mapped back by the handler: 1 calls onNestedFocusShow(true), 0 calls
                // onNestedFocusShow(false).
                params.put(NestedViewConstant.KEY_FOCUS_SHOW, (isShow ? 1 : 0));
                event.put(NestedViewConstant.KEY_PARAMS, params);
                isExecuted = sendNestedMessage(parentCode, subCode, event.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
		return isExecuted;
	}

    /**
     * 发送嵌套消息
     * @param parentCode
     * @param subCode
     * @param message
     * @return
     */
	private static boolean sendNestedMessage(int parentCode, int subCode, String message) {
		boolean isExecuted;
		// Repeats the -1 check so the method keeps its own precondition; true means the event was
		// handed to AHScrollEventObserver.notify, not that any listener acted on it.
		if(parentCode != -1 && subCode != -1){
			AHScrollEventObserver.AHEvent event = new AHScrollEventObserver.AHEvent();
			// The receiver compares sendCode with its fragment's activity hashCode, so parentCode
			// decides whether the event is accepted.
			event.sendCode = parentCode;
			event.message = message;
			AHScrollEventObserver.notify(subCode, event);
			isExecuted = true;
		}else {
			isExecuted = false;
		}
		return isExecuted;
	}

	/**
	 * 注册fragment
	 *
	 * @param fragment
	 * @param listener
	 */
	public static void registerNestedScrollViewListener(final Fragment fragment, final ChildCallback listener) {
		if(fragment != null && listener != null) {
			// The key is fragment.hashCode(), the same value getCode(fragment) gives a sender and
			// the key unregister uses.
			AHScrollEventObserver.register(fragment.hashCode(),
					new AHScrollEventObserver.ScrollEventListener() {
				@Override
				public void handleEvent(AHScrollEventObserver.AHEvent event) {
					// Null events and empty messages are ignored before any parsing.
					if (event == null || TextUtils.isEmpty(event.message)) return;
					Activity activity = fragment.getActivity();
					// A fragment not attached to an activity, or an event sent with another
					// activity's code, is dropped, so only events whose parentCode came from the
					// host activity get through.
					if (activity == null || activity.hashCode() != event.sendCode) return;
					// Every accepted event reaches onReceiveEvent first and before parsing,
					// including event types that have no typed callback below.
					listener.onReceiveEvent(event);
					try {
						JSONObject jsonObject = new JSONObject(event.message);
						String eventId = jsonObject.optString(NestedViewConstant.KEY_EVENT);
						JSONObject jsonParams = jsonObject.optJSONObject(NestedViewConstant.KEY_PARAMS);
						if (NestedViewConstant.EVENT_HOME_FW_PULL_REF.equals(eventId)) {
							// A missing params object or key reads as 0, so each flag defaults to
							// false.
							int manual = jsonParams != null ? jsonParams.optInt(NestedViewConstant.KEY_MANUAL): 0;
							boolean isManual = (manual == 1);
							listener.onRefresh(isManual);
						} else if(NestedViewConstant.EVENT_HOME_FW_UNFOLD.equals(eventId)) {
							int unfold = jsonParams != null ? jsonParams.optInt(NestedViewConstant.KEY_UNFOLD): 0;
							boolean isStickTop = (unfold == 1);
							listener.onNestedStickTop(isStickTop);
						} else if(NestedViewConstant.EVENT_HOME_FW_FOCUS.equals(eventId)) {
							int focusShow = jsonParams != null ? jsonParams.optInt(NestedViewConstant.KEY_FOCUS_SHOW): 0;
							boolean isShow = (focusShow == 1);
							listener.onNestedFocusShow(isShow);
						}
					} catch (JSONException e) {
						// A message that is not valid JSON is printed and skipped, after
						// onReceiveEvent has already run.
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * 注销fragment
	 *
	 * @param fragment
	 */
	public static void unRegisterNestedScrollViewListener(Fragment fragment) {
		if(fragment != null) {
			// Removes the listener by the same hashCode key used at registration, so later events
			// for this fragment are no longer delivered to it.
			AHScrollEventObserver.unregister(fragment.hashCode());
		}
	}

	/**
	 * 回调
	 */
	public interface ChildCallback {
        /**
         * 默认回调
         * @param event
         */
        void onReceiveEvent(AHScrollEventObserver.AHEvent event);
        /**
         * 保持吸顶
         * @param isStickTop
         */
        void onNestedStickTop(boolean isStickTop);

        /**
         * 刷新
         * @param isManual
         */
        void onRefresh(boolean isManual);

        /**
         * 焦点显示
         * @param isShow
         */
        void onNestedFocusShow(boolean isShow);
    }
}
