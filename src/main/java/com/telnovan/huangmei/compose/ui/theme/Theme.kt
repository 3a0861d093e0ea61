package com.telnovan.huangmei.compose.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** The app's Compose theme: Material 3 with its default colours and type. */
@Composable
fun HuangmeiTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
