/*
 * Stand-in for the consent management library (com.lorrefen.cmplibrary), which the registry does
 * not serve. Base of the library's exceptions (see InvalidConsentReqParam in the app's tree).
 */
package com.lorrefen.cmplibrary.exception

abstract class ConsentLibExceptionK(
    val isConsumed: Boolean,
    val description: String,
    cause: Throwable?
) : RuntimeException(description, cause) {

    abstract val code: String
}
