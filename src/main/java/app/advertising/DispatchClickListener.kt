package app.advertising

import android.view.View
import by.dorrinix.catalog.core.backend.entity.shop.ShopCheck
import app.screen.shopdocs.ShopDocumentModel
import app.widget.model.AdvertisingGameEntity

/**
 * kind decides how target and payload are cast. 0 expects an AdvertisingGameItemListener and an
 * AdvertisingGameEntity. Any other value expects a DocumentClickListener and an ArrayList of
 * ShopCheck.
 */
class DispatchClickListener(private val position: Int, private val kind: Int, private val target: Any?, private val payload: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val listener = target as AdvertisingGameItemModel.AdvertisingGameItemListener?
                val entity = payload as AdvertisingGameEntity
                // A null listener means the click is dropped without error.
                listener?.onEntityClicked(entity, position)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as ShopDocumentModel.DocumentClickListener).onDocumentClick(payload as ArrayList<ShopCheck>, position)
            }
        }
    }
}
