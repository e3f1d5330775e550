/*
 * Declares the commands the streams list screen accepts. Each command carries a Moxy strategy that
 * decides whether the view state replays it when a view reattaches. The loading, empty, content
 * and error-details commands share one tag, so only the latest of them is kept. Errors, messages,
 * snackbars, intents and URLs are delivered once, while the offline and refreshing flags keep only
 * their latest value.
 */
package by.dorrinix.catalog.screen.streams.list

import android.content.Intent
import androidx.annotation.StringRes
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import stream.StreamEntity
import stream.StreamTypeEntity

/**
 * Every method below declares its own strategy, so this interface default applies to none of them.
 */
@StateStrategyType(value = SkipStrategy::class)
interface StreamsView : MvpView {

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = STATE_TAG)
    fun showErrorDetails(error: Throwable)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = STATE_TAG)
    fun showLoading()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = STATE_TAG)
    fun showEmptyState()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = STATE_TAG)
    fun showContent(streams: List<StreamEntity>, filters: List<StreamTypeEntity>, selected: Int, hasWarning: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showError(code: Int, error: String?)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showOfflineState(display: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openIntents(intents: List<Intent>)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun setRefreshing(refreshing: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showSnackbarMessage(@StringRes text: Int, duration: Int)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openUrl(url: String)

    /**
     * Unlike the four state commands, this one carries no tag.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class)
    fun swapFilteredList(data: List<StreamEntity>)

    companion object {
        // Shared tag that makes the four state commands replace one another in the view state.
        private const val STATE_TAG = "STATE"
    }
}
