package by.dorrinix.catalog.core.event;

/**
 * Событие. Означает что на устройстве изменился набор аккаунтов
 */
public final class AccountsChangedEvent {
}
