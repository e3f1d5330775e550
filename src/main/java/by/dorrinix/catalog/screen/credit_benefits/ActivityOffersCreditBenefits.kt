/*
 * Shows the offers as a drag-dismissable overlay on a black_60 window background. onCreate stores
 * the root HaulerView and the snackbar content in the lateinit fields before it registers the
 * listeners that read them. A tap, a drag-dismiss or hideKeyboardAndFinish each end in
 * finishWithFadeAnimation.
 */
package by.dorrinix.catalog.screen.credit_benefits

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.futured.hauler.HaulerView
import app.futured.hauler.setOnDragDismissedListener as a
import by.dorrinix.catalog.R
import by.dorrinix.catalog.databinding.ActivityOffersCreditBenefitsBinding
import by.dorrinix.catalog.ui.base.activity.BaseActivity
import androidx.core.content.ContextCompat
import ui.extensions.finishWithFadeAnimation

class ActivityOffersCreditBenefits : BaseActivity() {
    companion object {
        const val DEFAULT_ACTION = 0
    }

    lateinit var dragLayout: HaulerView
    lateinit var snackbarContent: CoordinatorLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityOffersCreditBenefitsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        dragLayout = view
        snackbarContent = binding.snackbarContent

        dragLayout.setOnClickListener(OffersClickListener(this, 1))
        dragLayout.a(OffersStateListener(this))
        // view is dragLayout itself, so this replaces the action-1 listener set above; the
        // listener that stays uses DEFAULT_ACTION, which closes the screen the same way.
        view.setOnClickListener(OffersClickListener(this, DEFAULT_ACTION))
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.black_60)))
        dragLayout.viewTreeObserver.addOnGlobalLayoutListener(OffersLayoutListener(this))
    }

    override fun hideKeyboardAndFinish() {
        finishWithFadeAnimation(this)
    }
}
