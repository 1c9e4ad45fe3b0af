package com.calbedor.main.discovery.video;

import com.calbedor.commonlib.tools.EncryptionUtil;

/**
 * Preloading of feed videos.
 */
public class VideoPreloadUtils {

    /**
     * The id under which a video is kept: derived from its play URL, so one URL always gives one id.
     */
    public static String generateVideoId(String url) {
        // Null is hashed as "", so null and an empty URL share one id.
        return EncryptionUtil.md5s(url == null ? "" : url);
    }
}
