/*
 * Binds one cart position to a row view as an Epoxy model, with the flags, entity, position id,
 * unavailable info, listener and divider flag set as attributes before bind. Bind runs in fixed
 * stages: it sizes and loads the image, then takes either the available path (stock line, prices,
 * raldavia line, quantity) or the unavailable path that hides all of those, then swaps the menu
 * button for a delete spinner if needed, then sets the error footer, background, divider and row
 * click. Each click is handled by a separate listener object built from the entity, position id
 * and listener. The holder keeps the spinner it created between binds so a later bind can remove
 * it.
 */
package by.dorrinix.catalog.screen.cart.controller.model

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.cart.position.CartPositionEntity
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.offer.StockStatusCode
import com.bumptech.glide.Glide
import util.ViewUtils
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import kotlin.math.roundToInt
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import pickup.point.PickupPointEntity
import price.util.PriceUtils
import androidx.core.content.ContextCompat
import by.dorrinix.core.utils.Plurals
import ui.util.disable
import ui.util.enable
import by.dorrinix.payment.feature.base.context
import ui.util.gone
import ui.util.invisible
import ui.util.show

@EpoxyModelClass
abstract class CartProductModel : EpoxyModelWithHolder<CartProductModel.CartProductHolder>() {
    @EpoxyAttribute
    @JvmField var isPrime: Boolean = false

    @EpoxyAttribute
    @JvmField var isInstallment: Boolean = false

    /**
     * Not hashed by Epoxy, so a change inside this entity alone does not mark the model as
     * changed. Being lateinit, it must be set before bind or bind fails.
     */
    @EpoxyAttribute(hash = false)
    @set:JvmSynthetic lateinit var cartPositionEntity: CartPositionEntity

    @EpoxyAttribute
    @JvmField var positionId: Long? = null

    /**
     * Any non-null value sends bind down the unavailable path, which hides prices and quantity and
     * disables the icon and name.
     */
    @EpoxyAttribute
    @JvmField var unavailableInfo: CartPositionEntity.RunOutStockStatus? = null

    /**
     * Left out of the hash so a new listener instance alone does not force a rebind. Null is
     * passed on as is to every click object built in bind.
     */
    @EpoxyAttribute(hash = false)
    @JvmField var listener: CartProductListener? = null

    @EpoxyAttribute
    @JvmField var showDivider: Boolean = false

