package by.dorrinix.catalog.core.interactor

/**
 * The courier-delivery screens take the delivery-info interactor under this name: its Koin
 * definition builds a DeliveryInfoInteractor, and the guest courier presenter reads its storage.
 */
typealias PickupPointsSource = DeliveryInfoInteractor
