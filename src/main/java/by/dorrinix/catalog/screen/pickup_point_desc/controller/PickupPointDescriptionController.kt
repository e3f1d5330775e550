/*
 * Builds the Epoxy rows for one pickup point's description screen. setPickupPoint stores the
 * entity and requests a rebuild, and buildModels then emits a name row followed by optional
 * select, payment, comment, contacts and schedule rows, each added only when its data or the
 * constructor flags allow it. The constructor flags stay fixed for the controller's lifetime.
 * Select clicks are relayed to the Listener given to setListener, and a click before one is set
 * does nothing.
 */
package by.dorrinix.catalog.screen.pickup_point_desc.controller

import android.content.Context
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.format.PaymentTypesFormatter
import com.airbnb.epoxy.EpoxyController
import app.pickup.PickupPointContactsModel_
import app.pickup.PickupPointNameModel_
import app.pickup.PickupPointScheduleModel_
import app.pickup.PickupPointSelectModel
import app.pickup.PickupPointSelectModel_
import app.pickup.PickupPointTextModel_
import pickup.point.PickupPointEntity

class PickupPointDescriptionController(
    private val context: Context,
    private val takeAwayEnable: Boolean,
    private val isSelected: Boolean
) : EpoxyController() {

    /**
     * The select row's callback reads this field at click time, so a listener set after the models
     * are built still receives later clicks.
     */
    private var listener: Listener? = null

    /**
     * Stays null until setPickupPoint is called, and while it is null buildModels adds no rows, so
     * the list stays empty.
     */
    private var point: PickupPointEntity? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Replacing the point schedules a rebuild, and Epoxy diffs the new models against the old ones
     * by their fixed string ids.
     */
    fun setPickupPoint(point: PickupPointEntity) {
        this.point = point
        requestModelBuild()
    }

    override fun buildModels() {
        point?.let { point ->
            val nameModel = PickupPointNameModel_()
            nameModel.id("pickup_point_name")
            nameModel.selected(isSelected)
            nameModel.point(point)
            add(nameModel)

            // With takeAwayEnable=true and isSelected=false the select row is added. Any other
            // combination of the two flags skips it, because the point cannot be picked here or is
            // already the chosen one.
            if (takeAwayEnable && !isSelected) {
                val selectModel = PickupPointSelectModel_()
                selectModel.id("pickup_point_select")
                selectModel.point(point)
                // The wrapper passes on whichever point the row reports rather than one captured
                // here.
                selectModel.listener(object : PickupPointSelectModel.PickupPointSelectListener {
                    override fun onPickupPointSelected(point: PickupPointEntity) {
                        listener?.onPickupPointSelected(point)
                    }
                })
                add(selectModel)
            }

            if (this.point?.payments != null) {
                val paymentModel = PickupPointTextModel_()
                paymentModel.header(context.getString(R.string.product_payment))
                paymentModel.id("pickup_point_payment")
                // Payment types text with the first letter in upper case
                paymentModel.pickupPointText(
                    PaymentTypesFormatter.formatPaymentTypes(context, this.point?.payments)
                        .replaceFirstChar { it.uppercaseChar() })
                add(paymentModel)
            }

            // Both a null comment and an empty one skip this row.
            if (!this.point?.comment.isNullOrEmpty()) {
                val commentModel = PickupPointTextModel_()
                commentModel.id("pickup_point_comment")
                commentModel.header(context.getString(R.string.comment))
                commentModel.pickupPointText(this.point?.comment)
                add(commentModel)
            }

            // The contacts row needs at least one phone, but it is given the whole point.
            if (!point.phones.isNullOrEmpty()) {
                val contactsModel = PickupPointContactsModel_()
                contactsModel.id("pickup_point_contacts")
                contactsModel.point(point)
                add(contactsModel)
            }

            // The schedule row appears only when workweek is set.
            if (point.workweek != null) {
                val scheduleModel = PickupPointScheduleModel_()
                scheduleModel.id("pickup_point_schedule")
                scheduleModel.point(point)
                add(scheduleModel)
            }
        }
    }

    interface Listener : PickupPointSelectModel.PickupPointSelectListener
}
