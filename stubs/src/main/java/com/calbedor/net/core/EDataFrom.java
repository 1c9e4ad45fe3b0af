/* Stand-in for the maker's net layer: where an answer came from. */
package com.calbedor.net.core;

public enum EDataFrom {
    FromNet,
    FromCache
}
