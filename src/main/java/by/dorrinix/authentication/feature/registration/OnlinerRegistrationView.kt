/*
 * Registration view contract: everything in BaseView plus a request to show email confirmation for
 * one address.
 */
package by.dorrinix.authentication.feature.registration

import by.dorrinix.authentication.feature.base.BaseView

public interface OnlinerRegistrationView : BaseView {
    public fun showConfirmEmail(email: String)
}
