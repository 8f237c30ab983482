/*
 * Tracks legal documents the logged-in user still has to answer, fetching them from
 * DocumentsService and posting acceptance or rejection. Each public call launches on an IO
 * coroutine scope and then hands a pending document to its callback on the main thread. The single
 * cached document is shared state, written by those coroutines and emptied by
 * discardCachedDocument. checkDocuments is throttled by a timestamp kept in PreferencesManager.
 */
package rtl2.whitelabel.core.documents

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.documents.data.DocumentModel
import rtl2.whitelabel.core.documents.net.DocumentsService
import rtl2.whitelabel.core.sso.AuthStateManager
import rtl2.whitelabel.core.user.UserRepository
import rtl2.whitelabel.core.utils.PreferencesManager

object DocumentsRepository {
    private val documentsScope = CoroutineScope(Dispatchers.IO)
    val cachedUncheckedDocument: DocumentModel?
        get() = _cachedUncheckedDocument
    private var _cachedUncheckedDocument: DocumentModel? = null


    /**
     * After posting the acceptance, the list is fetched again, so the callback receives the next
     * outstanding document, or null when none remain or the user is logged out.
     */
    fun acceptDocument(document: DocumentModel, handler: (checkResult: DocumentModel?) -> Unit) =
        documentsScope.launch {
            acceptDocument(document, true)
            _cachedUncheckedDocument = getNextUncheckedDocument()
            withContext(Dispatchers.Main) {
                handler(_cachedUncheckedDocument)
            }
        }

    fun checkDocuments(handler: (unacceptedDocument: DocumentModel?) -> Unit) =
        documentsScope.launch {
            val lastCheck = PreferencesManager.lastLegalDocumentsCheck
            val now = System.currentTimeMillis()
            // check at most once every four hours
            if (now - lastCheck > 14_400_000L) {
                // The timestamp is saved before fetching, so even a failed fetch blocks further
                // checks for the same interval.
                PreferencesManager.lastLegalDocumentsCheck = now
                _cachedUncheckedDocument = getNextUncheckedDocument()
                withContext(Dispatchers.Main) {
                    // Unlike accept and reject, the handler runs only when a document is pending.
                    _cachedUncheckedDocument?.let {
                        handler(it)
                    }
                }
            }
        }

    /**
     * Returns the cached document and clears it, so a second call returns null.
     */
    fun discardCachedDocument(): DocumentModel? {
        val doc = _cachedUncheckedDocument
        _cachedUncheckedDocument = null
        return doc
    }

    fun rejectDocument(document: DocumentModel, handler: (checkResult: DocumentModel?) -> Unit) =
        documentsScope.launch {
            // Rejection reuses the private posting path with isAccepted set to false.
            acceptDocument(document, false)
            _cachedUncheckedDocument = getNextUncheckedDocument()
            withContext(Dispatchers.Main) {
                handler(_cachedUncheckedDocument)
            }
        }

    /**
     * Logged-out users get true without any request, otherwise true only for a SuccessResponse; a
     * document lacking either id throws at the !! inside the coroutine.
     */
    private suspend fun acceptDocument(document: DocumentModel, isAccepted: Boolean): Boolean {
        if (!UserRepository.isUserLoggedIn()) return true

        val token = AuthStateManager.instance.getFreshToken()

        val userId = UserRepository.getUserId()
        val documentId = document.documentId!!
        val versionId = document.currentVersionId!!
        val result =
            DocumentsService.postDocumentAcceptance(
                documentId,
                versionId,
                userId,
                isAccepted,
                token
            )

        return result is SuccessResponse
    }

    private suspend fun getNextUncheckedDocument(): DocumentModel? {
        if (!UserRepository.isUserLoggedIn()) return null

        val token = AuthStateManager.instance.getFreshToken()
        val clientId = AuthStateManager.instance.configuration.clientId
        val result = DocumentsService.getUncheckedDocuments(clientId, token)
        // Only the first listed document is used, and a failed response or an empty list yields
        // null.
        return (result as? SuccessResponse)?.data?.firstOrNull()
    }
}
