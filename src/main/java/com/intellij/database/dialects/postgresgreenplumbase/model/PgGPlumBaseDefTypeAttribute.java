/*
 * Gives an attribute of a defined type the column-like contract, adding no members.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.basic.BasicModLikeColumn;

public interface PgGPlumBaseDefTypeAttribute extends BasicModLikeColumn {
}
