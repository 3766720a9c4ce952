/*
 * Checks form input and returns a ValidationResult holding a validity flag and a user-facing
 * message, which is an empty string when the input is valid.
 */
package com.jalvelix.anniversary.ui.utils

import com.jalvelix.anniversary.domain.models.ValidationResult

fun isTextValid(text: String, textSizeMin: Int, textName: String): ValidationResult {
    return when {
        text.isEmpty() -> ValidationResult(false, "Данное поле не должно быть пустым")
        // Requires more than textSizeMin characters. With textSizeMin 3, "abc" fails and "abcd"
        // passes.
        text.length < textSizeMin + 1 -> ValidationResult(
            false,
            "Данное поле не должно быть меньше $textSizeMin символов"
        )

        else -> ValidationResult(true, "")
    }
}

fun isEmailValid(email: String): ValidationResult {
    // Only the local copy is trimmed, so surrounding spaces do not fail the check.
    var emailCheck = email.trim()
    val emailPattern = "[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}".toRegex()
    val isValid = emailPattern.matches(emailCheck)
    return ValidationResult(
        isValid,
        if (isValid) "" else "Email некорректный, повторите ввод ещё раз"
    )
}

fun isCodeValid(code: String): ValidationResult {
    // Accepts only ASCII digits of any length; the empty case is handled first with its own
    // message.
    val numberPattern = "^[0-9]+$".toRegex() // Регулярное выражение для проверки чисел
    return when {
        code.isEmpty() -> ValidationResult(false, "Код не был введен")
        !code.matches(numberPattern) -> ValidationResult(
            false,
            "Код должен включать только цифры"
        )

        else -> ValidationResult(true, "")
    }
}
