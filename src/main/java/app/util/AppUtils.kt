package app.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.util.TypedValue
import android.view.View
import android.view.ViewAnimationUtils
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import app.media.model.MediaItem as MediaItemModel
import app.search.MediaItem
import app.search.Person
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import d.e.d.k.c
import d.e.d.k.d_2
import d.e.d.k.o_2
import d.e.d.l.e.k.p0
import d.e.d.l.e.k.q0
import java.io.Serializable
import java.net.URL
import java.net.URLDecoder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import androidx.appcompat.widget.TintTypedArray
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.ColorUtils
import com.google.android.material.circularreveal.CircularRevealWidget
import com.google.android.material.shape.MaterialShapeDrawable

/**
 * Must be assigned before first use, or reading it throws UninitializedPropertyAccessException.
 * FilmographyAdapter reads it in its constructor.
 */
@SuppressLint("StaticFieldLeak")
lateinit var globalContext: Context

fun updateElevationFromParents(view: View, drawable: MaterialShapeDrawable) {
    // If the elevation overlay is disabled just return.
    if (!drawable.isElevationOverlayEnabled) {
        return
    }

    // Calculate the elevation from the parents.
    var parentElevation = 0f
    // Adds up the elevation of every ancestor, stopping at the first parent that is not a View.
    var parentView = view.parent
    while (parentView is View) {
        parentElevation += parentView.elevation
        parentView = (parentView as View).parent
    }

    // Update the shadow if the parents' elevation has changed.
    // Comparing first means repeated calls with the same ancestor elevation do nothing.
    if (drawable.parentAbsoluteElevation != parentElevation) {
        drawable.parentAbsoluteElevation = parentElevation
    }
}

