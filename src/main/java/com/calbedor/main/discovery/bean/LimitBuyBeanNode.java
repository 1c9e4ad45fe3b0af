package com.calbedor.main.discovery.bean;

import java.util.ArrayList;

/**
 * The products of the flash-sale card (LimitBuy.node).
 */
public class LimitBuyBeanNode {
    private ArrayList<ProductsBean> products;

    public ArrayList<ProductsBean> getProducts() {
        return products;
    }
}
