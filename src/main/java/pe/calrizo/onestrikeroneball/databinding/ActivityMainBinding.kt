/*
 * Looks up the main screen's number field, guess button, board container and scroll view once,
 * when built around an inflated root, and keeps them as typed properties.
 */
package pe.calrizo.onestrikeroneball.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import pe.calrizo.onestrikeroneball.R

/**
 * View binding of res/layout/activity_main.xml, the screen.
 */
class ActivityMainBinding(val root: View) {
    val etNumber: EditText = root.findViewById(R.id.etNumber)
    val btnGuess: Button = root.findViewById(R.id.btnGuess)
    val llDisplayBoardContent: LinearLayout = root.findViewById(R.id.llDisplayBoardContent)
    val scrollView: ScrollView = root.findViewById(R.id.scrollView)

    companion object{
        // With no parent given, the new tree stays unattached until a caller adds root itself.
        fun inflate(inflater: LayoutInflater) = ActivityMainBinding(inflater.inflate(R.layout.activity_main, null))
    }
}
