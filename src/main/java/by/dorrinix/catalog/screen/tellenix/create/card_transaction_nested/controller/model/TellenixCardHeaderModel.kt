/*
 * Binds the card header in one of two looks, chosen by fromProfile: a compact, centred 16sp title
 * with the subtitle hidden, or a start-aligned 20sp title with the cashback subtitle shown. The
 * holder keeps the title's top margin from the layout, so the full look can restore it after the
 * compact look has changed it. The image and title margins are edited in place on their
 * ConstraintLayout params.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model

import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.payment.feature.base.context
import fn.roundPx

abstract class TellenixCardHeaderModel : EpoxyModelWithHolder<TellenixCardHeaderModel.TellenixCardHeaderHolder>() {

    @EpoxyAttribute
    @JvmField
    var fromProfile = false

    @EpoxyAttribute
    @JvmField
    var cashback: String? = null

    override fun getDefaultLayout() = R.layout.view_tellenix_card_header

    override fun bind(holder: TellenixCardHeaderHolder) {

        val compact = fromProfile
        val percent = cashback

        holder.tellenixCardSubtitle.visibility = if (compact) View.GONE else View.VISIBLE
        // The subtitle text is set even when the subtitle is hidden. It holds the cashback value
        // followed by a percent sign, e.g. "5%" for a cashback of "5".
        holder.tellenixCardSubtitle.text = holder.context.getString(R.string.tellenix_card_fill_explain, "$percent%")

        val telleNixLayoutParams = holder.telleNixImage.layoutParams as ConstraintLayout.LayoutParams
        val layoutTitle = holder.tellenixCardTitle.layoutParams as ConstraintLayout.LayoutParams
        // The lazy default is read here, before the compact branch writes the title margin. Its
        // first read therefore captures the layout's value rather than the 8dp override.
        val titleTopMargin = holder.defaultTitleTopMargin

        if (compact) {
            holder.tellenixCardTitle.gravity = Gravity.CENTER
            holder.tellenixCardTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            holder.tellenixCardTitle.setText(R.string.tellenix_card_transaction_title)
            // Margins are the dp value times the system density, so at density 2.0 the image gets
            // 32 px and the title 16 px.
            telleNixLayoutParams.topMargin = (16f * Resources.getSystem().displayMetrics.density).roundPx
            layoutTitle.topMargin = (8f * Resources.getSystem().displayMetrics.density).roundPx
        } else {
            holder.tellenixCardTitle.gravity = Gravity.START
            holder.tellenixCardTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            holder.tellenixCardTitle.setText(R.string.tellenix_card_ready)
            // The title's top margin goes back to its value from the layout.
            telleNixLayoutParams.topMargin = (18f * Resources.getSystem().displayMetrics.density).roundPx
            layoutTitle.topMargin = titleTopMargin
        }
    }

    class TellenixCardHeaderHolder : ViewHolderModel() {

        val tellenixCardTitle by viewById<TextView>(R.id.tellenix_card_title)
        val tellenixCardSubtitle by viewById<TextView>(R.id.tellenix_card_subtitle)
        val telleNixImage by viewById<View>(R.id.co_brand_image)
        /**
         * Read once, on first access, and kept for the holder's life, so later margin changes do
         * not alter it.
         */
        val defaultTitleTopMargin by lazy { (tellenixCardTitle.layoutParams as ConstraintLayout.LayoutParams).topMargin }
    }
}
