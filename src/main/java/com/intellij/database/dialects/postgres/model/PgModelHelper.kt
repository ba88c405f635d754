package com.intellij.database.dialects.postgres.model

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseModelHelper

/** The model helper of PostgreSQL: that of PostgreSQL and Greenplum as it stands. */
object PgModelHelper : PgGPlumBaseModelHelper()
