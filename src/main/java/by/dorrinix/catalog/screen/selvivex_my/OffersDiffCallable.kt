package by.dorrinix.catalog.screen.selvivex_my

import androidx.recyclerview.widget.DiffUtil
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import java.util.concurrent.Callable

/**
 * The MySelviVexActivity case of the merged CallableTask: the diff between the offers shown and
 * the new list, with moves detected. Without an adapter there is nothing to diff, and the stream
 * ends in an error, as a null from fromCallable does.
 */
class OffersDiffCallable(
    private val activity: MySelviVexActivity,
    private val selviVex: List<EvlaDor>
) : Callable<DiffUtil.DiffResult> {
    override fun call(): DiffUtil.DiffResult {
        val currentOffers = activity.offersAdapter?.offers
            ?: throw NullPointerException("The offers adapter is not set")
        return DiffUtil.calculateDiff(MySelviVexActivity.OffersDiffCallback(currentOffers, selviVex), true)
    }
}
