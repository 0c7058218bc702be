package com.garrilix.common.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The app's LinearLayoutManager for its lists (vertical unless set otherwise).
 */
class XLinearLayoutManager(context: Context?) : LinearLayoutManager(context)
