/*
 * Shows a grid of 25 wallpaper thumbnails, opens the matching detail screen for each tap, and
 * shows one interstitial ad a few seconds after launch. onCreate decodes every thumbnail through
 * the companion's two-pass sampled decode with a 160 x 200 target, and it schedules ad setup on
 * handler. The ad chain runs through handler twice: first the 5000 ms setup, then an 800 ms
 * delayed show after a successful load. onDestroy clears that handler, so neither step outlives
 * the activity. The options menu handles the same share and link items as Image9Activity.
 */
package com.eldedex.cristianoronaldowallpapers

import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

class MainActivity : AppCompatActivity() {

    /**
     * These sampling helpers are the same as those in Image9Activity, and here they serve only the
     * thumbnail size.
     */
    companion object {
        // Largest power of two that keeps both halved dimensions at or above the requested size
        fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int) : Int{
            val height: Int = options.outHeight
            val width = options.outWidth
            var inSampleSize = 1

            // A source at or below the request in both dimensions is decoded at full size with
            // factor 1.
            if (height > reqHeight || width > reqWidth) {
                val halfHeight: Int = height / 2
                val halfWidth: Int = width / 2

                // Example with the 160 x 200 thumbnail request: a 1080 x 1920 (width x height)
                // source halves to 540 x 960. Factors 1 and 2 pass, so the factor doubles to 4. At
                // 4 the width half gives 135 < 160, so 4 is returned and the thumbnail decodes to
                // 270 x 480.
                while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize
        }

        fun decodeSampledBitmapFromResource(res: Resources, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap {
            return BitmapFactory.Options().run {
                // This bounds-only pass fills outWidth and outHeight without allocating pixel
                // memory, and calculateInSampleSize needs those values before the real decode.
                inJustDecodeBounds = true
                BitmapFactory.decodeResource(res, resId, this)
                inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)
                // Clearing the flag makes the second call return a bitmap, and the same options
                // object keeps the computed inSampleSize.
                inJustDecodeBounds = false
                BitmapFactory.decodeResource(res, resId, this)
            }
        }
    }

