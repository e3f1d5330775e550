/*
 * Animates a CircularConditionView from its current angle and colors toward a new quality value
 * and new colors. Each frame before the last sets an interpolated angle, plus inner and outer
 * colors taken from two CCFAnimator instances. The final frame instead lets the view refresh from
 * its own condition, and every frame ends with a redraw.
 */
package by.dorrinix.catalog.ui.view.condition;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import by.dorrinix.catalog.ui.view.CCFAnimator;

import support.common.text.util.ClockUtils;

/**
 * Анимация изменения процентов качества
 */
public class CircularConditionAnimation extends Animation {

    public final CircularConditionView view;

    public final float initialValue, targetValue;

    public CCFAnimator primaryAnimator;
    public CCFAnimator secondaryAnimator;

    public CircularConditionAnimation(CircularConditionView view, int[] currentColors, int[] targetColors, int quality) {
        super();
        this.view = view;
        // Captured once here, so the animation starts from the angle the view had when the
        // animation was constructed.
        initialValue = view.getCurrentAngle();
        targetValue = quality;

        this.primaryAnimator = CCFAnimator.fromColors(currentColors);
        this.secondaryAnimator = CCFAnimator.fromColors(targetColors);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime == 1f) {
            view.updateFromCondition();
        } else {
            view.setCurrentAngle(ClockUtils.interpolate(targetValue, initialValue, interpolatedTime, initialValue));
            view.setCurrentInnerColor(primaryAnimator.colorAt(interpolatedTime));
            view.setCurrentOuterColor(secondaryAnimator.colorAt(interpolatedTime));
        }
        view.invalidate();
    }
}
