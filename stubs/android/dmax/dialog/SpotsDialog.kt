// Stand-in for com.github.d-max:spots-dialog (not served here): a plain progress dialog with the message.
package dmax.dialog

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context

class SpotsDialog {
    class Builder {
        private lateinit var context: Context
        private var message: String? = null
        private var cancelable = true

        fun setContext(context: Context) = apply { this.context = context }
        fun setMessage(message: String) = apply { this.message = message }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        /**
         * Builds a plain ProgressDialog that shows the message, unlike the library, which shows
         * its animated spots dialog.
         */
        fun build(): AlertDialog = ProgressDialog(context).apply {
            setMessage(message)
            setCancelable(cancelable)
        }
    }
}