    /**
     * This field is assigned only inside the delayed setup runnable, and as a lateinit property,
     * reading it before that runnable has run throws.
     */
    private lateinit var mInterstitialAd: InterstitialAd
    /**
     * The loading bar is shown between ad load and ad display. It stays null until onCreate finds
     * it, hence the safe calls inside the callbacks.
     */
    var loading: Button? = null
    /**
     * The handler is created during activity construction, so its posts run on the main thread,
     * where the ad steps touch the ad object and views.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        // setSupportActionBar was just called, so the action bar is present, and a null title
        // leaves the toolbar without text.
        supportActionBar!!.title = null

        loading = findViewById(R.id.loadingButton)

        // Ad setup is deferred by 5000 ms after onCreate. onDestroy removes the callback if the
        // activity is destroyed first, so it never runs for a destroyed activity.
        handler.postDelayed({
            // This code runs only after the 5000 ms delay has passed, and everything ad-related is
            // created here rather than directly in onCreate.
            MobileAds.initialize(this, getString(R.string.admob_app_id))

            mInterstitialAd = InterstitialAd(this)
            mInterstitialAd.adUnitId = getString(R.string.interstitial_ad_id)
            mInterstitialAd.loadAd(AdRequest.Builder().build())
            // onAdLoaded is the only callback overridden, so the show step is scheduled only after
            // a successful load.
            mInterstitialAd.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    // The bar becomes visible at load time and is hidden 800 ms later, right after
                    // show is called.
                    loading?.visibility = View.VISIBLE
                    // The delayed show goes through the same handler, so onDestroy cancels it too.
                    handler.postDelayed({
                        mInterstitialAd.show()
                        loading?.visibility = View.GONE
                    }, 800)
                    super.onAdLoaded()
                }
            }
        }, 5000)

        // All 25 thumbnails decode synchronously here on the main thread. Each one is sampled
        // toward 160 x 200, so memory follows the reduced size rather than the source size.
        val imageView1: ImageView = findViewById(R.id.imageView1)
        imageView1.setImageBitmap(decodeSampledBitmapFromResource(resources, R.drawable.image1, 160, 200))

        val imageView2: ImageView = findViewById(R.id.imageView2)
        imageView2.setImageBitmap(decodeSampledBitmapFromResource(resources, R.drawable.image2, 160, 200))

        val imageView3: ImageView = findViewById(R.id.imageView3)
        imageView3.setImageBitmap(decodeSampledBitmapFromResource(resources, R.drawable.image3, 160, 200))

        val imageView4: ImageView = findViewById(R.id.imageView4)
        imageView4.setImageBitmap(decodeSampledBitmapFromResource(resources, R.drawable.image4, 160, 200))

        val imageView5: ImageView = findViewById(R.id.imageView5)
        imageView5.setImageBitmap(decodeSampledBitmapFromResource(resources, R.drawable.image5, 160, 200))

        val imageView6: ImageView = findViewById(R.id.imageView6)
        imageView6.setImageBitmap(decodeSampledBitmapFromResource(resources, R.drawable.image6, 160, 200))

        val imageView7: ImageView = findViewById(R.id.imageView7)
        imageView7.setImageBitmap(decodeSampledBitmapFromResource(resources, R.drawable.image7, 160, 200))

        val imageView8: ImageView = findViewById(R.id.imageView8)
        imageView8.setImageBitmap(decodeSampledBitmapFromResource(resources, R.drawable.image8, 160, 200))

        val imageView9: ImageView = findViewById(R.id.imageView9)
        imageView9.setImageBitmap(decodeSampledBitmapFromResource(resources, R.drawable.image9, 160, 200))

        val imageView10: ImageView = findViewById(R.id.imageView10)
        imageView10.setImageBitmap(decodeSampledBitmapFromResource(resources, R.drawable.image10, 160, 200))

        val imageView11: ImageView = findViewById(R.id.imageView11)
        imageView11.setImageBitmap(decodeSampledBitmapFromResource(resources, R.drawable.image11, 160, 200))

        val imageView12: ImageView = findViewById(R.id.imageView12)
        imageView12.setImageBitmap(decodeSampledBitmapFromResource(resources, R.drawable.image12, 160, 200))

        val imageView13: ImageView = findViewById(R.id.imageView13)
        imageView13.setImageBitmap(decodeSampledBitmapFromResource(resources, R.drawable.image13, 160, 200))

        val imageView14: ImageView = findViewById(R.id.imageView14)
        imageView14.setImageBitmap(decodeSampledBitmapFromResource(resources, R.drawable.image14, 160, 200))

        val imageView15: ImageView = findViewById(R.id.imageView15)
        imageView15.setImageBitmap(decodeSampledBitmapFromResource(resources, R.drawable.image15, 160, 200))

        val imageView16: ImageView = findViewById(R.id.imageView16)
        imageView16.setImageBitmap(decodeSampledBitmapFromResource(resources, R.drawable.image16, 160, 200))

        val imageView17: ImageView = findViewById(R.id.imageView17)
        imageView17.setImageBitmap(decodeSampledBitmapFromResource(resources, R.drawable.image17, 160, 200))

        val imageView18: ImageView = findViewById(R.id.imageView18)
        imageView18.setImageBitmap(decodeSampledBitmapFromResource(resources, R.drawable.image18, 160, 200))

        val imageView19: ImageView = findViewById(R.id.imageView19)
        imageView19.setImageBitmap(decodeSampledBitmapFromResource(resources, R.drawable.image19, 160, 200))

        val imageView20: ImageView = findViewById(R.id.imageView20)
        imageView20.setImageBitmap(decodeSampledBitmapFromResource(resources, R.drawable.image20, 160, 200))

        val imageView21: ImageView = findViewById(R.id.imageView21)
        imageView21.setImageBitmap(decodeSampledBitmapFromResource(resources, R.drawable.image21, 160, 200))

        val imageView22: ImageView = findViewById(R.id.imageView22)
        imageView22.setImageBitmap(decodeSampledBitmapFromResource(resources, R.drawable.image22, 160, 200))

        val imageView23: ImageView = findViewById(R.id.imageView23)
        imageView23.setImageBitmap(decodeSampledBitmapFromResource(resources, R.drawable.image23, 160, 200))

        val imageView24: ImageView = findViewById(R.id.imageView24)
        imageView24.setImageBitmap(decodeSampledBitmapFromResource(resources, R.drawable.image24, 160, 200))

        val imageView25: ImageView = findViewById(R.id.imageView25)
        imageView25.setImageBitmap(decodeSampledBitmapFromResource(resources, R.drawable.image25, 160, 200))

    }

    override fun onDestroy() {
        // A null token removes every pending post on this handler, which covers both the ad setup
        // and the delayed show, and this happens before the activity is torn down.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * Each branch matches one item id and launches an outside activity, and the method returns
     * true for every item, including unmatched ones.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.item1) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            // The share is plain text built from string resources, and createChooser makes the
            // user pick a target each time instead of reusing a default.
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.description))
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.descriptionComplete))
            startActivity(Intent.createChooser(shareIntent, getString(R.string.sendWith)))
        }

        if (item.itemId == R.id.item2) {
            // The link comes from a string resource and opens in whichever app handles ACTION_VIEW
            // for that URI.
            val uri = Uri.parse(getString(R.string.applicationUrl))
            val openApplication = Intent(Intent.ACTION_VIEW, uri)
            startActivity(openApplication)
        }

        if (item.itemId == R.id.item3) {
            val uri = Uri.parse(getString(R.string.studioUrl))
            val openStudio = Intent(Intent.ACTION_VIEW, uri)
            startActivity(openStudio)
        }

        return true
    }

    /**
     * Each wallpaperButtonN takes a View to fit a click-handler signature, ignores it, and starts
     * the numbered ImageNActivity with an explicit intent.
     */
    fun wallpaperButton1(view: View) {
        startActivity(Intent(this, Image1Activity::class.java))
    }

