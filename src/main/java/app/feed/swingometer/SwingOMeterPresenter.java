/*
 * Links a swing-o-meter to a socket, a local vote-history database and the feed. startSocket must
 * run first: it creates the socket once, passes socket results into resultLiveData, and subscribes
 * the vote pipeline. Votes from submitVote are debounced, joined with any stored history for the
 * item, saved, and sent over the socket along with the previous value when there is one.
 * loadHistory seeds historyLiveData, and through pendingSave it decides whether the next saved
 * vote posts a score.
 */
package app.feed.swingometer;

import app.navigation.NavigationEvent;
import app.navigation.PageType;
import app.navigation.ScreenName;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import listing.CountdownViewModel;
import app.feed.items2.TeaserTrackingEvent;
import app.tracking.TrackingSync;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Triple;

import rtl2.whitelabel.AppController;
import rtl2.whitelabel.core.feed.FeedRepository;
import rtl2.whitelabel.core.feed.data.FeedDataItem;
import rtl2.whitelabel.core.feed.data.innernewsitem.SwingOMeterResult;
import rtl2.whitelabel.core.interactive.InteractiveItemsMapper;
import rtl2.whitelabel.core.interactive.actions.UserAction;
import rtl2.whitelabel.core.scoring.ScoreRepository;
import rtl2.whitelabel.core.sockets.sockets.SwingOMeterSocket;
import rtl2.whitelabel.core.swingometer.db.SwingOMeterHistoryDB;
import rtl2.whitelabel.core.swingometer.db.SwingOMeterHistoryModel;
import rtl2.whitelabel.utils.RxSchedulers;

public class SwingOMeterPresenter extends CountdownViewModel {
    /**
     * Null until startSocket runs; connect, disconnect and sendVote do nothing while it is null.
     */
    private SwingOMeterSocket socket;
    /**
     * Set only by fallbackHistory and cleared by the next saveHistory, so each setting leads to at
     * most one score post.
     */
    boolean pendingSave;
    /**
     * Has no subscriber until startSocket calls subscribeToVotes; being a PublishSubject, it drops
     * any vote submitted before then.
     */
    private PublishSubject<Pair<FeedDataItem, SwingOMeterHistoryModel>> voteSubject = PublishSubject.create();
    private MutableLiveData resultLiveData = new MutableLiveData<SwingOMeterResult>();
    private MutableLiveData historyLiveData = new MutableLiveData<SwingOMeterHistoryModel>();

    private void publishHistory(SwingOMeterHistoryModel model) {
        this.historyLiveData.setValue(model);
    }

    // No stored vote: start at the middle position and score the next saved vote
    private void fallbackHistory(int somId, Throwable error) {
        SwingOMeterHistoryModel model = new SwingOMeterHistoryModel();
        model.setSwingOMeterId(somId);
        model.setValue(0.5F);
        this.historyLiveData.setValue(model);
        this.pendingSave = true;
    }

    /**
     * The DAO insert runs synchronously when subscribed; saveHistory wraps this in defer so the
     * insert waits for subscription and the schedulers set by applyIoSchedulers.
     */
    private static ObservableSource insertHistory(SwingOMeterHistoryModel model) {
        return Observable.just(Long.valueOf(SwingOMeterHistoryDB.getINSTANCE().swingOMeterHistoryDao().insert(model)));
    }

    /**
     * Runs after a successful insert: it maps the model onto the item, records it as the user's
     * response, then emits the updated item and a UserAction so listeners refresh. The row id
     * passes through unchanged.
     */
    private Long applyHistoryAndNotify(SwingOMeterHistoryModel model, FeedDataItem item, Long id) {
        applyDataSource(model, item);
        item.addUserResponseAction(model);
        FeedRepository.INSTANCE.getFeedItemUpdateBS().onNext(item);
        AppController.getUserActionBus().onNext(new UserAction(model, item.getId()));
        return id;
    }

    private static void logInserted(Long id) {
        System.out.println("" + id);
    }

    private void publishResult(SwingOMeterResult result) {
        this.resultLiveData.setValue(result);
    }

    /**
     * Looks up stored history by the feed item's id and emits it as a list that may be empty.
     */
    private static ObservableSource loadHistoryForItem(Pair pair) {
        return SwingOMeterHistoryDB.getINSTANCE().swingOMeterHistoryDao()
                .getHistoryModelBySwingOMeterIdIfFound(((FeedDataItem) pair.first).getId()).toObservable();
    }

    private static Triple toTriple(Pair pair, List history) {
        return new Triple<>((FeedDataItem) pair.first, (SwingOMeterHistoryModel) pair.second, history);
    }

