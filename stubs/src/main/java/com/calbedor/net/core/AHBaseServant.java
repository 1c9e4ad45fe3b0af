/*
 * Stand-in for the maker's net layer: the base servant; the code only names the type of its cache
 * policy, so the policy has no values here.
 */
package com.calbedor.net.core;

public class AHBaseServant {

    public enum ReadCachePolicy {
    }
}
