/*
 * Builds an outlined text field from BasicTextField plus Material's outlined decoration box and
 * container, so the caller's contentPadding reaches the decoration. One interaction source is
 * shared by the text field, the decoration box and the container, so focus and press state from
 * typing drive the outline colours. The field is always enabled and never in error state, and the
 * decoration treats it as single-line only when maxLines is 1.
 */
package com.britetro.bizcrum.chat.systemdesign.component

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.input.VisualTransformation

/**
 * An outlined text field whose inner padding the caller sets, which Material's own field doesn't
 * allow.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DialogueOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    maxLines: Int = Int.MAX_VALUE,
    shape: Shape = OutlinedTextFieldDefaults.shape,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
    contentPadding: PaddingValues = OutlinedTextFieldDefaults.contentPadding()
) {
    // Remembered so the same source survives recomposition; a new one on each pass would lose the
    // focus state that the decoration and container read.
    val interactionSource = remember { MutableInteractionSource() }
    // The focused text colour is used whether or not the field has focus; when the colors leave it
    // Unspecified, the theme's onSurface is used instead.
    val textColor = colors.focusedTextColor
    // singleLine below is derived from maxLines: 1 gives true, and the default Int.MAX_VALUE gives
    // false.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = LocalTextStyle.current.copy(
            color = if (textColor.isSpecified) textColor else MaterialTheme.colorScheme.onSurface
        ),
        cursorBrush = SolidColor(colors.cursorColor),
        keyboardOptions = keyboardOptions,
        interactionSource = interactionSource,
        maxLines = maxLines,
        decorationBox = { innerTextField ->
            OutlinedTextFieldDefaults.DecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = maxLines == 1,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                colors = colors,
                contentPadding = contentPadding,
                container = {
                    OutlinedTextFieldDefaults.Container(
                        enabled = true,
                        isError = false,
                        interactionSource = interactionSource,
                        colors = colors,
                        shape = shape
                    )
                }
            )
        }
    )
}
