package app.feed

/** Creates a new builder for [itemData] that carries over this builder's settings. */
fun <T> ReactionBuilder.copyWith(itemData: T?): ReactionBuilder {
    // Only the payload changes; every other setting is copied.
    return ReactionBuilder()
        .setPayload(itemData)
        .setEnabled(getEnabled())
        .setReactions(getReactions())
        .setSegmentControl(getSegmentControl())
        .setListener(getListener())
        .setMaxCount(getMaxCount())
}

/** Copies a builder with a new payload; the form the builders call. */
object TeaserCopier {
    fun copyWith(builder: ReactionBuilder, itemData: Any?): ReactionBuilder = builder.copyWith(itemData)
}
