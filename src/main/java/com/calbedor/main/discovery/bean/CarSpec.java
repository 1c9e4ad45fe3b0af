package com.calbedor.main.discovery.bean;

/**
 * A car spec of the browsing history, read with Gson from the history entry's content; only its id
 * is used.
 */
public class CarSpec {
    /**
     * Stays 0 when the history content has no id.
     */
    private int id;

    public int getId() {
        return id;
    }
}
