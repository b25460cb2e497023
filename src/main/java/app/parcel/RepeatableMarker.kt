package app.parcel

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/*
 * Source-only marker that may be repeated on classes and properties.
 */
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY
)
/**
 * SOURCE retention means the compiler discards it, so reflection never sees this marker at
 * runtime.
 */
@Repeatable
@Retention(
    AnnotationRetention.SOURCE
)
annotation class RepeatableMarker
