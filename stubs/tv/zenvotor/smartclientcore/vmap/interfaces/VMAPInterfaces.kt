// Stand-in for the smart client core ad SDK: the VMAP playlist interfaces.
package tv.zenvotor.smartclientcore.vmap.interfaces

import tv.zenvotor.smartclientcore.GlobalConfig
import tv.zenvotor.smartclientcore.PluginError
import tv.zenvotor.smartclientcore.interfaces.AdSlotAPIInterface

interface AdPlaylistAPIInterface

interface VMAPInstanceInterface {
    fun getError(): PluginError?
    suspend fun setup(pluginSetup: GlobalConfig): Pair<AdPlaylistAPIInterface, AdSlotAPIInterface>
}

/** The script side of a VMAP instance: answers null on success, else a serialized PluginError. */
interface InternalVMAPInstanceInterface {
    fun setupVMAP(config: GlobalConfig): Any?
}
