/* Stand-in for the maker's listener of a React Native instance build. */
package com.calbedor.mainlib.business.reactnative.base.instance;

import com.facebook.react.ReactInstanceManager;

public interface IReactInstanceBuilderListener {

    void onInstanceMangerBuilder(ReactInstanceManager manager);

    void onError();
}
