/*
 * Stacks one section item in a column using the given typography: an optional big red title from
 * its name, then its description, then its detail text.
 */
package com.jalvelix.anniversary.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.jalvelix.anniversary.domain.models.SectionItem
import com.jalvelix.anniversary.ui.theme.ExtendedTypography

@Composable
fun SectionContent(typography: ExtendedTypography, pageInfo: SectionItem, hasTitle: Boolean = true) {
    Column() {
        // With hasTitle false, the column starts at the description.
        if (hasTitle) RedTitleBig(typography, pageInfo.name)
        AnnotationContent(typography, pageInfo.description)
        MainContent(typography, pageInfo.detail_text)
    }


}
