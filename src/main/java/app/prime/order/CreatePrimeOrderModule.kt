/*
 * Koin module that gives each CreatePrimeOrderActivity scope its own CreatePrimeOrderPresenter,
 * resolving all six constructor arguments by type.
 */
package app.prime.order

import by.dorrinix.catalog.screen.prime_create_order.CreatePrimeOrderActivity
import by.dorrinix.catalog.screen.prime_create_order.CreatePrimeOrderPresenter
import org.koin.dsl.module

val createPrimeOrderModule = module {
	scope<CreatePrimeOrderActivity> {
		scoped {
			CreatePrimeOrderPresenter(
				get(),
				get(),
				get(),
				get(),
				get(),
				get()
			)
		}
	}
}
