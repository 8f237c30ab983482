/*
 * Analytics key for opening content; a null type gives the label "open null".
 */
package analytics

data class OpenContentTypeKey(private val contentType: String?) : AnalyticsKey("open content", "open $contentType")
