/*
 * Routes clicks from list items, screens, player controls and layer views through one
 * View.OnClickListener. The constructor stores an untyped payload and holder, and onClick casts
 * both to the types that the flags value expects. It then hands them to a listener, adapter,
 * activity or view. Most flags forward to a callback, while others start activities, open the
 * dialer, copy to the clipboard or drive playback. Only flags decides how payload and holder are
 * read, so a caller must pair them exactly as the matching branch casts them.
 */
package app.pickup

import adapter.ItemAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.view.View
import android.widget.ImageView
import app.epoxy.BookmarkRemovedModel
import logging.Logger
import app.product.parameter.ProductParameterModel
import app.products.callbacks.ItemRemoveListener
import app.products.callbacks.ProductSelectListener
import app.stream.ui.ProductItemModel
import app.stream.ui.StreamItemModel
import app.stream.ui.StreamTypeItemModel
import util.ViewUtils
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.entity.product.ProductParameter
import by.dorrinix.catalog.core.backend.entity.product.ProductReview
import by.dorrinix.catalog.core.backend.entity.second.User
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import by.dorrinix.catalog.core.backend.entity.stream.StreamProduct
import by.dorrinix.catalog.core.backend.entity.super_price.LanriLiaGroup
import by.dorrinix.catalog.screen.add_evlador.AddEvlaDorActivity
import by.dorrinix.catalog.screen.new_shop.ShopActivity
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.screen.products.ProductItemEntity
import by.dorrinix.catalog.screen.products.second_offers.CatalogSelviVexFragment
import by.dorrinix.catalog.screen.evlador.EvlaDorActivity
import by.dorrinix.catalog.ui.base.NavigationDrawerController
import by.dorrinix.catalog.ui.view.RatingBar
import catalog.search.CategorySearchItemModel
import catalog.search.HistoryItemModel
import com.google.android.material.snackbar.Snackbar
import contact.ContactModel
import controls.PlayerControls
import layerdata.LayerItem
import layers.ActionLayerView
import layers.ClickableLayerView
import layers.VideoLayerView
import phone.DialFallback
import pickup.point.PickupPointEntity
import points.PickupPointModel
import product.ui.ProductReviewsAdapter
import product.ui.EvlaDorAdapter
import stream.StreamEntity
import stream.StreamTypeEntity
import lanrilia.models.LanriLiaGroupModel

