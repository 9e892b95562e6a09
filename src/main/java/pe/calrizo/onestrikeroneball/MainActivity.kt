/*
 * Runs the game screen: each tap of the guess button reads and clears the text field, rejects a
 * malformed guess with a toast from Game.verify, and otherwise scores it with Game.judge and
 * appends a row built by makeView to the board. A guess scoring four strikes shows a
 * congratulation dialog with the number and attempt count, then resets the round counter, clears
 * the board and starts a new Game.
 */
package pe.calrizo.onestrikeroneball

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import pe.calrizo.onestrikeroneball.databinding.ActivityMainBinding
import pe.calrizo.onestrikeroneball.databinding.BallCountBinding
import pe.calrizo.onestrikeroneball.databinding.DialogEndMessageBinding

class MainActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding
    /**
     * Replaced by a new Game after each win, so later guesses are scored against a fresh secret.
     */
    private var game = Game()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = ActivityMainBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Edge-to-edge drawing lets content sit under the system bars, so the root view is padded
        // by their insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // on dialog close listener
        var round = 0
        // Pressing OK clears the board again, though it was already cleared when the dialog
        // opened.
        val onDialogClose = DialogInterface.OnClickListener{ dialog, which ->
            binding.llDisplayBoardContent.removeAllViewsInLayout()
        }
        // on guess button click
        binding.btnGuess.setOnClickListener {
            val yourNumber = binding.etNumber.text.toString()
            // Cleared before checking, so every outcome leaves the field empty.
            binding.etNumber.setText("")
            when(game.verify(yourNumber)){
                Error.ITS_NOT_4_DIGITS -> {
                    Toast.makeText(this,resources.getString(R.string.its_not_4_length),Toast.LENGTH_LONG).show()
                    binding.etNumber.setText("")
                }
                Error.SAME_DIGIT_EXIST -> {
                    Toast.makeText(this,resources.getString(R.string.same_digit_exist),Toast.LENGTH_LONG).show()
                    binding.etNumber.setText("")
                }
                Error.CONTAINS_ZERO -> {
                    Toast.makeText(this,resources.getString(R.string.contains_zero),Toast.LENGTH_LONG).show()
                }
                else -> {


                    //judge
                    val ballCount = game.judge(yourNumber)

                    //show
                    val ballView = makeView(yourNumber,ballCount)

                    //add
                    binding.llDisplayBoardContent.addView(ballView.root)

                    //scroll down
                    binding.scrollView.post {
                        // Posting waits until the new row is laid out, so the scroll reaches its
                        // bottom.
                        binding.scrollView.fullScroll(View.FOCUS_DOWN)
                    }

                    //count round
                    round++


                    //when hidden number == yourNumber
                    val dialogBinding =DialogEndMessageBinding.inflate(layoutInflater)
                    // The dialog views are filled on every valid guess but shown only on a win,
                    // when the guess equals the secret.
                    dialogBinding.tvHiddenNumber.text = yourNumber
                    dialogBinding.tvNumberOfAttempts.text = round.toString()

                    // Only four strikes acts here, and any other count leaves the game running.
                    when(ballCount.strike) {
                        FOUR -> {
                            val builder = AlertDialog.Builder(this)
                            builder.setIcon(android.R.drawable.ic_dialog_info)
                            builder.setTitle(R.string.congratulation)
                            builder.setView(dialogBinding.root)
                            builder.setPositiveButton("OK", onDialogClose)
                            // show returns at once, so the reset below runs while the dialog is on
                            // screen; setting round to 0 makes the next guess count as attempt 1.
                            builder.show()
                            round = 0
                            binding.llDisplayBoardContent.removeAllViewsInLayout()
                            game = Game()

                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one board row: it hides yellow markers past the strike count and green markers past
     * the ball count, leaving the first ones untouched. Strike 1 and ball 2 hide yellow 2 to 4 and
     * green 3 and 4, and a count of four hides none.
     */
    private fun makeView(number: String,ballCount: BallCount):BallCountBinding{
        val ballCountBinding = BallCountBinding.inflate(layoutInflater)
        ballCountBinding.tvUsersNumber.text = number
        when(ballCount.strike){
            ZERO -> {
                ballCountBinding.ivYellow1.visibility = View.INVISIBLE
                ballCountBinding.ivYellow2.visibility = View.INVISIBLE
                ballCountBinding.ivYellow3.visibility = View.INVISIBLE
                ballCountBinding.ivYellow4.visibility = View.INVISIBLE
            }
            ONE -> {
                ballCountBinding.ivYellow2.visibility = View.INVISIBLE
                ballCountBinding.ivYellow3.visibility = View.INVISIBLE
                ballCountBinding.ivYellow4.visibility = View.INVISIBLE
            }
            TWO -> {
                ballCountBinding.ivYellow3.visibility = View.INVISIBLE
                ballCountBinding.ivYellow4.visibility = View.INVISIBLE
            }
            THREE -> {
                ballCountBinding.ivYellow4.visibility = View.INVISIBLE
            }
        }
        // Green markers follow the ball count in the same way.
        when(ballCount.ball){
            ZERO -> {
                ballCountBinding.ivGreen1.visibility = View.INVISIBLE
                ballCountBinding.ivGreen2.visibility = View.INVISIBLE
                ballCountBinding.ivGreen3.visibility = View.INVISIBLE
                ballCountBinding.ivGreen4.visibility = View.INVISIBLE
            }
            ONE -> {
                ballCountBinding.ivGreen2.visibility = View.INVISIBLE
                ballCountBinding.ivGreen3.visibility = View.INVISIBLE
                ballCountBinding.ivGreen4.visibility = View.INVISIBLE
            }
            TWO -> {
                ballCountBinding.ivGreen3.visibility = View.INVISIBLE
                ballCountBinding.ivGreen4.visibility = View.INVISIBLE
            }
            THREE -> {
                ballCountBinding.ivGreen4.visibility = View.INVISIBLE
            }
        }
        return ballCountBinding
    }

    companion object{
        /**
         * Typed as Byte so the when branches match the Byte fields of BallCount.
         */
        const val ZERO :Byte = 0
        const val ONE :Byte = 1
        const val TWO :Byte = 2
        const val THREE :Byte = 3
        const val FOUR :Byte = 4
    }

}
