/*
 * Unpacks a user profile result into the view model's separate state flows. Only Success does
 * anything; Loading and Error are ignored, so earlier values stay in place. On Success the fields
 * are written one at a time in a fixed order, so an observer may see a partly updated profile
 * between writes.
 */
package com.jalvelix.anniversary.ui.screens.onboarding

import android.net.Uri
import android.util.Log
import com.jalvelix.anniversary.data.models.ApiResult
import com.jalvelix.anniversary.domain.models.StarsRating
import com.jalvelix.anniversary.domain.models.UserAddress
import com.jalvelix.anniversary.domain.models.UserProfile
import kotlinx.coroutines.flow.FlowCollector

internal class UserDataCollector(
    private val viewModel: StarsOnboardingViewModel
) : FlowCollector<ApiResult<UserProfile>> {
    override suspend fun emit(value: ApiResult<UserProfile>) {
        when (value) {
            is ApiResult.Loading -> {
            }

            is ApiResult.Success -> {
                val user = value.result
                Log.d("MyLog", "user info ==== $user")

                viewModel._name.value = user.name
                viewModel._email.value = user.email
                // The photo pair takes null first and the small thumbnail URL, parsed as a Uri,
                // second; Uri.parse does not validate, so a malformed URL still yields a Uri.
                viewModel._userPhoto.value = Pair(null, Uri.parse(user.thumb.sm))
                viewModel._birthday.value = user.birthdate
                viewModel._userId.value = user.id
                // Address is left empty because the profile's geo only supplies city, country and
                // region names.
                val userAddress = UserAddress(
                    locality = user.geo.city.name,
                    country = user.geo.country.name,
                    province = user.geo.region.name,
                    address = ""
                )
                viewModel._address.value = userAddress
                viewModel._extractedStars.value = user.completed
                viewModel._starsActivities.value = user.activity

                // The three ratings share id 0 and the same title and are told apart by their
                // label: a fixed label for today, the profile's city name, and a fixed label for
                // the total, in that order.
                val listStarsRatings = listOf(
                    StarsRating(
                        0,
                        "Вечные звезды",
                        "Сегодня",
                        user.ratingToday
                    ),
                    StarsRating(0, "Вечные звезды", user.geo.city.name, user.ratingCity),
                    StarsRating(0, "Вечные звезды", "Общий", user.ratingTotal)
                )

                viewModel._ratings.value = listStarsRatings
            }

            is ApiResult.Error -> {
            }
        }
    }
}