fun Map<String, Any?>.toBundle(): Bundle {
    // Sized to the map up front. A null value keeps its key, stored as a null string.
    return Bundle(size).apply {
        for ((key, value) in this@toBundle) {
            when (value) {
                null -> putString(key, null)

                // Scalars
                is Boolean -> putBoolean(key, value)
                is Byte -> putByte(key, value)
                is Char -> putChar(key, value)
                is Double -> putDouble(key, value)
                is Float -> putFloat(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Short -> putShort(key, value)

                // References
                is Bundle -> putBundle(key, value)
                is CharSequence -> putCharSequence(key, value)
                is Parcelable -> putParcelable(key, value)

                // Scalar arrays
                is BooleanArray -> putBooleanArray(key, value)
                is ByteArray -> putByteArray(key, value)
                is CharArray -> putCharArray(key, value)
                is DoubleArray -> putDoubleArray(key, value)
                is FloatArray -> putFloatArray(key, value)
                is IntArray -> putIntArray(key, value)
                is LongArray -> putLongArray(key, value)
                is ShortArray -> putShortArray(key, value)

                // Reference arrays
                is Array<*> -> {
                    // Never null here, because value is an array. Parcelable and String are
                    // checked before CharSequence, since String is a CharSequence. Arrays of any
                    // other Serializable type are stored whole, as one Serializable.
                    val componentType = value::class.java.componentType!!
                    @Suppress("UNCHECKED_CAST") // Checked by reflection.
                    when {
                        Parcelable::class.java.isAssignableFrom(componentType) -> {
                            putParcelableArray(key, value as Array<Parcelable>)
                        }
                        String::class.java.isAssignableFrom(componentType) -> {
                            putStringArray(key, value as Array<String>)
                        }
                        CharSequence::class.java.isAssignableFrom(componentType) -> {
                            putCharSequenceArray(key, value as Array<CharSequence>)
                        }
                        Serializable::class.java.isAssignableFrom(componentType) -> {
                            putSerializable(key, value)
                        }
                        else -> {
                            // Arrays of types such as Any land here and throw instead of being
                            // dropped.
                            val valueType = componentType.canonicalName
                            throw IllegalArgumentException(
                                "Illegal value array type $valueType for key \"$key\""
                            )
                        }
                    }
                }

                // Last resort. Also we must check this after Array<*> as all arrays are serializable.
                is Serializable -> putSerializable(key, value)

                is IBinder -> putBinder(key, value)
                is Size -> putSize(key, value)
                is SizeF -> putSizeF(key, value)

                else -> {
                    throw IllegalArgumentException(
                        "Illegal value type ${value.javaClass.canonicalName} for key \"$key\""
                    )
                }
            }
        }
    }
}

/** Returns a single-threaded {@link ExecutorService} that will handle shutdown in a consistent way.  */
fun createShutdownExecutor(prefix: String): ExecutorService {
    // Counter shared with the thread factory, starting at 1.
    val newThreadIndex = AtomicLong(1)
    val threadFactory = p0(prefix, newThreadIndex)
    // One thread and an unbounded queue, so tasks run one at a time in submission order. The
    // discard policy only drops tasks rejected after shutdown; the unconfigurable wrapper stops
    // callers resizing the pool.
    val executor = ThreadPoolExecutor(
        1,
        1,
        0L,
        TimeUnit.MILLISECONDS,
        LinkedBlockingQueue(),
        threadFactory,
        ThreadPoolExecutor.DiscardPolicy()
    ).let(Executors::unconfigurableExecutorService)

    // Each call registers one more hook, which lasts for the life of the process.
    Runtime.getRuntime().addShutdownHook(
        Thread(
            q0(prefix, executor, 2, TimeUnit.SECONDS),
            "Crashlytics Shutdown Hook for " + prefix
        )
    )
    return executor
}

/**
 * Builds a component of type [d.e.d.s.e] that carries the given library name and version.
 */
fun registerLibraryComponent(libraryName: String, libraryVersion: String): d_2<*> {
    val version = d.e.d.s.a(libraryName, libraryVersion)
    val libraryComponent = d_2.a(d.e.d.s.e::class.java)
    libraryComponent.d = 1
    libraryComponent.d(c(version))
    return libraryComponent.b()
}

/**
 * Returns the shape treatment for the given type; types other than 1 use the type 0 treatment.
 */
fun createCornerTreatment(type: Int): CornerTreatment {
    return when (type) {
        0 -> RoundedCornerTreatment()
        1 -> CutCornerTreatment()
        else -> RoundedCornerTreatment()
    }
}

fun createCircularRevealAnimator(view: CircularRevealWidget, centerX: Float, centerY: Float, endRadius: Float): Animator {
    val revealInfoAnimator =
        ObjectAnimator.ofObject(
            view,
            CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL,
            CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
            CircularRevealWidget.RevealInfo(centerX, centerY, endRadius))
    // Throws before any animator is started if no reveal info is set.
    val revealInfo = view.getRevealInfo()
        ?: throw IllegalStateException("Caller must set a non-null RevealInfo before calling this.")
    val initialRadius = revealInfo.radius

    // The cast requires the argument to be a View. Centers are truncated to whole pixels, so 10.7
    // becomes 10.
    val revealCircularReveal =
        ViewAnimationUtils.createCircularReveal(view as View, centerX.toInt(), centerY.toInt(), initialRadius, endRadius)

    val animatorSet = AnimatorSet()
    // Both run together, so the set lasts as long as the longer of the two.
    animatorSet.playTogether(revealInfoAnimator, revealCircularReveal)
    return animatorSet
}

fun distanceBetween(x1: Float, y1: Float, x2: Float, y2: Float): Float {
    // Example: from (0,0) to (3,4) gives 5.
    return Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
}

/**
 * Returns a map of the entries whose values are not null.
 */
fun <K, V : Any> Map<K, V?>.filterNotNullValues(): Map<K, V> {
    // Drops null entries and keeps the source order. {a=1, b=null} gives {a=1}.
    return mapNotNull {
        val value = it.value ?: return@mapNotNull null
        it.key to value
    }.toMap()
}

/**
 * Builds a component of type [d.e.d.s.e] that depends on [Context] and is created by the given factory.
 */
fun registerContextComponent(libraryName: String, factory: d.e.d.s.g<Context>): d_2<*> {
    val context = d_2.a(d.e.d.s.e::class.java)
    context.d = 1
    context.a(o_2(Context::class.java, 1, 0))
    context.d(d.e.d.s.f(libraryName, factory))
    return context.b()
}

/**
 * Returns the raw data with no type check. The default is used only when the attribute does not
 * resolve.
 */
fun Context.getThemeIntOrDefault(@AttrRes attr: Int, default: Int): Int =
    resolveThemeValue(this, attr)?.data ?: default

/** Extension to easily retrieve a required theme value or throw if it is not found. */
fun View.getViewThemeValue(@AttrRes attr: Int): Int {
    return context.getRequiredThemeValue(attr, this.javaClass.canonicalName)
}

/**
 * Returns a ColorStateList for a given TintTypedArray at the specific index.
 *
 * @param x TintTypedArray to check the attributes on
 * @param index Index in the TintTypedArray to check
 * @return the color state list, or null
 */
fun getTintListFromAttr(context: Context, x: TintTypedArray, index: Int): ColorStateList? {
    var colorStateList: ColorStateList? = null
    // A resource reference is resolved first so stateful color lists load. Anything else falls
    // through to the final read.
    if (x.hasValue(index)) {
        val resourceId: Int = x.getResourceId(index, 0)
        if (resourceId != 0) {
            colorStateList = AppCompatResources.getColorStateList(context, resourceId)
            if (colorStateList != null) {
                return colorStateList
            }
        }
    }
    return x.getColorStateList(index)
}

fun getTintListFromArray(context: Context, a: TypedArray, index: Int): ColorStateList? {
    // A resource id of 0 means the attribute is not a reference, such as a literal color. It then
    // falls back to getColorStateList.
    if (a.hasValue(index)) {
        val resourceId = a.getResourceId(index, 0)
        if (resourceId != 0) {
            val value = AppCompatResources.getColorStateList(context, resourceId)
            if (value != null) {
                return value
            }
        }
    }

    return a.getColorStateList(index)
}

fun getDrawableFromArray(context: Context, a: TypedArray, index: Int): Drawable? {
    // As above: a resource reference is tried first, then getDrawable.
    if (a.hasValue(index)) {
        val resourceId: Int = a.getResourceId(index, 0)
        if (resourceId != 0) {
            val drawable = AppCompatResources.getDrawable(context, resourceId)
            if (drawable != null) {
                return drawable
            }
        }
    }
    return a.getDrawable(index)
}

/** Builds a share link for a movie, show or person; returns null for any other item. */
fun buildShareUri(media: MediaItem): Uri? {
    // Any type other than movie, show or person returns null before a link is built.
    val (type, id) = when (media) {
        is MediaItemModel.Movie -> "movie" to media.id
        is MediaItemModel.Tv -> "tv" to media.id
        is Person -> "person" to media.id
        else -> null
    } ?: return null

    val link = "https://deeplink.example/$type/${id.toInt()}"
    // The inner link is a query parameter, so Uri.Builder percent-encodes it.
    return Uri.Builder()
        .scheme("https")
        .authority("share.example")
        .path("/")
        .appendQueryParameter("link", link)
        .appendQueryParameter("apn", "net.example.app")
        .build()
}

/**
 * Fixed patterns with Locale.US give the same output on every device locale. MEDIUM with SHORT
 * gives "MMM d, yyyy h:mm a". FULL and LONG share one time pattern.
 */
fun createDateFormat(dateStyle: Int, timeStyle: Int): DateFormat {
    val dateFormat = buildString {
        val dateFormatPattern = when (dateStyle) {
            DateFormat.FULL -> "EEEE, MMMM d, yyyy"
            DateFormat.LONG -> "MMMM d, yyyy"
            DateFormat.MEDIUM -> "MMM d, yyyy"
            DateFormat.SHORT -> "M/d/yy"
            else -> throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
        }
        append(dateFormatPattern)
        append(" ")
        val timeFormatPattern = when (timeStyle) {
            DateFormat.FULL, DateFormat.LONG -> "h:mm:ss a z"
            DateFormat.MEDIUM -> "h:mm:ss a"
            DateFormat.SHORT -> "h:mm a"
            else -> throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
        }
        append(timeFormatPattern)
    }
    return SimpleDateFormat(dateFormat, Locale.US)
}

/** Returns whether the view's layout direction is right-to-left.  */
fun View.isLayoutRtl(): Boolean {
    return layoutDirection == View.LAYOUT_DIRECTION_RTL
}

/**
 * Composites two colors together based on the amount of overlay the top color has over the
 * background.
 *
 * @param background the background color
 * @param overlay the top color
 * @param alpha the amount of overlay the top color produces over the background
 */
fun blendColors(@ColorInt background: Int, @ColorInt overlay: Int, alpha: Float): Int {
    // The overlay's own alpha is scaled first. An alpha of 255 times 0.5 rounds to 128.
    val adjustedOverlay: Int = ColorUtils.setAlphaComponent(overlay, Math.round(Color.alpha(overlay) * alpha))
    return ColorUtils.compositeColors(adjustedOverlay, background)
}

/**
 * Sets the elevation on the background shape drawable.
 */
fun View.setBackgroundElevation(elevation: Float) {
    (background as? MaterialShapeDrawable)?.run {
        // Does nothing when the background is another drawable type or the elevation is unchanged.
        if (getElevation() != elevation) {
            setElevation(elevation)
        }
    }
}

fun shareDeepLink(activity: Activity, dynamicLink: Uri, mediaDesc: String?) {
    try {
        // Decoding the whole URI turns the encoded inner link back into plain text before it is
        // shared.
        val url: URL = URL(URLDecoder.decode(dynamicLink.toString(), "UTF-8"))
        Log.d("TAG", "Sharing Deep-Link URL = $url")
        Intent(Intent.ACTION_SEND).let { intent: Intent ->
            intent.type = "text/plain"
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                "Check out this groovy $mediaDesc!")
            intent.putExtra(Intent.EXTRA_TEXT, url.toString())
            activity.startActivity(
                Intent.createChooser(intent, "Share"))
        }
    } catch (ex1: Exception) {
        // Any failure, including a malformed URL or a failed start of the chooser, is only logged.
        Log.d("TAG", "Could not decode Uri: ${ex1.localizedMessage}")
    }
}

