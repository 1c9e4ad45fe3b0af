/* Stand-in for the host app's radio player: told when the radio starts or stops. */
package com.calbedor.mainlib.common.helper;

public interface RadioStateChangeListener {

    void onRadioStateChange(boolean state);
}
