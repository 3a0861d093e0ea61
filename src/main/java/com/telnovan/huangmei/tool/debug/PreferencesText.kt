package com.telnovan.huangmei.tool.debug

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Shows the given text in a scrollable, padded column (SharedPreferenceActivity's screen).
 */
@Composable
fun PreferencesText(text: String) {
    // verticalScroll comes before padding, so the 16dp padding scrolls with the text instead of
    // staying fixed at the edges of the viewport.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(text, fontSize = 14.sp)
    }
}

/** The screen content for setContent, so the Java activity can pass it on. */
fun preferencesContent(text: String): @Composable () -> Unit = { PreferencesText(text) }
