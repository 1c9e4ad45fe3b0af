/* Stand-in for React Native's instance manager: a type only, no JavaScript runs here. */
package com.facebook.react;

/**
 * Has no members, unlike React Native's, which creates and drives the JavaScript context.
 */
public class ReactInstanceManager {
}
