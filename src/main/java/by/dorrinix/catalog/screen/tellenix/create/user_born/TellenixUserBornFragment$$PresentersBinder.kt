package by.dorrinix.catalog.screen.tellenix.create.user_born

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the birth-place step's @InjectPresenter field; the presenter comes from the fragment's
 * providePresenter. Moxy finds the binder by this class name.
 */
class `TellenixUserBornFragment$$PresentersBinder` : PresenterBinder<TellenixUserBornFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in TellenixUserBornFragment>> =
        arrayListOf(PresenterFieldBinding())

    inner class PresenterFieldBinding :
        PresenterField<TellenixUserBornFragment>("presenter", null, TellenixUserBornPresenter::class.java) {

        override fun bind(fragment: TellenixUserBornFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as TellenixUserBornPresenter
        }

        override fun providePresenter(fragment: TellenixUserBornFragment): MvpPresenter<*> = fragment.providePresenter()
    }
}
