package com.fenrevia.baobab

import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.lifecycle.LiveData
import com.fenrevia.baobab.db.QuotesDB
import com.fenrevia.baobab.stubs.ApiServer
import com.fenrevia.baobab.view.activities.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The Robolectric phone with an ANDROID_ID, a new app and database, and the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
abstract class AppTest {
    protected val api = ApiServer()
    protected lateinit var server: MockWebServer

    @Before
    fun startPhone() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, DEVICE)
        // QuotesDB keeps its instance in a static field, while each test has a new app and database file.
        QuotesDB::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        RuntimeEnvironment.getApplication()
        server = ApiServer.start(api)
    }

    @After
    fun stopServer() = server.shutdown()

    /** Runs the main looper until [done] holds (server answers and Room arrive on other threads). */
    protected fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    /** Starts the app and taps [item] on the bottom tabs, until the section's [view] is shown. */
    protected fun openSection(item: Int, view: Int): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = item
        idleUntil { main.findViewById<View>(view) != null }
        return main
    }

    protected fun <T> valueOf(data: LiveData<T>, ready: (T) -> Boolean = { true }): T {
        var value: T? = null
        data.observeForever { value = it }
        idleUntil { value?.let(ready) == true }
        return value!!
    }

    companion object {
        const val DEVICE = "device-1"
    }
}
