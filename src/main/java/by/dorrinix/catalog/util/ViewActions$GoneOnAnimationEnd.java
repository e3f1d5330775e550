/*
 * Animator listener that sets the held view to GONE in onAnimationEnd, leaving the other callbacks
 * as the adapter's empty defaults.
 */
package by.dorrinix.catalog.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ViewActions$GoneOnAnimationEnd extends AnimatorListenerAdapter {
        public final View view;

        public ViewActions$GoneOnAnimationEnd(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            view.setVisibility(View.GONE);
        }
    }
