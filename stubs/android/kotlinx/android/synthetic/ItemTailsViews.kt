// Stand-in for the Kotlin synthetic views of item_tails (kotlin-android-extensions can't load in Maven).
@file:JvmName("ItemTailsViews")
package kotlinx.android.synthetic.main.item_tails.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenrevia.baobab.R

val View.img_tails: ImageView get() = findViewById(R.id.img_tails)
val View.tv_tails_tittle: TextView get() = findViewById(R.id.tv_tails_tittle)
val View.tv_ratting: TextView get() = findViewById(R.id.tv_ratting)
