package offer.di

import app.util.MediaHelpers
import by.dorrinix.catalog.screen.offer.OfferActivity
import by.dorrinix.catalog.screen.offer.OfferPresenter
import org.koin.core.qualifier.TypeQualifier as c_2
import qs.b_2

object OfferModule {
    /**
     * Built once when OfferModule is first used, from the init function below.
     */
    val offerModule = b_2.l0(OfferModuleInit)

    object OfferModuleInit : Function1<hz.a_2, Unit> {
        override fun invoke(registryModule: hz.a_2) {
            val scopeDefinition = c_2(OfferActivity::class)
            val definition = OfferPresenterFactory
            val factory = fz.a_2(
                scopeDefinition,
                OfferPresenter::class,
                null, definition, 3
            )
            // The presenter definition is registered before its scope definition is added to the
            // module's list. Both are tied to OfferActivity::class.
            MediaHelpers.registerDefinition(factory, registryModule)
            registryModule.e.add(scopeDefinition)
        }
    }
}
