/*
 * Builds a modifier that tells accessibility services the element is an image with the given text
 * as its description.
 */
package app.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

fun ImageContentDescription(description: String) = Modifier.semantics {
    this.contentDescription = description
    role = Role.Image
}
