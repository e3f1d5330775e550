/*
 * Runs post-login work when the authentication system reports a successful sign-in: merges the
 * local cart with the remote one, syncs bookmarks, cart and a second storage count, and records
 * the user in Firebase Analytics and the reporting analytics. The cart merge subscription is kept
 * in app.disposables, while the sync chain is subscribed with a no-op success callback and a
 * logging error callback. Both chains are started before the analytics calls, so a missing tracker
 * throwing at the end does not stop them.
 */
package by.dorrinix.catalog

import analytics.EcommerceTracker
import by.dorrinix.authentication.CallbackAdapter
import by.dorrinix.authentication.core.backend.interceptor.FunctionAdapter
import by.dorrinix.authentication.core.backend.interceptor.ScreenEventRouter
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.catalog.core.interactor.LambdaAdapter2
import by.dorrinix.catalog.core.storage.ErrorLogger
import by.dorrinix.catalog.core.storage.TaskDispatcher
import by.dorrinix.catalog.core.usecase.CartAndMeLoader
import by.dorrinix.catalog.core.usecase.IntegerErrorMapper
import by.dorrinix.catalog.core.usecase.IntegerResultWrapper
import by.dorrinix.catalog.core.usecase.TownListenerNotifier
import by.dorrinix.catalog.core.usecase.UpdateCartLoader
import app.auth.UserLoginCallback
import tracking.Analytics
import lce.LceSupport
import rx.RxExtensions
import yu.o_2

/**
 * Слушатель для системы авторизации, для получения
 * информации об успешном входе пользователя в аккаунт
 */
class AuthLoginListener(private val app: OnlinerApplication) : UserLoginCallback {

   /**
    * The same access token feeds the cart loader here and the second storage sync below.
    */
   override fun onLogin(user: User, credentials: UserCredentials) {
      val token = credentials.accessToken


      //обьединение карзин после авторизации
      val cartTownUseCase = app.useCase.value
      // The local cart id is read once, at login, and captured by CartAndMeLoader before the chain
      // runs.
      val localCart = cartTownUseCase.cartStorage.localCartId()
      // Two flatMap steps run in order: CartAndMeLoader gets the token and local cart id, then
      // UpdateCartLoader gets the user id. onErrorReturn turns any failure into a value from
      // IntegerErrorMapper, so TownListenerNotifier is fed a result rather than an error.
      val loadRemoteCart =
         RxExtensions.startWithProgress(
            Int::class.javaObjectType,
            RxExtensions.requireResult(
               LceSupport.withSchedulers(
                  cartTownUseCase.schedulers,
                  o_2.create(ScreenEventRouter(14, cartTownUseCase))
                     .flatMap(
                        LambdaAdapter2(
                           CartAndMeLoader(
                              cartTownUseCase, token, localCart
                           ), 10
                        )
                     )
                     .flatMap(
                        LambdaAdapter2(
                           UpdateCartLoader(
                              cartTownUseCase, user.id
                           ), 11
                        )
                     )
               ),
               "fun mergeCartAfterLogin(\u2026    }\n            }\n    }"
            )
               .map(FunctionAdapter(IntegerResultWrapper, 4))
               .onErrorReturn(FunctionAdapter(IntegerErrorMapper, 4)),
            "map<Lce<T>> { Lce.Data(i\u2026.Progress(T::class.java))"
         )
            .subscribe(
               CallbackAdapter(TownListenerNotifier(cartTownUseCase), 24)
            )

      // Keeping the subscription in app.disposables ties its lifetime to the application's
      // disposable set.
      app.disposables.add(loadRemoteCart)




      val storageDependencies = app.storage.value
      val loadBookmarks = storageDependencies.bookmarksStorage.sync()
      val loadCart = storageDependencies.cartStorage.sync(user.id)
      val loadSecondCount = storageDependencies.secondStorage.sync(credentials.accessToken)

      // The sources are combined in the order bookmarks, cart, second count, and only the last one
      // gets the storage schedulers. onErrorResumeNext hands errors to ErrorLogger, and
      // ErrorLogConsumer logs any that still reach the subscriber.
      o_2.concat(
         loadBookmarks,
         loadCart,
         LceSupport.withSchedulers(storageDependencies.schedulers, loadSecondCount)
            .observeOn(zu.a_2.a())
      ).map(TaskDispatcher(0))
         .onErrorResumeNext(LambdaAdapter2(ErrorLogger, 5)).subscribeOn(jv.a_2.b)
         .observeOn(zu.a_2.a())
         .subscribe(
            CallbackAdapter(NoOpBooleanConsumer, 1),
            CallbackAdapter(ErrorLogConsumer, 2)
         )


      // данные пользователя в Firebase Analytics
      val tracker = EcommerceTracker.instance ?: throw RuntimeException("Firebase Analytics not set up")
      val firebaseAnalytics = tracker.firebaseAnalytics

         // Values are set as given, so a null email, phone or name clears that property.
         firebaseAnalytics.setUserId(user.id.toString())
         firebaseAnalytics.setUserProperty("email", user.email)
         firebaseAnalytics.setUserProperty("phone", user.phone)
         firebaseAnalytics.setUserProperty("user_name", user.name)


      // данные пользователя в отчётах
      val rocket = Analytics.getInstance()

      // Unlike Firebase, the reporting analytics receive an empty string for a missing email or
      // name.
      rocket.setUserProperty("email", user.email ?: "")
      rocket.setUserProperty("username", user.name ?: "")
      rocket.setUserId(user.id.toString())
   }
}
