/*
 * Defers one of several UI or audio-focus actions until the Runnable is run. The integer kind
 * picks the action, target is cast to the type that action expects, and argument is the single
 * value passed to it. Kind and target must match at construction, because run() casts without
 * checking and a mismatch throws ClassCastException only when the Runnable runs. Any kind outside
 * 0 to 8 falls through to the SideSheetBehavior branch.
 */
package app.dispatch2

import android.media.AudioManager
import android.os.Handler
import android.util.Log
import android.view.View
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.cart.CartPositionsActivity
import by.dorrinix.catalog.screen.comparison_categories.ComparisonCategoriesActivity
import by.dorrinix.catalog.screen.filter_offers.main.MainOffersFilterActivity
import by.dorrinix.catalog.screen.search_product.SearchProductActivity
import by.dorrinix.catalog.screen.selvivex_my.MySelviVexActivity
import by.dorrinix.catalog.screen.selvivex_my.SelviVexActionRunnable
import com.appsamurai.peltedor.exoplayer2.core.c_2
import com.google.android.material.sidesheet.SideSheetBehavior
import pages.PagerScreen
import rules.ConfirmRulesGuestModel
import ui.text.quantityString
import ui.util.disable
import ui.util.enable

/**
 * The meaning of argument depends on kind: a scroll position, a selection count, a string resource
 * id, a page index, an item position or an audio focus change code.
 */
class ActionRunnable(
        val argument : Int, val kind : Int,
        val target : Any) : Runnable {
    /**
     * Fixes kind at 2 so comparison screens only supply the selected count.
     */
    constructor(argument : Int, comparisonActivity : ComparisonCategoriesActivity) : this(argument, 2, comparisonActivity)

    override fun run() {
        when (kind) {
            0 -> (target as ConfirmRulesGuestModel.Listener).onChanged(argument)
            1 -> {
                // Scroll the cart list to the given position
                val activity = target as CartPositionsActivity
                activity.smoothScroller?.a = argument
                activity.recycler.layoutManager?.I0(activity.smoothScroller)
            }
            2 -> {
                // Update the toolbar title with the number of selected categories
                val activity = target as ComparisonCategoriesActivity
                // With no selection the delete control is disabled and the plain title is shown;
                // with a count such as 3 it is enabled and quantityString chooses among the plural
                // labels.
                if (argument == 0) {
                    activity.delete.disable()
                    activity.toolbar.setTitle(R.string.label_comparison_categories)
                } else {
                    activity.delete.enable()
                    activity.toolbar.title = quantityString(activity, argument, R.string.label_comparison_one,
                            R.string.label_comparison_few, R.string.label_comparison_five)
                }
            }
            3 -> {
                val activity = target as MainOffersFilterActivity
                // Here argument is used as a string resource id, not as a count.
                activity.toolbar.setTitle(argument)
            }
            4 -> {
                val page = target as PagerScreen.PagerView
                page.pager.setPage(argument, false)
            }
            5 -> {
                // Select the item at the given position; position 0 is not a data item
                val activity = target as SearchProductActivity
                val adapter = activity.searchAdapter()
                // Argument is 1-based over data, so 1 selects data[0]; 0, negative values and
                // values above data.size do nothing, and j still receives the unshifted argument.
                if (adapter != null && argument > 0) {
                    val data = adapter.data
                    if (argument <= data.size) {
                        adapter.selected = data[argument - 1]
                        adapter.j(argument)
                    }
                }
            }
            6 -> {
                val activity = target as MySelviVexActivity
                // The subtitle changes only once offers are loaded, but the follow-up
                // SelviVexActionRunnable with 3 is posted after 400 ms in either case, on the
                // Looper of the thread running this method.
                if (activity.loadedOffers() != null) {
                    if (argument > 0) {
                        activity.toolbar.subtitle = quantityString(activity, argument, R.string.label_products_one,
                                R.string.label_products_two, R.string.label_products_five,
                                R.string.label_products_zero)
                    } else {
                        activity.toolbar.subtitle = null
                    }
                }
                val runnable = SelviVexActionRunnable(activity, 3)
                Handler().postDelayed(runnable, 400L)
            }
            7 -> {
                // Audio focus change
                val audio = (target as c_2.a_2).`this$0`
                when (argument) {
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        // Both transient losses share this branch, and this test is true only for
                        // AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK.
                        if (argument != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                            val attributes = audio.d
                            // In the ducking case, unless attributes exist and their a equals 1,
                            // only d(3) is called and the return skips b(0) and d(2).
                            if (attributes == null || attributes.a != 1) {
                                audio.d(3)
                                return
                            }
                        }
                        // Reached on a plain transient loss, or on ducking when attributes.a
                        // equals 1.
                        audio.b(0)
                        audio.d(2)
                    }
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        // On gain, d(1) is called before b(1).
                        audio.d(1)
                        audio.b(1)
                    }
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        audio.b(-1)
                        audio.a()
                    }
                    else -> Log.w("AudioFocusManager", "Unknown focus change type: $argument")
                }
            }
            8 -> {
                val view = target as com.appsamurai.peltedor.storylypresenter.b_2
                // If the adapter is null, nothing happens.
                view.adapter?.k(argument)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val behavior = target as SideSheetBehavior<View>
                // If n yields no view, the call to u is skipped.
                val view = behavior.n.get()
                if (view != null) {
                    behavior.u(argument, view, false)
                }
            }
        }
    }
}
