package by.dorrinix.catalog.screen.shop.pages

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import by.dorrinix.catalog.screen.shop.ShopActivity
import by.dorrinix.catalog.ui.base.fragment.BaseFragment
import by.dorrinix.catalog.ui.view.RatingView
import by.dorrinix.core.common.widget.OnlinerTextView

/**
 * Description page of the shop screen (position 0 of ShopPagesAdapter). Reads the shop from the
 * "KEY_SHOP" argument and shows its description; the views are bound by ShopFragment_ViewBinding.
 */
class ShopFragment : BaseFragment() {

    lateinit var logo: ImageView
    lateinit var rating: RatingView
    lateinit var ratingValue: TextView
    lateinit var reviews: TextView
    lateinit var successRating: TextView
    lateinit var successRatingPeriod: TextView
    lateinit var mondayIndicator: TextView
    lateinit var tuesdayIndicator: TextView
    lateinit var wednesdayIndicator: TextView
    lateinit var thursdayIndicator: TextView
    lateinit var fridayIndicator: TextView
    lateinit var saturdayIndicator: TextView
    lateinit var sundayIndicator: TextView
    lateinit var status: TextView
    lateinit var statusTime: TextView
    lateinit var description: TextView
    lateinit var payment: TextView
    lateinit var registrationTitle: TextView
    lateinit var registrationAddress: TextView
    lateinit var registrationNumber: TextView
    lateinit var registrationAgency: TextView
    lateinit var registrationDate: TextView
    lateinit var newShop: OnlinerTextView
    lateinit var workTimeLayout: View
    lateinit var descriptionDivider: View
    lateinit var descriptionTitle: View
    lateinit var warrantyTitleView: View
    lateinit var warrantyLinkView: View

    val shop: Shop
        get() = requireArguments().getParcelable<Shop>("KEY_SHOP") as Shop

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_shop, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The description block shows only when the shop has a description.
        val text = shop.description
        val visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        description.text = text
        description.visibility = visibility
        descriptionTitle.visibility = visibility
        descriptionDivider.visibility = visibility
    }

    /** The rating, its value and the review count lead to the reviews page (position 1). */
    fun setUpShopReviewsActivity() {
        (activity as? ShopActivity)?.vpPages?.currentItem = 1
    }

    /** Marks the tapped day indicator as the selected one. */
    fun setUpDay(v: View) {
        for (day in listOf(mondayIndicator, tuesdayIndicator, wednesdayIndicator, thursdayIndicator,
                fridayIndicator, saturdayIndicator, sundayIndicator)) {
            day.isSelected = day === v
        }
    }

    /** Opens the shop's first payment confirmation document, if it has one. */
    fun setUpShopChecks() {
        val url = shop.checks?.firstOrNull()?.url ?: return
        startActivity(Intent(Intent.ACTION_VIEW, url))
    }
}
