/*
 * Shows a three-button confirmation dialog and passes each button press to a handler supplied by
 * its creator. The positive handler is a suspend function, so it runs in a new coroutine on the IO
 * dispatcher. The negative and end-video handlers run directly inside the click callback.
 */
package app.adplayer

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.resources.StringIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class EndVideoConfirmDialog constructor(
    private val positiveButtonClickHandler: suspend () -> Unit,
    private val negativeButtonClickHandler: () -> Unit,
    private val endVideoButtonClickHandler: () -> Unit,
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The builder needs a host activity. Without one, an IllegalStateException is thrown
        // instead of returning a dialog.
        return activity?.let { activity ->
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(StringIds.dialogMessage)
                .setPositiveButton(StringIds.positiveButton) { dialog, id ->
                    onPositiveClick(dialog, id)
                }
                .setNegativeButton(StringIds.negativeButton) { dialog, id ->
                    onNegativeClick(dialog, id)
                }
                .setNeutralButton(getString(StringIds.endVideoButton)) { dialog, id ->
                    onEndVideoClick(dialog, id)
                }

            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    private fun onPositiveClick(dialog: DialogInterface, id: Int) {
        // This is a new scope that is not tied to the fragment's lifecycle, so the handler keeps
        // running after the dialog is dismissed.
        CoroutineScope(Dispatchers.IO).launch {
            positiveButtonClickHandler.invoke()
        }
    }

    private fun onNegativeClick(dialog: DialogInterface, id: Int) {
        negativeButtonClickHandler.invoke()
    }

    private fun onEndVideoClick(dialog: DialogInterface, id: Int) {
        endVideoButtonClickHandler.invoke()
    }
}
