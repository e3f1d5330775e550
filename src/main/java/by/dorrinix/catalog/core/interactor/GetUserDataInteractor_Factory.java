/*
 * Supplies GetUserDataInteractor instances combining a user name storage, a user API model and an
 * account model, each drawn from its provider whenever get() is called.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.user.UserApiModel;
import by.dorrinix.catalog.core.storage.user.UserNameStorage;

import javax.inject.Provider;

public final class GetUserDataInteractor_Factory implements Provider {
    public final Provider<UserNameStorage> userNameStorageProvider;
    public final Provider<UserApiModel> userApiModelProvider;
    public final Provider<AccountModel> accountModelProvider;

    public GetUserDataInteractor_Factory(Provider<UserNameStorage> userNameStorageProvider, Provider<UserApiModel> userApiModelProvider, Provider<AccountModel> accountModelProvider) {

        this.userNameStorageProvider = userNameStorageProvider;
        this.userApiModelProvider = userApiModelProvider;
        this.accountModelProvider = accountModelProvider;

    }

    @Override
    public Object get() {
        // The storage comes first in the argument list, ahead of the two models, matching the
        // constructor's parameter order, and every call results in a new interactor.
        return new GetUserDataInteractor(userNameStorageProvider.get(), userApiModelProvider.get(), accountModelProvider.get());
    }


}
