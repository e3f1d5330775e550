/*
 * Builds the rows of the offers filter list with Epoxy and spaces and decorates them. refill
 * stores an OffersState and asks for a rebuild. buildModels then walks every FilterType in
 * declaration order and adds exactly one model per entry, using the enum ordinal as the model id,
 * so each row's adapter position equals its ordinal. Checked rows read their selected flag from
 * the stored state, the order row gets the state's order, and header rows show only a title.
 * SpacingDecoration relies on the match between position and ordinal to find the order row, the
 * headers and the last row.
 */
package by.dorrinix.catalog.screen.filter_offers.controller

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.offer.OffersState
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import com.airbnb.epoxy.EpoxyController
import kotlin.math.roundToInt
import app.filter.CheckedViewModel
import app.filter.HeaderViewModel
import app.filter.OrderViewModel

/**
 * The context is used only to resolve the header titles.
 */
class OffersFilterController(private val context: Context) : EpoxyController() {

    /**
     * Must be set through refill before the first build, because buildModels reads it for every
     * row and a read before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var offersState: OffersState

    override fun buildModels() {
        for (filterType in FilterType.values()) {
            when (filterType) {
                FilterType.ORDER -> addOrderModel(filterType)

                // Paddings are dp values converted with the system display density and then
                // rounded, not with the passed context. For example, at density 2.75 the value 8
                // becomes 22 px and 41 becomes 112.75, rounded to 113.
                FilterType.IS_PRIME -> addCheckedModel(filterType, (8f * Resources.getSystem().displayMetrics.density).roundToInt())

                // These rows get the default top padding of 0.
                FilterType.CLEVER_CASHBACK,
                FilterType.HAS_PAYMENT_BY_PARTS,
                FilterType.PAYMENT_ONLINE,
                FilterType.RALDAVIA,
                FilterType.CASHLESS,
                FilterType.COURIER_DELIVERY,
                FilterType.PICKUP_POINT_DELIVERY -> addCheckedModel(filterType)

                FilterType.HEADER_FILTER -> addHeaderFilterModel(filterType, (41f * Resources.getSystem().displayMetrics.density).roundToInt())

                FilterType.IN_STOCK,
                FilterType.DAILY_DELIVERY,
                FilterType.OFFICIAL -> addCheckedModel(filterType, (16f * Resources.getSystem().displayMetrics.density).roundToInt())

                FilterType.HEADER_DELIVERY -> addHeaderFilterModel(filterType, (41f * Resources.getSystem().displayMetrics.density).roundToInt())
            }
        }
    }

    /**
     * Replaces the stored state and schedules a rebuild. Epoxy compares the new models with the
     * old ones by id, so only rows whose models differ are rebound.
     */
    fun refill(offersState: OffersState) {
        this.offersState = offersState
        requestModelBuild()
    }

    /**
     * Добавляет модель сортировки
     *
     * @param filterType                        тип фильтра
     */
    private fun addOrderModel(filterType: FilterType) {
        // The id is the ordinal, 0 for ORDER, which SpacingDecoration detects through itemId.
        OrderViewModel()
            .id(filterType.ordinal.toLong())
            .offersOrder(offersState.order.copy())
            .also { add(it) }
    }

    /**
     * Добавляет модель заголовка
     *
     * @param filterType    тип модели
     * @param paddingTop    высота отступа сверху
     */
    private fun addHeaderFilterModel(filterType: FilterType, paddingTop: Int) {
        HeaderViewModel()
            .id(filterType.ordinal.toLong())
            .paddingTop(paddingTop)
            .title(context.getString(filterType.title))
            .also { add(it) }
    }

