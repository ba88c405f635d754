package com.intellij.database.dialects.snowflake.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.CreateSourceAware
import com.intellij.database.dialects.snowflake.model.SFlakeLikeView

/** A view: its source is the whole create statement as the server keeps it, columns included. */
class SFlakeCreateView(context: ScriptingContext, element: SFlakeLikeView) : CreateSourceAware<SFlakeLikeView>(context, element)
