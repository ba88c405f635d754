package com.intellij.sql.dialects.functions;

import com.intellij.database.Dbms;
import com.intellij.database.model.DataType;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** A built-in function of a DBMS, as its dialect knows it: its name and the types its arguments and result take. */
public class SqlFunctionDefinition {
  /** The type that takes any value. */
  public static final Type ANY = new Type("ANY", DataType.of("any"));

  private final String myName;
  private final @Nullable String myAliasedFunction;
  private final Map<String, String> myDialectAttrs;
  private final List<Prototype> myPrototypes;
  private final @Nullable Dbms myDbms;

  public SqlFunctionDefinition(@NotNull String name) {
    // A function known only by its name, with no alias, attributes, prototypes or DBMS.
    // getPrototypes then gives an empty array.
    this(name, null, Collections.emptyMap(), Collections.emptyList(), null);
  }

  public SqlFunctionDefinition(@NotNull String name, @Nullable String aliasedFunction, @NotNull Map<String, String> dialectAttrs,
                               @NotNull List<Prototype> prototypes, @Nullable Dbms dbms) {
    myName = name;
    myAliasedFunction = aliasedFunction;
    // The map and the list are kept as passed, not copied. A later change the caller makes to them
    // shows through the getters.
    myDialectAttrs = dialectAttrs;
    myPrototypes = prototypes;
    myDbms = dbms;
  }

  public @NotNull String getName() {
    return myName;
  }

  /** The function this one is another name of; null for none. */
  public @Nullable String getAliasedFunction() {
    return myAliasedFunction;
  }

  /** The dialect's attributes of the function (aggregate, insensitive …), by name. */
  public @NotNull Map<String, String> getDialectAttrs() {
    return myDialectAttrs;
  }

  public @Nullable String getDialectAttribute(@NotNull String name) {
    // Gives null both when the attribute is absent and when it is mapped to null.
    return myDialectAttrs.get(name);
  }

  /** The forms of a call: the arguments each takes and its result. */
  public Prototype @NotNull [] getPrototypes() {
    // Returns a new array on each call, so changing it leaves the definition as it was. The
    // Prototype objects in it are shared.
    return myPrototypes.toArray(new Prototype[0]);
  }

  public @Nullable Dbms getDbms() {
    return myDbms;
  }

  @Override
  public String toString() {
    return myName;
  }

  /** Adds the type of that name, the data type named typeName, to the dialect's types. */
  public static void addSimpleType(@NotNull Map<String, Type> types, @NotNull String name, @NotNull String typeName,
                                   @NotNull SqlLanguageDialectEx dialect) {
    // typeName goes through the dialect's type system to its normalized name before DataType.of. A
    // type already under name is replaced.
    types.put(name, new Type(name, DataType.of(dialect.getTypeSystem().getNormalizedTypeName(typeName))));
  }

  /** Adds the type under its own name. */
  public static void addSimpleType(@NotNull Map<String, Type> types, @NotNull Type type) {
    // Keyed by the type's own name, so an earlier type of that name is replaced.
    types.put(type.getName(), type);
  }

  /** A type that function definitions name: its name there and the data type it stands for. */
  public static class Type {
    private final String myName;
    private final DataType myDataType;

    public Type(@NotNull String name, @NotNull DataType dataType) {
      myName = name;
      myDataType = dataType;
    }

    public @NotNull String getName() {
      return myName;
    }

    public @NotNull DataType getDataType() {
      return myDataType;
    }
  }

  /** Where in a statement a function may stand, besides expressions (ClickHouse's engine, codec and index type clauses). */
  public enum Location {
    EXPRESSION, TABLE_ENGINE_SPEC, DATABASE_ENGINE_SPEC, CODEC_SPEC, INDEX_TYPE_SPEC
  }

  /** The type of a result that is the type of an argument. */
  public static class ParamType extends Type {
    public ParamType(@NotNull String name, @NotNull DataType dataType) {
      super(name, dataType);
    }
  }

  /** One form of a call: the function, its result type, its parameters (after the head block, if any) and attributes. */
  public static class Prototype {
    private final @Nullable SqlFunctionDefinition myFunction;
    private final Type myReturnType;
    private final int myPrototypeId;
    private final @Nullable ParameterBlock myHeadBlock;
    private final Parameter[] myParams;
    private final Map<String, String> myAttributes;

