package com.intellij.database.dialects.mysqlbase

import com.intellij.psi.tree.IElementType
import com.intellij.sql.dialects.mysql.MysqlTokens

/** The words that tell how a generated column is kept: VIRTUAL, or STORED (MariaDB: PERSISTENT). */
internal val computedTypeTokens: Set<IElementType> = setOf(MysqlTokens.MYSQL_VIRTUAL, MysqlTokens.MYSQL_STORED, MysqlTokens.MYSQL_PERSISTENT)
