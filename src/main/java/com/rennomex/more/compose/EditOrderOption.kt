/*
 * Draws a settings section made of a title, an outlined full-width button and a divider below
 * them, all wrapped in the app theme. The caller supplies only the click action, so this code
 * holds no state and reacts to no input except the button tap. The preview function renders the
 * section on its own.
 */
package com.rennomex.more.compose

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.more.R
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

/**
 * Stateless; the composable never calls editOrder itself, it only passes it to the button, so it
 * runs once per tap and never on recomposition.
 */
@Composable
fun EditOrderOption(
    editOrder: () -> Unit,
) {
    // The colors below are read from MaterialTheme.colorScheme, so they come from whatever scheme
    // this theme provides.
    GroundKmpAppTheme {
        Box(
            modifier = Modifier.padding(top = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The 14dp side padding insets the title, the button and the divider, and spacedBy
            // puts a 16dp gap between each pair of these three children.
            Column(
                modifier = Modifier
                    .padding(start = 14.dp, end = 14.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                // The title's weight of 680 is matched by loading the universal_sans_680 font
                // file, so the family and the weight ask for the same face.
                Text(
                    stringResource(R.string.settings_order_title),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(680),
                        fontFamily = FontFamily(Font(R.font.universal_sans_680)),
                        lineHeight = 14.sp
                    )
                )

                // The transparent container and the outline-colored 1dp border make this an
                // outlined-style button; the text color is set on the Text itself rather than
                // through the button colors.
                Button(
                    modifier = Modifier
                        .height(44.dp)
                        .fillMaxWidth(),
                    onClick = { editOrder() },
                    shape = RoundedCornerShape(size = 4.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
                    content = {
                        Text(
                            modifier = Modifier,
                            text = "Edit Order",
                            style = TextStyle(
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 14.sp,
                                fontStyle = FontStyle.Normal,
                                fontWeight = FontWeight(700),
                                fontFamily = FontFamily(Font(R.font.universal_sans_700)),
                                letterSpacing = 0.15.sp,
                                lineHeight = 14.sp,
                            )

                        )
                    }
                )

                // The divider fills the column's width but stays inside the column's 14dp side
                // padding.
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .align(Alignment.CenterHorizontally),
                    color = MaterialTheme.colorScheme.outlineVariant)
            }
        }
    }
}

/**
 * The two Preview annotations render the same composable twice, once with night mode off and once
 * with it on.
 */
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun EditOrderOptionPreview() {
    // The empty lambda makes a tap in the preview do nothing.
    EditOrderOption(
        editOrder = {}
    )
}
