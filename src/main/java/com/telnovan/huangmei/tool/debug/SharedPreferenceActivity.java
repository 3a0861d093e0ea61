package com.telnovan.huangmei.tool.debug;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import unnamed.ArrayUtils;
import unnamed.ColumnPolicy;
import unnamed.Columns;
import unnamed.ComposeUtils;
import unnamed.LayoutDefaults;
import unnamed.LayoutNodes;
import unnamed.Layouts;
import unnamed.LocalValues;
import unnamed.Prefs;
import unnamed.RestartScope;
import unnamed.RuntimeHelpers;
import unnamed.SharedPreferenceContent;
import unnamed.SizeModifiers;
import unnamed.SwitchInvokeFunction;
import unnamed.Texts;
import unnamed.UiComposer;
import unnamed.UiComposerImpl;
import unnamed.UiModifier;
import unnamed.Updaters;

/**
 * Displays the app's stored preferences for debugging purposes.
 *
 * All entries are sorted by key and shown one per line.
 */
public final class SharedPreferenceActivity extends ComponentActivity {

    // Shows the given text in a scrollable, padded column.
    public final void PreferencesText(String text, UiComposer composer, int flags) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-1025291374);
        // Bit 2 marks the text as changed and bit 4 as unchanged; when bits 0–1 equal 2 and
        // nothing forces a run, the body is skipped.
        int dirty = flags | (composerImpl.changed(text) ? 4 : 2);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            UiModifier modifier = Layouts.padding(ComposeUtils.verticalScroll(SizeModifiers.fillMaxSize,
                    ComposeUtils.rememberScrollState(composerImpl), false, 14), 16.0F);
            ColumnPolicy policy = Columns.columnPolicy(Layouts.top, LayoutDefaults.start, composerImpl, 0);
            // The key hash is computed before the node starts so the child node is tagged with
            // this group's key.
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValues locals = composerImpl.currentLocals();
            UiModifier materialized = RuntimeHelpers.materializeModifier(composerImpl, modifier);
            composerImpl.startReusableNode();
            // On first composition a new layout node is created; on later passes the existing node
            // is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(LayoutNodes.factory);
            } else {
                composerImpl.useNode();
            }
            Updaters.set(composerImpl, LayoutDefaults.setMeasurePolicy, policy);
            Updaters.set(composerImpl, LayoutDefaults.setLocals, locals);
            Integer keyHashValue = keyHash;
            Updaters.set(composerImpl, LayoutDefaults.setKeyHash, keyHashValue);
            Updaters.applyKeyHash(composerImpl);
            Updaters.set(composerImpl, LayoutDefaults.setModifier, materialized);
            // Only the text's change bits (dirty & 0xe) are passed on, so the text can skip when
            // the string is unchanged.
            Texts.text(text, null, 0L, ArrayUtils.toSp(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composerImpl, dirty & 0xe | 0x6000, 0, 262126);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block re-runs this function with the same text and the original flags,
            // not the computed dirty bits.
            scope.block = new SharedPreferenceContent(this, text, flags);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Map map = (Map) Prefs.values.get();
        // An empty map is turned into null so that it ends up as an empty string, the same as a
        // missing map.
        boolean empty = map.isEmpty();
        String formattedInfo = null;
        if (empty) {
            map = null;
        }
        if (map != null) {
            // Copying into a TreeMap sorts the entries by key before they are joined.
            Set entries = new TreeMap<>(map).entrySet();
            if (entries != null) {
                // Entries are joined with newlines, so each preference appears on its own line.
                formattedInfo = CollectionsKt.joinToString((Iterable) entries, "\n", "", "", -1, "...",
                        new SwitchInvokeFunction(11));
            }
        }
        String shownInfo = formattedInfo == null ? "" : formattedInfo;

        // The empty-map case still shows the screen, with a blank text.
        SharedPreferenceContent content = new SharedPreferenceContent(this, shownInfo, 0, (byte) 0);
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-690259733, true, content));
    }
}
