/*
 * Callback pair that reports either a success string or a failure message.
 */
package com.fenrevia.baobab.configs

interface QutoesRss {
    fun onSuccess(success: String)
    fun onFailure(message: String)
}
