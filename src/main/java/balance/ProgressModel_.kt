package balance

import android.view.View
import by.dorrinix.catalog.R
import com.airbnb.epoxy.EpoxyModel

/**
 * The Epoxy model class of the balance list's progress row: a thin indeterminate bar under the
 * card. The row has one fixed id.
 */
class ProgressModel_ : EpoxyModel<View>() {

    init {
        id("progress")
    }

    override fun reset(): ProgressModel_ {
        super.reset()
        return this
    }

    override fun getDefaultLayout(): Int = R.layout.view_tellenix_balance_progress
}
