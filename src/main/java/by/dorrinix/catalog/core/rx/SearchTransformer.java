/*
 * Turns a stream of text events into search queries: each is cast to String, trimmed, dropped if
 * it equals the last accepted query, recorded and announced through onSearch, and only then
 * debounced by 300 ms on the computation scheduler.
 */
package by.dorrinix.catalog.core.rx;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class SearchTransformer implements Observable.Transformer {

    /**
     * Last accepted trimmed query; null at start, so the first string always passes the filter.
     */
    public String query = null;

    public Action0 onSearch = null;

    public SearchTransformer(Action0 onSearch) {

        this.onSearch = onSearch;
    }

    @Override
    public Object call(Object o) {

        Observable<?> source = (Observable<?>) o;

        // Only a changed, trimmed query triggers a search; bursts of input are debounced
        return
                source
                        .map(event -> (String) event)
                        .map(event -> event.trim())
                        .filter(event -> !event.equals(query))
                        .doOnNext(event -> {
                            query = event;
                            onSearch.call();
                        })
                        .debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation());
    }
}
