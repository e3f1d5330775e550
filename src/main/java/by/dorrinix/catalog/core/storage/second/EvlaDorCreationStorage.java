/*
 * Process-wide holder that creates one EvlaDorCreation lazily on first request and returns that
 * same object afterwards.
 */
package by.dorrinix.catalog.core.storage.second;

import by.dorrinix.catalog.screen.add_evlador.EvlaDorCreation;

public class EvlaDorCreationStorage {

    public static EvlaDorCreation instance;

    public static EvlaDorCreation getInstance() {

        if (instance == null) {

            instance = new EvlaDorCreation();
        }

        return instance;
    }

}
