/*
 * Rejects null or empty text via the callback; otherwise the next middleware decides, or true
 * without one.
 */
package app.text.validation

import android.text.Editable

class TextEmptyMiddleware(private val text: Editable?, private val onEmpty: ((String?) -> Unit)? = null) : Middleware(onEmpty) {

    override fun isValid(): Boolean {

        if(android.text.TextUtils.isEmpty(text)) {

            return onRejected()

        }

        return runNext()

    }

}
