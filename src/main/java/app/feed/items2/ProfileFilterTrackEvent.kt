/*
 * NamedTrackEvent whose screen name is "Profil: " followed by the filter name.
 */
package app.feed.items2

class ProfileFilterTrackEvent(filterName: String) : NamedTrackEvent("Profil: $filterName")
