package ar.lanlelin.cydetec

import android.app.Application
import app.camera.GlideImageLoader
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig

/** Registers the album picker's thumbnail loader when the app starts. */
class CydeTecApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Album.initialize(AlbumConfig.newBuilder(this).setAlbumLoader(GlideImageLoader()).build())
    }
}
