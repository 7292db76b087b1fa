/*
 * Runs search-suggestion queries for a SuggestionsAdapter and hands the resulting Cursor back to
 * it. performFiltering, which Android's Filter calls on a worker thread, reads the adapter's
 * private mSearchView and mSearchable fields through HiddenMembers. It queries only while the
 * search view is visible and packs the cursor and its row count into FilterResults.
 * publishResults, called on the UI thread, then swaps that cursor into the adapter.
 */
package androidx.appcompat.widget;

import android.app.SearchableInfo;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.SuggestionsAdapter;
import androidx.cursoradapter.widget.CursorAdapter;

import support.HiddenMembers;

/**
 * Filter backing a SuggestionsAdapter. Its owner must be both a SuggestionsAdapter and a
 * CursorAdapter, or the casts below throw ClassCastException.
 */
public final class SuggestionFilter extends Filter {

    public interface CursorOwner {
    }

    /**
     * Adapter this filter reads from and writes to; every method casts it to SuggestionsAdapter or
     * CursorAdapter.
     */
    public CursorOwner owner;

    public SuggestionFilter(CursorOwner owner) {
        this.owner = owner;
    }

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        return ((SuggestionsAdapter) owner).convertToString((Cursor) resultValue);
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        SuggestionsAdapter adapter = (SuggestionsAdapter) owner;
        // A null constraint is queried as the empty string rather than skipped.
        String query = constraint == null ? "" : constraint.toString();
        Cursor cursor;
        // Suggestions are only queried while the search view is shown.
        SearchView searchView = (SearchView) HiddenMembers.get(SuggestionsAdapter.class, adapter, "mSearchView");
        if (searchView.getVisibility() == View.VISIBLE && searchView.getWindowVisibility() == View.VISIBLE) {
            try {
                // Asks for at most 50 suggestion rows.
                cursor = adapter.getSearchManagerSuggestions((SearchableInfo) HiddenMembers.get(SuggestionsAdapter.class, adapter, "mSearchable"), query, 50);
                if (cursor != null) {
                    // Runs the query by counting its rows.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                // A failing provider query is logged and then reported as an empty result with
                // count 0.
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        } else {
            cursor = null;
        }
        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        Cursor oldCursor = ((CursorAdapter) owner).getCursor();
        Object values = results.values;
        // Null results leave the current cursor in place, and the cursor already shown is not
        // swapped in again.
        if (values != null && values != oldCursor) {
            ((SuggestionsAdapter) owner).changeCursor((Cursor) values);
        }
    }
}
