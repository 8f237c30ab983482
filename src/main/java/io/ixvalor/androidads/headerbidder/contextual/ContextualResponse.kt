package io.ixvalor.androidads.headerbidder.contextual

/**
 * Gson target for the fetched JSON; categories default to an empty list.
 */
data class ContextualResponse(
    val categories: List<Category> = listOf()
)
