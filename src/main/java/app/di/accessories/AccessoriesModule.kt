/*
 * Registers a Koin viewModel definition that builds AccessoriesViewModel from seven dependencies
 * resolved by the container.
 */
package app.di.accessories

import by.dorrinix.catalog.screen.accessories.viewmodel.AccessoriesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val accessoriesModule = module {
    viewModel { AccessoriesViewModel(get(), get(), get(), get(), get(), get(), get()) }
}
