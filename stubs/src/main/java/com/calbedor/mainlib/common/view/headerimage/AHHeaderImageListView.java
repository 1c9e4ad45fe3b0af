/*
 * Stand-in for the maker's list with a header image: the refreshable list of commonlib with an
 * image (AHPictureView, fetched from the URL that setHeaderImageUrl gives) over its refresh header.
 * The image shows while a refresh that a pull started runs; when that refresh completes, the
 * OnHeaderImageListener hears onNext with the image's URL. onRefreshComplete also ends a
 * load-more, as its callers end both with it.
 */
package com.calbedor.mainlib.common.view.headerimage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;

public class AHHeaderImageListView extends AHRefreshableListView {

    /** The pull, in pixels, past which a refresh starts. */
    protected int mRefreshTransitionHeight;
    private final AHPictureView headerImage;
    private String headerImageUrl = "";
    private OnHeaderImageListener onHeaderImageListener;
    private boolean pulled;

    public AHHeaderImageListView(Context context) {
        this(context, null);
    }

    public AHHeaderImageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshTransitionHeight = getRefreshableHeaderView().getMinimumHeight();
        headerImage = new AHPictureView(context);
        headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        headerImage.setVisibility(GONE);
        addView(headerImage, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (120 * getResources().getDisplayMetrics().density)));
    }

    public AHHeaderImageListView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    @Override
    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pulled = true;
                headerImage.setVisibility(TextUtils.isEmpty(headerImageUrl) ? GONE : VISIBLE);
                listener.onRefresh();
            }

            @Override
            public void onLoadMore() {
                listener.onLoadMore();
            }
        });
    }

    public void setOnHeaderImageListener(OnHeaderImageListener listener) {
        onHeaderImageListener = listener;
    }

    public void setHeaderImageUrl(String url) {
        headerImageUrl = url == null ? "" : url;
        headerImage.setImageDrawable(null);
        headerImage.setPictureUrl(headerImageUrl);
    }

    public void setSelection(int position) {
        getListView().setSelection(position);
    }

    @Override
    public void onRefreshComplete() {
        super.onRefreshComplete();
        onLoadMoreComplete();
        headerImage.setVisibility(GONE);
        if (pulled) {
            pulled = false;
            if (onHeaderImageListener != null) {
                onHeaderImageListener.onNext(headerImageUrl);
            }
        }
    }

    public interface OnHeaderImageListener {
        void onNext(String currentUrl);
    }
}
