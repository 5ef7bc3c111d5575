/*
 * Shows one wallpaper image scaled down for display, offers share and link actions from the
 * toolbar menu, and sets the drawable as the device wallpaper on request. onCreate decodes the
 * drawable named by image at reduced size through the companion's two-pass decode. setWallpaper
 * hands the same resource id to WallpaperManager without decoding it. The class is open, so a
 * subclass can reuse this whole flow by overriding image.
 */
package com.eldedex.cristianoronaldowallpapers

import android.app.WallpaperManager
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import java.io.IOException

open class Image9Activity : AppCompatActivity() {

    companion object {
        // Largest power of two that keeps both halved dimensions at or above the requested size
        fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int) : Int{
            val height: Int = options.outHeight
            val width = options.outWidth
            var inSampleSize = 1

            // An image no larger than the request in either dimension keeps factor 1, so it
            // decodes at full size.
            if (height > reqHeight || width > reqWidth) {
                val halfHeight: Int = height / 2
                val halfWidth: Int = width / 2

                // Example with the 400 x 400 request from onCreate: a 1600 x 1200 (width x height)
                // source halves to 800 x 600. Factor 1 passes and doubles to 2. At 2 the height
                // gives 300 < 400, so 2 is returned and the image decodes to about 800 x 600.
                while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize
        }

        fun decodeSampledBitmapFromResource(res: Resources, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap {
            return BitmapFactory.Options().run {
                // This bounds-only pass fills outWidth and outHeight without allocating pixels,
                // because the sample size must be known before the real decode.
                inJustDecodeBounds = true
                BitmapFactory.decodeResource(res, resId, this)
                inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)
                // This flag must be cleared, or the second call would again return bounds instead
                // of a bitmap.
                inJustDecodeBounds = false
                BitmapFactory.decodeResource(res, resId, this)
            }
        }
    }

    // The wallpaper that this screen shows and sets; each ImageNActivity names its own.
    protected open val image = R.drawable.image9

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The toolbar arrow closes this screen and returns to the activity that started it.
        toolbar.setNavigationOnClickListener {
            finish()
        }

        val imageView: ImageView = findViewById(R.id.imageView)
        imageView.setImageBitmap(decodeSampledBitmapFromResource(resources, image, 400, 400))

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.home) {
            finish()
        }

        if (item.itemId == R.id.item1) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.description))
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.descriptionComplete))
            startActivity(Intent.createChooser(shareIntent, getString(R.string.sendWith)))
        }
        if (item.itemId == R.id.item2) {
            val uri = Uri.parse(getString(R.string.applicationUrl))
            val openApplication = Intent(Intent.ACTION_VIEW, uri)
            startActivity(openApplication)
        }
        if (item.itemId == R.id.item3) {
            val uri = Uri.parse(getString(R.string.studioUrl))
            val openStudio = Intent(Intent.ACTION_VIEW, uri)
            startActivity(openStudio)
        }

        // Every item is reported as handled, even an id that none of the branches match.
        return true
    }

    /**
     * The View parameter gives this method a click-handler signature, and the view itself is never
     * read.
     */
    fun setWallpaper(view: View) {
        val myWallpaperManager = WallpaperManager.getInstance(this)
        try {
            // The raw resource is passed to the wallpaper service, so the wallpaper comes from the
            // full image and not from the downsampled bitmap in the view.
            myWallpaperManager.setResource(image)
            Toast.makeText(this, getString(R.string.wallpaperSet), Toast.LENGTH_LONG).show()
        } catch (e: IOException){
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_LONG).show()
        }
    }
}
