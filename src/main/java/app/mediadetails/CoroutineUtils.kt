package app.mediadetails

import android.content.res.Resources
import android.view.View
import app.media.model.Genre
import app.media.model.Genres
import app.media.model.MediaFilter
import app.media.model.MediaItem
import app.media.model.MediaType
import app.search.Gender
import app.search.Person
import app.ui.widget.DebouncedClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

/**
 * The app's shared helpers, under every name its screens call them by. Members that stand for a
 * Kotlin stdlib or kotlinx.coroutines call hand on to it.
 */
object CoroutineUtils {

    /** Image base URL; the system property tmdb.images points it elsewhere (e.g. a local stand-in). */
    @JvmStatic
    val imageBaseUrl: String
        get() = System.getProperty("tmdb.images", "https://image.tmdb.org/t/p/")

    /** Debounce delay of the click helpers when the caller gives none. */
    const val DEFAULT_CLICK_DELAY = 500L

    // --- stdlib and kotlinx.coroutines ---

    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** Java's form of `scope.launch(context, start, block)`; null context and start take the defaults. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?,
               block: suspend CoroutineScope.() -> Unit, mask: Int, marker: Any?): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    @JvmStatic
    @JvmName("launch\$default")
    fun launchDefault(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?,
                      block: suspend CoroutineScope.() -> Unit, mask: Int, marker: Any?): Job =
        launch(scope, context, start, block, mask, marker)

    @JvmStatic
    fun <T> listOf(element: T): List<T> = kotlin.collections.listOf(element)

    @JvmStatic
    fun <T> asIterable(element: T): Iterable<T> = kotlin.collections.listOf(element)

    @JvmStatic
    fun <K, V> singletonMap(pair: Pair<K, V>): Map<K, V> = mapOf(pair)

    @JvmStatic
    fun collectionSizeOrDefault(iterable: Iterable<*>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default

    @JvmStatic
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int = collectionSizeOrDefault(iterable, default)

    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)

    @JvmStatic
    fun compareInts(a: Int, b: Int): Int = a.compareTo(b)

    // --- sizes ---

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    @JvmStatic
    @JvmName("dpToPxExt")
    fun Int.dpToPx(): Int = dpToPx(this)

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    val screenWidth: Int
        get() = screenWidth()

    // --- clicks and animations ---

    /** Java's `$default` form: mask bit 1 means the caller gave no delay. */
    @JvmStatic
    fun setOnDebouncedClickListener(view: View, delay: Long, action: (View) -> Unit, mask: Int) {
        val delayMillis = if (mask and 1 != 0) DEFAULT_CLICK_DELAY else delay
        view.setOnClickListener(DebouncedClickListener(view, delayMillis, Ref.LongRef(), action))
    }

    @JvmStatic
    fun View.setOnDebouncedClick(action: (View) -> Unit) = setOnDebouncedClickListener(this, DEFAULT_CLICK_DELAY, action, 0)

    @JvmStatic
    fun clickWithDelay(view: View, action: (View) -> Unit) = view.setOnDebouncedClick(action)

    @JvmStatic
    fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }

    // --- media ---

    @JvmStatic
    fun getId(media: MediaItem): Int = when (media) {
        is MediaItem.Movie -> media.id
        is MediaItem.Tv -> media.id
        else -> throw IllegalArgumentException("unknown media $media")
    }

    @JvmStatic
    fun getTitle(media: MediaItem): String? = when (media) {
        is MediaItem.Movie -> media.title
        is MediaItem.Tv -> media.name
        else -> null
    }

    /** Analytics label of the media kind: MediaType.MOVIE / TV's label. */
    @JvmStatic
    fun getMediaType(media: MediaItem): String =
        (if (media is MediaItem.Tv) MediaType.TV else MediaType.MOVIE).label

    @JvmStatic
    fun mediaTypeOf(media: MediaItem): String = getMediaType(media)

    private fun releaseDate(media: MediaItem): String? = when (media) {
        is MediaItem.Movie -> media.releaseDate
        is MediaItem.Tv -> media.firstAirDate
        else -> null
    }

    private fun posterPath(media: MediaItem): String? = when (media) {
        is MediaItem.Movie -> media.posterPath
        is MediaItem.Tv -> media.posterPath
        else -> null
    }

    /** Image URL of a TMDB file path in the given size, or "" without a path. */
    private fun imageUrl(size: String, path: String?): String =
        if (path.isNullOrEmpty()) "" else imageBaseUrl + size + path

    /** Poster URL for list cells. */
    @JvmStatic
    val MediaItem.posterUrl: String
        @JvmName("getPosterUrl") get() = imageUrl(MediaItem.posterSizes[0], posterPath(this))

    @JvmStatic
    fun MediaItem.posterUrl(): String = posterUrl

    /** The larger poster of the details and pager screens. */
    @JvmStatic
    fun getImageUrl(media: MediaItem): String = imageUrl(MediaItem.posterSizes[2], posterPath(media))

    @JvmStatic
    fun mediaImageUrl(media: MediaItem): String = media.posterUrl

    /** Year of the release (movie) or first air date (TV), or "" when unknown. */
    @JvmStatic
    val MediaItem.releaseYear: String
        @JvmName("getYear") get() = releaseDate(this)?.takeIf { it.length >= 4 }?.substring(0, 4) ?: ""

    @JvmStatic
    fun yearText(media: MediaItem): String = media.releaseYear

    /** Filmography order: the release date as yyyymmdd, 0 when unknown; larger is newer. */
    @JvmStatic
    fun sortKeyOf(media: MediaItem): Int =
        releaseDate(media)?.filter { it.isDigit() }?.take(8)?.padEnd(8, '0')?.toIntOrNull() ?: 0

    @JvmStatic
    fun getSortKey(media: MediaItem): Int = sortKeyOf(media)

    /** Genres of the media's genre ids, in their order; unknown ids are skipped. */
    @JvmStatic
    fun MediaItem.genres(): List<Genre> {
        val ids = when (this) {
            is MediaItem.Movie -> genreIds
            is MediaItem.Tv -> genreIds
            else -> null
        }
        return ids.orEmpty().mapNotNull { Genres.findById(it) }
    }

    // --- people ---

    @JvmStatic
    fun getProfileUrl(person: Person): String = imageUrl(MediaItem.posterSizes[0], person.profilePath)

    @JvmStatic
    fun profileUrl(person: Person): String = getProfileUrl(person)

    @JvmStatic
    fun buildProfileUrl(person: Person): String = getProfileUrl(person)

    @JvmStatic
    fun personImageUrl(person: Person): String = getProfileUrl(person)

    /** TMDB's gender 0 / 1 / 2 is UNKNOWN / WOMAN / MAN, the ordinals of Gender. */
    @JvmStatic
    fun getGender(person: Person): Gender = Gender.values().getOrElse(person.gender ?: 0) { Gender.UNKNOWN }

    @JvmStatic
    fun genderOf(person: Person): Gender = getGender(person)

    @JvmStatic
    fun toGender(person: Person): Gender? = getGender(person)

    @JvmStatic
    fun gender(person: Person): Gender = getGender(person)

    // --- genres and filters ---

    /** The words that name a genre: its name, then its alternative names. */
    @JvmStatic
    fun genreKeywords(genre: Genre): List<String> = kotlin.collections.listOf(genre.name) + genre.alternativeNames

    /** "Comedy, Drama TV Shows in French". */
    @JvmStatic
    fun toAnalyzedQuery(filter: MediaFilter): String {
        val kind = if (filter.mediaType == MediaType.TV) "TV Shows" else "Movies"
        val genres = filter.genres.joinToString(", ") { it.name }
        return (if (genres.isEmpty()) kind else "$genres $kind") + " in " + filter.language.name
    }

    @JvmStatic
    fun MediaFilter.filterRepresentation(): String = toAnalyzedQuery(this)

    // --- JSON ---

    @JvmStatic
    fun JSONArray.forEachObject(action: (JSONObject) -> Unit) {
        for (i in 0 until length()) action(getJSONObject(i))
    }
}

/** Kotlin callers import these by their package name. */
fun genreKeywords(genre: Genre): List<String> = CoroutineUtils.genreKeywords(genre)

/** The details screen's shared-element transition name: the media id. */
fun MediaItem.getTransitionId(): String = CoroutineUtils.getId(this).toString()

fun MediaItem.mediaId(): Int = CoroutineUtils.getId(this)

fun MediaItem.getImageUrl(): String = CoroutineUtils.getImageUrl(this)

fun MediaItem.Tv.getReleaseDate(): String? = firstAirDate

fun MediaItem.getGenres(): List<Genre> = with(CoroutineUtils) { genres() }

/** A debounced click listener running [action]. */
fun View.setOnClick(action: (View) -> Unit) = with(CoroutineUtils) { setOnDebouncedClick(action) }
