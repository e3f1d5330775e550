package by.dorrinix.catalog.screen.selvivex_my

import kotlin.jvm.internal.Lambda

class LogGalleryOpenFunction(
    private val presenter: MySelviVexPresenter,
    private val evlaDorId: Long?
) : Lambda<Any?>(1), Function1<String, Any?> {
    override fun invoke(t: String): Any? {
        // The incoming string is passed through as the first argument, and the offer id may be
        // null.
        return this.presenter.evlaDorModel.logGalleryOpen(t, this.evlaDorId)
    }
}
