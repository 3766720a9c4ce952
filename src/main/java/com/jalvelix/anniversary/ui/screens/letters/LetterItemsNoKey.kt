package com.jalvelix.anniversary.ui.screens.letters

// Supplies no key for an item, so the list falls back to the item's position.
private class LetterItemsNoKey : (Any) -> Nothing? { override fun invoke(p1: Any): Nothing? = null }
