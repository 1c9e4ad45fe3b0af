/*
 * Card view data carrying one extra field, the integer stream offset pvindex.
 */
package com.calbedor.main.discovery.bean;

import com.calbedor.main.discovery.bean.card.BaseCardViewData;

public class UseCarCard extends BaseCardViewData {
    //流偏移量
    public int pvindex;
}
