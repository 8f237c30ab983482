/*
 * Forwards episode check-in requests unchanged to ChatService and builds a ChatSocket from the
 * configured chat module URL. The object holds no state, so each chatSocket read looks up the
 * config again and constructs a new socket.
 */
package rtl2.whitelabel.core.chat

import rtl2.whitelabel.core.LocalHosts
import rtl2.whitelabel.core.chat.data.CheckedInUser
import rtl2.whitelabel.core.chat.net.ChatService
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.sockets.sockets.ChatSocket

object ChatRepository {
    suspend fun checkinForEpisode(episodeId: String, uid: String, token: String): GenericResponse<CheckedInUser> = ChatService.postCheckinForEpisode(episodeId, uid, token)
    /**
     * offset and limit pass straight through, so this layer does no paging of its own.
     */
    suspend fun getEpisodeCheckins(episodeId: String, offset: Int, limit: Int): GenericResponse<ChatService.CheckedInUsers> = ChatService.getCheckinsForEpisode(episodeId, offset, limit)
    suspend fun getEpisodeCheckinsCount(episodeId: String): GenericResponse<ChatService.CheckedInUsersCount> = ChatService.getCheckinsCountForEpisode(episodeId)
    /**
     * This is a computed getter, so callers that want one connection must keep the instance they
     * get back.
     */
    val chatSocket: ChatSocket
        get() {
            val chatModule =  ConfigsRepository.getModuleByType(ModuleTypes.CHAT)
            // Fall back to the default chat host when no chat module is configured
            val url = chatModule?.url ?: "https://chat.example"
            // The URL passes through LocalHosts.rewrite whether it came from the config or from
            // the fallback.
            return ChatSocket(LocalHosts.rewrite(url))
        }
}
