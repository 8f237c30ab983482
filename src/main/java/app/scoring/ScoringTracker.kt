/*
 * Connects a pull-to-refresh gesture to the given reload callback. A root of any other view type
 * gets no listener.
 */
package app.scoring

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.userprofile.ScoringListener

/**
 * Profile scoring hook: a pull on a SwipeRefreshLayout root reloads the scores.
 */
class ScoringTracker : ScoringListener {

    override fun onRootViewReady(rootView: View, function: (() -> Unit)?) {
        (rootView as? SwipeRefreshLayout)?.let { refreshLayout ->
            refreshLayout.setOnRefreshListener {
                function?.invoke()
                // The spinner stops right after the callback is invoked, without waiting for any
                // reload the callback starts.
                refreshLayout.isRefreshing = false
            }
        }
    }
}
