package com.intellij.database.dialects.oracle.model;

/** An Oracle object with members and bodies: a package or an object type. */
public interface OraModule extends OraMajorObject, OraSourceAware {
}
