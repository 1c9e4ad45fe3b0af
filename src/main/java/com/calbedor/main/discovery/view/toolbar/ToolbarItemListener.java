/*
 * Callback that ToolbarHolder fires on a cell click, with its category position, cell index, bound
 * entity and view.
 */
package com.calbedor.main.discovery.view.toolbar;

import android.view.View;

import com.calbedor.main.discovery.bean.DiscoveryFunctionEntity;

public interface ToolbarItemListener {
    public void onToolbarItemClick(int categoryPosition, int position, DiscoveryFunctionEntity entity, View view);
}
