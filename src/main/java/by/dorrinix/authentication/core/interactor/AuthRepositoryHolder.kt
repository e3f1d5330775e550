package by.dorrinix.authentication.core.interactor

import by.dorrinix.authentication.core.backend.BackendRepository

/**
 * Wraps a single repository whose reference cannot change after construction.
 */
class AuthRepositoryHolder constructor(val repository: BackendRepository)
