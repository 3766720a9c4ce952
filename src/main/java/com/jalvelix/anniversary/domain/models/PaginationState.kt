/*
 * Five states that carry no data; no transitions between them are defined here.
 */
package com.jalvelix.anniversary.domain.models

enum class PaginationState {
    IDLE, LOADING, PAGINATING, ERROR, PAGINATION_EXHAUST
}
