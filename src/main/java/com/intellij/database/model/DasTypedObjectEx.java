package com.intellij.database.model;

/** A typed object that code defines (a record's field). */
public interface DasTypedObjectEx extends DasTypedObject {
}
