/*
 * Lists gold, silver and bronze stars in default and done states, each with a label and a
 * drawable.
 */
package com.jalvelix.anniversary.domain.models

import com.jalvelix.anniversary.R

/**
 * starImage holds an R.drawable resource id.
 */
enum class Stars(val starName: String, val starImage: Int) {

    GOLD_DEFAULT("Золотая начато", R.drawable.star_gold_default),
    SILVER_DEFAULT("Серебряная начато", R.drawable.star_silver_default),
    BRONZE_DEFAULT("Бронзовая начато", R.drawable.star_bronze_default),
    GOLD_DONE("Золотая выполнено", R.drawable.star_gold_done),
    SILVER_DONE("Серебряная выполнено", R.drawable.star_silver_done),
    BRONZE_DONE("Бронзовая выполнена", R.drawable.star_bronze_done)

}
