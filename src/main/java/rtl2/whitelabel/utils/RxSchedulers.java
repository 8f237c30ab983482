/*
 * Applies the io scheduler for subscription work and the Android main thread for delivery to
 * Observables, Singles and BehaviorSubjects, and disposes groups of subscriptions.
 */
package rtl2.whitelabel.utils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public abstract class RxSchedulers {

    /**
     * Null entries and entries already disposed are skipped, so callers can pass fields that were
     * never assigned.
     */
    public static void disposeAll(Disposable... disposables) {
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    public static <T> Observable<T> applyIoSchedulers(Observable<T> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable<T> singleToObservable(Single<T> single) {
        return single
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * For a subject, subscribeOn affects only the thread on which subscription happens. New values
     * start on the thread that calls onNext, and observeOn then moves them to the main thread.
     */
    public static <T> Observable<T> applyBehaviorSchedulers(BehaviorSubject<T> subscriber) {
        return subscriber
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
