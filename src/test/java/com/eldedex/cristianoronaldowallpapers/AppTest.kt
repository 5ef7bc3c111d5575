package com.eldedex.cristianoronaldowallpapers

import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import java.io.IOException
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWallpaperManager

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Looking ids up by name lets the loops reach imageView1..25 and image1..25 without listing 25
     * R fields; getIdentifier gives 0 for a name that does not exist.
     */
    private fun id(name: String, type: String) = app.resources.getIdentifier(name, type, app.packageName)

    /**
     * Decodes the full-size drawable and takes its top-left pixel, which the tests compare with
     * pixel (0, 0) of the shown bitmap, so downsampling must keep that corner's colour.
     */
    private fun colourOf(n: Int) = BitmapFactory.decodeResource(app.resources, id("image$n", "drawable")).getPixel(0, 0)

    /**
     * The cast throws ClassCastException if a view holds any drawable other than a BitmapDrawable.
     */
    private fun bitmapOf(view: ImageView): Bitmap = (view.drawable as BitmapDrawable).bitmap

    private fun launchIntent() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java, launchIntent()).setup().get()

    private fun openPreview(n: Int): Image9Activity {
        val main = launch()
        main.findViewById<View>(id("imageView$n", "id")).performClick()
        val intent = shadowOf(main).nextStartedActivity
        // asSubclass throws if the started intent names a class that is not an Image9Activity.
        val screen = Class.forName(intent.component!!.className).asSubclass(Image9Activity::class.java)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /**
     * performIdentifierAction fires the item as if the user chose it; nextStartedActivity removes
     * the intent from the shadow's queue, so successive calls each see only their own intent.
     */
    private fun selectMenuItem(activity: Activity, item: Int): Intent {
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(item, 0)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun launcherOpensGridOf25SampledThumbnails() {
        assertEquals(MainActivity::class.java.name, launchIntent().component!!.className)
        val activity = launch()
        assertTrue(activity.supportActionBar != null)
        assertNull(activity.findViewById<Toolbar>(R.id.toolbar).title)
        for (n in 1..25) {
            val bitmap = bitmapOf(activity.findViewById(id("imageView$n", "id")))
            // These widths (200 here, 400 for previews) fix what the activities' decoding must
            // produce.
            assertEquals(200, bitmap.width)
            assertEquals(colourOf(n), bitmap.getPixel(0, 0))
        }
    }

    @Test
    fun tappingThumbnailOpensItsPreview() {
        val activity = launch()
        for (n in 1..25) {
            activity.findViewById<View>(id("imageView$n", "id")).performClick()
            // Each click's intent is taken from the queue before the next click, so an intent
            // cannot be matched to the wrong thumbnail.
            assertEquals("${app.packageName}.Image${n}Activity", shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun previewShowsItsOwnSampledWallpaperAndUpArrowFinishesIt() {
        for (n in 1..25) {
            val preview = openPreview(n)
            val bitmap = bitmapOf(preview.findViewById(R.id.imageView))
            assertEquals(400, bitmap.width)
            assertEquals(colourOf(n), bitmap.getPixel(0, 0))
            val toolbar = preview.findViewById<Toolbar>(R.id.toolbar)
            assertNull(toolbar.title)
            (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is ImageButton }.performClick()
            assertTrue(preview.isFinishing)
        }
    }

    private fun clickSetWallpaper(preview: Activity) {
        val found = ArrayList<View>()
        // Finds the button by its visible text rather than an id, so changing the setWallpaper
        // string keeps the test matching.
        preview.window.decorView.findViewsWithText(found, app.getString(R.string.setWallpaper), View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick()
    }

    @Test
    fun setWallpaperSetsTheDrawableShown() {
        clickSetWallpaper(openPreview(3))
        // The shadow records the resource passed to setResource, so this confirms image3 was set.
        assertTrue(WallpaperManager.getInstance(app).hasResourceWallpaper(R.drawable.image3))
        assertEquals(app.getString(R.string.wallpaperSet), ShadowToast.getTextOfLatestToast())
    }

    @Implements(WallpaperManager::class)
    class FailingWallpaperManager : ShadowWallpaperManager() {
        @Implementation
        override fun setResource(resid: Int, which: Int): Int = throw IOException()
    }

    @Test
    @Config(shadows = [FailingWallpaperManager::class])
    fun setWallpaperFailureToastsError() {
        clickSetWallpaper(openPreview(3))
        assertEquals(app.getString(R.string.error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun menuSharesAndOpensLinksOnBothScreens() {
        for (activity in listOf(launch(), openPreview(3))) {
            val chooser = selectMenuItem(activity, R.id.item1)
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            assertEquals(app.getString(R.string.sendWith), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
            val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, share.action)
            assertEquals("text/plain", share.type)
            assertEquals(app.getString(R.string.description), share.getStringExtra(Intent.EXTRA_SUBJECT))
            assertEquals(app.getString(R.string.descriptionComplete), share.getStringExtra(Intent.EXTRA_TEXT))
            for ((item, url) in listOf(R.id.item2 to R.string.applicationUrl, R.id.item3 to R.string.studioUrl)) {
                val view = selectMenuItem(activity, item)
                assertEquals(Intent.ACTION_VIEW, view.action)
                assertEquals(Uri.parse(app.getString(url)), view.data)
            }
        }
    }

    @Test
    fun adLoadsFiveSecondsAfterStartAndShowsAfter800Milliseconds() {
        val start = SystemClock.uptimeMillis()
        val loading = launch().findViewById<View>(R.id.loadingButton)
        // Idles by the gap from now to an absolute time measured from start, so runnables due by
        // then run; idleUntil(start + 4999) followed by idleUntil(start + 5000) advances only 1
        // ms.
        fun idleUntil(time: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(time - SystemClock.uptimeMillis()))
        idleUntil(start + 4999)
        assertTrue(ShadowLog.getLogsForTag("MobileAds").isEmpty())
        idleUntil(start + 5000)
        assertEquals("initialize " + app.getString(R.string.admob_app_id), ShadowLog.getLogsForTag("MobileAds").single().msg)
        assertEquals(View.VISIBLE, loading.visibility)
        // The looper may run past the 5 s to a frame before the load is reported: 800 ms count from then.
        val loaded = SystemClock.uptimeMillis()
        // loaded is at least start + 5000, so start + 5799 still falls before loaded + 800 and no
        // show may have happened yet.
        idleUntil(start + 5799)
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty())
        idleUntil(loaded + 800)
        assertEquals("show " + app.getString(R.string.interstitial_ad_id), ShadowLog.getLogsForTag("InterstitialAd").single().msg)
        assertEquals(View.GONE, loading.visibility)
        // A main screen left within the five seconds loads and shows no ad.
        ShadowLog.clear()
        // Setup followed at once by destroy, then 6 s of idling with no log lines, requires
        // MainActivity to cancel its delayed ad work when it is destroyed.
        Robolectric.buildActivity(MainActivity::class.java, launchIntent()).setup().destroy()
        idleUntil(SystemClock.uptimeMillis() + 6000)
        assertTrue(ShadowLog.getLogsForTag("MobileAds").isEmpty() && ShadowLog.getLogsForTag("InterstitialAd").isEmpty())
    }

    @Test
    fun sampleSizeIsLargestPowerOfTwoKeepingBothHalvesAtOrAboveRequest() {
        fun options(width: Int, height: Int) = BitmapFactory.Options().apply { outWidth = width; outHeight = height }
        for (sample in listOf(MainActivity.Companion::calculateInSampleSize, Image9Activity.Companion::calculateInSampleSize)) {
            // Traced against the halving loop: for 1600x1200 and a 160x200 request, the halves are
            // 800x600; 1 gives 600 and 800, 2 gives 300 and 400, 4 gives 150 < 200, so the result
            // is 4. For 2000x1500 and a 400x400 request, 375 < 400 stops the loop at 2. For
            // 150x180, half of 150 is already below 160, so the result is 1.
            assertEquals(1, sample(options(150, 180), 160, 200))
            assertEquals(4, sample(options(1600, 1200), 160, 200))
            assertEquals(2, sample(options(2000, 1500), 400, 400))
        }
    }
}
