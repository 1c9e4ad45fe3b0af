package com.calbedor.main.discovery.bean;

import java.util.ArrayList;

/**
 * The products of the flash-sale card (LimitBuy.node) and the end of the sale, epoch milliseconds
 * as text.
 */
public class LimitBuyBeanNode {
    private ArrayList<ProductsBean> products;
    /**
     * This is text, so parse it to a long before comparing it with System.currentTimeMillis().
     */
    private String end_datetime;

    public ArrayList<ProductsBean> getProducts() {
        return products;
    }

    public String getEnd_datetime() {
        return end_datetime;
    }
}
