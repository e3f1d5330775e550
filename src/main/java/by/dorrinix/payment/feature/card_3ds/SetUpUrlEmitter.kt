/*
 * Emits the stored, possibly null URL into the view model's urlFlow each time it is invoked.
 */
package by.dorrinix.payment.feature.card_3ds

class SetUpUrlEmitter(
    private val viewModel: DrabelixSecureViewModel,
    private val url: String?,
) {

    suspend operator fun invoke() {
        viewModel.urlFlow.emit(url)
    }
}
