package rtl2.whitelabel.core

import ads.zenvotor.AdTrackers

// streamSCAdUrlProvider comes from the interface's default implementation
class TargetVoteSCAdUrlProvider: AdTrackers
