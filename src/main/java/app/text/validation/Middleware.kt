package app.text.validation

/**
 * Each middleware checks one rule and passes on to the next one only while its own check passes.
 */
abstract class Middleware(val callback: ((String?) -> Unit)?) {

    private var next: Middleware? = null

    abstract fun isValid(): Boolean

    /**
     * Run the next middleware if possible
     */
    protected fun runNext(): Boolean = next?.isValid() ?: true

    /**
     * Default action is to run callback
     */
    protected fun onRejected(): Boolean {

        callback?.invoke(null)

        return false

    }

    /**
     *  Set next middleware to run
     */
    fun setNext(middleware: Middleware): Middleware {

        next = middleware

        // Returning the argument lets calls chain, so a.setNext(b).setNext(c) links three checks
        // in order.
        return middleware

    }

}
