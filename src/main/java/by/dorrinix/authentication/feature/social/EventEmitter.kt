/*
 * Collects the view model's sign-in results and turns each into an action on the hosting activity.
 * A success carrying a UserEntity ends the screen with RESULT_OK plus the user and the
 * credentials. A social account to link opens SocialLinkActivity, and one to register opens
 * SocialRegisterActivity; both go through the activity's resultLauncher and leave the activity
 * open. An error goes to the activity's errorHandler, and any other result or outcome type is
 * ignored.
 */
package by.dorrinix.authentication.feature.social

import android.app.Activity
import android.content.Intent
import by.dorrinix.authentication.feature.social_link.SocialLinkActivity
import by.dorrinix.authentication.feature.social_register.SocialRegisterActivity
import by.dorrinix.core.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector
import launcher.launchForResult
import app.authentication.entity.OnlinerSocialUserEntity
import app.authentication.entity.RegisterSocialOutcome
import app.authentication.entity.SocialUserEntity
import app.authentication.entity.UserEntity

class EventEmitter(private val activity: BaseSocialAuthenticationActivity) :
    FlowCollector<NetworkResult<RegisterSocialOutcome>> {
    override suspend fun emit(value: NetworkResult<RegisterSocialOutcome>) {
        when (value) {
            is NetworkResult.Success -> when (val outcome = value.value) {
                is UserEntity -> {
                    val data = Intent().apply {
                        putExtra("authentication_social_user", outcome.user)
                        putExtra(
                            "authentication_social_user_credentials",
                            outcome.userCredentials,
                        )
                    }
                    // Callers read RESULT_OK as a completed sign-in, while the failure paths in
                    // this package use code 42 instead.
                    activity.setResult(Activity.RESULT_OK, data)
                    activity.finish()
                }

                // A subclass of SocialUserEntity, so it is matched first.
                is OnlinerSocialUserEntity -> {
                    val sessionId = outcome.sessionId
                    // Linking carries both accounts, the site user and the social user, plus the
                    // session id, while registration below sends only the social side.
                    val intent = Intent(activity, SocialLinkActivity::class.java).apply {
                        putExtra("session_id", sessionId)
                        putExtra("onliner_user", outcome.onlinerUser)
                        putExtra("social_user", outcome.socialUser)
                        putExtra("social_type", outcome.socialType)
                    }
                    activity.resultLauncher.launchForResult(intent, 51)
                }

                is SocialUserEntity -> {
                    val sessionId = outcome.sessionId
                    val socialUser = outcome.socialUser
                    val socialType = outcome.socialType
                    val intent = Intent(activity, SocialRegisterActivity::class.java).apply {
                        putExtra("session_id", sessionId)
                        putExtra("social_user", socialUser)
                        putExtra("social_type", socialType)
                    }
                    // Registration uses request code 50. Linking above uses 51, the same code
                    // AuthErrorHandler uses for two-factor auth.
                    activity.resultLauncher.launchForResult(intent, 50)
                }
                else -> Unit
            }

            is NetworkResult.Error -> {
                // This is the same handler the rest of the screen uses, so the logging and the
                // code-42 finish apply here too.
                activity.errorHandler.invoke(value.error)
            }
            else -> Unit
        }
    }
}
