package by.dorrinix.catalog.core.event;

// событие. Пользователь нажал элемент в навигации
public final class NavigationElementClickedEvent {

    public final int position;

    /**
     * The position is stored as given, with no range check.
     */
    public NavigationElementClickedEvent(int position) {
        this.position = position;
    }
}
