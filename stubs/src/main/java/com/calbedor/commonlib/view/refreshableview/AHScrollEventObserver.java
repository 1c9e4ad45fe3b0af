/* Stand-in for the maker's scroll event bus: listeners by code; notify hands an event to one. */
package com.calbedor.commonlib.view.refreshableview;

import android.util.SparseArray;

public class AHScrollEventObserver {

    private static final SparseArray<ScrollEventListener> LISTENERS = new SparseArray<>();

    public static void register(int code, ScrollEventListener listener) {
        LISTENERS.put(code, listener);
    }

    public static void unregister(int code) {
        LISTENERS.remove(code);
    }

    public static void notify(int code, AHEvent event) {
        ScrollEventListener listener = LISTENERS.get(code);
        if (listener != null) {
            listener.handleEvent(event);
        }
    }

    public interface ScrollEventListener {
        void handleEvent(AHEvent event);
    }

    public static class AHEvent {
        public int sendCode;
        public String message;
    }
}
