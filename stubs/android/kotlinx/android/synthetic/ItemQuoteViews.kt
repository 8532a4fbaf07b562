// Stand-in for the Kotlin synthetic views of item_quote (kotlin-android-extensions can't load in Maven).
@file:JvmName("ItemQuoteViews")
package kotlinx.android.synthetic.main.item_quote.view

import android.view.View
import android.widget.TextView
import com.fenrevia.baobab.R

val View.title: TextView get() = findViewById(R.id.title)
val View.desc: TextView get() = findViewById(R.id.desc)