fun Drawable.createTintFilter(tint: ColorStateList?, tintMode: PorterDuff.Mode?): PorterDuffColorFilter? {
    // Needs both a tint and a mode. The color is picked for the drawable's current state, and
    // transparent is used when nothing matches.
    return if (tint == null || tintMode == null) {
        null
    } else {
        val color = tint.getColorForState(state, Color.TRANSPARENT)
        PorterDuffColorFilter(color, tintMode)
    }
}

fun checkArgument(expression: Boolean) {
    if (!expression) {
        // Thrown without a message.
        throw IllegalArgumentException()
    }
}

fun lerpFloat(a: Float, b: Float, t: Float): Float {
    // t is not clamped, so values outside 0..1 extrapolate. lerpFloat(10, 20, 0.25) gives 12.5.
    return (b * t + a * (1.0f - t))
}

/** Maps an HTTP status code to 0 for 2xx and 4xx codes and to 1 for all others.  */
fun classifyStatusCode(httpStatusCode: Int): Int {
    // For example, 404 gives 0, 302 gives 1, and 100 or negative codes give 1.
    return when (httpStatusCode) {
        in 200..299 -> 0
        in 300..399 -> 1
        in 400..499 -> 0
        else -> 1
    }
}

/** Maps a tint mode attribute value to a [PorterDuff.Mode], or returns [defaultMode] for unknown values. */
fun toPorterDuffMode(value: Int, defaultMode: PorterDuff.Mode?): PorterDuff.Mode? {
    // Unmatched values, including 0, return defaultMode, which may be null.
    return when (value) {
        3 -> PorterDuff.Mode.SRC_OVER
        5 -> PorterDuff.Mode.SRC_IN
        9 -> PorterDuff.Mode.SRC_ATOP
        14 -> PorterDuff.Mode.MULTIPLY
        15 -> PorterDuff.Mode.SCREEN
        16 -> PorterDuff.Mode.ADD
        else -> defaultMode
    }
}

