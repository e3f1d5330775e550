/*
 * Holds a single static Otto Bus, created when EventsBusHolder is first initialized.
 */
package by.dorrinix.catalog.core.event;

import com.squareup.otto.Bus;

public final class Events {
  public static final class EventsBusHolder {

    /**
     * Одна на приложение
     */
    public static final Bus bus = new Bus();
}
}
