/*
 * Callback interface whose two methods default to empty bodies, so implementers override only what
 * they need.
 */
package app.userprofile

import android.view.View
import rtl2.whitelabel.core.teams.data.BandsScoring

interface ScoringListener {
    
    fun onRootViewReady(rootView: View, function: (() -> Unit)?) {
    
    }
    
    fun onScoringUpdated(bandsScoring: BandsScoring) {
    
    }
}
