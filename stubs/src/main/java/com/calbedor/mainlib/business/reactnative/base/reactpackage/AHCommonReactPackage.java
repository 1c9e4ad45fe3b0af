/* Stand-in for the maker's common React Native package: keeps the instance manager it is given. */
package com.calbedor.mainlib.business.reactnative.base.reactpackage;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;

public class AHCommonReactPackage implements ReactPackage {

    private ReactInstanceManager manager;

    public void setReactInstanceManager(ReactInstanceManager manager) {
        this.manager = manager;
    }
}
