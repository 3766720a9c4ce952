/*
 * Holds one event's text, tags, thumbnail, link and related events; only related has no default,
 * so callers must always pass it.
 */
package com.jalvelix.anniversary.domain.models

data class SingleEventItem(
    val id:Int = 0,
    val name:String = "",
    val description:String = "",
    val thumb:Thumb = Thumb(),
    val tags:List<String> = listOf(),
    val detailText:String = "",
    val sharedLink:String = "",
    val related:List<EventItem>
)
