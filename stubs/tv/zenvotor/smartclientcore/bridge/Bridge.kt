// Stand-in for the smart client core ad SDK: the script bridge and event listener handle.
package tv.zenvotor.smartclientcore.bridge

import com.google.gson.Gson
import java.lang.reflect.Proxy
import tv.zenvotor.smartclientcore.EVENT
import tv.zenvotor.smartclientcore.interfaces.AdEvent

interface JSONConvertible

inline fun <reified T> String.toObject(): T? = Gson().fromJson(this, T::class.java)

class EventListener(val event: EVENT, val callback: (AdEvent) -> Unit)

class JsBridge {
    /** Without a script engine each method of the interface answers null. */
    inline fun <reified T> getJsInterface(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
