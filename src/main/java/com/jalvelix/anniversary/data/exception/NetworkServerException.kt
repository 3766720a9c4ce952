/*
 * Exception that carries an Int error-message value, with no cause or text attached.
 */
package com.jalvelix.anniversary.data.exception

class NetworkServerException(val errorMessage: Int): Exception()
