/*
 * Writes retrieved source texts into the schema model in three independent passes: materialized
 * views, then views, then triggers. Each pass is skipped when its input is empty; otherwise it is
 * traced and runs inside retriever.inSchema. Views are looked up by name and handed to
 * applyViewSources. A trigger is found through its owning table or view, by the major part of its
 * name, and then by the minor part, the trigger name. Names that match no object are ignored.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.dialects.oracle.model.OraSchema
import com.intellij.database.dialects.oracle.model.OraTrigger
import com.intellij.database.model.basic.BasicModSourceAware
import com.intellij.database.script.CompositeText
import com.intellij.database.script.SimpleCompositeText

/**
 * Applies the retrieved source texts of materialized views, views and triggers to the schema.
 */
class OraIntrospectorOraSchemaRetrieverRetrieveSourcesInlinedWriteSourcesClosure(
  private val retriever: OraIntrospector.OraSchemaRetriever,
  private val matViewBodies: Collection<OraMajorSourceText>,
  private val viewBodies: Collection<OraMajorSourceText>,
  private val triggerBodies: Map<MajorMinorName, String>
) : Runnable {
  override fun run() {
    // The empty check avoids both the trace line and an inSchema call when there is nothing to
    // apply.
    if (matViewBodies.isNotEmpty()) {
      retriever.introspector.trace("Applying sources for " + matViewBodies.size + " materialized views")
      retriever.inSchema { schema: OraSchema ->
        matViewBodies.forEach { v ->
          schema.matViews[v.name]?.let {
            // The view found by name is cast to BasicModSourceAware before its text is applied.
            applyViewSources(it as BasicModSourceAware, v.text)
          }
        }
      }
    }

    if (viewBodies.isNotEmpty()) {
      retriever.introspector.trace("Applying sources for " + viewBodies.size + " views")
      retriever.inSchema { schema: OraSchema ->
        viewBodies.forEach { v ->
          schema.views[v.name]?.let {
            applyViewSources(it as BasicModSourceAware, v.text)
          }
        }
      }
    }

    // The trace count is the number of map entries, which is one per trigger name pair.
    if (triggerBodies.isNotEmpty()) {
      retriever.introspector.trace("Applying sources for " + triggerBodies.size + " triggers")
      retriever.inSchema { schema: OraSchema ->
        triggerBodies.forEach { (n, t) ->
          findTableOrViewByName(schema, n.major)?.let { to ->
            to.triggers[n.minor]?.let {
              (it as OraTrigger).sourceText = when {
                // Blank text clears the source: a body of "   " sets sourceText to null, while
                // non-blank text is kept whole as ORIGINAL_TEXT.
                t.isNotBlank() -> SimpleCompositeText(t, CompositeText.Kind.ORIGINAL_TEXT)
                else -> null
              }
            }
          }
        }
      }
    }
  }
}
