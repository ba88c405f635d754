/*
 * Joins the base language and catalog-object interfaces, adding no members of its own.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseLanguage;

public interface PgGPlumBaseLanguage extends PgBaseLanguage, PgBaseCatalogObject {
}
