/*
 * Checks Game without Android: the shape of the hidden number, the order of verify's checks, and
 * judge's strike and ball counts.
 */
package pe.calrizo.onestrikeroneball

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GameTest {
    private val game = Game()
    /**
     * JUnit makes a new instance per test, so each test gets a fresh Game and hidden number.
     */
    private val hidden = game.getHiddenNumber()

    private fun judged(number: String) = game.judge(number).let { "${it.strike} ${it.ball}" }

    @Test
    fun hiddenNumberIsFourDistinctDigitsFromOneToNine() {
        assertTrue(hidden.length == 4 && hidden.toSet().size == 4 && hidden.all { it in '1'..'9' })
    }

    @Test
    fun verifyReportsTheFirstFailingCheckInOrder() {
        // "11000" also has a zero and a repeated digit, yet the length error is reported first.
        assertEquals(Error.ITS_NOT_4_DIGITS, game.verify("11000"))
        assertEquals(Error.SAME_DIGIT_EXIST, game.verify("1120"))
        assertEquals(Error.CONTAINS_ZERO, game.verify("1011"))
        assertEquals(Error.NOTHING, game.verify("9876"))
    }

    @Test
    fun judgeCountsStrikesAndBalls() {
        // As hidden 1234 and guess 1243.
        assertEquals("2 2", judged("${hidden[0]}${hidden[1]}${hidden[3]}${hidden[2]}"))
        // With hidden 1234 the guess is 2135: 3 is a strike, while 2 and 1 are balls.
        assertEquals("1 2", judged("${hidden[1]}${hidden[0]}${hidden[2]}${('1'..'9').first { it !in hidden }}"))
    }
}
