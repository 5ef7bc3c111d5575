package com.eldedex.cristianoronaldowallpapers

import android.app.Activity
import android.os.Looper
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

// The app's start, with Robolectric as its Android host (README: mvn test -Dtest=Launcher). It does
// the launcher's part: it takes the launch intent that the manifest's MAIN/LAUNCHER entry gives,
// starts that activity with it, runs the main looper past the ad's delays and prints what shows.
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        // Sends Log output to stdout, so the ad stubs' MobileAds and InterstitialAd lines show in
        // the run.
        ShadowLog.stream = System.out
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val screen = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        // Six seconds covers the 5 s load delay and the 800 ms before the ad shows, as AppTest
        // times them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        println("Showing ${activity.javaClass.name}")
    }
}
