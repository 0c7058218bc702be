package unnamed

import java.math.BigDecimal

/**
 * 金额: yuan as the pages write them, without trailing zeros (5.0 is "5", 0.30 is "0.3").
 */
object MoneyFormatter {
    fun format(money: Double): String = BigDecimal.valueOf(money).stripTrailingZeros().toPlainString()
}
