// Stand-in for the VK ID SDK (not served by any registry here): OneTap as a plain button; the user id comes from the JVM system property vkid.userId.
package com.vk.id.onetap.compose.onetap

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.vk.id.AccessToken
import com.vk.id.VKIDUser
import com.vk.id.onetap.common.OneTapOAuth

/**
 * A tap hands onAuth a token for the user id in the system property vkid.userId (the name, last
 * name and photo stay empty). Without that property, or if it is not a number, a tap does nothing.
 * signInOAuths, signInAnonymously and scenario do not change the button.
 */
@Composable
fun OneTap(
    modifier: Modifier = Modifier,
    onAuth: (oAuth: OneTapOAuth?, accessToken: AccessToken) -> Unit,
    signInOAuths: Set<OneTapOAuth> = emptySet(),
    signInAnonymously: Boolean = false,
    scenario: OneTapTitleScenario = OneTapTitleScenario.SignIn,
) {
    Button(
        onClick = {
            val userID = System.getProperty("vkid.userId")?.toLongOrNull()
            if (userID != null) {
                onAuth(null, AccessToken(userID = userID, userData = VKIDUser("", "", null)))
            }
        },
        modifier = modifier,
    ) {
        Text(text = "Войти через VK ID")
    }
}
