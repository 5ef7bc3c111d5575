/*
 * Declares the preview screens for images 1 to 25 except 9, each a subclass of Image9Activity
 * whose only change is the drawable resource id in its image override. AppTest expects a tap on
 * thumbnail n to start the class named Image{n}Activity and to show image n, so a class's number
 * and its drawable's number must stay equal. Adding a wallpaper means a new subclass here as well
 * as a new thumbnail in MainActivity.
 */
package com.eldedex.cristianoronaldowallpapers

// The preview screens that MainActivity's wallpaperButtonN handlers start: each is Image9Activity
// showing and setting its own drawable.

class Image1Activity : Image9Activity() {
    /**
     * image holds an Int id from the generated R class, not a bitmap, so the one value decides
     * both what is shown and what is set.
     */
    override val image = R.drawable.image1
}

class Image2Activity : Image9Activity() {
    override val image = R.drawable.image2
}

class Image3Activity : Image9Activity() {
    override val image = R.drawable.image3
}

class Image4Activity : Image9Activity() {
    override val image = R.drawable.image4
}

class Image5Activity : Image9Activity() {
    override val image = R.drawable.image5
}

class Image6Activity : Image9Activity() {
    override val image = R.drawable.image6
}

class Image7Activity : Image9Activity() {
    override val image = R.drawable.image7
}

class Image8Activity : Image9Activity() {
    override val image = R.drawable.image8
}

/**
 * No subclass for 9: the tests expect thumbnail 9 to open Image9Activity itself and show image9,
 * so the numbering jumps from 8 to 10.
 */
class Image10Activity : Image9Activity() {
    override val image = R.drawable.image10
}

class Image11Activity : Image9Activity() {
    override val image = R.drawable.image11
}

class Image12Activity : Image9Activity() {
    override val image = R.drawable.image12
}

class Image13Activity : Image9Activity() {
    override val image = R.drawable.image13
}

class Image14Activity : Image9Activity() {
    override val image = R.drawable.image14
}

class Image15Activity : Image9Activity() {
    override val image = R.drawable.image15
}

class Image16Activity : Image9Activity() {
    override val image = R.drawable.image16
}

class Image17Activity : Image9Activity() {
    override val image = R.drawable.image17
}

class Image18Activity : Image9Activity() {
    override val image = R.drawable.image18
}

class Image19Activity : Image9Activity() {
    override val image = R.drawable.image19
}

class Image20Activity : Image9Activity() {
    override val image = R.drawable.image20
}

class Image21Activity : Image9Activity() {
    override val image = R.drawable.image21
}

class Image22Activity : Image9Activity() {
    override val image = R.drawable.image22
}

class Image23Activity : Image9Activity() {
    override val image = R.drawable.image23
}

class Image24Activity : Image9Activity() {
    override val image = R.drawable.image24
}

class Image25Activity : Image9Activity() {
    override val image = R.drawable.image25
}
