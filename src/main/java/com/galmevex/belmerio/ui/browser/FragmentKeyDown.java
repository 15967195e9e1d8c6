/*
 * Hook that passes a key code and KeyEvent to a fragment and returns a boolean.
 */
package com.galmevex.belmerio.ui.browser;

import android.view.KeyEvent;

public interface FragmentKeyDown {
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event);
}
