package android.app.wallpaper

// Test-only: Robolectric 4.18.1's ShadowWallpaperManager refers to this SDK 36 class, which the
// SDK 35 android-all jar lacks, so WallpaperManager fails to load without an (empty) class of this name.
class WallpaperDescription
