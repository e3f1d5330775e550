package balance

import android.view.ViewParent
import app.tellenix.ui.TelleNixBalanceModel

/**
 * The Epoxy model class of the co-brand balance row (the generated form of TelleNixBalanceModel):
 * the setters the balance controller calls and the row's holder. The row has one fixed id.
 */
class BalanceModel_ : TelleNixBalanceModel() {

    init {
        id("balance")
    }

    override fun reset(): BalanceModel_ {
        data = null
        super.reset()
        return this
    }

    fun data(data: TellenixBalanceData?): BalanceModel_ {
        onMutation()
        this.data = data
        return this
    }

    fun actions(actions: TelleNixActions): BalanceModel_ {
        onMutation()
        listener = actions
        return this
    }

    override fun createNewHolder(parent: ViewParent): TelleNixBalanceHolder = TelleNixBalanceHolder()

    // Epoxy rebinds a row only when its model differs from the last one, so the data takes part.
    override fun equals(other: Any?): Boolean = other is BalanceModel_ && super.equals(other) && data == other.data

    override fun hashCode(): Int = 31 * super.hashCode() + (data?.hashCode() ?: 0)
}
