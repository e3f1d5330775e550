/*
 * Casts the input to Throwable and builds an error result from it, typed with Response.
 */
package by.dorrinix.catalog.screen.evlador

import results.ErrorResultFactory
import retrofit2.Response

object ErrorResponseMapper : (Any?) -> Any? {
  override fun invoke(it: Any?): Any? {
    val error = it as Throwable
    return ErrorResultFactory.create(error, "it", error, Response::class.java)
  }
}
