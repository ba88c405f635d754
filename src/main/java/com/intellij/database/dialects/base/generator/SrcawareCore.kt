package com.intellij.database.dialects.base.generator

import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlCreateStatement
import com.intellij.sql.psi.SqlFile
import com.intellij.sql.psi.SqlPsiFacade

/** The create statement that the parsed source holds: its first top-level one; null where it holds none. */
fun getCreateStmt(file: SqlFile): SqlCreateStatement? = PsiTreeUtil.getChildOfType(file, SqlCreateStatement::class.java)

/** The facade that parses the sources the producer compares and revises. */
fun ElementProducer<*>.sqlPsiFacade(): SqlPsiFacade = SqlPsiFacade.getInstance(context.project)
