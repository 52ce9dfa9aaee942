/*
 * Three match modes whose text form is the constant's name lowercased in the default locale.
 */
package app.speech.ui

import java.util.Locale

enum class MatchMode{
    Discover,
    Exact,
    None;
    override fun toString():String{
        return name.lowercase(Locale.getDefault())
    }
}
