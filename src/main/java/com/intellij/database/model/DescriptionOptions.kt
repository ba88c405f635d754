package com.intellij.database.model

/** How a description is asked for: [withSurrogates] adds the raw ids and references that a user isn't shown. */
class DescriptionOptions(val withSurrogates: Boolean = false)
