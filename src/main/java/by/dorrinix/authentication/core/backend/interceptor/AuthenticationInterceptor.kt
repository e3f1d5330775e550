/*
 * An OkHttp interceptor that keeps bearer tokens current for requests. Requests with a non-empty
 * Authorization header, or whose url.b() value contains "/token/refresh", are checked against the
 * stored "token_expire" time, and are refreshed and rewritten with the new token when within three
 * minutes of it. After the call, a 401 or 403 response triggers a refresh and one retry with the
 * new token. While a refresh is blocking, requests seen on the refreshing thread pass through
 * unchanged.
 */
package by.dorrinix.authentication.core.backend.interceptor

import by.dorrinix.authentication.OnlinerAccountManager
import by.dorrinix.authentication.OnlinerAuthentication
import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.authentication.core.backend.Backend
import by.dorrinix.authentication.core.backend.ErrorTransformer
import by.dorrinix.authentication.core.backend.Errors
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import by.dorrinix.catalog.R
import by.dorrinix.core.network.Lce
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.HttpException
import timber.log.Timber
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.util.Date

class AuthenticationInterceptor constructor(
    var accountManager: OnlinerAccountManager,
    private val errors: Errors,
    private val errorTransformer: ErrorTransformer,
) : Interceptor {

    /**
     * Cleared only while a refresh runs. It is checked together with refreshThread, so other
     * threads are still intercepted during that time.
     */
    private var interceptionEnabled: Boolean = true
    @Volatile
    private var refreshThread: Thread? = null
    private val backend: Backend by lazy {
        Backend.getInstance(networkClient = OnlinerAuthentication.config.networkClient)
    }

    /**
     * Calls from several threads run one at a time on this instance. Returns the new access token,
     * returns null when nothing could be refreshed, or throws.
     */
    @Synchronized
    @Throws(Exception::class)
    private fun getNewAuthTokenOrThrowException(): String? {
        if (!accountManager.hasAccount()) {
            return null
        }

        // The cached access token is invalidated in the Android AccountManager before refreshing.
        // A null or empty token skips this step.
        accountManager.cachedAccessToken().takeIf { it.isNullOrEmpty().not() }?.let {
            accountManager.accountManager.invalidateAuthToken(
                accountManager.context.getString(R.string.account_type),
                it
            )
        }

        // The refresh token is read as the account password. A missing account or password ends
        // the refresh with null.
        val refreshToken: String =
            accountManager.ensureAccount()?.let {
                accountManager.accountManager.getPassword(it)
            } ?: return null

        // catching exceptions from #blockingLast
        /** refresh tokens should be synchronous **/
        var refreshTokenLce: Lce<UserRefreshCredentials> = Lce.Progress(UserRefreshCredentials::class.java)
        // The backend refresh call is turned into Lce values. Progress comes first, then Data on
        // success or Error through onErrorReturn. blockingLast keeps the final value. Progress
        // remains only if an exception escapes, which is logged and then ends in the else branch.
        try {
            interceptionEnabled = false
            refreshThread = Thread.currentThread()
            /** get a new auth token **/
            refreshTokenLce = backend.refreshCredentials(refreshToken)
                .toObservable()
                .map<Lce<UserRefreshCredentials>> { Lce.Data(it, UserRefreshCredentials::class.java) }
                .onErrorReturn { Lce.Error(it, UserRefreshCredentials::class.java) }
                .startWith(Lce.Progress(UserRefreshCredentials::class.java))
                .blockingLast()
        } catch (ex: Exception) {
            Timber.d(ex)
        } finally {
            // Restored in finally, so later requests are intercepted again even when the refresh
            // throws.
            interceptionEnabled = true
            refreshThread = null
        }

        // get data or throw / return null
        return when (refreshTokenLce) {
            is Lce.Data -> {
                /** save a new auth token on storage **/
                accountManager.let {
                    (refreshTokenLce as Lce.Data<UserRefreshCredentials>).data.run {
                        val accesToken = accessToken
                        val tokenExpiration = expiration
                        accountManager.let {
                            // The token is stored only if an account still exists. The expiration
                            // is saved and the token is returned in either case.
                            accountManager.ensureAccount()?.let { account ->
                                it.accountManager.setAuthToken(
                                    account,
                                    OnlinerAccount.Type.formatUserKey(
                                        it.context.getString(
                                            R.string.account_type
                                        )
                                    ),
                                    accesToken
                                )
                            }
                            it.setTokenExpiration(tokenExpiration)
                        }

                        accesToken
                    }
                }
            }
            is Lce.Error -> {
                // rethrow non-HTTP errors; an HTTP error mapped to an exception logs out and is thrown
                refreshTokenLce.data?.let {
                    // Errors that are not HTTP errors propagate out of intercept. An HTTP error
                    // that errors.toException maps to an exception logs the user out first and is
                    // then thrown.
                    if (it !is HttpException) throw (it)
                    errors.toException(it, errorTransformer)
                        ?.also { accountManager.logout2() }
                        ?.also { throw(it) }
                }
                // Also reached when there is no error object or the HTTP error maps to null.
                null
            }
            else -> null
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Lets the refresh's own request, made on the blocked thread, through without recursing
        // into another refresh.
        if (!interceptionEnabled && refreshThread === Thread.currentThread()) return chain.proceed(chain.request())
        var request = chain.request()
        val token = request.header("Authorization")

        if (((token?.isNotEmpty() == true)) || request.url.b().contains("/token/refresh")) {
            //expire for refresh 3M
            val refreshExpiration = 3 * 60 * 1000 // ms
            val tokenExpire = accountManager.ensureAccount()?.let {
                accountManager.accountManager.getUserData(
                    it,
                    "token_expire"
                )
            }
            val tokenIsExpired = tokenExpire
                ?.takeIf { it.isNotEmpty() }
                ?.let { expire ->
                    val refreshToken = Date(expire.toLong() - refreshExpiration)
                    // Treated as expired once now is past the stored epoch milliseconds minus
                    // 180000. Example: for an expiry of 1000000, any time after 820000 counts. A
                    // missing or empty value counts as not expired.
                    Date().after(refreshToken)
                } ?: false

            if (tokenIsExpired) {
                getNewAuthTokenOrThrowException()?.let { refreshToken ->
                    if (refreshToken.isNotEmpty()) {
                        // All original headers are copied, and only Authorization is replaced with
                        // the new bearer value.
                        val recoveredRequest = request.newBuilder().apply {
                            val headers = (request.headers)
                            this.headers(headers)
                            removeHeader("Authorization")
                            header("Authorization", "Bearer $refreshToken")
                        }.build()

                        request = recoveredRequest
                    }
                }
            }
        }

        val response = chain.proceed(request)

        // Runs even if the request was already refreshed above, so one call can refresh twice.
        if (response.code == HTTP_UNAUTHORIZED || response.code == HTTP_FORBIDDEN) {

            val newAuthToken = getNewAuthTokenOrThrowException()
            if (!newAuthToken.isNullOrEmpty()) {
                // Built from the request carried on the response, but with headers copied from the
                // local request before Authorization is overwritten.
                val recoveredRequest = response.request.newBuilder().apply {
                    val headers = (request.headers)
                    this.headers(headers)
                    removeHeader("Authorization")
                    header("Authorization", "Bearer $newAuthToken")
                }.build()

                // Closes the rejected response before the single retry. The retry's outcome is
                // returned whatever its status.
                response.close()

                return chain.proceed(recoveredRequest)
            }
        }

        // Reached for other status codes, or when no new token was obtained after a 401 or 403.
        return response
    }
}
