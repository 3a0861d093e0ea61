/*
 * Shows the privacy dialog screen: onCreate prepares the window through UiUtils, runs the base
 * FragmentHost setup, then sets Compose content from a PrivacyDialogContent bound to this
 * activity.
 */
package com.telnovan.huangmei.ui;

import android.os.Bundle;

import unnamed.ComposableBlock;
import unnamed.ComposeActivities;
import unnamed.FragmentHost;
import unnamed.PrivacyDialogContent;
import unnamed.UiUtils;

/**
 * Displays the "Privacy Policy" dialog to the user.
 */
public final class PrivacyDialogActivity extends FragmentHost {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        UiUtils.prepareWindow(this);
        super.onCreate(savedInstanceState);

        PrivacyDialogContent content = new PrivacyDialogContent(this, 1);
        ComposeActivities.setContent(this, new ComposableBlock(content, -1382745086, true));
    }

}
