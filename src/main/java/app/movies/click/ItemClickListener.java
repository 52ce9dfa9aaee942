/*
 * Click listener tied to one row position that hands the adapter's language at that position to
 * its onLanguageSelected callback and does nothing when no callback is set.
 */
package app.movies.click;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** Dispatches item selected from adapter to the configured callback. */
public final class ItemClickListener implements View.OnClickListener {

    public final LanguageAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        Function1 onLanguageSelected = adapter.getOnLanguageSelected();
        if (onLanguageSelected != null) {
            // The languages array is read at click time, so position must still fall inside it or
            // indexing throws ArrayIndexOutOfBoundsException.
            onLanguageSelected.invoke(adapter.getLanguages()[position]);
        }
    }

    public ItemClickListener(LanguageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
