/*
 * Compose pieces for showing dramas: DramaList passes each drama of its list to DramaItem inside a
 * horizontally scrolling LazyRow, and DramaItem shows that drama's title in a greeting Text.
 */
package com.telnovan.huangmei.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.telnovan.huangmei.compose.ui.theme.HuangmeiTheme

/**
 * The caller's modifier goes straight to the Text, so size and padding are set from outside.
 */
@Composable
fun DramaItem(drama: Drama, modifier: Modifier = Modifier) {
    Text(
        text = "Salam ${drama.title}!",
        modifier = modifier
    )
}

@Composable
fun ListWithBug(dramas: List<Drama>) {
    // The count is fixed at 0 and the list is never shown
    val count = 0
    Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        Text(text="Count: $count")
    }
}

@Composable
fun DramaList(dramas:ArrayList<Drama>, modifier: Modifier= Modifier) {
    LazyRow ()
    {
        // Emits one DramaItem per element, in list order; an empty list gives an empty row.
        items(dramas) { drama ->
            DramaItem(drama)
        }
    }

}

@Composable
@Preview(showBackground = true, showSystemUi = true)
fun GreetingPreview2() {
    HuangmeiTheme {
        LazyRow {

        }
    }
}
