/* Stand-in for React Native's package of native modules: a type only, nothing runs here. */
package com.facebook.react;

/**
 * Declares no methods, unlike React Native's, which lists native modules and view managers.
 */
public interface ReactPackage {
}
