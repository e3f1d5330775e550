/*
 * Base for the main-screen Epoxy controllers that lets item views report touches and drives
 * press-scale animation through the shared PressScaleHelper. Attaching to a RecyclerView registers
 * it in PressScaleHelper.pressedViews and adds the shared scroll listener; detaching or onDestroy
 * removes both. onDown and onUp each cancel their pending task, point it at the touched view
 * through a WeakReference and repost it after 150 ms, so a repeated touch restarts the timer for
 * the newest view.
 */
package by.dorrinix.catalog.screen.main.controller

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import animation2.PressScaleHelper
import com.airbnb.epoxy.EpoxyController
import java.lang.ref.WeakReference
import carousel.CarouselTouchListener

abstract class BaseMainWidgetController : EpoxyController(), CarouselTouchListener {

    var onTouchListener: CarouselTouchListener? = null

    /**
     * Stores the listener without requesting a build, so subclasses hand it to their items only
     * during their next buildModels.
     */
    fun initTouchListener(onTouchListener: CarouselTouchListener?) {
        this.onTouchListener = onTouchListener
    }

    // Press state changes are posted with a short delay
    override fun onDown(view: View) {
        // Presses that start while PressScaleHelper reports scrolling are ignored, while onUp does
        // no such check and always schedules the release.
        if (!PressScaleHelper.scrolling) {
            with(PressScaleHelper) {
                handler.removeCallbacks(pressDownTask)
                pressDownTask.view = WeakReference(view)
                handler.postDelayed(pressDownTask, 150L)
            }
        }
    }

    override fun onUp(view: View) {
        with(PressScaleHelper) {
            handler.removeCallbacks(pressUpTask)
            pressUpTask.view = WeakReference(view)
            handler.postDelayed(pressUpTask, 150L)
        }
    }

    fun onDestroy(recyclerView: RecyclerView) {
        recyclerView.apply {
            with(PressScaleHelper) {
                removeOnScrollListener(scrollListener)
                pressedViews.remove(recyclerView)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.apply {
            PressScaleHelper.pressedViews.add(recyclerView)
            addOnScrollListener(PressScaleHelper.scrollListener)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.apply {
            with(PressScaleHelper) {
                removeOnScrollListener(scrollListener)
                pressedViews.remove(recyclerView)
            }
        }
    }
}
