package com.intellij.database.dialects.sybase.model.properties

import com.intellij.database.model.properties.Grants
import com.intellij.database.model.properties.ObjectGrantController

/** Knows the object grants of Sybase ASE models. */
object AseObjectGrantController : ObjectGrantController<AseObjectGrant> {
  /**
   * One empty Grants is made once, and every element without grants shares it.
   */
  private val noGrants = Grants<AseObjectGrant>(listOf())

  /** The grants of an element that has none, shared by all such elements. */
  override fun getNoGrants(): Grants<AseObjectGrant> = noGrants
}
