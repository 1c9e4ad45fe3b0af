/*
 * Stand-in for the host app's province and city list. It reads the provinces and their cities
 * from cities.json in the data folder (system property discovery.data, default stubs/data) and
 * follows the picker's extras: is_china adds the whole-country row, hide_all_province leaves out
 * the whole-province row (type "all_city") of a province's cities. Back from the cities returns to
 * the provinces.
 */
package com.calbedor.mainlib.business.view.locationlistview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calbedor.mainlib.business.location.bean.CityEntity;
import com.calbedor.mainlib.business.location.bean.LocationEntity;
import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class LocationProvinceCityFragment extends Fragment {

    public interface ProvinceCityOnItemClickListener {
        void onProvinceCityOnItem(LocationEntity entity, CityEntity cityEntity);
    }

    private static class Province {
        String id;
        String name;
        String firstLetter;
        List<CityEntity> cities;
    }

    private ProvinceCityOnItemClickListener listener;
    private ListView listView;
    private Province[] provinces = new Province[0];
    private Province shownProvince;

    public void setProvinceCityOnItemClickListener(ProvinceCityOnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String folder = System.getProperty("discovery.data", "stubs/data");
        try (Reader reader = new InputStreamReader(new FileInputStream(folder + "/cities.json"), StandardCharsets.UTF_8)) {
            provinces = new Gson().fromJson(reader, Province[].class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        listView = new ListView(inflater.getContext());
        showProvinces();
        return listView;
    }

    private void showProvinces() {
        shownProvince = null;
        final boolean china = getActivity().getIntent().getBooleanExtra("is_china", true);
        List<String> names = new ArrayList<>();
        if (china) {
            names.add("全国");
        }
        for (Province province : provinces) {
            names.add(province.name);
        }
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (china && position == 0) {
                    listener.onProvinceCityOnItem(new LocationEntity("china"), null);
                } else {
                    showCities(provinces[china ? position - 1 : position]);
                }
            }
        });
    }

    private void showCities(Province province) {
        shownProvince = province;
        boolean hideProvince = getActivity().getIntent().getBooleanExtra("hide_all_province", true);
        final List<CityEntity> cities = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (CityEntity city : province.cities) {
            if (hideProvince && "all_city".equals(city.getType())) {
                continue;
            }
            cities.add(new CityEntity(city.getId(), city.getName(), city.getNameShow(), province.id,
                    province.name, city.getFirstLetter(), city.getType()));
            names.add(city.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onProvinceCityOnItem(new LocationEntity("normal"), cities.get(position));
            }
        });
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (shownProvince == null) {
            return false;
        }
        showProvinces();
        return true;
    }
}
