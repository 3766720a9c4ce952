/*
 * Holds one letter's text, history, year and from, where and to strings, plus a gallery and a
 * rubric list; every field must be passed, since none has a default.
 */
package com.jalvelix.anniversary.domain.models

data class SingleLetter(
    val fromWhere:String,
    val year:String,
    val name:String,
    val from:String,
    val where:String,
    val id:Int,
    val text:String,
    val history:String,
    val to:String,
    val gallery:List<GalleryItem>,
    val rubrics:List<String>
)
