/*
 * Builds the Epoxy list of pickup points. First comes a header with the count and the town when
 * the town is non-empty and points exist, then one row per point. An empty-state header follows
 * when there are no points, and finally an other-points header and rows for points from other
 * towns. setPickupPoints updates all four inputs and requests a rebuild. Each row gets the
 * listener so that taps reach the fragment, and the nested decoration spaces and draws items by
 * view type.
 */
package by.dorrinix.catalog.screen.pickup_points_list.controller

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import com.airbnb.epoxy.EpoxyController
import pickup.point.PickupPointEntity
import points.HeaderEmptyPointsModel
import points.HeaderPickupPointsModel
import points.OtherPointsModel_
import points.PickupPointModel
import points.PickupPointModel_
import price.util.PriceUtils

class MilaTraController : EpoxyController() {

    private val points = ArrayList<PickupPointEntity>()
    private val otherPoints = ArrayList<PickupPointEntity>()
    private var town: String? = null
    private var selectedPointId: Long? = null
    /**
     * This is read when models are built, so rows built after it is set to null have no click
     * listener.
     */
    var listener: PickupPointsListener? = null

    override fun buildModels() {
        // With town "Minsk" and 3 points, the header shows count 3; with a null or empty town,
        // there is no header, but the rows still appear.
        if (!town.isNullOrEmpty() && points.isNotEmpty()) {
            add(
                    HeaderPickupPointsModel()
                            .withHeaderPickupPoints()
                            .count(points.size)
                            .town(town)
            )
        }

        for (index in points.indices) {
            val point = points[index]
            add(
                    PickupPointModel_()
                            .withId(point.id)
                            .pickupPoint(point)
                            .hasPayments(selectedPointId?.let { point.id == it } ?: false)
                            .clickListener(listener)
            )
        }

        // This header is added even when the town is null, and the null town is passed to it.
        if (points.isEmpty()) {
            add(
                    HeaderEmptyPointsModel()
                            .withHeaderEmptyPoints()
                            .town(town)
            )
        }

        if (otherPoints.isNotEmpty()) {
            add(
                    OtherPointsModel_()
                            .withOtherPoints()
            )
        }

        // These rows have the same shape as the main rows and follow the other-points header.
        for (index in otherPoints.indices) {
            val point = otherPoints[index]
            add(
                    PickupPointModel_()
                            .withId(point.id)
                            .pickupPoint(point)
                            .hasPayments(selectedPointId?.let { point.id == it } ?: false)
                            .clickListener(listener)
            )
        }
    }

    fun setPickupPoints(pickupPoints: List<PickupPointEntity>, town: String?, otherPoints: List<PickupPointEntity>, selectedPointId: Long?) {
        PriceUtils.replaceAll(pickupPoints, points)
        this.town = town
        PriceUtils.replaceAll(otherPoints, this.otherPoints)
        this.selectedPointId = selectedPointId

        // All fields are assigned before this call, so the rebuild sees the four values together.
        requestModelBuild()
    }

    /**
     * The empty-state header gets a large bottom offset and a shadow; every other item gets a
     * small offset and a bottom divider.
     */
    class PickupPointsItemDecoration(context: Context) : ShadowDividerDecoration(context) {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.matchesViewType(view, R.layout.header_empty_points_view)) {
                setOffsets(bottom = SPACING_LARGE)
            } else {
                setOffsets(bottom = SPACING_SMALL)
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            for (child in parent.children) {
                if (parent.matchesViewType(child, R.layout.header_empty_points_view)) {
                    drawShadow(c, child)
                } else {
                    drawBottomDivider(c, child)
                }
            }
        }
    }

    /**
     * Rows take this as PickupPointModel's click listener, and the fragment implements it to
     * receive taps.
     */
    interface PickupPointsListener : PickupPointModel.PickupPointClickListener
}
