/*
 * Builds the Retrofit UserApi on the repository's network client, with Moshi adapters for the
 * three credential types and RxJava2 call support. The base URL comes from config: an explicit
 * baseUrl wins, then a host built from the domain, then a fixed default host.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.AccountManagerInjector
import by.dorrinix.authentication.core.moshi.UserCredentialsAdapter
import by.dorrinix.authentication.core.moshi.UserRefreshCredentialsAdapter
import by.dorrinix.authentication.core.moshi.UserSocialCredentialsAdapter
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

internal class UserApiFactory(
    private val backendRepository: BackendRepository,
) {

    fun createApi(): UserApi {
        val httpClient = backendRepository.networkClient

        val moshi = Moshi.Builder()
        moshi.add(UserSocialCredentialsAdapter())
        moshi.add(UserRefreshCredentialsAdapter())
        moshi.add(UserCredentialsAdapter())
        val builtMoshi = moshi.build()

        val builder = Retrofit.Builder()
        val apiUrl = AccountManagerInjector.config.baseUrl
            ?: AccountManagerInjector.config.domain?.let { domain ->
                "https://%s.%s".format("user.api", domain)
            }
            ?: "https://%s.%s".format("user.api", "portal.example")

        // The converter and call adapter are registered before the client is set and build runs,
        // and create() returns the generated UserApi implementation.
        return builder.baseUrl(apiUrl)
            .addConverterFactory(MoshiConverterFactory.create(builtMoshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(httpClient)
            .build()
            .create(UserApi::class.java)
    }
}
