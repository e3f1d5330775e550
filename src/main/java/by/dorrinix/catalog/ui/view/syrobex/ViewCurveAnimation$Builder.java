/*
 * Moves a view along a chain of cubic curves while scaling it toward scaleX and scaleY. addCurve
 * appends points to path. animate turns those points into one ObjectAnimator, which drives
 * setViewLoc through the property name "viewLoc", and plays it together with two scale animators.
 * Set the scale fields and add curves before calling animate, because it reads them when it builds
 * the set.
 */
package by.dorrinix.catalog.ui.view.syrobex;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import by.dorrinix.catalog.ui.view.syrobex.path.AnimatorPath;
import by.dorrinix.catalog.ui.view.syrobex.path.PathEvaluator;
import by.dorrinix.catalog.ui.view.syrobex.path.PathPoint;

public class ViewCurveAnimation$Builder {

    public View view;
    public AnimatorPath path;

    public float scaleX = 1;    // Final value of scaleX property
    public float scaleY = 1;    // Final value of scaleY property

    public ViewCurveAnimation$Builder(View view) {
        this.view = view;
        path = new AnimatorPath();
    }

    public ViewCurveAnimation$Builder addCurve(float c1X, float c1Y, float c2X, float c2Y, float toX, float toY) {
        // Each segment starts at the previous point's end, so the first point added only supplies
        // the starting position.
        path.points.add(new PathPoint(c1X, c1Y, c2X, c2Y, toX, toY));
        return this;
    }

    /**
     * The path animator's setter: moves the view to the point by its translation.
     */
    public void setViewLoc(PathPoint newLoc) {
        view.setTranslationX(newLoc.endX);
        view.setTranslationY(newLoc.endY);
    }

    public AnimatorSet animate(Animator.AnimatorListener listener, ValueAnimator.AnimatorUpdateListener updateListener) {
        // The property name must match setViewLoc, which ObjectAnimator finds by reflection;
        // renaming that method breaks the motion.
        ObjectAnimator pop = ObjectAnimator.ofObject(this, "viewLoc", new PathEvaluator(), path.points.toArray());
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, view.getScaleX(),
                scaleX);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, view.getScaleY(),
                scaleY);
        AnimatorSet animatorSet = new AnimatorSet();
        pop.setInterpolator(new AccelerateDecelerateInterpolator());
        // Only the path animator gets the 200 ms duration, the ease-in-out interpolator and the
        // listeners; the scale animators keep their default duration.
        pop.setDuration(200);
        pop.addListener(listener);
        // updateListener may be null, but listener is added without a check.
        if (updateListener != null) pop.addUpdateListener(updateListener);
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, pop);
        return animatorSet;
    }
}
