/*
 * Declares one Koin module that wires the authentication feature. Core services and interactors
 * are kept as shared singles, and screen view models are built fresh on each request. Each entry
 * hands Koin's scope and parameters to a small Function2 object. That object's invoke builds the
 * instance and fetches its own dependencies with scope.get. So a view model request pulls in its
 * interactor, which in turn pulls in the BackendRepository. Lookups happen when an instance is
 * first requested, not when the module loads, so the order of the entries does not matter.
 */
package app.authentication.di

import by.dorrinix.authentication.AuthModule
import by.dorrinix.authentication.core.backend.BackendRepository
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.authentication.core.fcm.FcmTokenSender
import by.dorrinix.authentication.core.interactor.AuthRepositoryHolder
import by.dorrinix.authentication.core.interactor.ConfirmPasswordInteractor
import by.dorrinix.authentication.core.interactor.ConfirmRegisterInteractor
import by.dorrinix.authentication.core.interactor.LoginInteractor
import by.dorrinix.authentication.core.interactor.RecoveryPasswordInteractor
import by.dorrinix.authentication.core.interactor.RegisterSocialInteractor
import by.dorrinix.authentication.core.interactor.RegistrationInteractor
import by.dorrinix.authentication.core.interactor.SmsValidationInteractor
import by.dorrinix.authentication.core.interactor.SocialLinkInteractor
import by.dorrinix.authentication.core.interactor.SocialNetworkInteractor
import by.dorrinix.authentication.core.interactor.TwoAuthInteractor
import by.dorrinix.authentication.feature.authentication.AuthenticationViewModel
import by.dorrinix.authentication.feature.captcha.CaptchaViewModel
import by.dorrinix.authentication.feature.confirm_email.ConfirmEmailOrResetPasswordViewModel
import by.dorrinix.authentication.feature.password_new.PasswordNewViewModel
import by.dorrinix.authentication.feature.password_recovery.PasswordRecoveryViewModel
import by.dorrinix.authentication.feature.registration.RegistrationViewModel
import by.dorrinix.authentication.feature.sms_validation.SmsValidationViewModel
import by.dorrinix.authentication.feature.social.SocialAuthenticationViewModel
import by.dorrinix.authentication.feature.social_link.SocialLinkViewModel
import by.dorrinix.authentication.feature.social_link_email.SocialLinkEmailViewModel
import by.dorrinix.authentication.feature.social_register.SocialRegisterViewModel
import by.dorrinix.authentication.feature.two_factor_auth.TwoFactorAuthViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AuthModuleHolder {

    // single (kind 1) keeps one shared instance, factory (kind 2) creates a new instance on every
    // request.
    @JvmField
    val authModule: Module = module {
        //Core
        single { AuthSessionStoreFactory(this, it) as HttpErrorTransformer }
        single { BackendRepositoryDefinition(this, it) }
        single { AuthManagerDefinition(this, it) }
        single { FcmServiceDefinition(this, it) }

        //Interactors
        single { TokenInteractorDefinition(this, it) }
        single { SessionInteractorDefinition(this, it) }
        single { ProfileInteractorDefinition(this, it) }
        single { LogoutInteractorDefinition(this, it) }
        // invoke returns Any, so the cast sets the type key. Without as ConfirmPasswordInteractor,
        // Koin would file the instance under Any, and scope.get<ConfirmPasswordInteractor>() in
        // PasswordNewViewModelFactory would not find it.
        single { SignInInteractorFactory(this, it) as ConfirmPasswordInteractor }
        single { SessionInteractorFactory(this, it) as SmsValidationInteractor }
        single { PasswordRecoveryInteractorFactory(this, it) as RecoveryPasswordInteractor }
        single { ContactInteractorFactory(this, it) as SocialLinkInteractor }
        single { CaptchaInteractorFactory(this, it) as AuthRepositoryHolder }
        single { SocialInteractorFactory(this, it) as RegisterSocialInteractor }
        // The cast decides the key, not the factory's name: this entry answers requests for
        // SocialNetworkInteractor.
        single { RegistrationInteractorFactory(this, it) as SocialNetworkInteractor }

        //view model
        factory { AuthViewModelFactory(this, it) as AuthenticationViewModel }
        // Each view model here is new per request, but the interactor it receives is the shared
        // single. Anything held in an interactor is therefore seen by every screen instance that
        // uses it.
        factory { RegistrationViewModelFactory(this, it) as RegistrationViewModel }
        factory { TwoFactorViewModelFactory(this, it) as TwoFactorAuthViewModel }
        factory { PasswordNewViewModelFactory(this, it) as PasswordNewViewModel }
        factory { ConfirmEmailViewModelFactory(this, it) as ConfirmEmailOrResetPasswordViewModel }
        factory { SmsValidationViewModelFactory(this, it) as SmsValidationViewModel }
        factory { PasswordRecoveryViewModelFactory(this, it) as PasswordRecoveryViewModel }
        factory { CaptchaViewModelFactory(this, it) as CaptchaViewModel }
        // These Definition entries have no cast, so each is bound under the return type its own
        // invoke declares.
        factory { SocialLinkViewModelDefinition(this, it) }
        factory { SocialLinkEmailViewModelDefinition(this, it) }
        factory { SocialRegisterViewModelDefinition(this, it) }
        factory { SocialViewModelDefinition(this, it) }
    }


}
