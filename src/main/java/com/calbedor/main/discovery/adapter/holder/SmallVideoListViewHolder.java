/*
 * Row holder for one small-video list item: it looks up the cover image, description, author
 * avatar, name, play count and label views once, so the list adapter can fill them on each bind.
 */
package com.calbedor.main.discovery.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.advertsdk.common.util.ScreenUtils;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.main.discovery.R;

public class SmallVideoListViewHolder extends RecyclerView.ViewHolder {
    public AHPictureView img;
    public TextView des;
    public LinearLayout additionalLayout;
    public AHPictureView header;
    public TextView name;
    public TextView playCount;
    public TextView vJingXuan;
    public View itemView;

    public SmallVideoListViewHolder(View itemView) {
        super(itemView);
        // Hides the inherited itemView field with the same view.
        this.itemView=itemView;
        img = itemView.findViewById(R.id.small_video_list_fra_recycler_item_img);
        des = itemView.findViewById(R.id.small_video_list_fra_recycler_item_des);
        // Adds 2.5 dp of extra line spacing, converted to pixels for this screen, with the spacing
        // multiplier left at 1.
        des.setLineSpacing(ScreenUtils.dpToPx(itemView.getContext(), 2.5f), 1f);
        additionalLayout = itemView.findViewById(R.id.ll_additional);
        additionalLayout.setVisibility(View.VISIBLE);
        header=itemView.findViewById(R.id.aiv_header);
        name=itemView.findViewById(R.id.tv_name);
        playCount=itemView.findViewById(R.id.tv_play_count);
        vJingXuan=itemView.findViewById(R.id.small_video_list_jingxuan);
    }
}
