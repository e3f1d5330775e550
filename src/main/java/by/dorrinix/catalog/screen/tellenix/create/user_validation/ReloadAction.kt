/*
 * Callback that reruns the activity's submitForm each time it is invoked.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_validation

class ReloadAction(
    private val activity: TellenixUserValidationActivity
): () -> Unit {

    override fun invoke() {
        activity.submitForm()
    }
}
