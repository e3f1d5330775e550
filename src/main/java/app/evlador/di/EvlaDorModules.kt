package app.evlador.di

import by.dorrinix.catalog.screen.add_delivery.AddDeliveryActivity
import by.dorrinix.catalog.screen.add_delivery.AddDeliveryPresenter
import by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderActivity
import by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderPresenter
import by.dorrinix.catalog.screen.add_evlador.AddEvlaDorActivity
import by.dorrinix.catalog.screen.add_evlador.AddEvlaDorPresenter
import by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostFragment
import by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostPresenter
import by.dorrinix.catalog.screen.evlador.EvlaDorActivity
import by.dorrinix.catalog.screen.evlador.EvlaDorPresenter
import org.koin.dsl.module

val evlaDorModules = module {
    scope<EvlaDorActivity> {
        // One presenter per EvlaDorActivity scope; Koin resolves its five constructor
        // arguments by type.
        scoped { EvlaDorPresenter(get(), get(), get(), get(), get()) }
    }

    // The ad page's "add postal delivery" screen (AddDeliveryModule_AddDeliveryPresenterFactory's arguments).
    scope<AddDeliveryActivity> {
        scoped { AddDeliveryPresenter(get(), get(), get(), get()) }
    }

    // The ad page's postal delivery order screen (AddDeliveryOrderModule_ProvideAddDeliveryRequestPresenterFactory's arguments).
    scope<AddDeliveryOrderActivity> {
        scoped { AddDeliveryOrderPresenter(get(), get(), get(), get()) }
    }

    // The add-ad form (AddEvlaDorModule_AddEvlaDorPresenterFactory's arguments).
    scope<AddEvlaDorActivity> {
        scoped { AddEvlaDorPresenter(get(), get(), get(), get(), get(), get(), get(), get()) }
    }

    // The form's price page (AddCostModule_ProvideAddCostPresenterFactory's arguments).
    scope<AddCostFragment> {
        scoped { AddCostPresenter(get(), get()) }
    }
}
