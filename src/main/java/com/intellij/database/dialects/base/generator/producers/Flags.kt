package com.intellij.database.dialects.base.generator.producers

import com.intellij.database.model.meta.BasicMetaId
import com.intellij.database.model.meta.BasicMetaPropertyId

/** The element is renamed through a temporary name. */
val TMP_NAME_FLAG_ID: BasicMetaPropertyId<*> = BasicMetaPropertyId.fake<Boolean>("TMP_NAME")
/** The element can't be altered in place: it is dropped and created again. */
val RECREATE_FLAG_ID: BasicMetaPropertyId<*> = BasicMetaPropertyId.fake<Boolean>("RECREATE")

/** Whether the part [id] of an element differs between the source and the target. */
class Flag(val id: BasicMetaId, var v: Boolean) {
  override fun toString(): String = "$id=$v"
}

/** An alter producer's flags, in the order they were added. */
class Flags {
  /**
   * LinkedHashMap keeps the order in which flags were first added, and all() gives them back in
   * that order. Setting a flag again does not move it.
   */
  private val map = LinkedHashMap<BasicMetaId, Flag>()

  /** Sets the flag of [id], adding it where it is missing. */
  fun add(id: BasicMetaId, v: Boolean) {
    // An existing Flag is changed in place rather than replaced, so a Flag already handed out by
    // flag() sees the new value.
    map.getOrPut(id) { Flag(id, v) }.v = v
  }

  /** Whether the flag of [id] is set; false for a flag never added. */
  operator fun get(id: BasicMetaId): Boolean = map[id]?.v == true

  fun flag(id: BasicMetaId): Flag? = map[id]

  operator fun contains(id: BasicMetaId): Boolean = id in map

  /**
   * This is a live view of the map, so flags added later also show in it.
   */
  fun all(): Collection<Flag> = map.values
}
