// The README's start command (not a test): runs the app on the Robolectric phone as a user starts it,
// against the stand-in API server on this machine. Run with: mvn -B test -Dtest=StartApp
package com.fenrevia.baobab.stubs

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.fenrevia.baobab.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // A phone has an ANDROID_ID; Robolectric has none until one is given, before the app starts.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "start-device")
        val server = ApiServer.start()
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val main = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(main, launch).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.quotesViewPager)
        val deadline = System.currentTimeMillis() + 20_000
        // Wait for the quotes, then for Glide to post each shown page's category picture back.
        fun picturesShown() = pager.childCount > 0 &&
            (0 until pager.childCount).all { pager.getChildAt(it).findViewById<ImageView>(R.id.image).drawable != null }
        while (((pager.adapter?.count ?: 0) == 0 || !picturesShown()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        println("Quotes section: ${pager.adapter?.count ?: 0} quotes from ${server.url("/")}")
        for (i in pager.childCount - 1 downTo 0) {
            val page = pager.getChildAt(i)
            println(listOf(R.id.title, R.id.quote_country, R.id.quote_category)
                .joinToString(" | ") { page.findViewById<TextView>(it).text })
        }
        val root: View = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window written to target/start.png")
        server.shutdown()
    }
}
