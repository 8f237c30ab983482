package app.voting

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import rtl2.whitelabel.core.feed.data.innernewsitem.Video
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.core.utils.loge

object VotingVideoTracker {

    /**
     * Replaced by each subscribeSession call, so emitVideoWatched only reaches the subscriber from
     * the most recent session.
     */
    private var subject = BehaviorSubject.create<Video>()


    fun subscribeSession(sessionId: Long) : Disposable {
        // A fresh subject means a video emitted before this call is not replayed into the new
        // session; the caller holds the returned Disposable to stop recording.
        subject = BehaviorSubject.create<Video>()
        return subject.subscribe ({
            val id = it.id
            // Videos without an id are not recorded.
            if ( id != null) {
                loge( "VIDEOVOTING COLLECTING VIDEO ID: ${id} sessiion=> ${sessionId}")
                PreferencesManager.addVideoVoteWatched(sessionId, id);
            }
        }, {
        })
    }

    fun emitVideoWatched(video : Video) {
        loge( "VIDEOVOTING emitVideoWatched VIDEO ID: ${video.cbinId}")
        subject.onNext(video)
    }

    fun allVideosWatched(sessionId: Long, videoList : List<Video>) : Boolean {
        val videos = PreferencesManager.getVotingVideosWatched(sessionId)
        // No stored views or an empty list both count as not all watched.
        if ( videos.isEmpty() || videoList.isEmpty()) return false;
        val ids = videoList.map {
            it.id
        }
        // For example, ids [1, 2] against stored [1] returns false at id 2.
        ids.forEach() {
            if ( !videos.contains(it)) {
                return false;
            }
        }
        return true
    }
}
