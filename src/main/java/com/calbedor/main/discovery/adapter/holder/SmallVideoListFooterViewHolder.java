/*
 * Row holder for the footer at the end of the small-video list; it looks up the refreshable footer
 * view once so binding code can reach it.
 */
package com.calbedor.main.discovery.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calbedor.commonlib.view.refreshableview.RefreshableFooterView;
import com.calbedor.main.discovery.R;

public class SmallVideoListFooterViewHolder extends RecyclerView.ViewHolder {
    public RefreshableFooterView vFooter;

    public SmallVideoListFooterViewHolder(View itemView) {
        super(itemView);
        vFooter = itemView.findViewById(R.id.article_smallvideo_footer);
    }
}
