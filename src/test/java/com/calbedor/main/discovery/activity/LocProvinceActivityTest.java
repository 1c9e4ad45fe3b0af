/*
 * Checks the province and city picker LocProvinceActivity by starting it as invoke does from a
 * fragment, tapping list rows, and reading the CityEntity result and the current city in
 * LocationHelper. Before each test, cities.json is written with one province, 广东, holding a
 * whole-province row and two cities. The first province row is the whole country. Tapping a
 * province replaces the list with its cities, and back returns to the provinces.
 */
package com.calbedor.main.discovery.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calbedor.main.discovery.AppTestBase;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.CityEntity;
import com.calbedor.mainlib.common.location.LocationHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LocProvinceActivityTest extends AppTestBase {

    @Before
    public void cities() throws Exception {
        // The "全省" entry, of type all_city, is the whole-province row and shares the province's id
        // 440000.
        write("cities.json", "[{\"id\":\"440000\",\"name\":\"广东\",\"firstLetter\":\"G\",\"cities\":["
                + "{\"id\":\"440000\",\"name\":\"全省\",\"nameShow\":\"广东\",\"type\":\"all_city\"},"
                + "{\"id\":\"440100\",\"name\":\"广州\",\"nameShow\":\"广州市\",\"firstLetter\":\"G\"},"
                + "{\"id\":\"440300\",\"name\":\"深圳\",\"nameShow\":\"深圳市\",\"firstLetter\":\"S\"}]}]");
    }

    /** Starts the picker as invoke(...) does from a fragment, and returns it. */
    private LocProvinceActivity pickerFor(boolean hideProvince, boolean linkCity) {
        // A fragment hosted in a plain FragmentActivity lets invoke be called as from a fragment.
        // The Intent it starts for result then builds the picker, so the picker gets exactly the
        // extras invoke sets.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "caller").commitNow();
        LocProvinceActivity.invoke(host, fragment, true, true, hideProvince, linkCity);
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(LocProvinceActivity.class, started).setup().get();
    }

    private static void tap(Activity picker, int position) {
        // The list is the first child of content_fragment, so after a province tap the same helper
        // reaches the city list; position is also passed as the row id.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(R.id.content_fragment)).getChildAt(0);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private static CityEntity result(Activity picker) {
        // The picker must have set RESULT_OK, and the chosen city comes back as the serializable
        // "cityEntity" extra.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return (CityEntity) shadowOf(picker).getResultIntent().getSerializableExtra("cityEntity");
    }

    @Test
    public void pickingACityReturnsItAndMakesItTheCurrentCity() {
        // With hideProvince true the city list has no whole-province row, so the second tap at
        // position 1 picks 深圳. linkCity true also makes it the current city and its province the
        // current province.
        LocProvinceActivity picker = pickerFor(true, true);
        tap(picker, 1);
        tap(picker, 1);

        CityEntity city = result(picker);
        assertEquals("440300", city.getId());
        assertEquals("深圳", city.getName());
        assertEquals("深圳市", city.getNameShow());
        assertEquals("440000", city.getProvinceId());
        assertEquals("S", city.getFirstLetter());
        assertEquals("440300", LocationHelper.getInstance().getCurrentCityId());
        assertEquals("440000", LocationHelper.getInstance().getCurrentProvinceId());
    }

    @Test
    public void anUnlinkedPickLeavesTheCurrentCity() {
        // With linkCity false, 广州 is returned, but the current city id keeps the value "0".
        LocProvinceActivity picker = pickerFor(true, false);
        tap(picker, 1);
        tap(picker, 0);

        assertEquals("440100", result(picker).getId());
        assertEquals("0", LocationHelper.getInstance().getCurrentCityId());
    }

    @Test
    public void theWholeProvinceRowStoresTheProvinceName() {
        // With hideProvince false the whole-province row sits at position 0. Picking it returns
        // the province id and stores "广东", not "全省", as the current city name.
        LocProvinceActivity picker = pickerFor(false, true);
        tap(picker, 1);
        tap(picker, 0);

        assertEquals("440000", result(picker).getId());
        assertEquals("广东", LocationHelper.getInstance().getCurrentCityName());
    }

    @Test
    public void theWholeCountryRowGivesMinus100() {
        LocProvinceActivity picker = pickerFor(true, true);
        tap(picker, 0);

        CityEntity country = result(picker);
        assertEquals("-100", country.getId());
        assertEquals("全国", country.getName());
    }

    @Test
    public void backFromTheCitiesShowsTheProvincesAgain() {
        LocProvinceActivity picker = pickerFor(true, true);
        tap(picker, 1);
        // Back while the cities show brings the provinces back, so position 0 is again the
        // whole-country row with id "-100".
        picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tap(picker, 0);

        assertEquals("-100", result(picker).getId());
    }
}
