/*
 * Stand-in for the host app's browser page: a support Fragment; the code only uses the interface
 * by which a page's private values are sealed.
 */
package com.calbedor.mainlib.business.ui.commonbrowser.fragment;

import android.support.v4.app.Fragment;

public class CommonBrowserFragment extends Fragment {

    public interface SecretInterface {
        String secret(String originValue);
    }
}
