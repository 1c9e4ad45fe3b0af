/* Stand-in for the advert lib's page-view counter of the focus ads in a list: counts nothing. */
package com.calbedor.advertlib.business.pv;

import com.calbedor.advertlib.business.request.bean.DiscoveryBannerAdvertEntity;

public class ADPVOnListFocusPager {

    public ADPVOnListFocusPager(Class<?> page, String name) {
    }

    public void setTotalFrame(int total) {
    }

    public void beginCurrentPV() {
    }

    public void endCurrentPV() {
    }

    public void clearAD() {
    }

    public void put(int position, DiscoveryBannerAdvertEntity advert) {
    }

    public void pvOnList(int firstVisible, int lastVisible) {
    }
}
