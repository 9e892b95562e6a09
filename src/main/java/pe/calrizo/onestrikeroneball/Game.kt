/*
 * Holds one secret of four distinct digits from 1 to 9, checks typed guesses with verify and
 * scores them with judge as strikes and balls; judge assumes the guess has already passed verify.
 */
package pe.calrizo.onestrikeroneball

import kotlin.random.Random

class Game {
    private val hiddenNumbers = ByteArray(SIZE)
    private val memory = HashMap<Short,BallCount>()

    init {
        // select 4 digits for the secret number
        val selectWhich = (System.currentTimeMillis() % predefined.size).toInt()
        val usedDigits = HashSet<Byte>()
        val random = Random(System.currentTimeMillis())

        var i = 0
        while(i < SIZE){
            //select a digit
            val selectedIndex = random.nextInt(0,predefined[selectWhich].size)
            if(usedDigits.contains(predefined[selectWhich][selectedIndex])){
                // A repeated digit skips the increment and draws again, and nine candidates make
                // four distinct picks reachable.
                continue
            }
            hiddenNumbers[i] = predefined[selectWhich][selectedIndex]
            usedDigits.add(predefined[selectWhich][selectedIndex])
            i++
        }
    }

    fun verify(yourNumber:String):Error{
        //check size
        if(yourNumber.length != SIZE){
            return Error.ITS_NOT_4_DIGITS
        }

        //check if same digit exists
        val seenDigits = HashSet<Char>()
        for(char in yourNumber){

            if(char == '0'){
                return Error.CONTAINS_ZERO
            }

            if(seenDigits.contains(char)){
                return Error.SAME_DIGIT_EXIST
            }
            seenDigits.add(char)
        }

        return Error.NOTHING
    }

    fun judge(yourNumber: String):BallCount {
        var strike: Byte = 0
        var ball: Byte = 0

        // Each hidden digit is compared with every typed digit: the same position is a strike,
        // another position a ball. Hidden 1234 and guess 1325 give one strike and two balls.
        for((i,hiddenNumber) in hiddenNumbers.withIndex()){
            for((j,typedNumber) in yourNumber.withIndex()){
                if(hiddenNumber == (typedNumber.code - '0'.code).toByte()){
                    if(i == j){
                        strike++
                    } else {
                        ball++
                    }
                }
            }
        }

        val result = BallCount(strike,ball)
        // Keyed by the guess read as a number, so "1325" is stored under 1325.
        memory[yourNumber.toShort()] = result
        return result
    }

    fun getHiddenNumber():String{
        val stringBuilder = StringBuilder()
        // Bytes append as decimal numbers, so the digits 5, 1, 9, 2 become "5192".
        for(value in hiddenNumbers){
            stringBuilder.append(value)
        }
        return stringBuilder.toString()
    }

    companion object{
        val SIZE = 4
        val predefined = Array<ByteArray>(4){ byteArrayOf(5, 4, 3, 2, 1, 9, 8, 7, 6) }
    }
}