    override fun bind(holder: CartProductHolder) {
        with(holder) {
            with(productIcon.layoutParams) {
                // The image is a square a third of the usable width, truncated by integer
                // division: a 1080 px screen with 120 px side space gives 960, then 320 px per
                // side.
                val maxWidth = ViewUtils.getScreenWidth(context) - context.resources.getDimensionPixelSize(R.dimen.cart_positions_image_side_space)
                val widthImage = maxWidth / 3
                height = widthImage
                width = widthImage
                productIcon.layoutParams = this
            }

            cartPositionEntity.product?.images?.header.let {
                // clearOnDetach drops the request when the view detaches, so a recycled row does
                // not finish loading an old image.
                Glide.with(productIcon).load(it).placeholder(R.drawable.ic_placeholder_image).into(productIcon).clearOnDetach()
            }
            productName.text = cartPositionEntity.product?.extendedName
            // A new popup listener is set on every bind so the menu always acts on the entity
            // currently bound.
            productMenu.setOnClickListener(CartActionListener(this, cartPositionEntity, positionId, listener))

            if (unavailableInfo == null) {
                gone(productStockExplain)
                productIcon.enable()
                productName.enable()

                when {
                    // The first matching branch wins. A row with no stock code that is not prime
                    // hides the line even if installment has an error. A prime row with no code
                    // falls through to the later branches.
                    cartPositionEntity.position?.stockStatus?.code == null && !isPrime -> gone(productStockStatus)
                    isInstallment && cartPositionEntity.errorMessage != null -> {
                        gone(productStockStatus)
                    }
                    else -> {
                        show(productStockStatus)
                        if (isPrime) productStockStatus.setText(R.string.good_in_stock_prime) else productStockStatus.setText(StockStatusCode.getTitle(false))
                    }
                }

                // A prime installment row with an error hides prices, the raldavia line and quantity;
                // the same condition is repeated below.
                if (isPrime && isInstallment && cartPositionEntity.errorMessage != null) {
                    // Prime plus installment plus an error hides both price lines; any other row
                    // shows the total.
                    gone(productPriceForSingle)
                    gone(productPriceSummary)
                } else {
                    // The per-unit price shows only for quantity above one, and null quantity
                    // counts as 0. Quantity 3 shows it; quantity 1 hides it.
                    if ((cartPositionEntity.quantity ?: 0) > 1) show(productPriceForSingle) else gone(productPriceForSingle)

                    productPriceForSingle.text = context.getString(
                            R.string.mask_price_one_cart_quantity,
                            PriceUtils.formatPriceByn(context, String.format("%.2f", cartPositionEntity.position?.price?.amount?.toFloat()
                                    ?: 0f))
                    )
                    productPriceSummary.text = PriceUtils.formatPriceByn(context, String.format("%.2f", cartPositionEntity.totalPrice?.amount?.toFloat()
                            ?: 0f))
                    show(productPriceSummary)
                }

                if ((isPrime && isInstallment && cartPositionEntity.errorMessage != null)) {
                    gone(productRaldaviaPrice)
                } else {
                    // The raldavia line is shown only when a raldavia price exists, otherwise it is
                    // hidden.
                    cartPositionEntity.totalInstallmentPrice?.raldaviaPrice?.let {
                        val pricePerMonth = PriceUtils.formatPriceByn(context, it.amountPerMonth)
                        productRaldaviaPrice.text = context.getString(R.string.raldavia_installment_price_per_month, pricePerMonth, it.term)
                        show(productRaldaviaPrice)
                    } ?: gone(productRaldaviaPrice)
                }

                // Both branches post their visibility change, so show and gone run on the next
                // message loop in the order they were posted. The quantity text is made invisible
                // rather than gone, so it keeps its space under the spinner.
                if (cartPositionEntity.isChangeQuantityProgress) {
                    quantityProgress.post { show(quantityProgress) }
                    invisible(productQuantity)
                    gone(productQuantityLeft)
                } else {
                    quantityProgress.post { gone(quantityProgress) }
                    when {
                        // This repeats the prime, installment and error test used above, so such a
                        // row hides quantity as well as prices.
                        isPrime && isInstallment && cartPositionEntity.errorMessage != null -> {
                            gone(productQuantity)
                            gone(productQuantityLeft)
                        }
                        else -> {
                            show(productQuantity)
                            productQuantity.text = context.getString(R.string.product_quantity, cartPositionEntity.quantity)
                            if (cartPositionEntity.errorMessage != null) {
                                cartPositionEntity.errorMessage?.let {
                                    // A count error marks the quantity with the error string and
                                    // shows the static message under it. Any other error shows the
                                    // plain quantity, and its message goes to the bottom footer
                                    // instead.
                                    when (it.isCountError) {
                                        true -> {
                                            productQuantity.text = context.getString(R.string.product_quantity_error, cartPositionEntity.quantity)
                                            show(productQuantityLeft)
                                            productQuantityLeft.text = it.staticMessage
                                        }
                                        else -> {
                                            productQuantity.text = context.getString(R.string.product_quantity, cartPositionEntity.quantity)
                                            gone(productQuantityLeft)
                                        }
                                    }
                                }
                            } else {
                                productQuantity.text = context.getString(R.string.product_quantity, cartPositionEntity.quantity)
                                gone(productQuantityLeft)
                            }
                        }
                    }
                }
                // Set on every available row with the current entity and isPrime flag.
                productQuantity.setOnClickListener(CartQuantityClickListener(cartPositionEntity, positionId, listener, this, isPrime))
            } else {
                gone(productStockStatus)
                gone(productPriceSummary)
                gone(productRaldaviaPrice)
                gone(productPriceForSingle)
                gone(productQuantity)
                gone(productQuantityLeft)
                productIcon.disable()
                productName.disable()
                show(productStockExplain)
                // The explain is a string resource id; when it is null the text is set to null.
                productStockExplain.text = unavailableInfo?.explain?.let { context.getString(it) }
            }

            if (cartPositionEntity.isDeleteProductProgress) {
                // The old bar is removed first so repeated binds do not stack spinners. A fresh id
                // is generated because ConstraintSet needs a view id to attach constraints.
                layout.removeView(loadingBar)
                loadingBar = MaterialProgressBar(context).apply {
                    id = View.generateViewId()
                }
                loadingBar?.isIndeterminate = true
                // 24 dp from the system density: at density 3 this is 72 px. The bar is square.
                val size = (Resources.getSystem().displayMetrics.density * 24.0F).roundToInt()
                loadingBar?.layoutParams = ConstraintLayout.LayoutParams(size, size)
                layout.addView(loadingBar)
                // Pin the progress bar to the top end corner in place of the menu button
                with(ConstraintSet()) {
                    clone(layout)
                    connect(loadingBar?.id ?: 0, ConstraintSet.TOP, layout.id, ConstraintSet.TOP)
                    connect(loadingBar?.id ?: 0, ConstraintSet.END, layout.id, ConstraintSet.END)
                    // This END connection replaces the one before it and adds an 8 dp margin, 16
                    // px at density 2.
                    connect(loadingBar?.id ?: 0, ConstraintSet.END, layout.id, ConstraintSet.END, (Resources.getSystem().displayMetrics.density * 8f).roundToInt())
                    applyTo(layout)
                }

                // Invisible rather than gone, so the menu's space stays reserved while the spinner
                // is shown.
                invisible(productMenu)
            } else {
                // With no delete in progress, any spinner from an earlier bind is removed and the
                // reference cleared.
                layout.removeView(loadingBar)
                loadingBar = null
                show(productMenu)
            }

            when {
                // Only non-count errors use the footer and the highlighted background; count
                // errors were already shown next to the quantity.
                cartPositionEntity.errorMessage != null && cartPositionEntity.errorMessage?.isCountError == false -> {
                    show(bottomProductErrorContainer)
                    parent.setBackgroundColor(ContextCompat.getColor(context, R.color.background_highlight))

                    // A static message wins. The pickup-point text is built only when the static
                    // message is null and a count exists.
                    cartPositionEntity.errorMessage?.staticMessage?.let { message ->
                        errorMessageView.text = message
                    } ?: cartPositionEntity.errorMessage?.pickupPointsCount?.let { count ->
                        val builder = SpannableStringBuilder()
                        builder.append(context.getString(R.string.delivery_pickup_point_available))
                        // Plurals picks among three forms by count.
                        val countText = Plurals.formatPlural(
                                context,
                                count,
                                R.string.delivery_pickup_points_count_one,
                                R.string.delivery_pickup_points_count_two,
                                R.string.delivery_pickup_points_count_five
                        )
                        // start and end bracket only the count text. For example, a 20-character
                        // prefix and a 12-character count give a span covering characters 20 to
                        // 32.
                        val start = builder.length
                        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_a400))
                        builder.append(countText)
                        builder.setSpan(colorSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        val end = builder.length
                        errorMessageView.text = SpannedString(builder)

                        // The highlighted count opens the pickup points
                        val clickableText = SpannableString(errorMessageView.text)
                        clickableText.setSpan(OrderReasonClickSpan(cartPositionEntity, listener, positionId), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        clickableText.setSpan(NoUnderlineSpan(), start, end, 0)
                        errorMessageView.text = clickableText
                        errorMessageView.movementMethod = LinkMovementMethod.getInstance()
                    }

                    errorExplainView.text = cartPositionEntity.errorDescription
                }
                else -> {
                    gone(bottomProductErrorContainer)
                    parent.setBackgroundColor(ContextCompat.getColor(context, R.color.white_primary))
                }
            }

            if (showDivider) {
                show(divider)
            } else {
                // Invisible rather than gone, so rows with and without a divider keep the same
                // height.
                invisible(divider)
            }

            // A tap anywhere on the row outside the inner clickable views goes to this listener.
            parent.setOnClickListener(ProductOpenClickListener(listener, cartPositionEntity))
        }
    }

