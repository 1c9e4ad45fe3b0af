/*
 * Shows a feed card's picture across the whole window. startActivity puts the item's url into the
 * intent under EXTRA_URL, and onCreate reads that extra back into the AHPictureView.
 */
package com.calbedor.main.discovery.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.video.FeedItem;
import com.calbedor.mainlib.common.util.IntentHelper;
import com.calbedor.mainlib.core.BaseFragmentActivity;

/**
 * 大图页: the picture of a feed card (its FeedItem), shown over the whole window.
 */
public class ImageDetailActivity extends BaseFragmentActivity {

    /**
     * startActivity and onCreate must use this same key, or the picture view gets a null url.
     */
    private static final String EXTRA_URL = "url";

    public static void startActivity(Activity activity, View sharedView, FeedItem feedItem, int index,
                                     String title, String content, int from, boolean isVideo) {
        Intent intent = new Intent(activity, ImageDetailActivity.class);
        // feedItem must not be null, because its url is read here.
        intent.putExtra(EXTRA_URL, feedItem.url);
        IntentHelper.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail_trans);
        ((AHPictureView) findViewById(R.id.iv_detail)).setPictureUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
