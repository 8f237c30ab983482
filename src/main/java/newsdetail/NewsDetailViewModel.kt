package newsdetail

import rtl2.whitelabel.BaseViewModel

/**
 * Scope of the article screen: reaction votes (FeedVoting) run in it and end with the screen.
 */
class NewsDetailViewModel : BaseViewModel()
