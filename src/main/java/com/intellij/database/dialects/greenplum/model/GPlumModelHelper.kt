package com.intellij.database.dialects.greenplum.model

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseModelHelper

/** The model helper of Greenplum: that of PostgreSQL and Greenplum as it stands. */
object GPlumModelHelper : PgGPlumBaseModelHelper()
