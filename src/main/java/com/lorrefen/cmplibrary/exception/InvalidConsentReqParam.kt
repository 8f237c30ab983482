/*
 * Consent-library exception with code INVALID_CONSENT_STATUS_REQUEST_PARAM; JvmOverloads gives
 * Java callers constructors without isConsumed, or without both cause and isConsumed.
 */
package com.lorrefen.cmplibrary.exception

class InvalidConsentReqParam @JvmOverloads constructor(
    cause: Throwable? = null,
    description: String,
    isConsumed: Boolean = false
) : ConsentLibExceptionK(
    isConsumed,
    description, cause
) {

    override val code = CodeList.INVALID_CONSENT_STATUS_REQUEST_PARAM
}
