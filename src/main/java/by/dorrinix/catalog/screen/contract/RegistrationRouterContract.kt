/*
 * Pairs a presenter that routes a registration Uri with a view showing error or hint messages as
 * title and text.
 */
package by.dorrinix.catalog.screen.contract

import android.net.Uri

class RegistrationRouterContract {

    interface View {

        fun showRegistrationError(title: String, text: String)

        fun showRegistrationHint(title: String, text: String)
    }

    interface Presenter : LifecyclePresenter<View> {

        fun route(it: Uri)

    }
}
