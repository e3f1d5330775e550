package by.dorrinix.catalog.core.event;

// событие. изображение нажато
public final class ImageTappedEvent {

    /**
     * Has no fields; subscribers react only to the event type.
     */
    public ImageTappedEvent() {
    }
}
