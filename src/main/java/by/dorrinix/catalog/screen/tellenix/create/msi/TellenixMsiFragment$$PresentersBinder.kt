package by.dorrinix.catalog.screen.tellenix.create.msi

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the MSI step's @InjectPresenter field; the presenter comes from the fragment's
 * providePresenter. Moxy finds the binder by this class name.
 */
class `TellenixMsiFragment$$PresentersBinder` : PresenterBinder<TellenixMsiFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in TellenixMsiFragment>> =
        arrayListOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<TellenixMsiFragment>("presenter", null, TellenixMsiPresenter::class.java) {

        override fun bind(fragment: TellenixMsiFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as TellenixMsiPresenter
        }

        override fun providePresenter(fragment: TellenixMsiFragment): MvpPresenter<*> = fragment.providePresenter()
    }
}
