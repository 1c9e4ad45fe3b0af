/* Stand-in for React Native's scroll view: a ScrollView (the code only tests for the type). */
package com.facebook.react.views.scroll;

import android.content.Context;
import android.widget.ScrollView;

/**
 * Sends no scroll events, unlike React Native's, which reports each scroll to JavaScript.
 */
public class ReactScrollView extends ScrollView {

    public ReactScrollView(Context context) {
        super(context);
    }
}
