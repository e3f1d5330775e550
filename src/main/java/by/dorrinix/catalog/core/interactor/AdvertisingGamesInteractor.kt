/*
 * Loads promo games for the signed-in user and confirms one of them, each time first getting an
 * access token from the account model and handing it to the user API. Loaded games become widget
 * entities, with images picked for the current screen layout size. Confirmation turns a non-2xx
 * response into an HttpException and sends every failure through the error transformer.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.user.UserApiModel
import app.cart.mapping.ScreenLayoutInfo
import app.widget.model.AdvertisingGameEntity
import by.dorrinix.catalog.core.backend.entity.user.UserFields
import retrofit2.HttpException
import retrofit2.Response
import io.reactivex.Observable

class AdvertisingGamesInteractor(
        val userApi: UserApiModel,
        val imageConfig: ScreenLayoutInfo,
        val accountModel: AccountModel,
        val authenticationStorage: HttpErrorTransformer
) {
    /**
     * Unlike confirmGame, errors from the token or request reach the subscriber unchanged here.
     */
    fun getAdvertisingGames(): Observable<List<AdvertisingGameEntity>> {
        return accountModel.accessToken()
                .flatMap(userApi::getPromoGames)
                .map { promoGames ->
                    promoGames.map { promoGame ->
                        val layoutSize = imageConfig.screenLayoutSize
                        // Widget fields fall back when the widget is absent: a game with widget =
                        // null gets a null widget title, banner and widget background and the
                        // title color "#000000". isSubscribed is true as soon as confirmedAt is
                        // set.
                        AdvertisingGameEntity(
                                id = promoGame.id,
                                widgetTitle = promoGame.widget?.title,
                                gameTitle = promoGame.title,
                                description = promoGame.terms,
                                consent = promoGame.consent,
                                imageBanner = promoGame.widget?.image?.getPromoGameImage(layoutSize),
                                imageGame = promoGame.image?.getPromoGameImage(layoutSize),
                                isSubscribed = promoGame.confirmedAt != null,
                                titleColor = promoGame.widget?.fontColor ?: "#000000",
                                background = promoGame.background,
                                widgetBackground = promoGame.widget?.background,
                                from = promoGame.dateFrom,
                                till = promoGame.dateTill,
                                platform = promoGame.platform,
                                applications = promoGame.applications
                        )
                    }
                }
    }

    /**
     * Confirms game [gameId] for the signed-in user with the given name fields. A failed request
     * ends in the exception the error transformer makes of it (validation, not found, SMS
     * validation required...).
     */
    fun confirmGame(gameId: String, user: UserFields): Observable<Boolean> {
        // A 2xx response maps to true. Anything else, and any error from the token or request
        // step, leaves as the exception transformException makes of it.
        return accountModel.accessToken()
                .flatMap { ConfirmGameFunction(this, gameId, user)(it) }
                .map { response ->
                    if ((response as Response<*>).isSuccessful) true else throw HttpException(response)
                }
                .onErrorResumeNext { error: Throwable -> Observable.error(authenticationStorage.transformException(error)) }
    }
}
