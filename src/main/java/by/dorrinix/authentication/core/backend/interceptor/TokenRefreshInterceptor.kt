/*
 * OkHttp interceptor that keeps the access token fresh: requests carrying an Authorization header,
 * or a header-less refresh call, are checked against the stored expiry and refreshed early. Any
 * 401 response triggers one refresh and one retry with the new Bearer header. The refresh runs
 * synchronously through BackendRepository. While it runs, isInterceptEnabled and refreshThread let
 * that thread's own requests pass straight through. New tokens and expiry go to the system account
 * manager, and mapped HTTP failures log the user out.
 */
package by.dorrinix.authentication.core.backend.interceptor

import by.dorrinix.authentication.AuthModule
import by.dorrinix.authentication.core.backend.BackendRepository
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.authentication.core.backend.Errors
import org.koin.core.component.KoinComponent
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.HttpException
import logging.Logger
import java.util.Date

class TokenRefreshInterceptor(
    private val onlinerAccountManager: AuthModule,
    private val errorTransformer: HttpErrorTransformer,
) : Interceptor, KoinComponent {

    // Switched off while the refresh request itself goes through the chain
    private var isInterceptEnabled: Boolean = true
    /**
     * Volatile so other threads see which thread is refreshing, and only that thread bypasses
     * interception.
     */
    @Volatile
    private var refreshThread: Thread? = null

    private val errorMapper = Errors

    /**
     * Resolved from Koin on the first refresh, not at construction.
     */
    private val backend: BackendRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<BackendRepository>()
    }

    /**
     * Synchronized, so refreshes run one at a time, and a waiting caller performs its own refresh
     * afterwards.
     */
    @Synchronized
    private fun refreshToken(): String? {
        // Null makes intercept keep the original request or response.
        if (onlinerAccountManager.getCurrentUser() == null) {
            return null
        }

        val authToken = onlinerAccountManager.getCachedAuthToken()
        val systemAccountManager = onlinerAccountManager.accountManager

        if (!authToken.isNullOrEmpty()) {
            // Invalidated first so the account manager stops handing out the old token.
            systemAccountManager.invalidateAuthToken(onlinerAccountManager.accountType, authToken)
        }

        // The refresh token is stored as the account password
        val refreshToken = onlinerAccountManager.getCurrentAccount()?.let { systemAccountManager.getPassword(it) }
            ?: return null

        var refreshResult: NetworkResult<UserRefreshCredentials> =
            NetworkResult.Loading(UserRefreshCredentials::class.java)
        try {
            // Set before the call so the refresh request, passing back through intercept on this
            // thread, is not intercepted again.
            isInterceptEnabled = false
            refreshThread = Thread.currentThread()
            // blockingLast waits on this thread and yields the final emission, a Success or the
            // Error mapped by onErrorReturn.
            refreshResult = backend.refreshToken2(refreshToken)
                .toObservable()
                .map<NetworkResult<UserRefreshCredentials>> {
                    NetworkResult.Success(UserRefreshCredentials::class.java, it)
                }
                .onErrorReturn { NetworkResult.Error(it, UserRefreshCredentials::class.java) }
                .startWith(NetworkResult.Loading(UserRefreshCredentials::class.java))
                .blockingLast()
        } catch (e: Exception) {
            Logger.e(e)
            // Exceptions outside the stream also become an Error result.
            refreshResult = NetworkResult.Error(e, UserRefreshCredentials::class.java)
        } finally {
            // Restored in finally so interception resumes even when the refresh throws.
            isInterceptEnabled = true
            refreshThread = null
        }

        if (refreshResult is NetworkResult.Error) {
            val error = refreshResult.error
            // Non-HTTP failures are rethrown unchanged to the OkHttp caller.
            if (error !is HttpException) {
                throw error
            }
            val exception = errorMapper.toException(error, errorTransformer)
            if (exception != null) {
                // HTTP errors that Errors maps to an exception log the user out before throwing;
                // unmapped ones return null.
                onlinerAccountManager.logout(true, true)
                throw exception
            }
            return null
        }

        val data = (refreshResult as NetworkResult.Success<UserRefreshCredentials>).value
        val accessToken = data.accessToken
        val expiresIn = data.expiresIn

        val account = onlinerAccountManager.getCurrentAccount()
        if (account != null) {
            // Token type is the account type plus ".user", so type "acct" stores under
            // "acct.user".
            systemAccountManager.setAuthToken(
                account,
                String.format("%s.user", onlinerAccountManager.accountType),
                accessToken
            )
        }
        onlinerAccountManager.saveTokenExpiry(expiresIn)

        return accessToken
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Only the refreshing thread bypasses; other threads are still intercepted during a
        // refresh.
        if (!isInterceptEnabled && refreshThread === Thread.currentThread()) {
            return chain.proceed(chain.request())
        }

        var request = chain.request()

        val authHeader = request.header("Authorization")
        // A refresh call is recognised by having no Authorization header and "/token/refresh" in
        // its path.
        val isRefreshRequest = authHeader.isNullOrEmpty() && request.url.encodedPath.contains("/token/refresh")
        val tokenIsSet = authHeader.isNullOrEmpty().not() || isRefreshRequest

        if (tokenIsSet) {
            val account = onlinerAccountManager.getCurrentAccount()
            val isTokenExpired = if (account != null) {
                // Stored as epoch milliseconds; a stored 10_000_000 counts as expired once the
                // clock passes 9_820_000.
                val tokenExpiredString = onlinerAccountManager.accountManager.getUserData(account, "token_expire")
                if (!tokenExpiredString.isNullOrEmpty()) {
                    // Treat the token as expired three minutes before its expiry time
                    Date().after(Date(tokenExpiredString.toLong() - 180000))
                } else {
                    // With no stored expiry or no account, the current token is used as is.
                    false
                }
            } else {
                false
            }

            if (isTokenExpired) {
                val token = refreshToken()
                // If refresh yields nothing, the request is sent with its original header.
                if (token.isNullOrEmpty().not()) {
                    request = request.newBuilder()
                        .apply { headers(request.headers) }
                        .removeHeader("Authorization")
                        .header(
                            "Authorization",
                            String.format("Bearer %s", token),
                        )
                        .build()
                }
            }
        }

        val response = chain.proceed(request)
        return when (response.code) {
            // One refresh per 401; without a new token the 401 response is returned unchanged.
            401 -> {
                val newToken = refreshToken()
                if (newToken.isNullOrEmpty()) {
                    return response
                }

                // The first response is closed before the retry, since OkHttp needs the previous
                // response closed before proceeding again.
                val copiedRequest = response.request.newBuilder()
                    .apply { headers(request.headers) }
                    .removeHeader("Authorization")
                    .header(
                        "Authorization",
                        String.format("Bearer %s", newToken),
                    )
                    .build()
                    .also { response.close() }

                // The retry's result is returned as is, even another 401, so there is no retry
                // loop.
                chain.proceed(copiedRequest)
            }
            else -> response
        }
    }
}
