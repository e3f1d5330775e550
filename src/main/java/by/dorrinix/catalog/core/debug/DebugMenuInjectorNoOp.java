/*
 * Implements the debug menu hook by doing nothing, leaving the activity unchanged.
 */
package by.dorrinix.catalog.core.debug;

import android.app.Activity;

public class DebugMenuInjectorNoOp implements DebugMenuInjector {

    @Override
    public void injectDebugMenu(Activity activity) {
        // No OP
    }
}
