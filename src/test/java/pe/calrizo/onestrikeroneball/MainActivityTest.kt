/*
 * Drives MainActivity under Robolectric through its view binding: each test types into etNumber,
 * clicks btnGuess and drains the main looper, then checks the toast, the board rows, the win
 * dialog and the Game the activity holds. The activity is launched by the app's launcher intent in
 * every test instance, so each test starts with an empty board and a new game. Dialog text is read
 * from the latest dialog Robolectric recorded.
 */
package pe.calrizo.onestrikeroneball

import android.content.DialogInterface
import android.text.InputType
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * setup runs create, start, resume and visible, so the views are laid out and shown before any
     * test code runs.
     */
    private val activity = RuntimeEnvironment.getApplication().let { app ->
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }
    private val binding = activity.binding
    /**
     * This is a getter, not a stored value: it reads the private field each time, so after a win
     * it returns the replacement Game.
     */
    private val game get() = MainActivity::class.java.getDeclaredField("game").apply { isAccessible = true }.get(activity) as Game
    private val dialog get() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun text(id: Int) = dialog.findViewById<TextView>(id)!!.text.toString()

    /**
     * The click runs the handler at once; idling the looper then runs anything posted to the main
     * thread before the assertions look.
     */
    private fun guess(number: String) {
        binding.etNumber.setText(number)
        binding.btnGuess.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun launcherOpensTheScreen() {
        val main = activity.findViewById<View>(R.id.main)
        assertTrue(main.isShown && binding.btnGuess.isShown && binding.llDisplayBoardContent.parent == binding.scrollView)
        assertEquals(InputType.TYPE_CLASS_NUMBER, binding.etNumber.inputType)
        // Four different values, so a side applied to the wrong edge makes the comparison fail.
        val bars = Insets.of(1, 24, 2, 48)
        ViewCompat.dispatchApplyWindowInsets(main, WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), bars).build())
        assertEquals(bars, Insets.of(main.paddingLeft, main.paddingTop, main.paddingRight, main.paddingBottom))
    }

    @Test
    fun malformedGuessShowsItsToastAndAddsNoRow() {
        // The empty string fails on length, like "123"; each case also checks that the field is
        // cleared even on error.
        for ((number, message) in listOf("" to R.string.its_not_4_length, "123" to R.string.its_not_4_length,
                "1123" to R.string.same_digit_exist, "1230" to R.string.contains_zero)) {
            guess(number)
            assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast())
            assertEquals("", binding.etNumber.text.toString())
            assertEquals(0, binding.llDisplayBoardContent.childCount)
        }
    }

    @Test
    fun validGuessAddsAJudgedRow() {
        val hidden = game.getHiddenNumber()
        // One strike (the third digit) and two balls (the first two swapped).
        val number = "${hidden[1]}${hidden[0]}${hidden[2]}${('1'..'9').first { it !in hidden }}"
        guess(number)
        val row = binding.llDisplayBoardContent.getChildAt(0)
        assertEquals(number, row.findViewById<TextView>(R.id.tvUsersNumber).text.toString())
        val shown = listOf(R.id.ivYellow1, R.id.ivYellow2, R.id.ivYellow3, R.id.ivYellow4,
            R.id.ivGreen1, R.id.ivGreen2, R.id.ivGreen3, R.id.ivGreen4).map { row.findViewById<View>(it).visibility == View.VISIBLE }
        // One yellow for one strike and two green for two balls, each filled from its first image
        // onward.
        assertEquals(listOf(true, false, false, false, true, true, false, false), shown)
        assertEquals("", binding.etNumber.text.toString())
    }

    @Test
    fun winningGuessShowsTheDialogAndStartsANewGame() {
        val first = game
        // The digits are distinct, so the reversed number never equals the hidden one; this miss
        // makes the win the second attempt.
        guess(first.getHiddenNumber().reversed())
        guess(first.getHiddenNumber())
        assertEquals(activity.getString(R.string.congratulation), text(androidx.appcompat.R.id.alertTitle))
        assertEquals(first.getHiddenNumber(), text(R.id.tvHiddenNumber))
        assertEquals("2", text(R.id.tvNumberOfAttempts))
        // The board is already cleared and the Game replaced while the dialog is still open.
        assertEquals(0, binding.llDisplayBoardContent.childCount)
        assertNotSame(first, game)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(!dialog.isShowing)
        guess(game.getHiddenNumber())
        // The attempt count restarts with the new game.
        assertEquals("1", text(R.id.tvNumberOfAttempts))
    }
}
