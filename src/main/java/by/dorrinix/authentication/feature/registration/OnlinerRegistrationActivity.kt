/*
 * Registration screen that adds a Google sign-in view to the base screen, binding it, wiring its
 * click handler and disabling it while loading.
 */
package by.dorrinix.authentication.feature.registration

import android.view.View
import by.dorrinix.catalog.R

class OnlinerRegistrationActivity : BaseRegistrationActivity() {

    /**
     * Assigned only in bindViews, so setLoading must not run before then.
     */
    lateinit var google: View

    override fun setLoading(isLoading: Boolean) {
        super.setLoading(isLoading)

        google.isEnabled = ! isLoading
    }

    override fun bindViews() {
        // The base views are bound first, then the Google view.
        super.bindViews()

        google = findViewById(R.id.google)
    }

    override fun setupClickListeners() {
        super.setupClickListeners()

        google.setOnClickListener(GoogleSignInClickHandler(this))
    }
}
