/*
 * Tells whether a failure is a Retrofit HTTP 401 response.
 */
package by.dorrinix.catalog.core.backend.error

import retrofit2.HttpException

object CheckForError {
	fun isAuthenticationError(e: Throwable): Boolean {
		return e is HttpException && e.code() == 401
	}
}
