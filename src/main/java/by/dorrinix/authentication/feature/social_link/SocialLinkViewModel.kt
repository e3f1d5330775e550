package by.dorrinix.authentication.feature.social_link

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.core.interactor.SocialLinkInteractor
import by.dorrinix.core.network.FlowUtils
import by.dorrinix.core.network.NetworkResult
import app.authentication.entity.UserEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SocialLinkViewModel constructor(private val interactor: SocialLinkInteractor) : ViewModel() {

    /**
     * Стрим для отправки событий из вью-модели в активити
     */
    val eventFlow: MutableSharedFlow<NetworkResult<UserEntity>> = MutableSharedFlow()

    /**
     * Связывание аккаунта и профиля пользователя
     *
     * @param password пароль куда связываем
     */
    fun linkProfile(sessionId: String?, password: String) {
        viewModelScope.launch {
            // отправляем состояние ожидания
            eventFlow.emit(NetworkResult.Empty(UserEntity::class.java))
            // Errors from the interactor flow become an Error event instead of failing the
            // coroutine.
            val flow = FlowUtils.handleErrors(
                interactor.linkProfile(sessionId, password, null)
                    .onEach {
                        // отправляем состояние получения данных
                        eventFlow.emit(NetworkResult.Success(UserEntity::class.java, it))
                    }
            ) {
                // отправляем состояние обработки ошибки
                eventFlow.emit(NetworkResult.Error(it, UserEntity::class.java))
            }
            // запускаем сбор данных в рамках жизненного цикла вью-модели
            flow.launchIn(viewModelScope)
        }
    }

}
