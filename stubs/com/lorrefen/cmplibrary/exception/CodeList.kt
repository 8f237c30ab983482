/*
 * Stand-in for the consent management library (com.lorrefen.cmplibrary), which the registry does
 * not serve. Codes of the library's exceptions.
 */
package com.lorrefen.cmplibrary.exception

object CodeList {
    const val INVALID_CONSENT_STATUS_REQUEST_PARAM = "invalid_consent_status_request_param"
}
