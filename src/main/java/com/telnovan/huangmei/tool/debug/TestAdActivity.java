/*
 * Runs a debug screen that shows the debugInfo flags as text and offers two buttons and an
 * embedded Android view. onCreate computes the flag text, stores it in the text state, then sets
 * content wrapping a TestAdContent block. TestAdScreen lays out a padded, full-size column with a
 * background and reads the text state. It keeps each click handler and the view factory in the
 * composer's remembered slots, so recomposition reuses them. The restart scope at its end lets the
 * screen run again with the same flags.
 */
package com.telnovan.huangmei.tool.debug;

import android.os.Bundle;

import unnamed.ArrayUtils;
import unnamed.Backgrounds;
import unnamed.BaseActivity;
import unnamed.BaseModifier;
import unnamed.Builders;
import unnamed.Buttons;
import unnamed.ColumnPolicy;
import unnamed.Columns;
import unnamed.ComposableBlock;
import unnamed.ComposeActivities;
import unnamed.ComposerDefaults;
import unnamed.EmptyMarker;
import unnamed.LayoutDefaults;
import unnamed.LayoutNodes;
import unnamed.Layouts;
import unnamed.LoadMoreCallback;
import unnamed.LocalValues;
import unnamed.RestartScope;
import unnamed.RuntimeHelpers;
import unnamed.SizeModifiers;
import unnamed.StateHolder;
import unnamed.SwitchInvokeFunction;
import unnamed.TestAdClick;
import unnamed.TestAdContent;
import unnamed.Texts;
import unnamed.UiComposer;
import unnamed.UiComposerImpl;
import unnamed.UiModifier;
import unnamed.UiUtils;
import unnamed.UnaryLambda;
import unnamed.Updaters;
import unnamed.ViewInterop;

/**
 * Debug screen showing ad-related flags and test actions.
 */
public final class TestAdActivity extends BaseActivity {

    /**
     * Observable state holding the debug text. It starts empty and is filled in onCreate, and
     * TestAdScreen reads it for the clickable text.
     */
    public final StateHolder text = RuntimeHelpers.mutableStateOf("");

    public final void TestAdScreen(UiComposer composer, int flags) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(2108278126);
        // Adds 4 when the composer sees this activity as a changed instance and 2 otherwise. With
        // flags 0 and an unchanged instance, dirty is 2, so (dirty & 3) != 2 is false and the body
        // may be skipped. A changed instance gives 4 and makes it run.
        int dirty = flags | (composerImpl.changedInstance(this) ? 4 : 2);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            UiModifier modifier = Layouts.padding(Backgrounds.background(SizeModifiers.fillMaxSize, Backgrounds.color),
                    10.0F);
            ColumnPolicy policy = Columns.columnPolicy(Layouts.top, LayoutDefaults.start, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValues locals = composerImpl.currentLocals();
            UiModifier materialized = RuntimeHelpers.materializeModifier(composerImpl, modifier);
            // Opens the column's node. A new node is created from the factory while the composer
            // is inserting, and the existing node is reused otherwise. The Updaters calls then
            // push the measure policy, locals, key hash and modifier onto it.
            composerImpl.startReusableNode();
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
            String value = (String) text.getValue();
            long fontSize = ArrayUtils.toSp(22);
            BaseModifier base = BaseModifier.INSTANCE;
            UiModifier textModifier = SizeModifiers.fillMaxWidth(Layouts.padding(base, 20.0F), 1.0F);
            // Each click handler is read from the next remembered slot and rebuilt only when this
            // activity instance changed or the slot is still empty. The three TestAdClick objects,
            // built with 0, 1 and 2, therefore survive recompositions. These reads must keep their
            // order, because each rememberedValue call takes the following slot.
            boolean changed = composerImpl.changedInstance(this);
            Object textClick = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerDefaults.EMPTY;
            if (changed || textClick == empty) {
                textClick = new TestAdClick(this, 0);
                composerImpl.updateRememberedValue(textClick);
            }
            Texts.text(value, UiUtils.clickable(textModifier, false, null, (LoadMoreCallback) textClick, 15), 0L,
                    fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 24576, 0,
                    262124);
            boolean firstChanged = composerImpl.changedInstance(this);
            Object firstClick = composerImpl.rememberedValue();
            if (firstChanged || firstClick == empty) {
                firstClick = new TestAdClick(this, 1);
                composerImpl.updateRememberedValue(firstClick);
            }
            Buttons.button((LoadMoreCallback) firstClick, SizeModifiers.fillMaxWidth(base, 1.0F), false, null, null,
                    null, null, Builders.firstButtonContent, composerImpl, 805306416, 508);
            boolean secondChanged = composerImpl.changedInstance(this);
            Object secondClick = composerImpl.rememberedValue();
            if (secondChanged || secondClick == empty) {
                secondClick = new TestAdClick(this, 2);
                composerImpl.updateRememberedValue(secondClick);
            }
            Buttons.button((LoadMoreCallback) secondClick,
                    SizeModifiers.fillMaxWidth(Layouts.paddingWithDefaults(base, 0.0F, 20.0F, 0.0F, 0.0F, 13), 1.0F),
                    false, null, null, null, null, Builders.secondButtonContent, composerImpl, 805306416, 508);
            // The view factory does not depend on this activity, so unlike the click handlers it
            // is created only when its slot is empty.
            Object viewFactory = composerImpl.rememberedValue();
            if (viewFactory == empty) {
                viewFactory = new SwitchInvokeFunction(25);
                composerImpl.updateRememberedValue(viewFactory);
            }
            ViewInterop.androidView((UnaryLambda) viewFactory, SizeModifiers.fillMaxWidth(base, 1.0F), null,
                    composerImpl, 54, 4);
            // Closes the column node opened by startReusableNode. The else branch skips to the
            // group end when the body need not run.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        // Only when a scope comes back does it get a TestAdContent bound to this activity and the
        // same flags, so the screen can be run again later.
        if (scope != null) {
            scope.block = new TestAdContent(this, flags);
        }
    }

    /**
     * Builds three lines: isr is ArrayUtils.isRestricted(this), 1st is ArrayUtils.isFirstLaunch(),
     * and on is true only when both are false. For example, an unrestricted first launch gives
     * isr: false, 1st: true, on: false. Each later line begins with a space, a line break and a
     * space.
     */
    public final String debugInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("isr: " + ArrayUtils.isRestricted(this));
        sb.append(" \n 1st: " + ArrayUtils.isFirstLaunch());
        sb.append(" \n on: " + (!ArrayUtils.isRestricted(this) && !ArrayUtils.isFirstLaunch()));
        return sb.toString();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The text is computed once and stored before setContent, so the first composition already
        // shows it instead of the empty initial value.
        String info = debugInfo();
        text.setValue(info);

        TestAdContent content = new TestAdContent(this, 0, (byte) 0);
        ComposeActivities.setContent(this, new ComposableBlock(content, 1604671873, true));
    }
}
