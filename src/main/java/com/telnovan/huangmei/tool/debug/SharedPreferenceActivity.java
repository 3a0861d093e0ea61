/*
 * Builds a debug screen that reads the stored preferences through SharedPreferencesUtil.getAll,
 * sorts the entries by key, joins them into one text block and hands that string to the Compose
 * content from PreferencesTextKt.preferencesContent.
 */
package com.telnovan.huangmei.tool.debug;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;

import com.telnovan.huangmei.utils.SharedPreferencesUtil;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;


/**
 * Displays the app's stored preferences for debugging purposes.
 *
 * All entries are sorted by key and shown one per line.
 */
public final class SharedPreferenceActivity extends ComponentActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Map map = SharedPreferencesUtil.getAll();
        boolean empty = map.isEmpty();
        String formattedInfo = null;
        // An empty map is replaced by null, so the formatting is skipped and formattedInfo stays
        // null, which later turns into the empty string.
        if (empty) {
            map = null;
        }
        if (map != null) {
            // Copying into a TreeMap orders the entries by the keys' natural ordering before they
            // are joined.
            Set entries = new TreeMap<>(map).entrySet();
            if (entries != null) {
                // Joins with newlines, with no prefix or suffix, and with limit -1 so no entry is
                // cut and the "..." marker is never used; {b=2, a=1} gives "a-------1", a line
                // break, then "b-------2".
                formattedInfo = CollectionsKt.joinToString((Iterable) entries, "\n", "", "", -1, "...",
                        (Function1<Map.Entry, CharSequence>) entry -> entry.getKey() + "-------" + entry.getValue());
            }
        }
        String shownInfo = formattedInfo == null ? "" : formattedInfo;

        ComponentActivityKt.setContent(this, null, PreferencesTextKt.preferencesContent(shownInfo));
    }
}
