/*
 * A grid cell for one tool entry, inflated from its own layout. Each bind first resets the red dot
 * and the music icon, because cells are reused for different entries. The dot appears only when
 * the entry id equals the stored dot id and that dot is not yet marked clicked. The music icon
 * appears and animates only for id 13, while the home page's static flag reports the radio
 * playing.
 */
package com.calbedor.main.discovery.view.toolbar;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.DiscoveryFunctionEntity;
import com.calbedor.main.discovery.fragment.DiscoveryHomePageFragment;
import com.calbedor.main.discovery.view.cardView.CardViewHolder;
import com.calbedor.mainlib.business.db.SpHelper;

public class ToolbarItemHolder extends CardViewHolder {
    private AHPictureView mImage;
    private TextView mTitle;

    public ToolbarItemHolder(Context context) {
        this(context, null);
    }

    public ToolbarItemHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Integer getLayoutID() {
        return R.layout.discovery_toolbar_item;
    }

    @Override
    public void bindLogicData(Object... datas) {
        // Expects the entity at index 0; a null entity leaves the cell as it was.
        DiscoveryFunctionEntity entity = (DiscoveryFunctionEntity) datas[0];
        if(entity == null) {
            return;
        }

        mImage = (AHPictureView) findView(R.id.discovery_toolbar_item_image);

        mTitle = (TextView) findView(R.id.discovery_toolbar_item_text);

        ImageView dotImageView = (ImageView) findView(R.id.discovery_toolbar_item_dot);
        ImageView musicIconView = (ImageView) findView(R.id.discovery_toolbar_item_music);

        // Reset first so that a reused cell does not keep the indicators of its previous entry.
        dotImageView.setVisibility(View.INVISIBLE);
        musicIconView.setVisibility(View.GONE);

        // Both stored values are read at bind time, so the dot changes only when the cell is bound
        // again.
        if(SpHelper.getDiscoveryToobarDotId() == entity.getId()){
            if(!SpHelper.getDiscoveryToobarDotClicked()) {
                dotImageView.setVisibility(View.VISIBLE);
            }
        }

        // Id 13 is the entry ToolBarUtil routes to the radio page; the flag is read only during
        // this bind.
        if(entity.getId() == 13 && DiscoveryHomePageFragment.isFMPlaying){
            musicIconView.setVisibility(View.VISIBLE);
            // The icon's drawable must be an AnimationDrawable for this cast to succeed.
            AnimationDrawable animationDrawable = (AnimationDrawable)musicIconView.getDrawable();
            animationDrawable.start();
        } else{
            musicIconView.setVisibility(View.GONE);
        }
    }
}
