/*
 * Each turn's output ends with a line of two dashes, and an open win dialog is confirmed at once
 * so the next input line plays the new game.
 */
package pe.calrizo.onestrikeroneball

import android.view.View
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The start: Robolectric stands in for the device. Launches MainActivity by the launcher's intent,
 * types each line of standard input into etNumber, taps btnGuess and prints the screen.
 */
@RunWith(RobolectricTestRunner::class)
class Play {
    @Test
    fun play() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val binding = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().binding
        while (true) {
            // End of input gives null, and the break leaves the loop and ends the test.
            binding.etNumber.setText(readlnOrNull() ?: break)
            // Without the reset, a turn that shows no toast would print the previous turn's toast
            // again.
            ShadowToast.reset()
            binding.btnGuess.performClick()
            ShadowLooper.idleMainLooper()
            ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
            for (i in 0 until binding.llDisplayBoardContent.childCount) {
                val row = binding.llDisplayBoardContent.getChildAt(i)
                // isShown holds only if the image and all its ancestors are visible; for example,
                // guessing 2135 against 1234 prints yellow 1 green 2.
                fun shown(vararg ids: Int) = ids.count { row.findViewById<View>(it).isShown }
                println("row: ${row.findViewById<TextView>(R.id.tvUsersNumber).text}" +
                    " yellow ${shown(R.id.ivYellow1, R.id.ivYellow2, R.id.ivYellow3, R.id.ivYellow4)}" +
                    " green ${shown(R.id.ivGreen1, R.id.ivGreen2, R.id.ivGreen3, R.id.ivGreen4)}")
            }
            val dialog = ShadowDialog.getLatestDialog()
            // The latest dialog stays recorded after it closes, so only a dialog still showing is
            // printed.
            if (dialog?.isShowing == true) {
                fun text(id: Int) = dialog.findViewById<TextView>(id)!!.text
                println("dialog: ${text(androidx.appcompat.R.id.alertTitle)} hidden ${text(R.id.tvHiddenNumber)}" +
                    " attempts ${text(R.id.tvNumberOfAttempts)}")
                // button1 is the positive button, and clicking it closes the dialog.
                dialog.findViewById<View>(android.R.id.button1).performClick()
                ShadowLooper.idleMainLooper()
            }
            println("--")
            // Flushing lets a program reading through a pipe see each turn as soon as it ends.
            System.out.flush()
        }
    }
}
