/*
 * Renders the chat input as a borderless, rounded text field on the surfaceVariant background. It
 * passes value and onValueChange straight through to DialogueOutlinedTextField, so the caller
 * holds the text state and must feed each change back in as the new value.
 */
package com.britetro.bizcrum.chat.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.britetro.bizcrum.chat.systemdesign.component.DialogueOutlinedTextField

@Composable
fun ChatTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // ImeAction.Default does not force a Send or Done key.
    val keyboardActions = KeyboardOptions(imeAction = ImeAction.Default)
    // The container color is the same whether focused or not, and both borders are transparent, so
    // no outline is drawn and focus does not change the field's look.
    val textFieldColors = OutlinedTextFieldDefaults.colors(
        focusedContainerColor = MaterialTheme.colorScheme.surfaceVariant,
        unfocusedContainerColor = MaterialTheme.colorScheme.surfaceVariant,
        focusedBorderColor = Color.Transparent,
        unfocusedBorderColor = Color.Transparent
    )
    // The caller's modifier is applied to the field itself. maxLines = 4 limits its height to four
    // visible lines.
    DialogueOutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        keyboardOptions = keyboardActions,
        maxLines = 4,
        colors = textFieldColors,
        shape = RoundedCornerShape(24.dp),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
    )
}
