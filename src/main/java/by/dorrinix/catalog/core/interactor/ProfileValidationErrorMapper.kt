/*
 * Turns a failure into an RxJava Observable that emits an error. Bodies of HTTP 400 and 409
 * responses are read through paygateInteractor2's error handler and parsed with its gson as
 * ApiProblemWithMeta. A problem with the invalid-profile-data id is split by the field keys in its
 * profile_data meta entry into typed exceptions, which are wrapped together in a
 * MultipleErrorsException. Any other parsed problem becomes a BackendException with its detail,
 * and all remaining errors go through the handler's transformException.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.exception.BackendException
import api.errors.ApiProblemWithMeta
import api.errors.BadRequestException
import api.errors.ConflictException
import api.errors.ForbiddenException
import api.errors.MultipleErrorsException
import api.errors.NotAllowedException
import api.errors.TooManyRequestsException
import api.errors.ValidationException
import retrofit2.HttpException
import wz.a_2
import io.reactivex.Observable

class ProfileValidationErrorMapper(private val paygateInteractor2: PaygateInteractor2) :
    Function1<Throwable, Any> {

    override fun invoke(error: Throwable): Any {
        // Only 400 and 409 are inspected; other status codes and errors that are not HttpException
        // skip straight to the generic transform at the end.
        if (error is HttpException && error.code() in setOf(400, 409)) {
            val responseString = paygateInteractor2.errorHandler.getResponseString(error)
            // A body that fails to parse is logged and becomes null, which fails the id check
            // below and so yields a BackendException with a null detail.
            val apiProblem: ApiProblemWithMeta? =
                try {
                    paygateInteractor2.gson.parse(
                        ApiProblemWithMeta::class.java,
                        responseString
                    ) as ApiProblemWithMeta?
                } catch (ex: Exception) {
                    a_2.a.e(ex)
                    null
                }
            val occurredExceptions = mutableListOf<Throwable>()

            if (apiProblem?.getId() == "tellenix.invalid_profile_data") {
                // The meta entry is cast unchecked to a map from field name to message list; a
                // missing profile_data key or a throwing lookup gives null, so nothing is
                // collected.
                val errors = (try {
                    val meta = apiProblem.getMeta()
                    if (meta?.containsKey("profile_data") == true) {
                        meta.get("profile_data")
                    } else null
                } catch (ignore: Exception) {
                    null
                }) as Map<String, List<String>>?

                errors?.keys?.forEach { key ->
                    // Read only when an exception is actually added for the key
                    fun message() = errors[key]?.let { kotlin.collections.t_2.h3(it) as String? }
                    // Keys not listed here are ignored, so a profile_data map holding only unknown
                    // fields adds no exception.
                    when (key) {
                        "registration_address.street",
                        "registration_address.street_type_code" -> {
                            // Both street keys map to one exception type, so only the first of
                            // them met while iterating adds a NotAllowedException; with street and
                            // street_type_code both present, one exception results, carrying the
                            // message of whichever key came first.
                            if (occurredExceptions.none { it is NotAllowedException })
                                occurredExceptions.add(
                                    NotAllowedException(
                                        apiProblem.getDetail(),
                                        message()
                                    )
                                )
                        }
                        "registration_address.area_code",
                        "registration_address.place",
                        "registration_address.country_code" -> {
                            // The three region keys share ForbiddenException the same way, so at
                            // most one is added for the group.
                            if (occurredExceptions.none { it is ForbiddenException })
                                occurredExceptions.add(
                                    ForbiddenException(
                                        apiProblem.getDetail(),
                                        message()
                                    )
                                )
                        }
                        "registration_address.house" -> {
                            // No duplicate check is needed for single-key cases, because a map
                            // holds each key once.
                            occurredExceptions.add(
                                ConflictException(
                                    apiProblem.getDetail(),
                                    message()
                                )
                            )
                        }
                        "registration_address.flat" -> {
                            occurredExceptions.add(
                                ValidationException(
                                    apiProblem.getDetail(),
                                    message()
                                )
                            )
                        }
                        "registration_address.building" -> {
                            occurredExceptions.add(
                                TooManyRequestsException(
                                    apiProblem.getDetail(),
                                    message()
                                )
                            )
                        }
                        "birth_place.area_code",
                        "birth_place.place",
                        "birth_place.country_code" -> {
                            // Birth place keys likewise yield at most one BadRequestException
                            // between them.
                            if (occurredExceptions.none { it is BadRequestException })
                                occurredExceptions.add(
                                    BadRequestException(
                                        apiProblem.getDetail(),
                                        message()
                                    )
                                )
                        }
                    }
                }
                // When nothing was collected, this branch does not return and control falls
                // through to the generic transform below.
                if (occurredExceptions.isNotEmpty())
                    return Observable.error(MultipleErrorsException(occurredExceptions))
            } else {
                return Observable.error(BackendException(apiProblem?.getDetail()))
            }
        }
        return Observable.error(paygateInteractor2.errorHandler.transformException(error))
    }
}
