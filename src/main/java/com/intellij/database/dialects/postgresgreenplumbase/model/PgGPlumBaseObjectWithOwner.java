package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.PgBaseRole;
import com.intellij.database.model.meta.BasicMetaReferenceId;

/** An object of PostgreSQL or Greenplum that has an owner role. */
public interface PgGPlumBaseObjectWithOwner extends PgBaseObjectWithOwner {
  /**
   * Assigned from the parent's field, so both interfaces hold the same reference id object.
   */
  BasicMetaReferenceId<PgBaseRole> OWNER_REF = PgBaseObjectWithOwner.OWNER_REF;
}
