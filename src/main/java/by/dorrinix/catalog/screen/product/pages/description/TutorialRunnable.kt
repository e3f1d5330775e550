/*
 * Runs one tutorial step chosen by its action code and chains the product page tutorials together.
 * Action 0 waits for the second-offer overlay to close: it reposts the fragment's shared
 * pendingRunnable every 500 ms, then scrolls to the sale discount view and queues action 2.
 * Actions 1 and 2 each build a TapTargetView overlay on a recycler child, store it on the fragment
 * and at once run a step that locks touch. Actions 3, 4 and any other code disable recycler touch,
 * and the dismissal listeners enable it again.
 */
package by.dorrinix.catalog.screen.product.pages.description

import android.view.View
import by.dorrinix.catalog.R
import by.dorrinix.catalog.util.ForwardingPanelListener
import by.dorrinix.catalog.util.ScrollUtils
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView

class TutorialRunnable(private val fragment: ProductDescriptionFragment,
    private val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                val overlay = fragment.evlaDorTutorialOverlay
                // Retry later while the second-offer tutorial is still on screen
                if (overlay != null && overlay.isVisible) {
                    // Created only when absent, so these retries and TutorialScrollListener post
                    // the same instance.
                    if (fragment.pendingRunnable == null) {
                        fragment.pendingRunnable = TutorialRunnable(fragment, 0)
                    }
                    fragment.handler.postDelayed(fragment.pendingRunnable!!, 500)
                } else {
                    ScrollUtils.scrollToChildWhenReady(R.id.sale_discount_view, fragment.productRecycler,
                        TutorialRunnable(fragment, 2))
                }
            }
            1 -> {
                // Skips the step when the fragment is no longer attached and visible, so no
                // overlay appears and touch stays enabled.
                if (fragment.isAttachedAndVisible) {
                    val toTutorial = fragment.productRecycler.findViewById<View>(R.id.addEvlaDorView)
                    val text = fragment.getString(R.string.text_tutorial_add_second_offer)

                    val holder = TapTarget.forView(toTutorial, "", text)
                    holder.drawShadow(false)
                    holder.targetRadius(50)
                    holder.titleTextColor(R.color.white_primary)
                    holder.descriptionTextColor(R.color.white_primary)
                    holder.outerCircleColor(R.color.lighter_purple)
                    holder.cancelable(true)
                    holder.tintTarget(false)
                    holder.transparentTarget(true)
                    // Action 4 only disables recycler touch; it runs right after the overlay is
                    // shown.
                    val onShow = TutorialRunnable(fragment, 4)

                    val manager = fragment.requireActivity()

                    val callback = EvlaDorTutorialListener(fragment)
                    // The overlay is kept on the fragment so that action 0 can poll its
                    // visibility; the listener is wrapped in ForwardingPanelListener.
                    fragment.evlaDorTutorialOverlay = TapTargetView
                        .showFor(manager, holder, ForwardingPanelListener(callback))
                    onShow.run()
                }
            }
            2 -> {
                if (fragment.isAttachedAndVisible) {
                    val toTutorial = fragment.productRecycler.findViewById<View>(R.id.sale_discount_view)
                    val title = fragment.getString(R.string.title_tutorial_hot_price)
                    val text = fragment.getString(R.string.text_tutorial_hot_price)

                    val holder = TapTarget.forView(toTutorial, title, text)
                    holder.drawShadow(false)
                    // The overlay lays out its title and text itself: no padding or line limit is
                    // set here.
                    holder.titleTextColor(R.color.white_primary)
                    holder.descriptionTextColor(R.color.white_primary)
                    holder.outerCircleColor(R.color.lighter_purple)
                    holder.cancelable(true)
                    holder.tintTarget(false)
                    holder.transparentTarget(true)
                    val onShow = TutorialRunnable(fragment, 3)

                    // Shows the hot-price overlay at most once per fragment: while one is stored,
                    // no new overlay appears and touch is not locked again.
                    if (fragment.hotPriceTutorialOverlay == null) {
                        val manager = fragment.requireActivity()

                        val callback = HotPriceTutorialListener(fragment)
                        fragment.hotPriceTutorialOverlay = TapTargetView
                            .showFor(manager, holder, ForwardingPanelListener(callback))
                        onShow.run()
                    }
                }
            }
            // Actions 3 and 4 have the same effect, and any unknown code also locks touch.
            3 -> fragment.productRecycler.setEnabledTouch(false)
            else -> fragment.productRecycler.setEnabledTouch(false)
        }
    }
}
