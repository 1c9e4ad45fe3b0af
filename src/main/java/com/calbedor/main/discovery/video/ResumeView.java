package com.calbedor.main.discovery.video;

/**
 * A screen that tells whether it is in front (between onResume and onPause), so video work can be
 * skipped while it is not.
 */
public interface ResumeView {
    /**
     * Read before video work; false between onPause and the next onResume.
     */
    boolean isOnResumed();
}
