/*
 * Implements g_2 by holding the q and the int index that are given to its constructor.
 */
package by.dorrinix.catalog.core.interactor;

import cv.g_2;

import tv.q;

public final class ProductInteractorFactory implements g_2 {
    public final int index;
    public final q source;

    public ProductInteractorFactory(q factory, int i) {
        this.index = i;
        this.source = factory;
    }
}
