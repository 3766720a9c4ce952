/*
 * Bundles a list of WeaponItem values together with one WeaponTags value.
 */
package com.jalvelix.anniversary.domain.models

data class WeaponInfo(
    val items: List<WeaponItem>,
    val filters: WeaponTags
)
