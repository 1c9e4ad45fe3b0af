/*
 * Subclasses AutoHomeProvider without adding or overriding any behaviour.
 */
package com.calbedor.main.discovery;

import com.calbedor.mainlib.common.provider.AutoHomeProvider;

public class DiscoveryProvider extends AutoHomeProvider{
}
