/*
 * One toolbar group: a title, tagged with the toolbar title view id, and its list of entries.
 */
package com.calbedor.main.discovery.bean;

import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.view.cardView.CardViewHolder;

import java.util.List;

public class DiscoveryToolbarEntity {
    @CardViewHolder.CardConstant(R.id.discovery_toolbar_title)
    public String title;
    public List<DiscoveryFunctionEntity> entrylist;
}
