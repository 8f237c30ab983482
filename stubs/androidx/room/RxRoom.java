// Stand-in for androidx.room.RxRoom of room-rxjava2 (the registry does not serve that artifact).
// Only the member that Room-generated DAO code of this app calls: createSingle.
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public class RxRoom {

    /**
     * Runs the query each time the Single is subscribed. A query that finds no row throws
     * EmptyResultSetException, which reaches the subscriber as an error.
     */
    public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (EmptyResultSetException e) {
                emitter.tryOnError(e);
            }
        });
    }
}