    private void persistAndSend(Triple triple) {
        System.out.println("persisting and sending");
        saveHistory((FeedDataItem) triple.getFirst(), (SwingOMeterHistoryModel) triple.getSecond());
        // A previously stored vote is sent along so the server can replace it
        boolean updateNeeded = !((List) triple.getThird()).isEmpty();
        // Example: stored history [0.3] gives updateNeeded true and oldVote 0.3, while an empty
        // list gives false and the neutral 0.5. The list was fetched before saveHistory above was
        // called, so it holds the vote before this one.
        float oldVote = updateNeeded ? ((SwingOMeterHistoryModel) ((List) triple.getThird()).get(0)).getValue() : 0.5F;
        sendVote(((SwingOMeterHistoryModel) triple.getSecond()).getValue(), updateNeeded, oldVote);
    }

    private void applyDataSource(SwingOMeterHistoryModel model, FeedDataItem item) {
        InteractiveItemsMapper.INSTANCE.setDataSource(model, item);
    }

    /**
     * Adds the SWING_O_METER score for the item id and tracks a teaser event for the main news
     * swing-o-meter page.
     */
    private void postScore(FeedDataItem item) {
        ScoreRepository.INSTANCE.postAddScore(ScoreRepository.ScoreType.SWING_O_METER, "" + item.getId());
        TrackingSync.INSTANCE.track(new TeaserTrackingEvent(item, new NavigationEvent(ScreenName.MAIN, PageType.NEWS_SWING_O_METER)));
    }

    public void disconnect() {
        if (this.socket != null) {
            this.socket.disconnectSockets();
        }
    }

    public MutableLiveData getHistoryLiveData() {
        return this.historyLiveData;
    }

    /**
     * Votes are taken until the countdown has finished.
     */
    public boolean getCanSubmit() {
        return !isFinished();
    }

    public MutableLiveData getResultLiveData() {
        return this.resultLiveData;
    }

    public void connect() {
        if (this.socket != null) {
            this.socket.initSocket();
        }
    }

    public void loadHistory(int somId) {
        // A successful lookup publishes the stored model; any error goes to fallbackHistory.
        addDisposable(RxSchedulers.singleToObservable(SwingOMeterHistoryDB.getINSTANCE().swingOMeterHistoryDao().getHistoryModelBySwingOMeterId(somId))
                .subscribe(model -> publishHistory((SwingOMeterHistoryModel) model), error -> fallbackHistory(somId, error)));
    }

    public void saveHistory(FeedDataItem feedDataItem, SwingOMeterHistoryModel swingOMeterHistoryModel) {
        // Scoring runs before and apart from the insert, so the score is posted even if the insert
        // later fails.
        if (this.pendingSave) {
            this.pendingSave = false;
            postScore(feedDataItem);
        }
        addDisposable(RxSchedulers.applyIoSchedulers(Observable.defer(() -> insertHistory(swingOMeterHistoryModel))
                .map(id -> applyHistoryAndNotify(swingOMeterHistoryModel, feedDataItem, (Long) id)))
                .subscribe(id -> logInserted((Long) id), error -> ((Throwable) error).printStackTrace()));
    }

    public void submitVote(FeedDataItem feedDataItem, SwingOMeterHistoryModel swingOMeterHistoryModel) {
        this.voteSubject.onNext(new Pair<>(feedDataItem, swingOMeterHistoryModel));
    }

    public void sendVote(float userVote, boolean updateNeeded, float oldVote) {
        if (this.socket != null) {
            this.socket.sendSOMVote(userVote, updateNeeded, oldVote);
        }
    }

    public void startSocket(int somId) {
        // This guard makes repeat calls do nothing: a later call with a different somId keeps the
        // first socket.
        if (this.socket == null) {
            this.socket = new SwingOMeterSocket(somId);
            // throttleLast passes only the latest socket result in each 400 ms window, which
            // limits LiveData updates during bursts.
            addDisposable(RxSchedulers.applyIoSchedulers(this.socket.getSomEventsPS().throttleLast(400, TimeUnit.MILLISECONDS))
                    .subscribe(result -> publishResult((SwingOMeterResult) result), Throwable::printStackTrace));
            subscribeToVotes();
        }
    }

    private void subscribeToVotes() {
        // debounce lets a vote through only after 500 ms with no newer one, so a burst of changes
        // sends one vote. flatMap then pairs that vote with its stored history.
        addDisposable(RxSchedulers.applyIoSchedulers(this.voteSubject.debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(pair -> loadHistoryForItem(pair), (pair, history) -> toTriple(pair, (List) history)))
                .subscribe(triple -> persistAndSend((Triple) triple), error -> ((Throwable) error).printStackTrace()));
    }
}
