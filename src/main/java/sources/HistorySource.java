package sources;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus: post hands an event to every current subscriber, and subscribers pick
 * the events they want with the usual operators (filter, map, ...). Events are not replayed to
 * later subscribers. Posting is thread-safe.
 */
public final class HistorySource extends Observable<Object> {
    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    public void post(Object event) {
        subject.onNext(event);
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        subject.subscribe(observer);
    }
}
