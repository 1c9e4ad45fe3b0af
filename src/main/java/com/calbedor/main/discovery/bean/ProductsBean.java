/*
 * Holds one product's display data as seven strings behind plain getters and setters. Prices and
 * the discount stay as text, so any arithmetic on them needs parsing first.
 */
package com.calbedor.main.discovery.bean;

public class ProductsBean {

    /**
     * Every field starts null, and no setter validates or converts, so each getter returns exactly
     * what was last set.
     */
    private String product_thumbnail;
    private String product_id;
    private String product_name;
    /**
     * Both prices and discount_percent are strings; comparing or computing with them requires
     * converting them to numbers first.
     */
    private String product_original_price;
    private String product_seckill_price;
    private String discount_percent;
    private String detail_url;
    public String getProduct_thumbnail() {
        return product_thumbnail;
    }

    public void setProduct_thumbnail(String product_thumbnail) {
        this.product_thumbnail = product_thumbnail;
    }


    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_original_price() {
        return product_original_price;
    }

    public void setProduct_original_price(String product_original_price) {
        this.product_original_price = product_original_price;
    }

    public String getProduct_seckill_price() {
        return product_seckill_price;
    }

    public void setProduct_seckill_price(String product_seckill_price) {
        this.product_seckill_price = product_seckill_price;
    }

    public String getDiscount_percent() {
        return discount_percent;
    }

    public void setDiscount_percent(String discount_percent) {
        this.discount_percent = discount_percent;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

}
