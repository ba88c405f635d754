/*
 * Joins the base cast and catalog-object interfaces, adding no members of its own.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseCast;

public interface PgGPlumBaseCast extends PgBaseCast, PgBaseCatalogObject {
}
