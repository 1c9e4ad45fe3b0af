/*
 * A callback that takes two result values on success, or an error message.
 */
package com.calbedor.main.discovery.util;

public interface Action2<T,V> {
        void onAction(T r,V v);
        void onError(String msg);
}
