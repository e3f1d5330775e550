/*
 * Builds a Backend from the network client in OnlinerAuthentication's config, so that config must
 * already be assigned.
 */
package by.dorrinix.authentication

import by.dorrinix.authentication.core.backend.Backend

internal object BackendFactory: () -> Backend {

    override fun invoke() = Backend.instance(OnlinerAuthentication.config.networkClient)
}
