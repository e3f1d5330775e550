/*
 * View callbacks for password recovery: masked email display and a titled error dialog.
 */
package by.dorrinix.authentication.feature.password_recovery

import by.dorrinix.authentication.feature.base.BaseView

interface PasswordRecoveryView : BaseView {

    fun showRecoveryEmail(email: String)

    fun showErrorDialog(message: String?, titleId: Int)
}
