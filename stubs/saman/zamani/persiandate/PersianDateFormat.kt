// Stand-in for PersianDate's saman.zamani.persiandate.PersianDateFormat (not served by the
// registry): writes a PersianDate by a pattern of letters (Y year, m month, d day, H hour 00-23,
// i minute, s second, all but Y two digits; other characters as they are), in English or Farsi
// digits.
package saman.zamani.persiandate

class PersianDateFormat(private val pattern: String, private val numberCharacter: PersianDateNumberCharacter) {

    enum class PersianDateNumberCharacter { ENGLISH, FARSI }

    fun format(date: PersianDate): String {
        val text = pattern.map {
            // Only these six letters are replaced; the library also formats F, l and others, which
            // pass through here.
            when (it) {
                'Y' -> date.year.toString()
                'm' -> twoDigits(date.month)
                'd' -> twoDigits(date.day)
                'H' -> twoDigits(date.hour)
                'i' -> twoDigits(date.minute)
                's' -> twoDigits(date.second)
                else -> it.toString()
            }
        }.joinToString("")
        return if (numberCharacter == PersianDateNumberCharacter.FARSI)
            text.map { if (it in '0'..'9') '\u06f0' + (it - '0') else it }.joinToString("")
        else text
    }

    private fun twoDigits(value: Int) = value.toString().padStart(2, '0')
}
