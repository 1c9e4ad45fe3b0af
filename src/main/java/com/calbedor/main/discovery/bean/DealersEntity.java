package com.calbedor.main.discovery.bean;

/**
 * A store of the maintenance-store card (MaintainStoreResponse.dealers); its fields come with the
 * card's view.
 */
public class DealersEntity {
}
