package com.calbedor.main.discovery.video;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers how far each video was watched, by page key and video id, for this process.
 */
public class PlayRecorder {
    private static final PlayRecorder INSTANCE = new PlayRecorder();

    private final Map<String, Integer> mProgress = new HashMap<>();

    public static PlayRecorder getInstance() {
        return INSTANCE;
    }

    public void addProgress(int key, String vid, int progress) {
        // The key is "key_vid": 3 and "v9" give "3_v9". Entries stay until deleteProgress.
        mProgress.put(key + "_" + vid, progress);
    }

    public int getProgress(int key, String vid) {
        Integer progress = mProgress.get(key + "_" + vid);
        // An unknown video gives 0, the same as one never watched.
        return progress == null ? 0 : progress;
    }

    public void deleteProgress(int key, String vid) {
        mProgress.remove(key + "_" + vid);
    }
}
