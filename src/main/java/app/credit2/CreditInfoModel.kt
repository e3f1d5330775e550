/*
 * Shows a credit term range as one formatted line in an Epoxy row. The caller sets creditRange
 * before the row is bound. bind then fills the single title view from the credit_terms_short
 * string.
 */
package app.credit2

import android.widget.TextView
import by.dorrinix.catalog.R
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.ui.base.ViewHolderModel
import util.ViewUtils

abstract class CreditInfoModel : EpoxyModelWithHolder<CreditInfoModel.Holder>() {

    @JvmField
    var creditRange: IntRange? = null

    /**
     * A null range shows 0 for both ends, and a range of 3..24 passes 3 and 24 as the format
     * arguments.
     */
    override fun bind(holder: Holder) {
        holder.creditRangeTitle.text = ViewUtils.getContext(holder).getString(
            R.string.credit_terms_short,
            creditRange?.first ?: 0,
            creditRange?.last ?: 0
        )
    }

    override fun getDefaultLayout() = R.layout.model_credit_info

    class Holder : ViewHolderModel() {
        val creditRangeTitle by viewById<TextView>(R.id.credit_range_title)
    }
}