    fun wallpaperButton2(view: View) {
        startActivity(Intent(this, Image2Activity::class.java))
    }

    fun wallpaperButton3(view: View) {
        startActivity(Intent(this, Image3Activity::class.java))
    }

    fun wallpaperButton4(view: View) {
        startActivity(Intent(this, Image4Activity::class.java))
    }

    fun wallpaperButton5(view: View) {
        startActivity(Intent(this, Image5Activity::class.java))
    }

    fun wallpaperButton6(view: View) {
        startActivity(Intent(this, Image6Activity::class.java))
    }

    fun wallpaperButton7(view: View) {
        startActivity(Intent(this, Image7Activity::class.java))
    }

    fun wallpaperButton8(view: View) {
        startActivity(Intent(this, Image8Activity::class.java))
    }

    fun wallpaperButton9(view: View) {
        startActivity(Intent(this, Image9Activity::class.java))
    }

    fun wallpaperButton10(view: View) {
        startActivity(Intent(this, Image10Activity::class.java))
    }

    fun wallpaperButton11(view: View) {
        startActivity(Intent(this, Image11Activity::class.java))
    }

    fun wallpaperButton12(view: View) {
        startActivity(Intent(this, Image12Activity::class.java))
    }

    fun wallpaperButton13(view: View) {
        startActivity(Intent(this, Image13Activity::class.java))
    }

    fun wallpaperButton14(view: View) {
        startActivity(Intent(this, Image14Activity::class.java))
    }

    fun wallpaperButton15(view: View) {
        startActivity(Intent(this, Image15Activity::class.java))
    }

    fun wallpaperButton16(view: View) {
        startActivity(Intent(this, Image16Activity::class.java))
    }

    fun wallpaperButton17(view: View) {
        startActivity(Intent(this, Image17Activity::class.java))
    }

    fun wallpaperButton18(view: View) {
        startActivity(Intent(this, Image18Activity::class.java))
    }

    fun wallpaperButton19(view: View) {
        startActivity(Intent(this, Image19Activity::class.java))
    }

    fun wallpaperButton20(view: View) {
        startActivity(Intent(this, Image20Activity::class.java))
    }

    fun wallpaperButton21(view: View) {
        startActivity(Intent(this, Image21Activity::class.java))
    }

    fun wallpaperButton22(view: View) {
        startActivity(Intent(this, Image22Activity::class.java))
    }

    fun wallpaperButton23(view: View) {
        startActivity(Intent(this, Image23Activity::class.java))
    }

    fun wallpaperButton24(view: View) {
        startActivity(Intent(this, Image24Activity::class.java))
    }

    /**
     * Adding a wallpaper takes a new drawable, a thumbnail block in onCreate and a handler like
     * this one that points at the new wallpaper's own activity.
     */
    fun wallpaperButton25(view: View) {
        startActivity(Intent(this, Image25Activity::class.java))
    }
}
