/*
 * Draws high-frequency violation points as Baidu map markers and opens a detail panel when one is
 * tapped. addToMap turns each point into marker options, with an icon chosen by violation type and
 * a Bundle carrying the point, then keeps the overlays the map returns. Tapping a marker enlarges
 * its icon and restores the previous one, shows an info window with location and count, and slides
 * up a list of the point's contents. A map tap or the close button slides the panel down. The
 * constructor calls initPopWindow, so detailView must already contain the panel's child views.
 */
package com.calbedor.main.discovery.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.calbedor.commonlib.tools.ScreenUtils;
import com.calbedor.commontools.android.graphics.AHBitmapFactory;
import com.calbedor.commontools.java.CollectionUtils;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.adapter.VioHighFrameAdapter;
import com.calbedor.main.discovery.bean.VioHighFramePoint;
import com.calbedor.main.discovery.constant.DiscoveryUmsParam;
import com.calbedor.main.discovery.view.BDMapPOIInfoTextView;
import com.calbedor.main.discovery.view.MaxListView;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 高频违章点覆盖层
 */
public class VioHighFrameOverlay implements BaiduMap.OnMarkerClickListener,
        BaiduMap.OnPolylineClickListener, BaiduMap.OnMapClickListener{
    BaiduMap mBaiduMap = null;
    /**
     * This is the info window's vertical offset in dp. onPoiClick converts it to pixels before
     * passing it to InfoWindow.
     */
    int yPointOffset = -40;
    private List<OverlayOptions> mOverlayOptionList = null;
    List<Overlay> mOverlayList = null;
    /**
     * The adapter is built on this list, and setDetailData refills it in place, so new rows show
     * without creating a new adapter.
     */
    private List<VioHighFramePoint.ContentsBean> contentsBeanList = new ArrayList<>();

    /**
     * Holds the marker currently showing the large icon, or null. onMarkerClick reverts it before
     * highlighting the next one.
     */
    Marker lastSelectMarker = null;
    List<VioHighFramePoint> points;
    Activity activity;

    FrameLayout detailView;
    private View ivClose;
    private MaxListView listView;
    VioHighFrameAdapter adapter;

    public VioHighFrameOverlay(BaiduMap baiduMap, List<VioHighFramePoint> points, Activity context,FrameLayout detailView){
        mBaiduMap = baiduMap;
        if(mOverlayOptionList == null){
            mOverlayOptionList = new ArrayList<OverlayOptions>();
        }
        if(mOverlayList == null){
            mOverlayList = new ArrayList<Overlay>();
        }
        this.points =  points;
        this.activity = context;
        this.detailView = detailView;
        initPopWindow();
    }

    /***
     * 为每个点生成Marker选项
     */
    private void insertOverlay() {
        // Each call appends one option per point without clearing, so mOverlayOptionList must be
        // emptied first, which addToMap does through removeFromMap. A point whose icon comes back
        // null gets no marker.
        if(points != null){
            for (int i = 0; i < points.size(); i++) {
                VioHighFramePoint ponit = points.get(i);
                LatLng location = new LatLng(ponit.getLat(), ponit.getLng());
                Bundle bundle = new Bundle();
                // The point travels in the marker's extra info under "point". Both icon lookups
                // and onMarkerClick read it back from there.
                bundle.putSerializable("point", ponit);
                BitmapDescriptor icon = getBitmapFromRescource(getDrawableSmallId(bundle));
                if(icon != null){
                    MarkerOptions option = new MarkerOptions().icon(icon).extraInfo(bundle).position(location);
                    mOverlayOptionList.add(option);
                }
            }
        }

    }


    private BitmapDescriptor getBitmapFromRescource(int resId){
        // Decodes the drawable, wraps it as a map BitmapDescriptor and recycles the decoded Bitmap
        // before returning the descriptor.
        Bitmap bitmap = AHBitmapFactory.decodeResource(activity.getResources(), resId);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                bitmap);
        bitmap.recycle();
        return bitmapDescriptor;
    }

    /**
     * 获取小图drawable
     */
    private int getDrawableSmallId(Bundle bundle) {
        int id = R.drawable.mapmarker_other_s;
        if (bundle == null || bundle.getSerializable("point") == null) {
            return id;
        }
        VioHighFramePoint point = (VioHighFramePoint) bundle.getSerializable("point");
        // The violation type picks the small icon; for example, wz_type 3 gives mapmarker_light_s.
        // Type 1, any unlisted type, or a missing point keeps mapmarker_other_s.
        switch (point.getWz_type()) {
            case 1:
                break;
            case 2:
                id = R.drawable.mapmarker_stopwatch_s;
                break;
            case 3:
                id = R.drawable.mapmarker_light_s;
                break;
            case 4:
                id = R.drawable.mapmarker_limit_s;
                break;
            case 5:
                id = R.drawable.mapmarker_banp_s;
                break;
            case 6:
                id = R.drawable.mapmarker_ban_s;
                break;
        }
        return id;
    }

    /**
     * 获取大图
     */
    private int getDrawableLargeId(Bundle bundle) {
        int id = R.drawable.mapmarker_other_l;
        if (bundle == null || bundle.getSerializable("point") == null) {
            return id;
        }
        VioHighFramePoint point = (VioHighFramePoint) bundle.getSerializable("point");
        // Mirrors getDrawableSmallId with the large icons, so a marker switches between matching
        // small and large icons as it is selected and deselected.
        switch (point.getWz_type()) {
            case 1:
                break;
            case 2:
                id = R.drawable.mapmarker_stopwatch_l;
                break;
            case 3:
                id = R.drawable.mapmarker_light_l;
                break;
            case 4:
                id = R.drawable.mapmarker_limit_l;
                break;
            case 5:
                id = R.drawable.mapmarker_banp_l;
                break;
            case 6:
                id = R.drawable.mapmarker_ban_l;
                break;

        }
        return id;
    }

    public List<OverlayOptions> getOverlayOptions() {
        insertOverlay();
        return mOverlayOptionList;
    }

    /**
     * 将Overlay添加到地图中
     */
    public final void addToMap() {
        if (mBaiduMap != null) {
            // Removing first keeps repeated calls from stacking duplicate markers. It also empties
            // the option list that getOverlayOptions appends to.
            removeFromMap();
            List<OverlayOptions> overlayOptionses = getOverlayOptions();
            List<Overlay> overlays=  mBaiduMap.addOverlays(overlayOptionses);

            // Replaces the list with the overlays the map returned. removeFromMap, zoomToSpan and
            // onMarkerClick all work from this list.
            this.mOverlayList = overlays;
        }
    }

    /**
     * 从地图中移除Overlay
     */
    public final void removeFromMap() {
        if (mBaiduMap != null) {
            // Removes each overlay from the map, then empties both lists. With no map set, nothing
            // is removed or cleared.
            for (Overlay marker : mOverlayList) {
                marker.remove();
            }
            mOverlayOptionList.clear();
            mOverlayList.clear();
        }
    }

    /***
     * 移动到Maker 中心点
     */
    public void zoomToSpan() {
        if (mBaiduMap != null) {
            // With no overlays the camera does not move. Only Marker overlays extend the bounds,
            // and any error from building or applying them is printed and ignored.
            if (mOverlayList.size() > 0) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (Overlay overlay : mOverlayList) {
                    if(overlay  instanceof Marker){
                        builder.include(((Marker)overlay).getPosition());
                    }
                }
                try {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public boolean onMarkerClick(Marker marker) {
        // Markers this overlay did not add are ignored and return false.
        if(mOverlayList.contains(marker)) {
            //还原上一个
            if(lastSelectMarker!=null){
                // The revert reads the same Bundle, so the earlier marker gets back the small icon
                // for its own type.
                BitmapDescriptor icon = getBitmapFromRescource( getDrawableSmallId(lastSelectMarker.getExtraInfo()) );
                lastSelectMarker.setIcon(icon);
            }

            //高亮当前
            BitmapDescriptor icon =
                    getBitmapFromRescource(getDrawableLargeId(marker.getExtraInfo()));
            marker.setIcon(icon);

            //update lastselect
            lastSelectMarker = marker;

            // This branch returns onPoiClick's result, which is false. A marker without extra info
            // stays highlighted but opens no window or panel.
            if(marker.getExtraInfo()!=null){
                VioHighFramePoint point = (VioHighFramePoint) marker.getExtraInfo().getSerializable("point");
                return onPoiClick(point);
            }
            return false;
        }
        return false;
    }

    public boolean onPoiClick(VioHighFramePoint point) {
        // Each handled tap first posts a discovery_search_around_location event carrying the user
        // id.
        DiscoveryUmsParam params = new DiscoveryUmsParam();
        params.put("userid", String.valueOf(UmsAnalytics.getUserId()),1);
        UmsAnalytics.postEventWithParams("discovery_search_around_location", params);

        BDMapPOIInfoTextView view = new BDMapPOIInfoTextView(activity, null);

        view.setTitle(point.getLocation());
        // The description is the count label followed by a tab and the number, for example a count
        // of 12 gives "违章次数 \t12". SpannableHelper recolours the count portion.
        view.setDescription(new SpannableHelper("违章次数 \t" + point.getWz_count()).
                partTextViewColor(point.getWz_count(),0xFFFD4D4D));
        view.setNavigateGone();

        LatLng ll = new LatLng(point.getLat(), point.getLng());
        // The view is rendered into a bitmap, so the info window shows a still image of it rather
        // than a live view.
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromView(view);
        if(bitmap!=null
                && point != null){
            InfoWindow mInfoWindow = new InfoWindow(bitmap, ll, ScreenUtils.dpToPxInt(activity,yPointOffset), null);
            mBaiduMap.showInfoWindow(mInfoWindow);
            //更新详情列表
            setDetailData(point.getContents());
            // setDetailData has just refilled the adapter's list, so the panel opens showing this
            // point's rows.
            detailView.setVisibility(View.VISIBLE);

            // Y moves from 1 to 0 of the panel's own height, so it starts one full height below
            // its place and slides up over 400 ms.
            TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0);
            trans.setDuration(400);
            trans.setInterpolator(new AccelerateDecelerateInterpolator());
            detailView.startAnimation(trans);
        }

        return false;
    }

    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on the map hides the detail panel. The info window is not touched here.
        dissmissDetaliView();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    /**
     * 初始化详情弹层
     */
    private void initPopWindow(){
        // The panel starts hidden. The close button and map taps both route through
        // dissmissDetaliView to hide it again.
        detailView.setVisibility(View.GONE);
        ivClose = detailView.findViewById(R.id.iv_close);
        listView = (MaxListView) detailView.findViewById(R.id.discovery_vio_content_lv);
        adapter = new VioHighFrameAdapter(contentsBeanList,activity);
        // MaxListView gets 200 dp, converted to pixels, as its height setting.
        listView.setListViewHeight(com.calbedor.commontools.android.ScreenUtils.dpToPxInt(activity,200f));
        listView.setAdapter(adapter);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissmissDetaliView();
            }
        });
    }

    private void dissmissDetaliView(){
        // This runs only while the panel is visible, so taps on a hidden panel do nothing. The
        // slide moves from 0 to 1 of the panel's own height, downward. GONE is set only when the
        // animation ends, so the panel stays drawn while it moves.
        if(detailView.getVisibility() == View.VISIBLE){
            TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1);
            trans.setDuration(400);
            trans.setInterpolator(new AccelerateInterpolator());
            trans.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    detailView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            detailView.startAnimation(trans);
        }
    }

    private void setDetailData(List<VioHighFramePoint.ContentsBean> list)
    {
        // A null or empty list leaves the previous rows in place. Otherwise the shared list is
        // replaced and the adapter is told its data changed.
        if(!CollectionUtils.isEmpty( list)){
            contentsBeanList.clear();
            contentsBeanList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }
}
