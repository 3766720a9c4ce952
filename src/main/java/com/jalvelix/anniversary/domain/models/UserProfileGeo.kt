package com.jalvelix.anniversary.domain.models

//  Профиль пользователя
data class UserProfileGeo(
    val country: UserAddressItem = UserAddressItem(),
    val city: UserAddressItem = UserAddressItem(),
    val region: UserAddressItem = UserAddressItem()
)
