/*
 * Declares one hook for attaching a debug menu to a given Android activity.
 */
package by.dorrinix.catalog.core.debug;

import android.app.Activity;

public interface DebugMenuInjector {

    void injectDebugMenu(Activity activity);
}
