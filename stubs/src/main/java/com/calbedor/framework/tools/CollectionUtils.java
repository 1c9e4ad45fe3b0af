/* Stand-in for the framework's collection helper. */
package com.calbedor.framework.tools;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
