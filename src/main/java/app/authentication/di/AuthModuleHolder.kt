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
import definition.FactoryBeanDefinition
import dsl.KoinContext
import factories.ReflectionFactory
import org.koin.core.module.Module as KoinModule
import org.koin.core.instance.a_2
import app.koin.ScopeRegistry

/**
 * Holds the authentication Koin module, with shared services and interactors first and per-request
 * view models after. Every definition sits in the root scope.
 */
object AuthModuleHolder {

    // Kind 1 keeps one shared instance (kept for eager creation when the module starts eagerly),
    // kind 2 creates a new instance on every request.
    @JvmField
    val authModule: KoinModule = KoinContext.module {
        //Core
        ReflectionFactory.createSingle(
            FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, HttpErrorTransformer::class, null, AuthSessionStoreFactory, 1), this
        ).also { if (createdAtStart) eagerInstances.add(it) }
        // Every interactor factory takes BackendRepository, so removing this definition breaks all
        // the interactors below.
        ReflectionFactory.createSingle(
            FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, BackendRepository::class, null, BackendRepositoryDefinition, 1), this
        ).also { if (createdAtStart) eagerInstances.add(it) }
        // Of the factories here, only the one for SmsValidationInteractor takes AuthModule.
        ReflectionFactory.createSingle(
            FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, AuthModule::class, null, AuthManagerDefinition, 1), this
        ).also { if (createdAtStart) eagerInstances.add(it) }
        ReflectionFactory.createSingle(
            FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, FcmTokenSender::class, null, FcmServiceDefinition, 1), this
        ).also { if (createdAtStart) eagerInstances.add(it) }

        //Interactors
        ReflectionFactory.createSingle(
            FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, ConfirmRegisterInteractor::class, null, TokenInteractorDefinition, 1), this
        ).also { if (createdAtStart) eagerInstances.add(it) }
        // The class argument decides what is provided, not the builder's name.
        // SessionInteractorDefinition supplies LoginInteractor here, which AuthenticationViewModel
        // takes.
        ReflectionFactory.createSingle(
            FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, LoginInteractor::class, null, SessionInteractorDefinition, 1), this
        ).also { if (createdAtStart) eagerInstances.add(it) }
        ReflectionFactory.createSingle(
            FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, RegistrationInteractor::class, null, ProfileInteractorDefinition, 1), this
        ).also { if (createdAtStart) eagerInstances.add(it) }
        // TwoAuthInteractor reaches TwoFactorAuthViewModel through TwoFactorViewModelFactory.
        ReflectionFactory.createSingle(
            FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, TwoAuthInteractor::class, null, LogoutInteractorDefinition, 1), this
        ).also { if (createdAtStart) eagerInstances.add(it) }
        // SignInInteractorFactory builds ConfirmPasswordInteractor, and PasswordNewViewModel
        // receives it.
        ReflectionFactory.createSingle(
            FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, ConfirmPasswordInteractor::class, null, SignInInteractorFactory, 1), this
        ).also { if (createdAtStart) eagerInstances.add(it) }
        // SmsValidationInteractor needs AuthModule as well as BackendRepository, so both
        // definitions above must stay.
        ReflectionFactory.createSingle(
            FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, SmsValidationInteractor::class, null, SessionInteractorFactory, 1), this
        ).also { if (createdAtStart) eagerInstances.add(it) }
        ReflectionFactory.createSingle(
            FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, RecoveryPasswordInteractor::class, null, PasswordRecoveryInteractorFactory, 1), this
        ).also { if (createdAtStart) eagerInstances.add(it) }
        ReflectionFactory.createSingle(
            FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, SocialLinkInteractor::class, null, ContactInteractorFactory, 1), this
        ).also { if (createdAtStart) eagerInstances.add(it) }
        // CaptchaViewModel takes AuthRepositoryHolder as its captchaInteractor.
        ReflectionFactory.createSingle(
            FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, AuthRepositoryHolder::class, null, CaptchaInteractorFactory, 1), this
        ).also { if (createdAtStart) eagerInstances.add(it) }
        ReflectionFactory.createSingle(
            FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, RegisterSocialInteractor::class, null, SocialInteractorFactory, 1), this
        ).also { if (createdAtStart) eagerInstances.add(it) }
        // SocialNetworkInteractor comes from RegistrationInteractorFactory, while
        // RegistrationInteractor comes from ProfileInteractorDefinition above.
        ReflectionFactory.createSingle(
            FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, SocialNetworkInteractor::class, null, RegistrationInteractorFactory, 1), this
        ).also { if (createdAtStart) eagerInstances.add(it) }

        //view model
        register(
            a_2(FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, AuthenticationViewModel::class, null, AuthViewModelFactory, 2))
        )
        // View models use kind 2, so no two requests share one. The interactors injected into them
        // are the shared kind-1 instances, so anything an interactor holds outlives each view
        // model.
        register(
            a_2(FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, RegistrationViewModel::class, null, RegistrationViewModelFactory, 2))
        )
        register(
            a_2(FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, TwoFactorAuthViewModel::class, null, TwoFactorViewModelFactory, 2))
        )
        register(
            a_2(FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, PasswordNewViewModel::class, null, PasswordNewViewModelFactory, 2))
        )
        register(
            a_2(FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, ConfirmEmailOrResetPasswordViewModel::class, null, ConfirmEmailViewModelFactory, 2))
        )
        register(
            a_2(FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, SmsValidationViewModel::class, null, SmsValidationViewModelFactory, 2))
        )
        register(
            a_2(FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, PasswordRecoveryViewModel::class, null, PasswordRecoveryViewModelFactory, 2))
        )
        register(
            a_2(FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, CaptchaViewModel::class, null, CaptchaViewModelFactory, 2))
        )
        register(
            a_2(FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, SocialLinkViewModel::class, null, SocialLinkViewModelDefinition, 2))
        )
        register(
            a_2(FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, SocialLinkEmailViewModel::class, null, SocialLinkEmailViewModelDefinition, 2))
        )
        register(
            a_2(FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, SocialRegisterViewModel::class, null, SocialRegisterViewModelDefinition, 2))
        )
        register(
            a_2(FactoryBeanDefinition(ScopeRegistry.rootScopeQualifier, SocialAuthenticationViewModel::class, null, SocialViewModelDefinition, 2))
        )
    }


}
