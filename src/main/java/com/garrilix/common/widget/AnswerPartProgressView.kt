package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * 兼职进度: the bar of the challenge's part-time mode, the time left of its whole.
 */
class AnswerPartProgressView(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal)
