/*
 * An RxJava Function that wraps each incoming value in Lce.Data tagged with UserId's class.
 */
package by.dorrinix.authentication.feature.registration

import by.dorrinix.authentication.core.entity.UserId
import by.dorrinix.core.network.Lce

import io.reactivex.functions.Function

public class RegisterUserToLceData<T : Any, R> : Function<T, Any> {

    override fun apply(t: T) = Lce.Data(t, UserId::class.java)
}
