/*
 * Provider that returns a new UserNameStorage on each get call; InstanceHolder creates one shared
 * factory the first time that holder class is used.
 */
package by.dorrinix.catalog.core.storage.user;

import javax.inject.Provider;

public final class UserNameStorage_Factory implements Provider {

    @Override
    public Object get() {

        return new UserNameStorage();
    }

    public static final class InstanceHolder {
        public static final UserNameStorage_Factory INSTANCE = new UserNameStorage_Factory();
    }
}
