/*
 * Drives a view's height from an int animation by writing each IntEvaluator value into its layout
 * params.
 */
package by.dorrinix.catalog.util;

import android.animation.IntEvaluator;
import android.view.View;
import android.view.ViewGroup;

public final class ViewActions$ViewHeightEvaluator extends IntEvaluator {
        public final View view;

        public ViewActions$ViewHeightEvaluator(View view) {
            this.view = view;
        }

        @Override
        public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
            final int value = super.evaluate(fraction, startValue, endValue);
            final ViewGroup.LayoutParams params = view.getLayoutParams();
            // Start 0, end 200 and fraction 0.25 give 50; the view must already have layout
            // params.
            params.height = value;
            view.setLayoutParams(params);
            return value;
        }
    }
