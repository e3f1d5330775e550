/*
 * Runs once after the first layout pass. It unregisters itself from the header's observer, then
 * slides the coordinator up by animating translationY from its measured height to zero over 400
 * ms.
 */
package by.dorrinix.catalog.screen.accessories.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import app.ui.FadeInAnimatorListener
import app.ui.binding.HaulerSheetBinding

/**
 * Once the layout is measured, slides the snackbar container up from below its own height.
 */
class SnackbarSlideInListener(private val activity: AccessoriesActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val binding = activity.binding
        // Unregistering first stops each later layout pass from starting the slide again.
        binding.header.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val coordinator = binding.coordinator
        val animator = ObjectAnimator.ofFloat(coordinator, View.TRANSLATION_Y, coordinator.height.toFloat(), 0f)

        AnimatorSet().apply {
            playTogether(animator)
            duration = 400
            addListener(FadeInAnimatorListener(coordinator))
        }.start()
    }
}
