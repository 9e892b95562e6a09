/*
 * Looks up one board row's number label and its two sets of four images when built around an
 * inflated row, so each guess gets its own binding and its own views.
 */
package pe.calrizo.onestrikeroneball.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import pe.calrizo.onestrikeroneball.R

/**
 * View binding of res/layout/ball_count.xml, one row of the board.
 */
class BallCountBinding(val root: View) {
    val tvUsersNumber: TextView = root.findViewById(R.id.tvUsersNumber)
    /**
     * MainActivityTest expects the yellow images to show the strike count, filled from ivYellow1
     * onward.
     */
    val ivYellow1: ImageView = root.findViewById(R.id.ivYellow1)
    val ivYellow2: ImageView = root.findViewById(R.id.ivYellow2)
    val ivYellow3: ImageView = root.findViewById(R.id.ivYellow3)
    val ivYellow4: ImageView = root.findViewById(R.id.ivYellow4)
    /**
     * The green images show the ball count the same way.
     */
    val ivGreen1: ImageView = root.findViewById(R.id.ivGreen1)
    val ivGreen2: ImageView = root.findViewById(R.id.ivGreen2)
    val ivGreen3: ImageView = root.findViewById(R.id.ivGreen3)
    val ivGreen4: ImageView = root.findViewById(R.id.ivGreen4)

    companion object{
        fun inflate(inflater: LayoutInflater) = BallCountBinding(inflater.inflate(R.layout.ball_count, null))
    }
}
