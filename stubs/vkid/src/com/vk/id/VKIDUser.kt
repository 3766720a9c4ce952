// Stand-in for the VK ID SDK (not served by any registry here): the signed-in user, with only the members the app reads.
package com.vk.id

class VKIDUser(
    val firstName: String,
    val lastName: String,
    val photo100: String?,
)
