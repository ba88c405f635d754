package com.intellij.database.dialects.sqlite

import com.intellij.database.script.CompositeText
import com.intellij.database.script.SimpleCompositeText
import com.intellij.sql.psi.SqlCreateViewStatement

/** The text of the whole CREATE VIEW statement, as the source of the view. */
internal fun SqlCreateViewStatement.wholeStatement(): String? = text

/** The text as an original source text. */
internal fun String.asComposite(): CompositeText = SimpleCompositeText(this, CompositeText.Kind.ORIGINAL_TEXT)
