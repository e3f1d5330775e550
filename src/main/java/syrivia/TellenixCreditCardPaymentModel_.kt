package syrivia

import android.view.ViewParent

/**
 * The Epoxy model class of [TellenixCreditCardPaymentModel]: fluent setters for the row's data and
 * listener. Two rows are equal (no rebind) when id and data match and both have or both lack a
 * listener.
 */
class TellenixCreditCardPaymentModel_ : TellenixCreditCardPaymentModel() {

    fun data(data: TellenixCreditCardPaymentData?): TellenixCreditCardPaymentModel_ = apply {
        onMutation()
        this.data = data
    }

    fun listener(listener: Listener?): TellenixCreditCardPaymentModel_ = apply {
        onMutation()
        this.listener = listener
    }

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TellenixCreditCardPaymentModel_ || !super.equals(other)) return false
        return data == other.data && (listener == null) == (other.listener == null)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        return 31 * result + if (listener != null) 1 else 0
    }
}
