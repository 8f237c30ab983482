/*
 * Carries voting state: active flag, start and end millis, button visibility.
 */
package ads.playback

import rtl2.whitelabel.core.config.configinnerclasses.VotingButtonVisibility

data class VoteViewData(
    val isActive: Boolean,
    val startInMillis: Long,
    val endInMillis: Long,
    val buttonStyle: VotingButtonVisibility
)
