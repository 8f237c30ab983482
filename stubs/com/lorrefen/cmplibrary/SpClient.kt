/*
 * Stand-in for the consent management library (com.lorrefen.cmplibrary), which the registry does
 * not serve. The callbacks through which the library talks to the app.
 */
package com.lorrefen.cmplibrary

import android.view.View
import com.lorrefen.cmplibrary.core.nativemessage.MessageStructure
import com.lorrefen.cmplibrary.model.ConsentAction
import com.lorrefen.cmplibrary.model.exposed.SPConsents
import org.json.JSONObject

interface SpClient {
    fun onUIReady(view: View)

    fun onUIFinished(view: View)

    fun onAction(view: View, consentAction: ConsentAction): ConsentAction

    fun onConsentReady(consent: SPConsents)

    fun onSpFinished(sPConsents: SPConsents)

    fun onError(error: Throwable)

    fun onMessageReady(message: JSONObject)

    fun onNativeMessageReady(message: MessageStructure, messageController: NativeMessageController)

    fun onNoIntentActivitiesFound(url: String)
}
