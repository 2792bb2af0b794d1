/*
 * Single callback that receives whether the window now has focus.
 */
package com.prinebex.fuchscustomclasses;

public interface IOnFocusListenable {
    void onWindowFocusChanged(boolean hasFocus);
}
