/*
 * Shared, mutable user status read by each tracking event when it is built; defaults to "free".
 */
package app.feed.items2

object UserStatus {
    var status: String = "free"
}
