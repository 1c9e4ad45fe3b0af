/*
 * Reply envelope carrying a list of scroll tab types. Result is an inner, non-static class, so
 * each instance is tied to an enclosing entity.
 */
package com.calbedor.main.discovery.bean;

import com.calbedor.main.discovery.view.simpletabs.ScrollTypeEntity;

import java.util.List;

public class DiscoveryOrderTypesEntity {
    public int returncode;
    public String message;
    public Result result;

    public class Result{
        public List<ScrollTypeEntity> typelist;
    }
}
