package app.advertising

import android.view.View
import app.widget.model.AdvertisingGameEntity

/**
 * A promo game row's tap (kind 0 of the merged dispatch click listener): tells the listener which
 * game was tapped and where. A null listener drops the click.
 */
class GameItemClickListener(
    private val position: Int,
    private val listener: AdvertisingGameItemModel.AdvertisingGameItemListener?,
    private val entity: AdvertisingGameEntity,
) : View.OnClickListener {

    override fun onClick(view: View) {
        listener?.onEntityClicked(entity, position)
    }
}
