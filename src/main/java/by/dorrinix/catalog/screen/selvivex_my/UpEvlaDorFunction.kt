package by.dorrinix.catalog.screen.selvivex_my

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import kotlin.jvm.internal.Lambda

class UpEvlaDorFunction(
    private val presenter: MySelviVexPresenter,
    private val evlaDor: EvlaDor
) : Lambda<Any?>(1), Function1<String, Any?> {
    override fun invoke(t: String): Any? {
        // The string argument is the access token from the preceding accessToken() step.
        return this.presenter.evlaDorModel.upEvlaDor(t, this.evlaDor)
    }
}
