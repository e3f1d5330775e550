/*
 * Builds one AnimatorSet that moves a view through pointList while scaling it from its current
 * scale to targetScaleX and targetScaleY. Callers fill pointList and set the targets first,
 * because both are read when the set is built. The set is returned without being started.
 */
package syrobex

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.animation.BaseAnimatorListener
import android.animation.ValueAnimator
import by.dorrinix.catalog.ui.view.syrobex.path.PathEvaluator
import by.dorrinix.catalog.ui.view.syrobex.path.AnimatorPath
import by.dorrinix.catalog.ui.view.syrobex.path.PathPoint

// An Animator for scale
internal class ViewScaleAnimator(val targetView: View) {

    val pointList = AnimatorPath()

    var targetScaleX = 1f
    var targetScaleY = 1f

    /**
     * The path animator's setter: moves the view to the point by its translation.
     */
    fun setViewLoc(point: PathPoint) {
        // Only the interpolated point's endX and endY are used.
        targetView.translationX = point.endX
        targetView.translationY = point.endY
    }

    /**
     * ObjectAnimator finds setViewLoc by reflection from the name "viewLoc", so renaming either
     * one breaks the animation at runtime.
     */
    fun createAnimatorSet(animatorListener: BaseAnimatorListener, updateAnimatorListener: ValueAnimator.AnimatorUpdateListener?): AnimatorSet {
        // Animates the "viewLoc" property of this object through the points in pointList,
        // interpolated by PathEvaluator.
        val animator: ObjectAnimator = ObjectAnimator.ofObject(this, "viewLoc",
                PathEvaluator(), *pointList.points.toTypedArray())

        // The start scales are taken now, so changes made before the set starts are ignored.
        val scaleXAn = ObjectAnimator.ofFloat(targetView, View.SCALE_X, targetView.scaleX, targetScaleX)

        val scaleYAn = ObjectAnimator.ofFloat(targetView, View.SCALE_Y, targetView.scaleY, targetScaleY)

        val animatorSet = AnimatorSet()

        animator.interpolator = AccelerateDecelerateInterpolator()
        // The interpolator, 200 ms duration and both listeners apply only to the path animator.
        // The scale animators keep the default 300 ms, so animatorListener's end callback fires
        // before scaling finishes.
        animator.duration = 200
        animator.addListener(animatorListener)
        if (updateAnimatorListener != null) animator.addUpdateListener(updateAnimatorListener)

        // All three animators start at once.
        animatorSet.playTogether(scaleXAn, scaleYAn, animator)

        return animatorSet
    }

}
