// Stand-in for the VK ID SDK (not served by any registry here): the token OneTap hands out, with only the members the app reads.
package com.vk.id

class AccessToken(
    val userID: Long,
    val userData: VKIDUser,
)
