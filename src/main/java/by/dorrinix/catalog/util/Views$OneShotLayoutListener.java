/*
 * Runs an action once, on the first global layout after registration, then unregisters itself.
 */
package by.dorrinix.catalog.util;

import android.view.View;
import android.view.ViewTreeObserver;

public class Views$OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final ViewTreeObserver observer;
        public final View view;
        public final Runnable action;

        public Views$OneShotLayoutListener(ViewTreeObserver observer, View view, Runnable action) {
            this.observer = observer;
            this.view = view;
            this.action = action;
        }

        @Override
        public void onGlobalLayout() {
            // Removing from a dead observer throws, so the view's current one is used;
            // unregistering first keeps a layout the action causes from rerunning it.
            final ViewTreeObserver notifiedObserver = observer.isAlive() ? observer : view.getViewTreeObserver();
            notifiedObserver.removeOnGlobalLayoutListener(this);
            action.run();
        }
    }
