/*
 * Keeps a process-wide back stack as two parallel stacks, one of (page type, reset flag) pairs and
 * one of payloads; push, pop and removeSplash change both together so one index refers to one
 * entry. A push with reset clears both first, so the reset flag marks a root entry.
 */
package app.navigation

import android.util.Pair
import java.util.Stack
import rtl2.whitelabel.core.BasePayload

object NavigationStack {
    private val stack = Stack<Pair<PageType, Boolean>>()
    private val stackOfModules = Stack<BasePayload?>()

    private fun peekNavigation(): Pair<PageType, Boolean>? {
        // An empty stack gives null rather than throwing EmptyStackException.
        return if (stack.size > 0) stack.peek() else null
    }

    private fun peekModule(): BasePayload? {
        return if (stackOfModules.size > 0) stackOfModules.peek() else null
    }

    fun getCurrentType() = peekNavigation()?.first

    fun getCurrentModule() = peekModule()

    val currentType: PageType?
        @JvmName("currentTypeValue") get() = getCurrentType()

    val currentModule: BasePayload?
        @JvmName("currentModuleValue") get() = getCurrentModule()

    /**
     * True for an empty stack as well as for a single entry.
     */
    fun isLastEntry() = stack.size <= 1

    fun isCurrentReset() = peekNavigation()?.second == true

    fun pop() {
        if (stack.size > 0) {
            stack.pop()
        }

        if (stackOfModules.size > 0) {
            stackOfModules.pop()
        }
    }

    fun popUntil(
        type: PageType
    ) {
        // Stops at the topmost entry of the given type and leaves it on top; if no entry has that
        // type, the stack is emptied.
        while (stack.size > 0 && peekNavigation()?.first != type) {
            stackOfModules.pop()
            stack.pop()
        }
    }

    fun push(event: NavigationEvent, reset: Boolean) {
        if (reset) {
            stack.clear()
            stackOfModules.clear()
        }

        stack.push(Pair(event.fragmentType, reset))
        stackOfModules.push(event.payload)
    }

    fun removeSplash() {
        // Pair compares both members, so only a splash entry pushed without reset matches, and
        // indexOf finds the lowest one.
        val index = stack.indexOf(Pair(PageType.SPLASH, false))
        if (index >= 0) {
            stack.removeAt(index)
            stackOfModules.removeAt(index)
        }
    }
}
