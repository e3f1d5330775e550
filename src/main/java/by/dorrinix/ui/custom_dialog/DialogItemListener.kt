/*
 * Closes the dialog as soon as any list item is chosen.
 */
package by.dorrinix.ui.custom_dialog

class DialogItemListener(
    private val dialog: CustomDialog
) : CustomDialogController.ItemChosenListener {
    override fun onItemChosen() {
        dialog.dismiss()
    }
}
