/*
 * Holds a list of VioHighFramePoint values, reachable through the public field or through the
 * getter and setter.
 */
package com.calbedor.main.discovery.bean;

import java.util.List;

public class VioHighFrameResponse {

    public List<VioHighFramePoint> points;


    public List<VioHighFramePoint> getPoints() {
        return points;
    }

    public void setPoints(List<VioHighFramePoint> points) {
        this.points = points;
    }
}
