// Stand-in for the VK ID SDK (not served by any registry here): the OneTap title scenarios the app uses.
package com.vk.id.onetap.compose.onetap

enum class OneTapTitleScenario {
    SignIn,
}
