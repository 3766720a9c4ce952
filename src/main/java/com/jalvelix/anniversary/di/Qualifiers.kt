/*
 * Declares three qualifier annotations that let Dagger tell the HttpClient bindings apart. BINARY
 * retention keeps them in class files but not for runtime reflection.
 */
package com.jalvelix.anniversary.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class Qualifiers {

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class Main

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class Stars

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class GeoSuggest
}
