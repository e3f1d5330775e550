package by.dorrinix.authentication.config

import android.content.Context
import by.dorrinix.authentication.core.listener.OnAuthenticateListener
import okhttp3.OkHttpClient

/**
 * Create config for authentication.
 */
data class OnlinerAuthenticationConfig @JvmOverloads constructor(
  /**
   * Any context.
   */
  val context: Context,
  /**
   * Description of App.
   */
  val description: String? = null,
  /**
   * You can turn this on, if you want see some logs.
   */
  val debug: Boolean = false,
  /**
   * Pass here your okhttp client
   */
  val networkClient: OkHttpClient,
  /**
   * Set needed domain for authentication.
   */
  val domain: String? = null,
  /**
   * Change base url of server.
   */
  val baseUrl: String? = null,
  /**
   * Config for connect Google Auth.
   */
  val googleAuthConfig: GoogleAuthConfig? = null,
  /**
   * Set listener for action after login.
   */
  val onAuthenticateListener: OnAuthenticateListener? = null,
  /**
  * Provide application id.
  */
  val application: String,
  /**
   * Whether social login is enabled.
   */
  var isSocialLoginEnable: Boolean = true
)
