/*
 * Carries one guess's score: strike and ball counts as bytes.
 */
package pe.calrizo.onestrikeroneball

class BallCount(val strike:Byte,val ball:Byte)
