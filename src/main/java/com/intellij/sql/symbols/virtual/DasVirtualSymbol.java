package com.intellij.sql.symbols.virtual;

import com.intellij.database.symbols.DasSymbol;

/** A symbol of an object that the code implies but doesn't define (a built-in type's constructor). */
public interface DasVirtualSymbol extends DasSymbol {
}
