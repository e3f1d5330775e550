/*
 * An RxJava Function that turns any Throwable into Lce.Error tagged with UserId's class, letting a
 * failure travel as an ordinary value.
 */
package by.dorrinix.authentication.feature.registration

import by.dorrinix.authentication.core.entity.UserId
import by.dorrinix.core.network.Lce

import io.reactivex.functions.Function

public class RegisterUserToLceError<T, R> : Function<Throwable, Any> {

    override fun apply(t: Throwable) = Lce.Error(t, UserId::class.java)
}
