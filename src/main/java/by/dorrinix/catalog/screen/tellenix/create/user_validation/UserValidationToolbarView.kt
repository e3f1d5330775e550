/*
 * Compound toolbar view that inflates its own layout, adds it as the only child of this
 * ConstraintLayout, and exposes the layout's title TextView through view binding.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_validation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import by.dorrinix.catalog.R
import by.dorrinix.catalog.databinding.ViewTellenixUserValidationToolbarBinding

class UserValidationToolbarView(context: Context, attrs: AttributeSet): ConstraintLayout(context, attrs) {

    /**
     * Assigned in init through setUpBinding, so it is set once construction finishes.
     */
    lateinit var title: TextView

    init {
        // Inflated with attachToRoot false so the returned view is the layout root, which is then
        // added manually and bound.
        val view = LayoutInflater.from(context).inflate(R.layout.view_tellenix_user_validation_toolbar, this, false)
        addView(view)
        setUpBinding(ViewTellenixUserValidationToolbarBinding.bind(view))
    }

    private fun setUpBinding(binding: ViewTellenixUserValidationToolbarBinding) {
        title = binding.title
    }
}
