/*
 * Fills the page with one tool group per entry of the business list. onCreate asks
 * DiscoveryBusinessListServant for the list, and the listener builds a ToolbarHolder for each
 * group in the answer and appends it to the vertical list layout. Every holder reports item taps
 * back to this activity, which hands the tapped tool to ToolBarUtil.
 */
package com.calbedor.main.discovery.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.DiscoveryBusinessListEntity;
import com.calbedor.main.discovery.bean.DiscoveryFunctionEntity;
import com.calbedor.main.discovery.bean.DiscoveryToolbarEntity;
import com.calbedor.main.discovery.servant.DiscoveryBusinessListServant;
import com.calbedor.main.discovery.view.toolbar.ToolBarUtil;
import com.calbedor.main.discovery.view.toolbar.ToolbarHolder;
import com.calbedor.main.discovery.view.toolbar.ToolbarItemListener;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;

/**
 * The all-tools page, opened by the "全部" tool: one ToolbarHolder for each group of tools.
 */
public class DiscoveryToolbarActivity extends BaseFragmentActivity implements ToolbarItemListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the lookup below, or findViewById returns null.
        setContentView(R.layout.discovery_tool_activity);
        // Declared final so the answer listener can add rows to it.
        final LinearLayout listView = (LinearLayout) findViewById(R.id.discovery_tool_list_view);
        new DiscoveryBusinessListServant().getBusinessList(new ResponseListener<DiscoveryBusinessListEntity>() {
            @Override
            public void onReceiveData(DiscoveryBusinessListEntity entity, EDataFrom from, Object tag) {
                // An empty answer leaves the page empty; nothing is retried.
                if (entity == null || entity.result == null) {
                    return;
                }
                // Groups appear top to bottom in the order of the result list.
                for (int i = 0; i < entity.result.size(); i++) {
                    DiscoveryToolbarEntity toolbarEntity = entity.result.get(i);
                    ToolbarHolder holder = new ToolbarHolder(DiscoveryToolbarActivity.this);
                    holder.setToolbarItemListener(DiscoveryToolbarActivity.this);
                    holder.bindData(toolbarEntity);
                    listView.addView(holder);
                }
            }
        });
    }

    /**
     * Only the tool entity is used; the category position, item position and view are ignored.
     */
    @Override
    public void onToolbarItemClick(int categoryPosition, int position, DiscoveryFunctionEntity entity, View view) {
        ToolBarUtil.handleItemClick(this, entity);
    }
}
