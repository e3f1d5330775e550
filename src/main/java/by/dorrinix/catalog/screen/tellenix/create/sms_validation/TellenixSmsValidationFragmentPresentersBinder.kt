/*
 * Tells Moxy how to create and inject the fragment's one presenter field, named "presenter".
 * providePresenter takes the instance from the fragment's presenterLazy and sets its
 * identifyResponse from the "SMS_IDENTIFICATION_DATA" parcelable in the fragment arguments, or to
 * null when there are no arguments. bind then stores the presenter in the fragment's presenter
 * field.
 */
package by.dorrinix.catalog.screen.tellenix.create.sms_validation

import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ui.extensions.getParcelableCompat

class `TellenixSmsValidationFragment$$PresentersBinder` : PresenterBinder<TellenixSmsValidationFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in TellenixSmsValidationFragment>> {
        return arrayListOf(PresenterFieldBinding())
    }

    inner class PresenterFieldBinding : PresenterField<TellenixSmsValidationFragment>(
        "presenter",
        null,
        TellenixSmsValidationPresenter::class.java
    ) {

        override fun bind(fragment: TellenixSmsValidationFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as TellenixSmsValidationPresenter
        }

        override fun providePresenter(fragment: TellenixSmsValidationFragment): MvpPresenter<*> {
            val presenter = fragment.presenterLazy.value
            val arguments = fragment.arguments
            presenter.identifyResponse = if (arguments != null) {
                getParcelableCompat(arguments, "SMS_IDENTIFICATION_DATA", IdentifyTellenixResponse::class.java)
            } else null
            return presenter
        }

    }

}
