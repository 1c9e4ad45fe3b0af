/* Stand-in for React Native's main package of core modules: a type only. */
package com.facebook.react.shell;

import com.facebook.react.ReactPackage;

/**
 * Supplies no modules or view managers, unlike React Native's, which gives the core ones.
 */
public class MainReactPackage implements ReactPackage {
}
