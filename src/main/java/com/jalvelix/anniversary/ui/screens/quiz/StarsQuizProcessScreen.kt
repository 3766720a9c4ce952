package com.jalvelix.anniversary.ui.screens.quiz

class StarsQuizProcessScreen
