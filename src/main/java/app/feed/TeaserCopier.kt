package app.feed

/** Creates a new builder for [itemData] that carries over this builder's settings. */
fun ReactionBuilder.copyWith(itemData: Any?): ReactionBuilder {
    // Only the payload changes; every other setting is copied.
    return ReactionBuilder()
        .setPayload(itemData)
        .setEnabled(getEnabled())
        .setReactions(getReactions())
        .setSegmentControl(getSegmentControl())
        .setListener(getListener())
        .setMaxCount(getMaxCount())
}
