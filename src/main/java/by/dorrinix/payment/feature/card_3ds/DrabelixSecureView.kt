/*
 * Callbacks a presenter uses to report the final payment outcome.
 */
package by.dorrinix.payment.feature.card_3ds

interface DrabelixSecureView {

    fun onSuccess()

    fun onFailure()
}
