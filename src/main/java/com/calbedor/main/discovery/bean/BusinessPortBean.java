package com.calbedor.main.discovery.bean;

/**
 * The business-port row that the card list places after the common-services card; it carries no
 * data, its buttons are fixed.
 */
public class BusinessPortBean {
}
