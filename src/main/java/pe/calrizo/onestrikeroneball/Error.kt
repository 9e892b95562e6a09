/*
 * Outcomes of Game.verify; NOTHING means the guess passed its checks.
 */
package pe.calrizo.onestrikeroneball

enum class Error{
    ITS_NOT_4_DIGITS,
    SAME_DIGIT_EXIST,
    CONTAINS_ZERO,
    NOTHING
}
