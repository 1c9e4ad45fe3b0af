/* Stand-in for the maker's location client settings: kept as set. */
package com.calbedor.location.main;

public class AHLocationConfig {

    private boolean highAccuracy;

    public static class Builder {

        private final AHLocationConfig config = new AHLocationConfig();

        public Builder hightAccuracy(boolean highAccuracy) {
            config.highAccuracy = highAccuracy;
            return this;
        }

        public AHLocationConfig build() {
            return config;
        }
    }
}
