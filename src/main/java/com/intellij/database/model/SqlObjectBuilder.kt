package com.intellij.database.model

import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicModSourceAware
import com.intellij.database.script.CompositeText

/**
 * Fills model elements from the DDL that defines them: a parsed statement or clause stands as the
 * source object of the element.
 */
interface SqlObjectBuilder {
  fun build(obj: BasicModElement, source: DasObject, context: Context)

  /** Completes the element once its siblings are built (column names as the table spells them …). */
  fun finalize(obj: BasicModElement)

  /** Who asks for the build, and whether the elements get their source text. */
  interface Context {
    /** An introspector builds from the DDL that the server gave. */
    val isIntrospector: Boolean
    /** A stub builder keeps only what an index of the file needs. */
    val isStubBuilder: Boolean
    fun withSource(): Boolean
    fun writeSource(target: BasicModSourceAware, text: CompositeText?)
  }

  /** A stub builder's context: properties that the stub keeps as text, by name. */
  interface StubContext : Context {
    /**
     * Mutable, so the build can add the properties the stub keeps.
     */
    val properties: MutableMap<String, String>
  }

  companion object {
    /** The introspector's context: it stores the sources it reads itself, so the build writes none. */
    @JvmField
    val INTROSPECTOR: Context = object : Context {
      override val isIntrospector: Boolean get() = true
      override val isStubBuilder: Boolean get() = false
      // Keeps no text: the introspector stores the sources it reads itself.
      override fun withSource(): Boolean = false
      override fun writeSource(target: BasicModSourceAware, text: CompositeText?) {
        // Only the length is recorded; null text gives 0.
        target.sourceTextLength = text?.text?.length ?: 0
      }
    }
  }
}
