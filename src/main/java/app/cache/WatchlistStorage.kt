package app.cache

import android.content.Context
import android.util.Log
import app.media.model.MediaItem
import app.util.AppUtils
import app.mediadetails.CoroutineUtils.forEachObject
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import java.io.FileNotFoundException

object WatchlistStorage {
    private val gson: Gson by lazy {
        Gson()
    }

    @get:JvmName("settingsValue")
    val settings by lazy { AdCounters.INSTANCE }

    /** [settings] under the name the screens and billing call it by. */
    fun getSettings(): AdCounters = settings

    /** The quota the rewarded ad's reward raises (see [Quota]). */
    val quota = Quota()

    /**
     * Read and parsed once, when the object is first touched, so a missing or malformed asset
     * fails that first access.
     */
    private val countries = AppUtils.getAppContext()
        .assets
        .open("countries.json")
        .bufferedReader()
        .use { it.readText() }
        .let { JSONArray(it) }

    fun markPremium() {
        with(settings.prefs.edit()) {
            putBoolean("isPremium", true)
            commit()
        }
    }

    /**
     * Returns null both when the file is absent and when it cannot be read or parsed, so callers
     * cannot tell these apart.
     */
    fun readJsonFile(fileName: String): JSONArray? {
        return try {
            AppUtils.getAppContext()
                .openFileInput(fileName)
                .use { it.readBytes() }
                .toString(Charsets.UTF_8)
                .let { JSONArray(it) }

        } catch (e: FileNotFoundException) {
            Log.v("TAG", "file: $fileName doesn't exist")
            null
        } catch (e: Exception) {
            Log.e("TAG", "Failed to read $fileName", e)
            null
        }
    }

    fun getWatchlist(): List<MediaItem> {
        readJsonFile("watchlist")?.let {
            return mutableListOf<MediaItem>().apply {
                // Entries whose media_type is neither "movie" nor "tv" are skipped.
                it.forEachObject { jsonObject ->
                    when (jsonObject["media_type"] as String) {
                        "movie" -> add(
                            gson.fromJson(
                                jsonObject.toString(),
                                MediaItem.Movie::class.java
                            )
                        )

                        "tv" -> add(
                            gson.fromJson(
                                jsonObject.toString(),
                                MediaItem.Tv::class.java
                            )
                        )
                    }
                }
            }
        }

        // A missing or unreadable file gives an empty list.
        return emptyList()
    }

    fun writeJsonFile(fileName: String, data: JSONArray) {
        // MODE_PRIVATE replaces any existing file, and the bytes are UTF-8 to match readJsonFile.
        AppUtils.getAppContext().openFileOutput(fileName, Context.MODE_PRIVATE).use {
            it.write(data.toString().toByteArray())
        }
    }

    /**
     * Adds [media] (with its media_type set) to the stored watchlist, rewriting the file on the
     * calling thread as removal does; with nothing saved yet, the list holds just [media].
     */
    fun addToWatchlist(media: MediaItem) {
        val saved = readJsonFile("watchlist") ?: JSONArray()
        saved.put(JSONObject(gson.toJson(media)))
        writeJsonFile("watchlist", saved)
    }

    /**
     * Removes every entry with [id] from the stored watchlist, rewriting the file on the calling
     * thread. With nothing saved, nothing happens.
     */
    fun removeFromWatchlist(id: Int) {
        val saved = readJsonFile("watchlist") ?: return
        val remaining = JSONArray()
        saved.forEachObject(JsonItemRemover(remaining, id))
        writeJsonFile("watchlist", remaining)
    }
}
