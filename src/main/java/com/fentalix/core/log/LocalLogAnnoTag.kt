/*
 * Declares an annotation carrying one string value, usable on classes, functions, annotations and
 * property accessors.
 */
package com.fentalix.core.log

@kotlin.annotation.Target(
    AnnotationTarget.ANNOTATION_CLASS,
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
@kotlin.annotation.Retention
annotation class LocalLogAnnoTag(val value: String)
