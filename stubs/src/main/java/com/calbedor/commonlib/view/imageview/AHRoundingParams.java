/* Stand-in for the maker's image view: the corner radii of a picture, kept as set. */
package com.calbedor.commonlib.view.imageview;

public class AHRoundingParams {

    private final float[] radii;

    private AHRoundingParams(float[] radii) {
        this.radii = radii;
    }

    public static AHRoundingParams fromCornersRadius(float radius) {
        return new AHRoundingParams(new float[]{radius, radius, radius, radius});
    }

    public static AHRoundingParams fromCornersRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        return new AHRoundingParams(new float[]{topLeft, topRight, bottomRight, bottomLeft});
    }
}
