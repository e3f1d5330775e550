/*
 * Maps an error from the tellenix sign request to an error Observable. The bodies of HTTP 400 and
 * 409 replies are parsed into UserIdentifyException. An invalid-profile-data reply becomes one
 * MissingBornListDataException, which groups one exception for each invalid form section, and any
 * other parsed error becomes a BackendException with the server's title. Everything else goes
 * through the interactor's ErrorTransformer, including a profile reply with no recognised fields.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.catalog.screen.tellenix.create.exceptions.MissingBornDataException
import by.dorrinix.catalog.screen.tellenix.create.exceptions.MissingBornListDataException
import by.dorrinix.catalog.screen.tellenix.create.exceptions.MissingRegistrationApartmentDataException
import by.dorrinix.catalog.screen.tellenix.create.exceptions.MissingRegistrationBuildingDataException
import by.dorrinix.catalog.screen.tellenix.create.exceptions.MissingRegistrationDataException
import by.dorrinix.catalog.screen.tellenix.create.exceptions.MissingRegistrationHousingDataException
import by.dorrinix.catalog.screen.tellenix.create.exceptions.MissingRegistrationStreetDataException
import by.dorrinix.catalog.screen.tellenix.create.exceptions.UserIdentifyException
import by.dorrinix.catalog.util.DataParsing
import io.reactivex.Observable
import io.reactivex.functions.Function
import retrofit2.HttpException
import timber.log.Timber

internal class TellenixSignErrorHandler(private val interactor: TellenixSignInteractor) : Function<Throwable, Observable<*>> {

    override fun apply(err: Throwable): Observable<*> {
        var result: Observable<*>? = null
        if (err is HttpException) {
            val errorCode = err.code()
            // Only these two statuses have their body parsed here, and any other status leaves
            // result null so it falls through to transformException.
            if (errorCode == 409 || errorCode == 400) {
                val errJson = interactor.errorTransformer.getResponseString(err)
                var errQ: UserIdentifyException? = null

                try {
                    // A body that is not valid JSON for UserIdentifyException is only logged,
                    // which leaves errQ null.
                    errQ = interactor.gson.fromJson(errJson, UserIdentifyException::class.java)
                } catch (e: Exception) {
                    Timber.d(e)
                }

                val remoteErrors = ArrayList<Throwable>()
                // When parsing failed errQ is null, so the BackendException gets a null title.
                if (errQ == null || errQ.errorId != "tellenix.invalid_profile_data") {
                    result = Observable.error<Any>(BackendException(errQ?.errorTitle))
                } else {
                    // Each invalid profile field is mapped to the exception of its form section
                    val profileData = DataParsing.getField(errQ.meta, "profile_data") as Map<String, List<String>>?
                    if (profileData != null) {
                        // Each key's message is the first string in its list, or null for an empty
                        // list. For example, keys birth_place.place, birth_place.country_code and
                        // registration_address.flat give two exceptions. One is a
                        // MissingBornDataException with the message of whichever birth key comes
                        // first in iteration, and the other is a
                        // MissingRegistrationApartmentDataException. Unknown keys are ignored.
                        for (s in profileData.keys) {
                            when (s) {
                                "birth_place.area_code", "birth_place.place", "birth_place.country_code" -> if (remoteErrors.none { it is MissingBornDataException }) {
                                    remoteErrors.add(MissingBornDataException(errQ.errorTitle, profileData[s]?.firstOrNull()))
                                }

                                "registration_address.street", "registration_address.street_type_code" -> if (remoteErrors.none { it is MissingRegistrationStreetDataException }) {
                                    remoteErrors.add(MissingRegistrationStreetDataException(errQ.errorTitle, profileData[s]?.firstOrNull()))
                                }

                                "registration_address.area_code", "registration_address.place", "registration_address.country_code" -> if (remoteErrors.none { it is MissingRegistrationDataException }) {
                                    remoteErrors.add(MissingRegistrationDataException(errQ.errorTitle, profileData[s]?.firstOrNull()))
                                }

                                "registration_address.flat" -> remoteErrors.add(MissingRegistrationApartmentDataException(errQ.errorTitle, profileData[s]?.firstOrNull()))
                                "registration_address.house" -> remoteErrors.add(MissingRegistrationBuildingDataException(errQ.errorTitle, profileData[s]?.firstOrNull()))
                                "registration_address.building" -> remoteErrors.add(MissingRegistrationHousingDataException(errQ.errorTitle, profileData[s]?.firstOrNull()))
                            }
                        }
                    }
                    // With no profile_data, or no recognised key, the list stays empty and result
                    // stays null, so the generic transform is used.
                    if (!remoteErrors.isEmpty()) {
                        result = Observable.error<Any>(MissingBornListDataException(remoteErrors))
                    }
                }
            }
        }

        return result ?: Observable.error<Any>(interactor.errorTransformer.transformException(err))
    }

}
