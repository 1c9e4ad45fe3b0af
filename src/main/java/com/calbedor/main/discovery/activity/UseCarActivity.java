package com.calbedor.main.discovery.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.LocationEntity;
import com.calbedor.main.discovery.bean.MyCarEntity;
import com.calbedor.main.discovery.bean.UseCarPageResult;
import com.calbedor.main.discovery.constant.AHUMSContants;
import com.calbedor.main.discovery.fragment.RecommandFragment;
import com.calbedor.main.discovery.fragment.RemindHandle;
import com.calbedor.main.discovery.fragment.callback.ISubPageDataProtocol;
import com.calbedor.main.discovery.fragment.lazyfragment.CustomLazyFragmentPagerAdapter;
import com.calbedor.main.discovery.servant.UseCarPageServant;
import com.calbedor.main.discovery.util.Action2;
import com.calbedor.main.discovery.util.UseCarHeaderProxy;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 用车页: the header (service ports, function icons, focus banner, my cars with their reminders)
 * from the page service, and below it the feed tabs, which load for the current car and city.
 */
public class UseCarActivity extends DiscoveryBaseActivity {

    /**
     * Set from outside this class. needRefresh is read and cleared only in onResume.
     */
    public MyCarEntity currentMyCarEntity;
    public boolean needRefresh;
    public boolean isAddCar;
    private LocationEntity currentLocationEntity;

    private final UseCarHeaderProxy headerProxy = new UseCarHeaderProxy();
    private ViewPager tabPager;
    private final List<Fragment> tabFragments = new ArrayList<>();
    private final List<String> tabTitles = new ArrayList<>();

    // The violation service answers the header's query broadcast on the same action.
    private final BroadcastReceiver vioQuaryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            headerProxy.onVioQuaryRecevie(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usecar);
        LocationHelper location = LocationHelper.getInstance();
        // This is the city chosen in LocationHelper. Only its city id goes to the page service.
        currentLocationEntity = new LocationEntity(location.getChoseProvinceId(), "", location.getChoseCityId(), location.getCurrentCityName());

        ViewGroup headerLayout = findViewById(R.id.header_layout);
        View headView = LayoutInflater.from(this).inflate(R.layout.usecar_header_layout, headerLayout, false);
        // Before the head view is attached, so that its attach listener finds the rotate helper.
        headerProxy.initHeaderView(this, headView, carChangeListener);
        headerLayout.addView(headView);

        tabPager = findViewById(R.id.other_info_dynamic);
        // Inside the NestedScrollView the pager has no bounded height of its own. A fixed screen
        // height gives the tab pages room.
        tabPager.getLayoutParams().height = ScreenUtils.getScreenHeight(this);
        ((NestedScrollView) findViewById(R.id.rootContainer)).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                headerProxy.onScroll(scrollY);
            }
        });

        IntentFilter filter = new IntentFilter(RemindHandle.ACTION_QUARY_VIOLATION);
        // RECEIVER_NOT_EXPORTED exists only from API 33 on. With it, broadcasts from other apps
        // never reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(vioQuaryReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(vioQuaryReceiver, filter);
        }
        // After the header's first layout: CarHandle binds a car's reminders to its card only
        // when the car pager has made the card.
        headView.post(new Runnable() {
            @Override
            public void run() {
                loadPage(null, true);
            }
        });
    }

    /**
     * Asks the page service for the car (null: the first car). The first answer sets up the whole
     * header and the tabs; later ones redraw the car and reload the tabs.
     */
    private void loadPage(MyCarEntity car, final boolean setup) {
        new UseCarPageServant().getPageConfig(car, currentLocationEntity.getCid(), new ResponseListener<UseCarPageResult>() {
            @Override
            public void onReceiveData(UseCarPageResult result, EDataFrom from, Object tag) {
                // setup is true only for the call posted from onCreate. Every later call passes
                // false, so the header is set up once.
                if (setup) {
                    headerProxy.setupData(result);
                    initTabs();
                } else {
                    headerProxy.setCarData(result);
                    loadTabs();
                }
            }
        });
    }

    private final Action2<Boolean, MyCarEntity> carChangeListener = new Action2<Boolean, MyCarEntity>() {
        @Override
        public void onAction(Boolean fromCache, MyCarEntity car) {
            // fromCache is unboxed here, so it must not be null. Cached car data needs only the
            // tabs reloaded; otherwise the page service is asked for that car's header first.
            if (fromCache) {
                loadTabs();
            } else {
                loadPage(car, false);
            }
        }

        @Override
        public void onError(String msg) {
        }
    };

    private void initTabs() {
        // Tabs are built only once. A second setup answer finds the adapter set and leaves the
        // existing tabs alone.
        if (tabPager.getAdapter() == null) {
            addTabs(tabFragments, tabTitles);
            tabPager.setAdapter(new CustomLazyFragmentPagerAdapter(getSupportFragmentManager(), tabFragments, tabTitles));
        }
    }

    /**
     * The feed tabs, in order, each with its title: 推荐, the recommend feed (feed type 1). The code
     * names no other feed type; a CommonSubPageFragment per feed type would follow it.
     */
    protected void addTabs(List<Fragment> fragments, List<String> titles) {
        // The tab gets the car as it is now, which may still be null. loadTabs hands it later
        // cars.
        fragments.add(RecommandFragment.newInstance(0, AHUMSContants.DISCOVERY_USECAR_PAGE, 1, currentMyCarEntity, currentLocationEntity));
        titles.add("推荐");
    }

    /** Hands the current car and city to every tab; the one shown loads for them. */
    private void loadTabs() {
        for (int i = 0; i < tabFragments.size(); i++) {
            // Fragments that are not ISubPageDataProtocol get neither the car nor the city.
            if (tabFragments.get(i) instanceof ISubPageDataProtocol) {
                ISubPageDataProtocol tab = (ISubPageDataProtocol) tabFragments.get(i);
                tab.setPageData(currentMyCarEntity, currentLocationEntity);
                if (i == tabPager.getCurrentItem()) {
                    tab.loadPageData(currentMyCarEntity, currentLocationEntity);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the violation details: the car's reminders are asked for again.
        if (requestCode == RemindHandle.VIO_QUARY_CODE) {
            loadPage(currentMyCarEntity, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        headerProxy.onResume();
        // The garage changed while the page was away (see UseCarHeaderProxy.onReceiveEvent).
        if (needRefresh) {
            // Cleared before the request so that a second resume does not load again.
            needRefresh = false;
            loadPage(currentMyCarEntity, false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        headerProxy.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the single registration in onCreate. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(vioQuaryReceiver);
        super.onDestroy();
    }

    public MyCarEntity getCurrentMyCarEntity() {
        return currentMyCarEntity;
    }

    public void setCurrentMyCarEntity(MyCarEntity currentMyCarEntity) {
        this.currentMyCarEntity = currentMyCarEntity;
    }

    public LocationEntity getCurrentLocationEntity() {
        return currentLocationEntity;
    }
}
