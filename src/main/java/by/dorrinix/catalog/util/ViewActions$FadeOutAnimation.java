/*
 * Fades a view out over 500 ms using its ViewPropertyAnimator, which starts on its own, then hides
 * it.
 */
package by.dorrinix.catalog.util;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class ViewActions$FadeOutAnimation {
        public ViewPropertyAnimator animator;

        public ViewActions$FadeOutAnimation(final View view) {
            animator = view
                .animate()
                .alpha(0f)
                .setDuration(500L)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // GONE is set before alpha returns to 1 so the view does not reappear, and
                        // it is opaque the next time it is shown; a cancelled fade skips both
                        // steps.
                        view.setVisibility(View.GONE);
                        view.setAlpha(1f);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
        }
    }
