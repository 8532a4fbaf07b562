/*
 * Declares an empty class with no members; it does not extend ViewModel.
 */
package com.fenrevia.baobab.viewmodel

class SearchViewModel {
}
