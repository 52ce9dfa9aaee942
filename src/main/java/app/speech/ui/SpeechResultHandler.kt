/*
 * Turns a recognized spoken phrase into either a discover filter or a single title lookup on a
 * SpeechRecognitionController. handleSpeechResult first sorts the text by category words, movie/TV
 * keywords and stock discover phrases. On the discover path it builds a MediaFilter from media
 * type, genre and language words and stores it in filter. On the title path it strips filler words
 * and stores the findMediaByQuery result in media. Both paths set errorType to NO_MATCH when
 * nothing was found, send a SpeechSearchEvent, clear listening and call publishState last.
 */
package app.speech.ui

import android.util.Log
import app.analytics.events.Analytics
import app.analytics.events.SpeechSearchEvent
import app.media.model.Language
import app.media.model.MediaFilter
import app.media.model.MediaType
import app.media.model.Genres.*
import app.mediadetails.genreKeywords
import app.speech.ui.VoiceRecognizer.State.ErrorType.NO_MATCH
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Parses the raw [speechText] using keyword/category matching, decides between
 * a general Discover search and a specific title lookup, stores the resulting
 * filter or media, fires the corresponding analytics event and publishes the state.
 */
internal suspend fun SpeechRecognitionController.handleSpeechResult(speechText: String) {
    // Matching is a case-insensitive substring test, so a category word found inside a longer word
    // also counts.
    val matchedCategories = SearchTerms.CATEGORIES.filter {
        speechText.contains(it, true)
    }

    var isSpeechSearchingGenre = false
    val keywords = SearchTerms.MOVIE_KEYWORDS + SearchTerms.TV_KEYWORDS
    if (matchedCategories.isNotEmpty()) {
        // case 1 or 2
        val genreEndIdx = speechText.indexOfAny(
            strings = matchedCategories, startIndex = 0, ignoreCase = true
        )
        // The search starts at the first matched category, so only movie/TV words from there on
        // count; the result only picks the log label, since both outcomes take the discover path.
        val movieOrTvKeywordLastIdx =
            speechText.indexOfAny(keywords, genreEndIdx, true)
        // indexOfAny returns -1 when nothing matches; a keyword at position 0 is also treated as
        // absent.
        val containsMovieOrTvKeyword = movieOrTvKeywordLastIdx > 0
        val caseStr = if (containsMovieOrTvKeyword) "case 1 [discover]" else "case 2 [discover]"
        Log.d("TAG", caseStr)
        isSpeechSearchingGenre = true
    } else {
        val movieOrTvKeywordLastIdx =
            speechText.indexOf(keywords.joinToString(), 0, true)
        if (movieOrTvKeywordLastIdx > 0) {
            // case 3
            val hasMediaTitleAtTheEnd =
                speechText.length - movieOrTvKeywordLastIdx > 2
            var ss = if (!hasMediaTitleAtTheEnd && movieOrTvKeywordLastIdx > 0) {
                "discover"
            } else {
                "exact"
            }
            Log.d(
                "TAG",
                "case 3 [$ss] : (movieOrTvKeywordLastIdx > 0 : ${movieOrTvKeywordLastIdx > 0}, hasMediaTitleAtTheEnd: $hasMediaTitleAtTheEnd)"
            )
            isSpeechSearchingGenre = !hasMediaTitleAtTheEnd && movieOrTvKeywordLastIdx > 0
        } else {
            var discoverText = speechText
            // Each prefix is removed at most once, in list order, so after "find " is stripped,
            // "find me " can no longer match.
            listOf("find ", "find me ", "find a ", "find me a").forEach {
                discoverText = discoverText.removePrefix(it)
            }
            val possibleDiscoverTerms = listOf(
                "some good movies",
                "good movies",
                "some movies",
                "some good tv shows",
                "some shows",
                "good tv shows",
                "good shows",
                "good movie",
                "a good movie",
                "a good tv show"
            )
            // Any listed phrase anywhere in the remaining text selects discover (case 4);
            // otherwise case 5 leads to an exact title lookup.
            val matchedTerms = possibleDiscoverTerms.filter {
                discoverText.contains(it, ignoreCase = true)
            }
            if (matchedTerms.isNotEmpty()) {
                // case 4
                isSpeechSearchingGenre = true
                Log.d(
                    "TAG",
                    "case 4 [discover]"
                )
            } else {
                Log.d(
                    "TAG",
                    "case 5 [exact]"
                )
            }
        }
    }

    if (isSpeechSearchingGenre) {
        // search for media using the spoken media type, genre and language
        val speechMediaFilter = MediaFilter(
            MediaType.MOVIE,
            listOf(),
            Language.English
        )

        val foundExactMovieWord =
            SearchTerms.MOVIE_KEYWORDS.filter {
                speechText.contains(it, true)
            }
        val foundExactTvWord = SearchTerms.TV_KEYWORDS.filter {
            speechText.contains(it, true)
        }

        // A movie word wins when both kinds appear; TV is chosen only when no movie word matched.
        if (foundExactMovieWord.isEmpty()) {
            if (foundExactTvWord.isNotEmpty()) {
                // we match to find a tv show
                speechMediaFilter.mediaType = MediaType.TV
            }
        } else {
            speechMediaFilter.mediaType = MediaType.MOVIE
        }

        // find the genre
        speechMediaFilter.genres = listOf(
            ActionGenre,
            AdventureGenre,
            AnimationGenre,
            ComedyGenre,
            CrimeGenre,
            DocumentaryGenre,
            DramaGenre,
            FamilyGenre,
            FantasyGenre,
            HistoryGenre,
            HorrorGenre,
            MusicGenre,
            MysteryGenre,
            RomanceGenre,
            SciFiGenre,
            ThrillerGenre,
            WarGenre,
            WesternGenre,
        ).filter {
            // A genre is kept if any of its words from genreKeywords occurs in the text, so
            // several genres can be selected.
            genreKeywords(it).any { genreWord -> speechText.contains(genreWord, true) }
        }

        // find the language
        val lastWord =
            Language.values().take(25).map { it.name }.find {
                speechText.contains("in $it", true)
            } ?: ""

        if (lastWord.isNotEmpty()) {
            Language.values().take(25).firstOrNull { it.name == lastWord }
                ?.let { speechMediaFilter.language = it }
        }

        // The filter is dropped when no genre, language, movie word or TV word was found, which
        // leaves filter null and errorType NO_MATCH.
        val matchedFilter =
            if (speechMediaFilter.genres.isEmpty() && lastWord.isEmpty() && foundExactMovieWord.isEmpty() && foundExactTvWord.isEmpty()) {
                null
            } else {
                speechMediaFilter
            }

        filter = matchedFilter
        errorType = if (filter != null) null else NO_MATCH
        // track speech event
        Analytics.tracker.onEvent(
            SpeechSearchEvent(
                speechText, null,
                MatchMode.Discover, media,
                filter as? MediaFilter
            )
        )
        // All result fields are set before publishState, so the published state carries the new
        // filter and error.
        listening = false
        publishState()
    } else {
        // search for a specific movie or TV show with the title
        val speechQuery: String = run {
            var title = speechText
            // Each prefix is removed only when the text starts with it, case-sensitively, and the
            // text is trimmed after each step.
            listOf(
                "dr nova ",
                "dr. nova ",
                "doctor nova ",
                "I want",
                "find me",
                "show me", "can you show me", "can you find me", "can you "
            ).forEach { prefix -> title = title.removePrefix(prefix).trim() }
            listOf(
                "movie",
                "movies",
                "tv show",
                "tv shows",
                "find me",
                "find",
                "details about", "information about", "some info about",
                "biography"
            ).forEach {
                // Lowercases the text on every pass and removes the phrase only as a whole word,
                // e.g. "red river movie" becomes "red river ". The query is therefore always
                // lowercase.
                title = title.lowercase(Locale.getDefault()).replace("\\b$it\\b".toRegex(), "")
            }

            title = title.trim()
            // drop a leading article or preposition as a whole word only
            listOf("the", "of", "about").forEach { title = title.removePrefix("$it ").trim() }
            title
        }
        val matchedMedia = findMediaByQuery(speechQuery)
        media = matchedMedia
        errorType = if (media != null) null else NO_MATCH
        // track speech event
        Analytics.tracker.onEvent(
            SpeechSearchEvent(
                speechText, speechQuery,
                MatchMode.Exact, matchedMedia,
                filter as? MediaFilter
            )
        )
        listening = false
        publishState()
    }
}

/** The coroutine block QueryCallback launches: runs [handleSpeechResult]. */
class SpeechResultHandler(private val owner: SpeechRecognitionController, private val speechText: String,
                          @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; the handler runs inside the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = owner.handleSpeechResult(speechText)
}
