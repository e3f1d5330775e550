/*
 * Inflates a checkout step layout, checks that its logo, message and update_app_button views
 * exist, and gives the button an UpdateAppClickListener built with this fragment. A missing view
 * stops view creation with a NullPointerException that names the missing resource id. The host is
 * held as CheckoutScreen from onAttach to onDetach. In between, onDestroyView asks the host to
 * clear its step buttons.
 */
package app.checkout.pickup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.CheckoutScreen

/**
 * Checkout step that shows a prompt to update the app, with a button wired to
 * UpdateAppClickListener.
 */
class PickupPointsFragment : BaseFragment() {

    /**
     * Null unless the attaching context implements CheckoutScreen, so every use of it goes through
     * a safe call.
     */
    var checkoutListener: CheckoutScreen? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CheckoutScreen) {
            checkoutListener = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the host's step buttons when the view goes away, so none of this step's titles
        // are left behind.
        checkoutListener?.setButtons(null, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_pickup_points_new_prime,
            container,
            false
        )

        // Each lookup here only checks that the view exists. Only the button's result is used
        // afterwards, to attach the click listener.
        ViewBindings.findChildViewById<ImageView>(view, R.id.logo).let {
            if (it == null) {
                throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            R.id.logo
                        )
                    }"
                )
            }
        }
        ViewBindings.findChildViewById<TextView>(view, R.id.message).let {
            if (it == null) {
                throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            R.id.message
                        )
                    }"
                )
            }
        }
        ViewBindings.findChildViewById<Button>(view, R.id.update_app_button).let {
            if (it == null) {
                throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            R.id.update_app_button
                        )
                    }"
                )
            }
            it.setOnClickListener(UpdateAppClickListener(this))
        }
        // The cast throws ClassCastException if the layout's root view is not a ConstraintLayout.
        return view as ConstraintLayout
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference so the fragment keeps no link to it once detached.
        checkoutListener = null
    }
    companion object {

        const val DEFAULT_CODE = 0x0
    }
}