    /**
     * Nothing is copied: the params array and the attributes map are the caller's own, and
     * getParams hands out that same array.
     */
    public Prototype(@Nullable SqlFunctionDefinition function, Type returnType, int prototypeId, @Nullable ParameterBlock headBlock,
                     Parameter @NotNull [] params, @NotNull Map<String, String> attributes) {
      myFunction = function;
      myReturnType = returnType;
      myPrototypeId = prototypeId;
      myHeadBlock = headBlock;
      myParams = params;
      myAttributes = attributes;
    }

    public @Nullable SqlFunctionDefinition getFunction() {
      return myFunction;
    }

    public Type getReturnType() {
      return myReturnType;
    }

    public int getPrototypeId() {
      return myPrototypeId;
    }

    public @Nullable ParameterBlock getHeadBlock() {
      return myHeadBlock;
    }

    /**
     * Returns the array itself, not a copy as SqlFunctionDefinition.getPrototypes does.
     */
    public Parameter @NotNull [] getParams() {
      return myParams;
    }

    public @NotNull Map<String, String> getAttributes() {
      return myAttributes;
    }
  }

  /** A parameter of a prototype; many: it may repeat. */
  public abstract static class Parameter {
    private final int myPrototypeId;
    private final boolean myMany;

    protected Parameter(int prototypeId, boolean many) {
      myPrototypeId = prototypeId;
      myMany = many;
    }

    public int getPrototypeId() {
      return myPrototypeId;
    }

    public boolean isMany() {
      return myMany;
    }

    /** This parameter in the prototype of that id. */
    public abstract @NotNull Parameter copyWithPrototype(int prototypeId);
  }

  /** A named argument of a type. */
  public static class SimpleParameter extends Parameter {
    private final String myName;
    private final Type myType;

    public SimpleParameter(int prototypeId, @NotNull String name, Type type, boolean many) {
      super(prototypeId, many);
      myName = name;
      myType = type;
    }

    public @NotNull String getName() {
      return myName;
    }

    public Type getType() {
      return myType;
    }

    @Override
    public @NotNull Parameter copyWithPrototype(int prototypeId) {
      // The name and the type are shared with the copy; only the prototype id differs.
      return new SimpleParameter(prototypeId, myName, myType, isMany());
    }
  }

  /** A word or sign the call writes as is (a comma, AS …). */
  public static class SyntaxParameter extends Parameter {
    private final String myText;

    public SyntaxParameter(int prototypeId, @NotNull String text) {
      // A syntax parameter never repeats: many is always false.
      super(prototypeId, false);
      myText = text;
    }

    public @NotNull String getText() {
      return myText;
    }

    @Override
    public @NotNull Parameter copyWithPrototype(int prototypeId) {
      return new SyntaxParameter(prototypeId, myText);
    }
  }

  /**
   * SEQUENCE takes every parameter in order, OPTIONAL_SEQUENCE the whole sequence or none of it,
   * and CHOICE one of them.
   */
  public enum ParameterBlockType {
    SEQUENCE, OPTIONAL_SEQUENCE, CHOICE
  }

  /** Parameters taken together: in sequence, optionally, or one of them. */
  public static class ParameterBlock extends Parameter {
    private final ParameterBlockType myBlockType;
    private final Parameter[] myParams;

    public ParameterBlock(int prototypeId, @NotNull ParameterBlockType blockType, Parameter @NotNull [] params, boolean many) {
      super(prototypeId, many);
      myBlockType = blockType;
      myParams = params;
    }

    public @NotNull ParameterBlockType getBlockType() {
      return myBlockType;
    }

    public Parameter @NotNull [] getParams() {
      return myParams;
    }

    @Override
    public @NotNull Parameter copyWithPrototype(int prototypeId) {
      // This is a deep copy: nested blocks are copied too, and each of them takes the new id. No
      // parameter in the tree keeps the old id.
      Parameter[] params = new Parameter[myParams.length];
      for (int i = 0; i < myParams.length; i++) {
        params[i] = myParams[i].copyWithPrototype(prototypeId);
      }
      return new ParameterBlock(prototypeId, myBlockType, params, isMany());
    }
  }
}
