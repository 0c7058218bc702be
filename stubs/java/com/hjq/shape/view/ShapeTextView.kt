// Stand-in for ShapeView (com.hjq.shape), which no registry here serves: the views the layouts use.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view whose shape comes from its background, as set in the layout. */
class ShapeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
