/*
 * Checks that TokenConvertHelper reads the JSON payload of a three-part, dot-separated token into
 * a DTO, and gives null rather than throwing when a token can't be read.
 */
package com.jalvelix.anniversary.data.helpers

import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenConvertHelperTest {
    /**
     * Encodes one token segment as URL-safe Base64 without padding, the form JWT segments take.
     */
    private fun part(json: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray())

    @Test
    fun readsThePayloadOfAGoodToken() {
        val payload = """{"token_type":"access","exp":1900000000,"iat":1700000000,"jti":"ab12","user_id":42}"""
        val token = part("""{"alg":"HS256"}""") + "." + part(payload) + ".c2ln"

        val dto = TokenConvertHelper().jsonConvertToTokenDTO(token)!!

        assertEquals(42, dto.user_id)
        assertEquals(1900000000L, dto.exp)
        assertEquals("access", dto.token_type)
    }

    @Test
    fun malformedTokensGiveNull() {
        val helper = TokenConvertHelper()
        // This token has no dots at all, so it has no segments to split.
        assertNull(helper.jsonConvertToTokenDTO("not-a-jwt"))
        // This payload is well formed, but the header "a" is not encoded JSON, and the whole token
        // still gives null.
        assertNull(helper.jsonConvertToTokenDTO("a." + part("""{"user_id":1}""") + ".c"))
    }
}
