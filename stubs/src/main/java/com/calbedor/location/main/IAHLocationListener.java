/* Stand-in for the maker's location client: the answer of one location request. */
package com.calbedor.location.main;

import com.calbedor.location.model.AHLocation;

public interface IAHLocationListener {

    void onLocationSuccess(AHLocation location);

    void onLocationError(int errorType, String message);
}
