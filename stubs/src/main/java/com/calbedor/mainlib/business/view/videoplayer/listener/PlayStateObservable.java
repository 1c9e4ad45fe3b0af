/* Stand-in for the maker's video player: a play-state listener that hands the states on to others. */
package com.calbedor.mainlib.business.view.videoplayer.listener;

import java.util.ArrayList;
import java.util.List;

public class PlayStateObservable implements IPlayStateListener {

    private final List<IPlayStateListener> listeners = new ArrayList<>();

    public void register(IPlayStateListener listener) {
        listeners.add(listener);
    }

    public void unregister(IPlayStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onStop() {
        for (IPlayStateListener listener : new ArrayList<>(listeners)) {
            listener.onStop();
        }
    }
}
