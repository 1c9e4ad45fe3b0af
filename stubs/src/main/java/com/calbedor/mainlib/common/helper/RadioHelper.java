/* Stand-in for the host app's radio player: it is not playing; listeners are kept. */
package com.calbedor.mainlib.common.helper;

import java.util.ArrayList;
import java.util.List;

public class RadioHelper {

    private static final List<RadioStateChangeListener> LISTENERS = new ArrayList<>();

    public static boolean isPlaying() {
        return false;
    }

    public static void registRadioStateChangeListener(RadioStateChangeListener listener) {
        LISTENERS.add(listener);
    }

    public static void unRegistRadioStateChangeListener(RadioStateChangeListener listener) {
        LISTENERS.remove(listener);
    }
}
