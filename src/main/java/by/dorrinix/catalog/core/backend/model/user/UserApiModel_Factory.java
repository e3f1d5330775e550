/*
 * Supplies UserApiModel objects, each wrapping the UserApi that the held provider returns at the
 * moment get() is called.
 */
package by.dorrinix.catalog.core.backend.model.user;

import by.dorrinix.catalog.core.backend.api.UserApi;

import javax.inject.Provider;

public final class UserApiModel_Factory implements Provider {
  private final Provider<UserApi> userApiProvider;

  public UserApiModel_Factory(Provider<UserApi> userApiProvider) {
    this.userApiProvider = userApiProvider;
  }

  @Override
  public UserApiModel get() {
    return newInstance(userApiProvider.get());
  }

  public static UserApiModel_Factory create(Provider<UserApi> userApiProvider) {
    return new UserApiModel_Factory(userApiProvider);
  }

  /**
   * The model needs no other dependency, so callers holding a UserApi can build it directly.
   */
  public static UserApiModel newInstance(UserApi userApi) {
    return new UserApiModel(userApi);
  }
}
