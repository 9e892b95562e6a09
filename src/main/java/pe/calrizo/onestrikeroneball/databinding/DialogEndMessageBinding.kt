/*
 * Looks up the win dialog's hidden-number and attempt-count labels once, around a tree that
 * inflate builds with no parent so it can be set as the dialog's view.
 */
package pe.calrizo.onestrikeroneball.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import pe.calrizo.onestrikeroneball.R

/**
 * View binding of res/layout/dialog_end_message.xml, the view of the win dialog.
 */
class DialogEndMessageBinding(val root: View) {
    val tvHiddenNumber: TextView = root.findViewById(R.id.tvHiddenNumber)
    val tvNumberOfAttempts: TextView = root.findViewById(R.id.tvNumberOfAttempts)

    companion object{
        fun inflate(inflater: LayoutInflater) = DialogEndMessageBinding(inflater.inflate(R.layout.dialog_end_message, null))
    }
}
