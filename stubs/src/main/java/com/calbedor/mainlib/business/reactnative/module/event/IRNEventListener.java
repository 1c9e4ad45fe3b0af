/* Stand-in for the maker's React Native event bus: a listener of named events. */
package com.calbedor.mainlib.business.reactnative.module.event;

import android.os.Bundle;

public interface IRNEventListener {

    void onReceiveEvent(String eventName, Bundle bundle);
}
