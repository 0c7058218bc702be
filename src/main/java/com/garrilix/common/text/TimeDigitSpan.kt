package com.garrilix.common.text

import android.graphics.Typeface
import android.text.style.StyleSpan

/**
 * 倒计时数字: draws a countdown's digits in bold.
 */
class TimeDigitSpan : StyleSpan(Typeface.BOLD)
