/*
 * Declares QuestViewModel as an empty class with no members, constructor parameters or supertype.
 */
package com.jalvelix.anniversary.ui.screens.quest

class QuestViewModel
