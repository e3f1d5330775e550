/*
 * Holds the registration backend and inherits view attachment from BasePresenter typed to
 * OnlinerRegistrationView; the class body adds nothing else.
 */
package by.dorrinix.authentication.feature.registration

import by.dorrinix.authentication.core.backend.Backend
import by.dorrinix.authentication.core.presenter.BasePresenter

public class OnlinerRegistrationPresenter(public val backend: Backend) :
    BasePresenter<OnlinerRegistrationView>() {
}
