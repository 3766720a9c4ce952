/*
 * Holds one serialized movie record with its credits, video links, a thumbnail and related movie
 * items, mapped by kotlinx.serialization.
 */
package com.jalvelix.anniversary.data.models

import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be absent from input, but country through editor and related have
 * none, so decoding fails when any of them is missing.
 */
@Serializable
data class SingleMovieItemDTO(
    val id : Int = 0,
    val name : String = "",
    val detail_text : String = "",
    val description : String = "",
    val thumb : ThumbDTO = ThumbDTO(),
    val year : String = "",
    val country : String,
    val age : String,
    val duration : String,
    val video_site_link : String,
    val video_site_code: String,
    val director : String,
    val filmDirector : String,
    val genre : String,
    val scenario : String,
    val music : String,
    val operator : String,
    val artDirector : String,
    val editor : String,
    val video_vk_link : String = "",
    val video_vk_code : String = "",
    val video_external : String = "",
    val starring : String = "",
    val related : List<MovieItemDTO>
)
