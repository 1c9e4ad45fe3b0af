/*
 * Gives subclasses one shared, lazily created open helper for the discovery database, built with
 * the application context. It is synchronized so concurrent first calls create only one helper.
 */
package com.calbedor.main.discovery.storage;

import com.calbedor.mainlib.core.AHBaseApplication;

public class DiscoveryBaseDb {
    private static DiscoveryDbOpenHelper sSingleton = null;

    protected static synchronized DiscoveryDbOpenHelper getMyDbOpenHelperInstance() {
        if (null == sSingleton) {
            sSingleton = new DiscoveryDbOpenHelper(AHBaseApplication.getContext());
        }

        return sSingleton;
    }

}
