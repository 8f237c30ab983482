/*
 * Keeps the user's reaction for each article id in memory, loaded lazily from preferences on first
 * access. On each change the whole map is written back on an I/O scheduler. Each save first
 * disposes the subscription of the previous save, and a save's subscription is disposed again when
 * it succeeds or fails.
 */
package app.newsfeed;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import rtl2.whitelabel.core.utils.PreferencesManager;
import rtl2.whitelabel.utils.RxSchedulers;

public enum ReactionsStore {

    INSTANCE;

    private HashMap<Integer, Integer> userReactions;
    private Disposable disposable;

    private static Boolean saveReactions(HashMap reactions) {
        PreferencesManager preferencesManager = PreferencesManager.INSTANCE;
        preferencesManager.setReactions(reactions);
        return true;
    }

    private void onSaveSuccess(Boolean aBoolean) {
        RxSchedulers.disposeAll(disposable);
    }

    private void onSaveError(Throwable throwable) {
        RxSchedulers.disposeAll(disposable);
    }

    private void saveReactionsAsync(HashMap reactions) {
        RxSchedulers.disposeAll(disposable);
        disposable = RxSchedulers.applyIoSchedulers(Observable.fromCallable(() -> saveReactions(reactions)))
            .subscribe(aBoolean -> onSaveSuccess((Boolean) aBoolean), throwable -> onSaveError((Throwable) throwable));
    }


    public boolean hasReaction(int articleId) {
        HashMap<Integer, Integer> reactions = getReactions();
        return reactions.containsKey(articleId);
    }

    public int getReaction(int articleId) {
        HashMap<Integer, Integer> reactions = getReactions();
        Integer reactionValue = reactions.get(articleId);
        // A missing id returns Integer.MIN_VALUE; use hasReaction to tell that apart from a stored
        // value.
        return reactionValue == null ? Integer.MIN_VALUE : reactionValue;
    }

    public HashMap getReactions() {
        if (userReactions == null) {
            // Loaded only once; after that, all reads and writes work on this same map.
            userReactions = PreferencesManager.INSTANCE.getReactions();
        }
        return userReactions;
    }

    public void removeReaction(final int articleId) {
        HashMap<Integer, Integer> reactions = getReactions();
        reactions.remove(articleId);
        // userReactions is the map that getReactions just returned, so the removal is part of what
        // gets saved.
        saveReactionsAsync(userReactions);
    }

    public void setReaction(final int articleId, final int choice) {
        HashMap<Integer, Integer> reactions = getReactions();
        reactions.put(articleId, choice);
        saveReactionsAsync(userReactions);
    }

}
