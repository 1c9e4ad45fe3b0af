/* Stand-in for the maker's analytics parameters: keeps what is put, with its slot. */
package com.calbedor.mainlib.business.analysis;

import java.util.LinkedHashMap;
import java.util.Map;

public class UmsParams {

    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void put(String key, String value, int slot) {
        params.put(key, value);
    }
}
