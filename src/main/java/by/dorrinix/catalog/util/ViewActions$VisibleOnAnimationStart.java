/*
 * Animator listener that sets the held view to VISIBLE in onAnimationStart, so it is shown from
 * the animation's first frame.
 */
package by.dorrinix.catalog.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ViewActions$VisibleOnAnimationStart extends AnimatorListenerAdapter {
        public final View view;

        public ViewActions$VisibleOnAnimationStart(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animator animator) {
            view.setVisibility(View.VISIBLE);
        }
    }
