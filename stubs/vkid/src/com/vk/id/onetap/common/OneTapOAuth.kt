// Stand-in for the VK ID SDK (not served by any registry here): the extra sign-in services OneTap can offer.
package com.vk.id.onetap.common

enum class OneTapOAuth {
    MAIL,
    OK,
}
