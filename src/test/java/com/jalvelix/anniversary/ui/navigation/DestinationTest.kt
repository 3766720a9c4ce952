/*
 * Pins the route strings of Destination: the fullRoute templates with their placeholders, the
 * routes built by calling a destination with or without an argument, and appendParams.
 */
package com.jalvelix.anniversary.ui.navigation

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DestinationTest {
    @Test
    fun routesWithParametersFillTheirTemplates() {
        assertEquals("stars/{starId}", Destination.StarsScreen.fullRoute)
        // With no argument, StarsScreen fills starId with -1.
        assertEquals("stars/-1", Destination.StarsScreen())
        assertEquals("stars/12", Destination.StarsScreen("12"))
        assertEquals("stars_edit_profile_screen/{public_usr_id}", Destination.PublicProfileScreen.fullRoute)
        assertEquals("stars_edit_profile_screen/7", Destination.PublicProfileScreen("7"))
        assertEquals("recommended_single_news/3", Destination.RecommendedSingleNewsScreen("3"))
        assertEquals("news", Destination.NewsScreen())
    }

    @Test
    fun appendParamsSkipsNullValues() {
        // Only the values become path segments, never the keys; y is null, so it adds no segment
        // and no extra slash.
        assertEquals("a/1/b", "a".appendParams("x" to 1, "y" to null, "z" to "b"))
    }
}
