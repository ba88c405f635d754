package com.intellij.database.introspection;

/** One job of an introspector: what {@link DBIntrospector#introspect} is asked to read. */
public abstract class IntrospectionTask {
}
