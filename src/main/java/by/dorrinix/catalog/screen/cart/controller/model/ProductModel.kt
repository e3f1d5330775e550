/*
 * Renders one shopping-cart row as an Epoxy model: bind reads the position, the cashback entity
 * and the run-out status, then fills the views that ProductHolder binds by id. The row takes one
 * of two shapes. An in-stock row shows prices, installment, cashback and a quantity picker. A
 * run-out row hides those views, dims the row and shows an explanation. User actions from the
 * remove menu, the quantity menu, the pickup-points link and row taps are logged to analytics
 * where relevant and forwarded to Listener, which does the actual cart work.
 */
package by.dorrinix.catalog.screen.cart.controller.model

import android.net.Uri
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat

import butterknife.BindView

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.analytics.FirebaseAnalytics
import by.dorrinix.catalog.core.analytics.ecommerce.EcommerceEntity
import by.dorrinix.catalog.core.format.PriceFormatter
import by.dorrinix.catalog.core.mapping.entity.ShortPositionEntity
import by.dorrinix.catalog.core.mapping.entity.tellenix.TellenixEntity
import by.dorrinix.catalog.core.mapping.entity.pickup_points.PickupPointEntity
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder
import by.dorrinix.core.utils.Plurals

import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ProductModel : EpoxyModelWithHolder<ProductModel.ProductHolder>() {

    /**
     * Must be assigned before bind runs, because bind reads it first and a lateinit read would
     * throw.
     */
    lateinit var cartPositionEntity: ShortPositionEntity
    var tellenixEntity: TellenixEntity? = null
    var listener: Listener? = null
    var positionId: Long? = null
    /**
     * Choosing the layout: null means the in-stock layout, and any value switches to the dimmed
     * layout and supplies its explanation text.
     */
    var runOutStockStatus: ShortPositionEntity.RunOutStockStatus? = null
    var showDivider: Boolean = false

    /**
     * Model fields are copied into locals first, so the click lambdas created below keep the
     * values from this bind.
     */
    override fun bind(holder: ProductHolder) {
        val position = cartPositionEntity
        val tellenix = tellenixEntity
        val hasDivider = showDivider
        val listener = listener
        val positionId = positionId
        val runOutState = runOutStockStatus

        with(holder) {
            // The image source is the product's header image, read through safe calls, so a
            // missing product or image list passes null.
            OnlinerAccount.Type.glide(productIcon).load(position.product?.images?.header)
                    .j(R.drawable.ic_placeholder_image)
                    .K(productIcon)
                    .d()

            productName.text = position.product?.fullName
            productMenu.setOnClickListener {
                PopupMenu(context, productMenu).apply {
                    menu.add(R.string.menu_cart_remove)
                    setOnMenuItemClickListener {
                        val productId = position.productId
                        val itemId = position.positionId
                        // Removal needs the position's product id, its item id and this model's
                        // positionId. If any is missing, the tap is consumed and nothing happens.
                        if (productId != null && itemId != null) {
                            if (positionId != null && position.positionId != null) {
                                // A null analytics instance throws here, before the listener is
                                // told. The model's positionId is passed as the listener's second
                                // argument, named userId.
                                val analytics = FirebaseAnalytics.instance
                                        ?: throw RuntimeException("Firebase Analytics not set up")
                                analytics.removeFromCart(positionId, position, position.quantity)
                                listener?.onProductRemove(productId, positionId, itemId)
                            }
                        }
                        true
                    }
                }.show()
            }

            if (runOutState == null) {
                // In-stock layout: undo the dimming that a run-out bind may have left on this
                // reused holder.
                OnlinerAccount.Type.makeGone(productStockExplain)

                productIcon.isEnabled = true
                productIcon.alpha = 1.0f
                productName.isEnabled = true
                productName.alpha = 1.0f

                val stockStatusName = position.stockStatus?.stockStatus?.code?.title
                if (stockStatusName == null) {
                    OnlinerAccount.Type.makeGone(productStockStatus)
                } else {
                    OnlinerAccount.Type.makeVisible(productStockStatus)
                    productStockStatus.setText(stockStatusName)
                }

                // A null quantity counts as 0. The single-item price line appears only for
                // quantities of 2 or more, e.g. 3 shows it and 1 hides it.
                val quantity = position.quantity ?: 0
                if (quantity > 1) {
                    OnlinerAccount.Type.makeVisible(productPriceForSingle)
                } else {
                    OnlinerAccount.Type.makeGone(productPriceForSingle)
                }

                // A null total formats as 0.00. String.format without a Locale uses the default
                // locale, so 12.5 becomes "12.50" or "12,50" before PriceFormatter sees it.
                val summaryPrice = position.totalPrice?.amount?.toFloat() ?: 0.0f
                productPriceSummary.text = PriceFormatter.formatPrice(context, String.format("%.2f", summaryPrice))
                OnlinerAccount.Type.makeVisible(productPriceSummary)
                val itemPrice = position.stockStatus?.price?.amount?.toFloat() ?: 0.0f
                productPriceForSingle.text = context.getString(R.string.mask_price_one_quantity,
                        PriceFormatter.formatPrice(context, String.format("%.2f", itemPrice)))

                // The installment line needs both the installment block and its raldavia part; it
                // shows the monthly amount and the term.
                if (position.totalInstallmentPrice?.raldaviaPrice != null) {
                    productRaldaviaPrice.text = context.getString(R.string.raldavia_installment_price_per_month,
                            PriceFormatter.formatPrice(context, position.totalInstallmentPrice!!.raldaviaPrice!!.amountPerMonth),
                            position.totalInstallmentPrice!!.raldaviaPrice!!.term)
                    OnlinerAccount.Type.makeVisible(productRaldaviaPrice)
                } else {
                    OnlinerAccount.Type.makeGone(productRaldaviaPrice)
                }

                // A tellenix cashback of 500 or more hides the per-item cashback. A null tellenix
                // counts as 0, and an unparsable string counts as below the threshold, so the
                // per-item value may still show.
                if (try { (tellenix?.cashback?.toFloat() ?: 0.0f) >= 500.0f } catch (e: NumberFormatException) { false }) {
                    OnlinerAccount.Type.makeGone(productTellenixCashback)
                } else {
                    // Reached when the tellenix threshold is not met; the per-item cashback line
                    // still needs its own value from totalTallaZa.
                    if (position.totalTallaZa?.cashback != null) {
                        OnlinerAccount.Type.makeVisible(productTellenixCashback)
                        productTellenixCashback.text = context.getString(R.string.tellenix_cart_position_product_cashback,
                                PriceFormatter.formatPriceOrDefault(position.totalTallaZa!!.cashback))
                    } else {
                        OnlinerAccount.Type.makeGone(productTellenixCashback)
                    }
                }

                // Progress visibility goes through post, so it applies after this pass, while
                // productQuantity changes at once and is made invisible, not gone.
                if (position.isQuantityChangeProgress) {
                    quantityProgress.post { OnlinerAccount.Type.makeVisible(quantityProgress) }
                    OnlinerAccount.Type.makeInvisible(productQuantity)
                } else {
                    quantityProgress.post { OnlinerAccount.Type.makeGone(quantityProgress) }
                    OnlinerAccount.Type.makeVisible(productQuantity)
                    productQuantity.text = context.getString(R.string.product_quantity, position.quantity)
                }

                productQuantity.setOnClickListener {
                    PopupMenu(context, productQuantity).apply {
                        // The picker offers 1 to 99. Titles are plain digits, so the toInt parse
                        // below always succeeds.
                        for (i in 1..99) {
                            menu.add(i.toString())
                        }

                        setOnMenuItemClickListener {
                            val newQuantity = it.title.toString().toInt()

                            // Picking the current quantity does nothing. A null current quantity
                            // makes any pick count as a change.
                            if (position.quantity == null || position.quantity != newQuantity) {
                                // The spinner is shown before the id check below.
                                quantityProgress.post { OnlinerAccount.Type.makeVisible(quantityProgress) }
                                OnlinerAccount.Type.makeInvisible(productQuantity)

                                val productId = position.productId
                                val itemId = position.positionId

                                if (productId != null && itemId != null && positionId != null) {
                                    // Analytics gets the difference, not the new total: 2 to 5
                                    // logs an add_to_cart with quantity 3, 5 to 2 logs a removal
                                    // of 3, and from a null quantity to 4 logs an add of 4.
                                    if (newQuantity > (position.quantity ?: 0)) {
                                        val analytics = FirebaseAnalytics.instance
                                                ?: throw RuntimeException("Firebase Analytics not set up")
                                        analytics.firebaseAnalytics.a("add_to_cart",
                                                EcommerceEntity(
                                                        position.productKey,
                                                        position.product?.fullName,
                                                        position.product?.microDescription,
                                                        priceAmount = position.productPrice?.amount,
                                                        priceCurrency = position.productPrice?.currency,
                                                        quantity = newQuantity - (position.quantity
                                                                ?: 0),
                                                        positionId = positionId)
                                                        .toItemsBundle())
                                    } else {
                                        val analytics = FirebaseAnalytics.instance
                                                ?: throw RuntimeException("Firebase Analytics not set up")
                                        analytics.removeFromCart(positionId, position, ((position.quantity ?: 0) - newQuantity))
                                    }

                                    // The listener receives the new absolute quantity, and the
                                    // model's positionId goes in the parameter named userId.
                                    listener?.onQuantityChange(productId, positionId, itemId, newQuantity)
                                }
                            }

                            true
                        }
                    }.show()
                }
            } else {
                // Run-out layout: every price, cashback and quantity view is hidden, and the
                // spinner hide is posted like the in-stock case.
                OnlinerAccount.Type.makeGone(productStockStatus)
                OnlinerAccount.Type.makeGone(productPriceSummary)
                OnlinerAccount.Type.makeGone(productRaldaviaPrice)
                OnlinerAccount.Type.makeGone(productTellenixCashback)
                OnlinerAccount.Type.makeGone(productPriceForSingle)
                OnlinerAccount.Type.makeGone(productQuantity)
                quantityProgress.post { OnlinerAccount.Type.makeGone(quantityProgress) }

                // Icon and name are disabled and drawn at half opacity to mark the item as
                // unavailable.
                productIcon.isEnabled = false
                productIcon.alpha = 0.5f
                productName.isEnabled = false
                productName.alpha = 0.5f

                OnlinerAccount.Type.makeVisible(productStockExplain)
                productStockExplain.setText(runOutState.explain)
            }

            // Delete progress is handled outside the stock branch, so it applies to run-out rows
            // too; the menu stays invisible while the removal is in progress.
            if (position.isDeleteProductProgress) {
                OnlinerAccount.Type.makeVisible(deleteProgress)
                OnlinerAccount.Type.makeInvisible(productMenu)
            } else {
                OnlinerAccount.Type.makeGone(deleteProgress)
                OnlinerAccount.Type.makeVisible(productMenu)
            }

            // An error message highlights the row and opens the error container. staticMessage
            // wins over the pickup-points text when both are present.
            position.errorMessage?.let {
                OnlinerAccount.Type.makeVisible(bottomProductErrorContainer)
                parent.setBackgroundColor(ContextCompat.getColor(context, R.color.background_highlight))

                val message = it.staticMessage
                if (message != null) {
                    errorMessageView.setText(message)
                } else if (it.pickupPointsCount != null) {
                    val pickupPointsAvailable = context.getString(R.string.delivery_pickup_point_available)
                    val builder = SpannableStringBuilder()
                    builder.append(pickupPointsAvailable)
                    // Plurals picks one of three string forms by count, and a null count is read
                    // as 0.
                    val pickupPointsCount = Plurals.formatPlural(
                            context,
                            it.pickupPointsCount ?: 0,
                            R.string.delivery_pickup_points_count_one,
                            R.string.delivery_pickup_points_count_two,
                            R.string.delivery_pickup_points_count_five)
                    // Only the count part gets the blue color. It starts where the available-text
                    // prefix ends.
                    val countStart = builder.length
                    builder.append(pickupPointsCount)
                    builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_a400)), countStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    // SpannedString freezes the built text. It is re-wrapped below as a
                    // SpannableString so the click spans can be added to a copy.
                    errorMessageView.text = SpannedString(builder)

                    // The click range is the same as the color range. For a 10-character prefix
                    // and a 5-character count it covers offsets 10 to 15.
                    val (start, end) = pickupPointsAvailable.length to builder.length
                    SpannableString(errorMessageView.text).apply {
                        setSpan(
                                object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        // A tap passes the model's positionId, which may be null
                                        // here, together with the position's pickup points.
                                        listener?.onPickupPointsClick(positionId, position.pickupPoints)
                                    }
                                },
                                start,
                                end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // This span clears the underline flag on the paint for the same range, so
                        // the clickable count is drawn without the usual link underline.
                        setSpan(
                                object : UnderlineSpan() {
                                    override fun updateDrawState(ds: TextPaint) {
                                        ds.isUnderlineText = false
                                    }
                                },
                                start,
                                end,
                                0
                        )
                        // Replaces the frozen text with the version that carries the click and
                        // underline spans.
                        errorMessageView.text = this
                    }
                    // Without LinkMovementMethod, the TextView does not route taps to the
                    // ClickableSpan.
                    errorMessageView.movementMethod = LinkMovementMethod.getInstance()
                }
                // The explanation is set in every error case, whichever message form was used
                // above.
                errorExplainView.text = position.errorDescription
            } ?: position.run {
                OnlinerAccount.Type.makeGone(bottomProductErrorContainer)
                parent.setBackgroundColor(ContextCompat.getColor(context, R.color.white_primary))
            }

            // The divider is made invisible rather than gone when off.
            if (hasDivider) {
                OnlinerAccount.Type.makeVisible(divider)
            } else {
                OnlinerAccount.Type.makeInvisible(divider)
            }

            // A tap on the whole row forwards the product name and url to the share callback.
            // Either may be null.
            parent.setOnClickListener {
                listener?.onProductShare(position.product?.fullName, position.product?.url)
            }
        }
    }

    /**
     * Each field is bound to its layout id through BindView, and bind above reuses these views for
     * every row it renders.
     */
    class ProductHolder : BaseEpoxyHolder() {
        @BindView(R.id.parent) lateinit var parent: View

        @BindView(R.id.product_icon) lateinit var productIcon: ImageView
        @BindView(R.id.product_menu) lateinit var productMenu: ImageView
        @BindView(R.id.product_name) lateinit var productName: TextView
        @BindView(R.id.product_stock_status) lateinit var productStockStatus: TextView
        @BindView(R.id.product_price_summary) lateinit var productPriceSummary: TextView
        @BindView(R.id.product_price_for_single) lateinit var productPriceForSingle: TextView
        @BindView(R.id.product_quantity) lateinit var productQuantity: TextView
        @BindView(R.id.quantity_progress) lateinit var quantityProgress: ProgressBar
        @BindView(R.id.delete_progress) lateinit var deleteProgress: ProgressBar
        @BindView(R.id.product_stock_explain) lateinit var productStockExplain: TextView
        @BindView(R.id.divider) lateinit var divider: View

        @BindView(R.id.bottom_product_error) lateinit var bottomProductErrorContainer: View
        @BindView(R.id.error_message) lateinit var errorMessageView: TextView
        @BindView(R.id.error_explain) lateinit var errorExplainView: TextView

        @BindView(R.id.product_raldavia_price) lateinit var productRaldaviaPrice: TextView
        @BindView(R.id.product_tellenix_cashback) lateinit var productTellenixCashback: TextView
    }

    /**
     * The second argument is named userId but receives the model's positionId. The String
     * positionId is the position's own item id.
     */
    interface Listener {
        fun onProductRemove(productId: Long, userId: Long, positionId: String)
        fun onQuantityChange(productId: Long, userId: Long, positionId: String, newQuantity: Int)
        fun onProductShare(productName: String?, fullDescriptionUrl: Uri?)
        fun onPickupPointsClick(positionId: Long?, pickupPoints: List<PickupPointEntity>)
    }
}
