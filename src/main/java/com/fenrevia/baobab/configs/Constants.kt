/*
 * Mutable API base address and endpoint path names, all held in one companion object.
 */
package com.fenrevia.baobab.configs

class Constants {
    companion object {
        var baseurl = "https://api.quotes-app.example/v1/"
        var categories = "categories"
        var search = "search"
        var stories = "stories"
        var poems = "poems"
    }
}
