/*
 * Callback that closes the screen by finishing the given activity.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_validation

class CloseAction(
    private val activity: TellenixUserValidationActivity
): () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
