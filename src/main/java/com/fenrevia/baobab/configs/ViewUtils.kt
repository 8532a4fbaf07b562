/*
 * Context and view shortcuts for long toasts, ProgressBar visibility and a long snackbar.
 */
package com.fenrevia.baobab.configs

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar

fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

fun ProgressBar.show() {
    visibility = View.VISIBLE
}

fun ProgressBar.hide() {
    // GONE, not INVISIBLE, so the hidden bar gives up its layout space.
    visibility = View.GONE
}

fun View.snackbar(message: String) {
    val snack = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
    snack.setAction("Ok") { snack.dismiss() }.show()
}
