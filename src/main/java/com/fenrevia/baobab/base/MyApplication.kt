/*
 * Startup opens the shared Room database into the top-level db and sets up analytics and
 * preferences. It also stores the device's Android ID under Device_Id on every launch. getDb and
 * MyApplication.deviceId read this state, so they only work after onCreate has run; before that,
 * their lateinit fields throw.
 */
package com.fenrevia.baobab.base

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import androidx.multidex.MultiDex
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenrevia.baobab.db.QuotesDB

lateinit var db: QuotesDB

@JvmName("openedDb")
fun getDb(): QuotesDB = db

class MyApplication : Application() {

    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    companion object {

        lateinit var sharedPref: SharedPreferences
        private var PREFS_NAME = "babobab"
        val context = this

        val deviceId: String?
            get() = sharedPref.getString("Device_Id", null)
    }


    override fun onCreate() {
        super.onCreate()
        db = QuotesDB.getInstance(this)

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        sharedPref = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        val android_id =
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        saveDevice_ID("Device_Id", android_id)

    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex has to be installed in attachBaseContext, before onCreate loads classes from
        // secondary dex files.
        MultiDex.install(this)
    }
    private fun saveDevice_ID(device_id: String, value: String) {
        val editor = sharedPref.edit()
        editor.putString(device_id, value)
        editor.apply()
    }
}
