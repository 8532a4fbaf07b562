/*
 * Empty ViewModel with no state or behaviour of its own.
 */
package com.fenrevia.baobab.view.fragments

import androidx.lifecycle.ViewModel

class MoreViewModel : ViewModel()
