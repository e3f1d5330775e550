/*
 * Turns a failure into InternetException for network trouble, or into BackendErrorException when
 * the HTTP error body has a message; otherwise it returns the failure unchanged. Gson parses the
 * error body at most once per transformException call and caches the result in httpErrors.
 * transformException clears that cache first, so a parse from an earlier exception is never
 * reused.
 */
package by.dorrinix.catalog.core.backend.error

import by.dorrinix.authentication.core.backend.HttpErrors
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.core.exception.backend.BackendErrorException

import com.google.gson.Gson

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

import logging.Logger

import retrofit2.HttpException

class ErrorsHandlerTransformer(private val gson: Gson) {
	/**
	 * Both isHttpErrorExceptionWithMessage and the BackendErrorException branch read this cache,
	 * because a response body stream can be consumed only once.
	 */
	private var httpErrors: HttpErrors? = null

	private fun errorFromHttpException(httpException: HttpException): HttpErrors? {
		if (httpErrors == null) {
			try {
				httpErrors = httpException
					.response()
					?.errorBody()!!
					.use {
						gson.getAdapter(HttpErrors::class.java).read(gson.newJsonReader(it.charStream()))
					}
			} catch (e: Exception) {
				// A missing error body fails at `!!`, and a malformed one fails in the adapter;
				// both failures are logged and leave the result null.
				Logger.errorLogger.e(e)
			}
		}
		return httpErrors
	}

	private fun isHttpErrorExceptionWithMessage(exception: Throwable): Boolean {
		if (exception is HttpException) {
			val firstError = errorFromHttpException(exception)?.firstError()
			// A parsed body whose first error is null or empty counts as having no message.
			return !firstError.isNullOrEmpty()
		}
		return false
	}

	private fun isInternetIsNotAvailable(exception: Throwable): Boolean {
		// Only a RuntimeException is unwrapped: a RuntimeException wrapping UnknownHostException
		// counts, while a bare SocketTimeoutException is tested as itself.
		val cause = if (exception is RuntimeException) exception.cause else exception
		return cause is UnknownHostException || cause is TimeoutException
				|| cause is ConnectException || cause is SocketTimeoutException
	}

	private fun resetHttpErrors() {
		httpErrors = null
	}

	fun transformException(exception: Throwable): Throwable {
		resetHttpErrors()
		return when {
			isInternetIsNotAvailable(exception) -> InternetException(exception)
			isHttpErrorExceptionWithMessage(exception) -> BackendErrorException(errorFromHttpException(exception as HttpException), exception)
			else -> exception
		}
	}
}