    /**
     * Добавляет модель выбора фильтра
     *
     * @param filterType    тип модели
     * @param paddingTop    высота отступа сверху
     */
    private fun addCheckedModel(filterType: FilterType, paddingTop: Int = 0) {
        // The when below accepts only checked types. ORDER and the two headers would throw
        // RuntimeException, but buildModels never passes them here because it routes them to the
        // other add methods.
        CheckedViewModel()
            .id(filterType.ordinal.toLong())
            .paddingTop(paddingTop)
            .position(filterType)
            .stateIsSelected(
                when (filterType) {
                    FilterType.IS_PRIME -> offersState.prime
                    FilterType.CLEVER_CASHBACK -> offersState.cashback
                    FilterType.HAS_PAYMENT_BY_PARTS -> offersState.hasPaymentByParts
                    FilterType.PAYMENT_ONLINE -> offersState.paymentOnline
                    FilterType.RALDAVIA -> offersState.raldavia
                    FilterType.IN_STOCK -> offersState.inStock
                    // A null deliveryType set counts as unchecked for both delivery rows.
                    // Otherwise a row is checked when the set contains its type.
                    FilterType.COURIER_DELIVERY -> offersState.deliveryType?.contains(OffersState.DeliveryType.COURIER) ?: false
                    FilterType.PICKUP_POINT_DELIVERY -> offersState.deliveryType?.contains(OffersState.DeliveryType.PICKUP_POINT) ?: false
                    FilterType.DAILY_DELIVERY -> offersState.dailyDelivery
                    FilterType.OFFICIAL -> offersState.official
                    FilterType.CASHLESS -> offersState.cashless
                    else -> throw RuntimeException("Position is not supported.")
                }
            )
            .also { add(it) }
    }

    /**
     * Adds spacing and drawing on top of ShadowDividerDecoration. It identifies the order row by
     * item id 0, and the headers and last row by comparing the adapter position with the header
     * ordinals and the last index.
     */
    class SpacingDecoration(
        context: Context
    ) : ShadowDividerDecoration(context) {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val itemModel = parent.getChildViewHolder(view).itemId
            when {
                // The order row gets a large bottom gap. Headers keep only the superclass offsets.
                // Every other row except the last gets a small gap. With 14 entries the last index
                // is 13, the CASHLESS row.
                itemModel == 0.toLong() -> {
                    outRect.bottom = SPACING_LARGE
                }
                // Headers sit at positions 4 and 8 in the current enum. This branch must stay
                // before the next one, or the headers would get the small gap.
                parent.getChildAdapterPosition(view) == FilterType.HEADER_FILTER.ordinal || parent.getChildAdapterPosition(view) == FilterType.HEADER_DELIVERY.ordinal -> {
                }
                parent.getChildAdapterPosition(view) != (parent.adapter?.itemCount ?: 0) - 1 -> {
                    outRect.bottom = SPACING_SMALL
                }
            }
        }

        /**
         * For each visible child, the order row and the last row call drawBackground, headers draw
         * nothing, and the other rows get a bottom divider. The last-row check comes before the
         * header check, so a header placed last would get a background.
         */
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            (0 until parent.childCount)
                .map { parent.getChildAt(it) }
                .forEach { view ->
                    val itemModel = parent.getChildViewHolder(view).itemId
                    when {
                        itemModel == 0.toLong() -> {
                            drawBackground(canvas, view)
                        }
                        parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1 -> {
                            drawBackground(canvas, view)
                        }
                        parent.getChildAdapterPosition(view) == FilterType.HEADER_FILTER.ordinal || parent.getChildAdapterPosition(view) == FilterType.HEADER_DELIVERY.ordinal -> {
                        }
                        else -> {
                            drawBottomDivider(canvas, view)
                        }
                    }
                }
        }
    }

    /**
     * Declaration order is the on-screen order, and each ordinal is both the row's model id and
     * its adapter position. Moving or adding an entry therefore shifts what SpacingDecoration
     * treats as headers and as the last row. A new checked entry also needs a branch in
     * addCheckedModel, or that method throws. subtitle is a string resource or null.
     */
    enum class FilterType(val title: Int, val subtitle: Int?) {
        ORDER(R.string.label_order_direction, null),
        IS_PRIME(R.string.prime, R.string.prime_text),
        CLEVER_CASHBACK(R.string.clever_cashback, R.string.clever_cashback_text),
        HAS_PAYMENT_BY_PARTS(R.string.label_filter_product_offer_credit, R.string.minipay_description),
        HEADER_FILTER(R.string.filter_payment_types, null),
        PAYMENT_ONLINE(R.string.product_payment_online_filter, null),
        RALDAVIA(R.string.label_filter_product_offer_raldavia, null),
        IN_STOCK(R.string.label_filter_product_offer_in_stoke, null),
        HEADER_DELIVERY(R.string.label_filter_product_delivery, null),
        COURIER_DELIVERY(R.string.delivery_type_courier, null),
        PICKUP_POINT_DELIVERY(R.string.label_filter_product_delivery_pickup_point, null),
        DAILY_DELIVERY(R.string.label_filter_product_offer_delivery_daily, null),
        OFFICIAL(R.string.label_filter_product_offer_official, null),
        CASHLESS(R.string.label_filter_product_offer_cashless_short, null)
    }

    companion object
}
