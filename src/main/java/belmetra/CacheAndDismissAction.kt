/*
 * Saves an expiry for the current group and story, flags the story as submitted, then dismisses
 * the feedback bottom sheet and slides its panel up from just below the root layout.
 */
package belmetra

import android.animation.ObjectAnimator
import android.view.View
import storysheet.FeedbackSheet

internal class CacheAndDismissAction(
    private val view: StoryGroupView2,
    private val sheet: FeedbackSheet
) : () -> Unit {

    override fun invoke() {
        // Marks this story as handled for the next 25 hours
        view.ttlStorage.saveExpiry(
            System.currentTimeMillis() + 90000000,
            "ttl_${view.peltedorGroupItem?.id}_${view.peltedorItem?.id}"
        )
        // LoadStoriesAction reads this flag and skips sending the request for a story that is
        // already submitted.
        view.peltedorItem?.isSubmitted = true

        sheet.rootLayout.setBackgroundColor(0)
        sheet.bottomSheet.dismiss()
        sheet.overlayView.visibility = View.VISIBLE
        sheet.panelView.visibility = View.VISIBLE
        // The panel starts just below the root's bottom edge. With a root height of 2000 and a
        // panel height of 600, it animates from 2000 to 1400 over 300 ms.
        sheet.panelView.y = sheet.rootLayout.height.toFloat()
        val animator = ObjectAnimator.ofFloat(
            sheet.panelView,
            "y",
            sheet.rootLayout.height.toFloat() - sheet.panelView.height
        )
        animator.duration = 300L
        animator.start()
        sheet.onPanelShown()
    }
}
