// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no registry here serves: the members this app calls.
package me.hgj.jetpackmvvm.ext.util

import android.content.Context
import android.view.LayoutInflater

/**
 * The context's layout inflater.
 */
val Context.layoutInflater: LayoutInflater?
    get() = LayoutInflater.from(this)
