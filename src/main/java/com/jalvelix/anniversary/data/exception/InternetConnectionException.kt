/*
 * Exception that carries an Int error-message value instead of a text message.
 */
package com.jalvelix.anniversary.data.exception

class InternetConnectionException(val errorMessage: Int): Exception()
