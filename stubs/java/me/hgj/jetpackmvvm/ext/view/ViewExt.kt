// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no registry here serves: the members this app calls.
package me.hgj.jetpackmvvm.ext.view

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
