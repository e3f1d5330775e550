/*
 * Base layout whose init turns on vector resource support, inflates the subclass's getViewLayout()
 * into itself, binds ButterKnife views and then calls onInit. Subclass property initializers have
 * not run yet at that point.
 */
package by.dorrinix.catalog.ui.view.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.ButterKnife

abstract class InflateConstraintLayout(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs) {

    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        View.inflate(context, getViewLayout(), this)
        ButterKnife.bind(this, this)

        onInit(context)
    }

    abstract fun getViewLayout(): Int

    open fun onInit(context: Context) {}
}
