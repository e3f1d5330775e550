package delivery

import android.view.ViewParent
import app.payment2.DeliveryAndPaymentTypeEntity
import app.payment2.PaymentOptionListener
import ui.delivery.DeliveryPaymentItemModel

/**
 * The Epoxy model class of [DeliveryPaymentItemModel] with the setters the checkout's type
 * selector calls: the model is identified by its type's name and rebinds when its entity or
 * listener changes.
 */
class SelectorTypeModel_ : DeliveryPaymentItemModel() {

    /** The type's name (for example "PAYMENT_ONLINE") serves as the model's id. */
    fun name(name: String): SelectorTypeModel_ {
        id(name)
        return this
    }

    fun item(item: DeliveryAndPaymentTypeEntity): SelectorTypeModel_ {
        onMutation()
        entity = item
        return this
    }

    fun listener(listener: PaymentOptionListener?): SelectorTypeModel_ {
        onMutation()
        callback = listener
        return this
    }

    override fun createNewHolder(parent: ViewParent): DeliveryPaymentItemHolder = DeliveryPaymentItemHolder()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SelectorTypeModel_ || !super.equals(other)) return false
        return entity == other.entity && (callback == null) == (other.callback == null)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + entity.hashCode()
        return 31 * result + if (callback != null) 1 else 0
    }
}
