/*
 * Calls the user endpoint with the access token sent as a Bearer authorization value, and emits
 * the returned User to the collector.
 */
package by.dorrinix.authentication.core.backend

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import by.dorrinix.authentication.core.entity.User

/**
 * 使用token获取当前用户的flow代码块
 */
internal class UserCoroutine(
    private val backendRepository: BackendRepository,
    private val accessToken: String,
) {
    suspend operator fun invoke(
        collector: FlowCollector<User>,
    ) {
        val api = backendRepository.api
        // A token "abc" is sent as "Bearer abc".
        val postFlow = api.getUser("Bearer %s".format(accessToken))
        collector.emit(postFlow)
    }
}
