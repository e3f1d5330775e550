/*
 * The view model adds nothing to BaseViewModel.
 */
package by.dorrinix.payment.feature.payment_timeout

import by.dorrinix.core.mvvm.BaseViewModel

class PaymentTimeoutViewModel: BaseViewModel()