// flags selects which click action onClick performs for the given payload and holder
class ActionClickListener(
    val payload: Any?,
    val flags: Int,
    val holder: Any?
) : View.OnClickListener {
    /**
     * This form is for clickable layers: flags is fixed at 26, so a click calls
     * ClickableLayerView.onClicked with this layer view and the given string.
     */
    constructor(layerView: ClickableLayerView, value: String) : this(value, 26, layerView)

    /**
     * A non-null cast (as T) throws when the value is null or of another type, so those branches
     * need exactly that pair. Branches that cast to a nullable type skip the call when that value
     * is null. The clicked view v is used only by the fallback branch.
     */
    override fun onClick(v: View) {
        when (flags) {
            1 -> {
                // Both casts are nullable, and the listener runs only when both are present; a
                // null point or listener makes the click do nothing.
                val point = payload as PickupPointEntity?
                val listener = holder as PickupPointSelectModel.PickupPointSelectListener?
                if (point != null && listener != null) {
                    listener.onPickupPointSelected(point)
                }
            }
            2 -> {
                // Only the listener may be null here; the point is cast without a null check, so
                // it must be a PickupPointEntity.
                val listener = payload as PickupPointModel.PickupPointClickListener?
                val point = holder as PickupPointEntity
                listener?.onPickupPointSelected(point)
            }
            3 -> {
                val adapter = payload as ProductReviewsAdapter
                val review = holder as ProductReview
                // The adapter's listener receives only the review id, not the review.
                adapter.listener.onReviewClick(review.id)
            }
            4 -> {
                val c = payload as Context
                val review = holder as ProductReview
                // The product page is opened for the review's originalProduct, using its name and
                // id to build the URL intent from context c.
                val name = review.originalProduct.name
                val id = review.originalProduct.id
                c.startActivity(
                    ProductActivity.createUrlIntent(c, name, id, null, "PAGE_DESCRIPTION", true)
                )
            }
            5 -> {
                val adapter = payload as EvlaDorAdapter
                // A null shop is passed through to onShopClicked; the call is skipped only when
                // the adapter has no listener.
                val shop = holder as Shop?
                adapter.listener?.onShopClicked(shop)
            }
            6 -> {
                (payload as ProductSelectListener).onProductSelected(
                    holder as ProductItemEntity
                )
            }
            7 -> {
                val listener = payload as BookmarkRemovedModel.BookmarkRemovedListener?
                val entity = holder as ProductItemEntity
                // Only the product id of the removed bookmark is handed back, whereas case 8
                // passes the whole product.
                listener?.onRevert(entity.product.id)
            }
            8 -> {
                val listener = payload as ItemRemoveListener?
                val entity = holder as ProductItemEntity
                listener?.onItemRemoved(entity.product)
            }
            9 -> {
                val f = payload as CatalogSelviVexFragment
                // The intent is built with the holder context but started through the fragment.
                val ctx = holder as Context
                f.startActivity(AddEvlaDorActivity.createIntent(ctx))
            }
            10 -> {
                val listener = payload as CategorySearchItemModel.OnCategoryClickListener?
                val category = holder as ProductCategory
                listener?.onCategoryClick(category)
            }
            11 -> {
                // The history query reaches the listener only when both the query and the listener
                // are non-null.
                val query = payload as String?
                val listener = holder as HistoryItemModel.OnHistoryItemClickListener?
                if (query != null && listener != null) {
                    listener.onHistoryItemClick(query)
                }
            }
            12 -> {
                val activity = payload as EvlaDorActivity
                val user = holder as User
                // The user's id is passed as the shopId argument of the shop screen intent.
                activity.startActivity(ShopActivity.createIntent(activity, shopId = user.id))
            }
            13 -> {
                val phone = payload as String
                val activity = holder as EvlaDorActivity
                try {
                    // For a phone value of 123 this builds the URI tel:123. ACTION_DIAL opens the
                    // dialer with that number filled in rather than placing the call.
                    val uri = Uri.parse(String.format("tel:%s", phone))
                    val intent = Intent(Intent.ACTION_DIAL, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    // If parsing or starting the dialer throws, for example when no app handles
                    // ACTION_DIAL, the number goes to DialFallback and the exception is logged.
                    DialFallback.handle(activity, phone)
                    Logger.error(e)
                }
            }
            14 -> {
                (payload as ProductParameterModel.ProductParameterListener).onDescriptionClicked(
                    holder as ProductParameter
                )
            }
            15 -> {
                val value = payload as String?
                val listener = holder as ContactModel.ContactListener?
                if (value != null && listener != null) {
                    listener.onContactClick(value)
                }
            }
            16 -> {
                val listener = payload as StreamItemModel.StreamListener
                val stream = holder as StreamEntity
                // Only the stream id is forwarded, while case 17 passes the whole StreamProduct.
                listener.onStreamClick(stream.id)
            }
            17 -> {
                val listener = payload as ProductItemModel.ProductListener
                val product = holder as StreamProduct
                listener.onProductClick(product)
            }
            18 -> {
                val listener = payload as StreamTypeItemModel.StreamTypeListener?
                val streamType = holder as StreamTypeEntity
                listener?.onStreamTypeClick(streamType.id)
            }
            19 -> {
                val listener = payload as LanriLiaGroupModel.GroupClickListener?
                val group = holder as LanriLiaGroup
                listener?.onGroupClick(group)
            }
            20 -> {
                // A null user leaves the clipboard untouched, but the holder must still be a
                // NavigationDrawerController for the cast to succeed.
                val user = payload as by.dorrinix.authentication.core.entity.User?
                val controller = holder as NavigationDrawerController
                if (user != null) {
                    val text = user.id.toString()
                    val clipboard = controller.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The id is copied as plain text under the label "account id", replacing the
                    // current primary clip.
                    clipboard.setPrimaryClip(ClipData.newPlainText("account id", text))
                }
            }
            21 -> {
                val starView = payload as ImageView
                val ratingBar = holder as RatingBar
                // The star view's tag must hold an Int; that value is what RatingBar.onStarClick
                // receives, and a missing or non-Int tag makes the cast throw.
                ratingBar.onStarClick(starView.tag as Int)
            }
            22 -> {
                val adapter = payload as ItemAdapter
                val viewHolder = holder as ItemAdapter.ItemViewHolder
                // onItemClick is optional and the click is ignored when it is unset. Otherwise it
                // receives the entry of adapter.items at viewHolder.d().
                adapter.onItemClick?.invoke(adapter.items[viewHolder.d()])
            }
            23 -> {
                val controlsHolder = payload as PlayerControls.ControlsHolder
                val controls = holder as PlayerControls
                val action: () -> Unit =
                    if ((controlsHolder.binding.pauseButton as ImageView).isSelected) {
                        controls.onUserResume
                    } else {
                        controls.onUserPause
                    }
                action()
            }
            24 -> {
                val layerView = payload as ActionLayerView
                val item = holder as LayerItem
                layerView.onUserActionClick.invoke(item)
            }
            25 -> {
                val layerView = payload as VideoLayerView
                val replayView = holder as VideoLayerView.ReplayView
                layerView.onReplayClicked()
                // removeCallbacksAndMessages(null) drops every pending callback and message on the
                // layer's playback handler, after onReplayClicked and before the replay view is
                // hidden, so earlier queued work does not run after this click.
                VideoLayerView.playbackHandler(layerView).removeCallbacksAndMessages(null)
                replayView.visibility = View.GONE
                // player is nullable; without one both calls are skipped, while the notification,
                // the handler clearing and the hiding still happen.
                layerView.player?.v(0L)
                layerView.player?.N(true)
            }
            26 -> ClickableLayerView.onClicked(holder as ClickableLayerView, payload as String)
            27 -> {
                @Suppress("UNCHECKED_CAST")
                val action = payload as (Point) -> Unit
                val coordinates = holder as Point
                action(coordinates)
            }
            else -> {
                // Any flag not listed above, including 0 and negative values, lands here: the
                // holder listener gets the same clicked view, and then bar.b(1) is called.
                val bar = payload as Snackbar
                val listener = holder as View.OnClickListener
                listener.onClick(v)
                bar.b(1)
            }
        }
    }
}
