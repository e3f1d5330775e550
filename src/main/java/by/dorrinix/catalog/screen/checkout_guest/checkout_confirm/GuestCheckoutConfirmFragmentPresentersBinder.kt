/*
 * Connects Moxy to the fragment's presenter field. Moxy reads the one PresenterField from
 * getPresenterFields. Through providePresenter it gets the instance from the fragment's
 * Koin-injected presenterProvider, and bind then writes that instance into the fragment's lateinit
 * presenter.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_confirm

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `GuestCheckoutConfirmFragment$$PresentersBinder` :
    PresenterBinder<GuestCheckoutConfirmFragment>() {

    class PresenterFieldBinder :
        PresenterField<GuestCheckoutConfirmFragment>(
            "presenter",
            null,
            GuestCheckoutConfirmPresenter::class.java
        ) {
        override fun bind(
            target: GuestCheckoutConfirmFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast fails if Moxy passes any other presenter type.
            target.presenter = presenter as GuestCheckoutConfirmPresenter
        }

        override fun providePresenter(delegateFragment: GuestCheckoutConfirmFragment): MvpPresenter<*> {
            return delegateFragment.presenterProvider.value
        }
    }

    override fun getPresenterFields(
    ): MutableList<PresenterField<in GuestCheckoutConfirmFragment>> {
        // The capacity is 1 because the fragment has only the one @InjectPresenter field.
        val list = ArrayList<PresenterField<in GuestCheckoutConfirmFragment>>(1)
        list.add(PresenterFieldBinder())
        return list
    }
}