fun playTogetherWithMaxDuration(set: AnimatorSet, items: MutableList<Animator>) {
    // Find the longest start delay plus duration among the animators.
    var totalDuration = 0L
    for (animator in items) {
        // A 100ms delay plus 300ms, against 0 plus 350ms, gives 400. An empty list gives 0.
        totalDuration = Math.max(totalDuration,
            animator.startDelay + animator.duration)
    }

    // A no-op animator spanning that time keeps the set running for the whole duration.
    val dummyAnim: ValueAnimator = ValueAnimator.ofInt(0, 0)
    dummyAnim.setDuration(totalDuration)
    // The caller's list is changed in place: the filler goes in at index 0.
    items.add(0, dummyAnim)
    set.playTogether(items)
}

/**
 * Resolves a [Context]'s them for the passed in attribute
 *
 * @param themeAttrId the theme attribute that we want to read.
 * @return the TypedValue that is populated for a successful lookup or null otherwise.
 */
fun resolveThemeValue(context: Context, @AttrRes themeAttrId: Int): TypedValue? {
    val outValue = TypedValue()
    // Passing true follows references to the final value.
    return if (context.theme.resolveAttribute(themeAttrId, outValue, true)) {
        outValue
    } else {
        null
    }
}

/**
 * Resolves a themes boolean value for a given attribute in order to determine whether or not to apply a
 * component style.
 */
