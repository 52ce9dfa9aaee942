/*
 * Adapts a speech-control object to the VoiceRecognizer interface and turns a spoken query into a
 * single media search result. start() and stop() flip the listening flag and drive the lazily
 * built control, whose result, ready, error and volume events go to callback objects that are
 * given this controller. publishState() copies the listening flag, filter, media and error into
 * the shared state object and then notifies the current listener. findMediaByQuery() runs one
 * repository search and keeps only the first hit, and only when its media type string is
 * recognised.
 */
package app.speech.ui

import android.util.Log
import app.api.Repository
import app.api.TmdbClient
import app.media.model.MediaItem as Media
import app.media.model.MediaSelection
import app.search.MediaItem
import app.search.MediaType
import app.search.Person
import app.voice.speech.SpeechControl
import app.voice.speech.SpeechListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class SpeechRecognitionController: VoiceRecognizer{
    @JvmField var volumeCallback:((Float)->Unit)?=null

    @JvmField val state = VoiceRecognizer.State()
    override fun getState(): VoiceRecognizer.State = state
    /**
     * listening is cleared before the control stops, so the next publishState() reports finished =
     * true.
     */
    override fun stop() {
        listening = false
        control.stop()
    }
    /**
     * errorType is cleared so that a later publishState() does not report the error from the
     * previous attempt.
     */
    override fun start() {
        listening = true
        errorType = null
        control.start()
    }

    private val repository: Repository = Repository(TmdbClient.service)
    /**
     * Coroutines launched on this scope run on the main thread, which is where listener callbacks
     * that touch views need to run.
     */
    @JvmField val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    override fun setListener(value: VoiceRecognizer.Listener?){
        listener = value
    }

    @JvmField var errorType:VoiceRecognizer.State.ErrorType?=null
    private var listener: VoiceRecognizer.Listener? = null
    @JvmField var listening = false
    var media: MediaItem? = null
    var filter: MediaSelection? = null
    /**
     * The control is built on first access, usually the first start() or stop(), and is reused
     * after that.
     */
    val control: SpeechControl by lazy{
        SpeechListener().apply {
            onResult = QueryCallback(this@SpeechRecognitionController)
            onReadyForSpeech = ReadyForSpeechCallback(this@SpeechRecognitionController)
            onError = SpeechErrorCallback(this@SpeechRecognitionController)
            onRms = RmsCallback(this@SpeechRecognitionController)
        }
    }

    /**
     * State is filled in before onFinished() is called, so the listener reads fresh values. With
     * no listener set, the state is still updated but nobody is told.
     */
    fun publishState() {
        with(state) {
            finished = !listening
            // The filter selection goes into state.filter, and the found item goes into
            // state.result.
            filter = this@SpeechRecognitionController.filter
            result = this@SpeechRecognitionController.media
            error = errorType
        }
        listener?.onFinished()
    }

    /**
     * An empty query returns null without a network call. Otherwise only results[0] is considered;
     * any later hits are ignored.
     */
    suspend fun findMediaByQuery(query: String): MediaItem? {
        if (query.isEmpty()) return null
        var result: MediaItem? = null
        Log.d("TAG", "find exact media by filtered text : $query")

        val response = repository.searchQuery(query)
        // A missing body, such as an unsuccessful response, is handled the same way as an empty
        // result list.
        val results = response.body()?.results
        if (results != null && results.isNotEmpty()) {
            val item = results[0]
            val name = item.mediaType
            // When the first hit has a null mediaType, the method skips both the type check and
            // the "Failure." log and returns null.
            if (name != null) {
                val type = when (name) {
                    "movie" -> MediaType.Movie
                    "tv" -> MediaType.TV
                    "person" -> MediaType.Person
                    else -> null
                }
                // Each cast relies on the runtime class of the first hit matching its mediaType
                // string, for example "tv" paired with Media.Tv.
                when (type) {
                    MediaType.Movie -> Log.d(
                        "TAG",
                        "[Movie] " + (results[0] as Media.Movie).title
                    )
                    MediaType.TV -> Log.d("TAG", "[TV] " + (results[0] as Media.Tv).name)
                    MediaType.Person -> Log.d("TAG", "[Person] " + (results[0] as Person).name)
                    else -> {
                        // An unrecognised mediaType string maps to a null type, so the method
                        // returns null rather than the hit.
                        Log.d("TAG", "Invalid type: " + item.mediaType)
                        return result
                    }
                }
                result = results[0]
                return result
            }
        } else {
            Log.d("TAG", "Failure.")
        }

        return result
    }
}