    override fun getDefaultLayout(): Int = R.layout.cart_product_view

    /**
     * Views are looked up through viewById delegates. loadingBar is created and removed by bind
     * and is null whenever no delete is in progress.
     */
    class CartProductHolder : ViewHolderModel() {
        val parent: View by viewById(R.id.parent)
        val productIcon: ImageView by viewById(R.id.product_icon)
        val productMenu: ImageView by viewById(R.id.product_menu)
        val productName: TextView by viewById(R.id.product_name)
        val productStockStatus: TextView by viewById(R.id.product_stock_status)
        val productPriceSummary: TextView by viewById(R.id.product_price_summary)
        val productPriceForSingle: TextView by viewById(R.id.product_price_for_single)
        val productQuantity: TextView by viewById(R.id.product_quantity)
        val productQuantityLeft: TextView by viewById(R.id.product_quantity_left)
        val quantityProgress: ProgressBar by viewById(R.id.quantity_progress)
        val layout: ConstraintLayout by viewById(R.id.layout)
        val productStockExplain: TextView by viewById(R.id.product_stock_explain)
        val divider: View by viewById(R.id.divider)
        val bottomProductErrorContainer: View by viewById(R.id.bottom_product_error)
        val errorMessageView: TextView by viewById(R.id.error_message)
        val errorExplainView: TextView by viewById(R.id.error_explain)
        val productRaldaviaPrice: TextView by viewById(R.id.product_raldavia_price)
        var loadingBar: MaterialProgressBar? = null
    }

    /**
     * Implemented outside this model; here it is only handed to the click objects that bind
     * creates.
     */
    interface CartProductListener {
        fun onQuantityChanged(cartId: Long, cartPositionId: Long, quantity: String)
        fun onQuantityUpdated(cartId: Long, cartPositionId: Long, quantity: String, maxQuantity: Int)
        fun onNoteChanged(cartItemId: String?, note: String?)
        fun onProductsChanged(pickupId: Long?, products: List<PickupPointEntity>?)
    }
}