fun Context.getThemeBoolean(@AttrRes themeResId: Int, default: Boolean): Boolean {
    val themeValue = resolveThemeValue(this, themeResId)
    var value = default
    // Values that are not booleans are ignored and the default is kept.
    if (themeValue != null && themeValue.type == TypedValue.TYPE_INT_BOOLEAN) {
        value = themeValue.data != 0
    }
    return value
}

/**
 * Returns the required theme value or throws if it is not found.
 */
fun Context.getRequiredThemeValue(@AttrRes themeAttrId: Int, requester: String?): Int {
    // The message names the requester and the attribute's resource name. The returned data is not
    // type-checked.
    val value: TypedValue =  resolveThemeValue(this, themeAttrId)
        ?: throw IllegalArgumentException(
            String.format(
                "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant)." +
                        "", requester, resources.getResourceName(themeAttrId)
            )
        )
    return value.data
}

/**
 * Java's and Kotlin's qualified name for the helpers above.
 */
object AppUtils {
    @JvmStatic
    fun getAppContext(): Context = globalContext

    @JvmStatic
    fun setAppContext(context: Context) {
        globalContext = context
    }

    @JvmStatic
    fun buildShareUri(media: MediaItem): Uri? = app.util.buildShareUri(media)

    @JvmStatic
    fun shareDeepLink(activity: Activity, dynamicLink: Uri, mediaDesc: String?) =
        app.util.shareDeepLink(activity, dynamicLink, mediaDesc)

    @JvmStatic
    fun toBundle(map: Map<String, Any?>): Bundle = map.toBundle()

    @JvmStatic
    fun <K, V : Any> filterNotNullValues(map: Map<K, V?>): Map<K, V> = map.filterNotNullValues()
}
