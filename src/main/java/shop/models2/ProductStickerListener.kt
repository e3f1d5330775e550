/*
 * Turns a tap on a product sticker into a call on the item listener, picked by the sticker's type
 * string; "raldavia" passes the row position and product key, and any unknown type does nothing.
 */
package shop.models2

import app.shop.model.ShopProductEntity
import app.stickers.StickerModel
import by.dorrinix.catalog.core.backend.entity.product.Sticker
import catalog.product.offer.ProductEntity

class ProductStickerListener(
    private val listener: ShopProductItemModel.ShopProductItemListener?,
    private val product: ProductEntity,
    private val position: Int
) : StickerModel.OnStickerClickListener {

    override fun onStickerClick(sticker: Sticker) {
        when (sticker.type) {
            "raldavia" -> listener?.onRaldaviaClicked(position, product.key)
            "tellenix" -> if (listener != null) {
                (product as ShopProductEntity).tallaZa
                listener.onTellenixClicked()
            }
            "minipay" -> if (listener != null) {
                (product as ShopProductEntity).byPartsInfo
                listener.onMinipayClicked()
            }
        }
    }
}
