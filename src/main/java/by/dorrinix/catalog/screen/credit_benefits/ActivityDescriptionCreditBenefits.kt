/*
 * Shows the description as a drag-dismissable overlay on a black_60 window background. onCreate
 * stores the root HaulerView and the snackbar content in the lateinit fields before it registers
 * the listeners that read them. Tapping, dragging away or hideKeyboardAndFinish each end in
 * finishWithFadeAnimation.
 */
package by.dorrinix.catalog.screen.credit_benefits

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.futured.hauler.HaulerView
import app.futured.hauler.setOnDragDismissedListener as a
import by.dorrinix.catalog.R
import by.dorrinix.catalog.databinding.ActivityDescriptionCreditBenefitsBinding
import by.dorrinix.catalog.ui.base.activity.BaseActivity
import androidx.core.content.ContextCompat
import ui.extensions.finishWithFadeAnimation

class ActivityDescriptionCreditBenefits : BaseActivity() {
    companion object {
        const val DEFAULT_ACTION = 0
    }

    lateinit var dragLayout: HaulerView
    lateinit var snackbarContent: CoordinatorLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityDescriptionCreditBenefitsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        dragLayout = view
        snackbarContent = binding.snackbarContent

        dragLayout.setOnClickListener(DescriptionClickListener(this, DEFAULT_ACTION))
        dragLayout.a(DescriptionStateListener(this))
        // view is dragLayout itself, so this replaces the listener set above; the listener that
        // stays carries action 1, which also just closes the screen.
        view.setOnClickListener(DescriptionClickListener(this, 1))
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.black_60)))
        dragLayout.viewTreeObserver.addOnGlobalLayoutListener(DescriptionLayoutListener(this))
    }

    override fun hideKeyboardAndFinish() {
        finishWithFadeAnimation(this)
    }
}
