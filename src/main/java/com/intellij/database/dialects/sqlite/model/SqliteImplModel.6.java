package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SqliteImplModel extends BaseModel implements SqliteModel {

  /**
   * The factory casts the storage to ModelTextStorage, so any other storage type fails with a
   * ClassCastException.
   */
  public static final BasicMetaModel<SqliteModel> META = new BasicMetaModel<>(
    Dbms.SQLITE, LightRoot.META, SqliteModel.class, storage -> new SqliteImplModel((ModelTextStorage) storage));

  static final class LightRoot extends LightBaseRoot implements SqliteRoot {
    static final BasicMetaReference<SqliteRoot,?>[] _REFERENCES = null;

    private int myHashCode;

    static final class LightRoutine extends LightBaseRegularElement implements SqliteRoutine {
      static final BasicMetaReference<SqliteRoutine,?>[] _REFERENCES = null;

      static final class LightArgument extends LightBaseRegularElement implements SqliteArgument {
        @Override
        @NotNull
        public ObjectKind getKind() { return ObjectKind.ARGUMENT; }

        /**
         * This argument reports no parent, no database and no schema. Callers must handle null
         * from all three.
         */
        @Override
        @Nullable
        public Routine getParent() { return null; }

        @Override
        @Nullable
        public ModPositioningNamingFamily<SqliteArgument> getParentFamily() {return null;}

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public BasicSchema getSchema() {
          return null;
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          return Collections.emptyList();
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * This holds whatever hash was stored through setStoredHashCode. It is not computed from
         * the properties.
         */
        private int myHashCode;

        protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }
        public int getStoredHashCode() { return myHashCode; }

        @Override
        @Nullable
        public String getRealName() {
          return SqliteGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return SqliteGeneratedModelUtil.getNaturalName(this);
        }


        @Override
        @NotNull
        public String identity() {
          // The plain identity always includes surrogate parts.
          String s = identity(true);
          return s;
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable<? extends BasicElement> predecessors = SqliteGeneratedModelUtil.getPredecessors((BasicElement) this);
          return predecessors;
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return SqliteGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // Ordering is only defined between two arguments; any other element compares as 0.
          return other instanceof SqliteArgument ? SqliteGeneratedModelUtil.getDisplayOrder(this, ((SqliteArgument) other)) : 0;
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          String s = SqliteGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          return s;
        }

        @Override
        @NotNull
        public String getDisplayName() {
          String s = SqliteGeneratedModelUtil.getDisplayName(this);
          return s;
        }

        @Override
        @Nullable
        public String getComment() {
          return SqliteGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          SqliteGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        @NotNull
        public DataType getDataType() {
          // The data type is fixed to ANY_TYPE, and setDataType discards its input.
          return ModelConsts.ANY_TYPE;
        }

        @Override
        public void setDataType(@NotNull DataType dataType) {
        }

        @Override
        @Nullable
        public String getDefaultExpression() {
          return SqliteGeneratedModelUtil.getDefaultExpression(this);
        }

        @Override
        public void setDefaultExpression(@Nullable String defaultExpression) {
          SqliteGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
        }

        @Override
        @NotNull
        public String getName() {
          // The name is always NO_NAME and the setters below discard their input, so the name
          // flags stay quoted, not scripted and surrogate.
          return ModelConsts.NO_NAME;
        }

        @Override
        public void setName(@NotNull String name) {
        }

        @Override
        public boolean isNameQuoted() { return true; }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
        }

        @Override
        public boolean isNameScripted() { return false; }

        @Override
        public void setNameScripted(boolean nameScripted) {
        }

        @Override
        public boolean isNameSurrogate() { return true; }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
        }

        @Override
        public boolean isNotNull() {
          return SqliteGeneratedModelUtil.isNotNull(this);
        }

        @Override
        public void setNotNull(boolean notNull) {
          SqliteGeneratedModelUtil.setNotNull(this, notNull);
        }

        @Override
        public boolean isAutoCreated() {
          return SqliteGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Argument direction and the outdated flag share this one byte. The position arguments (0,
         * 7 for the direction, 3, 8 for the flag) must be the same in every prepare, extract and
         * apply call for the same property, or the two values overwrite each other. The initial
         * value holds the defaults IN and false.
         */
        private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                 PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 7));


        @Override
        @NotNull
        public ArgumentDirection getArgumentDirection() {
          return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), ArgumentDirection.class);
        }

        @Override
        public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
          // Mutation is refused once the object is frozen, before the byte is changed.
          checkFrozen();
          // Only the direction's slot is replaced; the outdated flag in the same byte is kept.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 7);

        }
        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          // Only the flag's slot is replaced; the stored direction is kept.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);

        }

        private short myPosition = 0;

        @Override
        public short getPosition() {
          return myPosition;
        }

        @Override
        public void setPosition(short position) {
          // Same frozen check as the other setters; the position has its own field and is not
          // packed.
          checkFrozen();
          myPosition = position;
        }

        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          final ArgumentDirection argumentDirection = getArgumentDirection();
          // Only values that differ from the defaults (IN, false, 0) are written. importProperties
          // restores exactly these defaults for absent keys, so export and import round-trip only
          // while the three defaults match in both methods and in _PROPERTIES.
          if (argumentDirection != null && !eq(argumentDirection, ArgumentDirection.IN)) consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
          final boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
          final short position = getPosition();
          if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        static void importProperties(@NotNull SqliteArgument _obj, @NotNull final NameValueGetter<String> _properties) {
          final String argumentDirection = _properties.get("ArgumentDirection");
          final String outdated = _properties.get("Outdated");
          final String position = _properties.get("Position");
          // Every property is set, including absent ones, so importing into a reused object resets
          // stale values to the defaults instead of keeping them.
          _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection) : ArgumentDirection.IN);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
        }

        /**
         * The default values here must agree with the defaults used by exportProperties and
         * importProperties.
         */
        static final BasicMetaProperty<SqliteArgument,?>[] _PROPERTIES =
          new BasicMetaProperty[] {
            new BasicMetaProperty<>(ARGUMENT_DIRECTION, ArgumentDirection.IN, obj -> ((BasicArgument) obj).getArgumentDirection(), (obj, val) -> ((BasicModArgument) obj)
              .setArgumentDirection((ArgumentDirection)val), false),
            new BasicMetaProperty<>(OUTDATED, false, obj -> ((BasicElement) obj).isOutdated(), (obj, val) -> ((BasicModElement) obj).setOutdated((Boolean)val), true),
            new BasicMetaProperty<>(POSITION, (short)0, obj -> ((BasicArrangedElement) obj).getPosition(), (obj, val) -> ((BasicModArrangedElement) obj).setPosition((Short) val), true)};
        static final BasicMetaReference<SqliteArgument,?>[] _REFERENCES = null;

        /**
         * Argument objects are built through LightArgument::new and filled through the static
         * importProperties, which applies defaults for missing keys.
         */
        static BasicMetaObject<SqliteArgument> META = new BasicMetaObject<>(ObjectKind.ARGUMENT, SqliteArgument.class, LightArgument::new, LightArgument::importProperties, _PROPERTIES, _REFERENCES, null);

        @Override
        @NotNull
        public BasicMetaObject<SqliteArgument> getMetaObject() { return META; }
      }

      /**
       * LightArgument.META is the only child meta object, so arguments are the only kind nested
       * under a routine.
       */
      static BasicMetaObject<SqliteRoutine> META = new BasicMetaObject<>(ObjectKind.ROUTINE, SqliteRoutine.class, LightRoutine::new, LightRoutine::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[] { LightArgument.META });

      @Override
      @NotNull
      public BasicMetaObject<SqliteRoutine> getMetaObject() { return META; }
    }

    static final class LightSchema extends LightBaseRegularElement implements SqliteSchema {
      @Override
      @NotNull
      public ObjectKind getKind() { return ObjectKind.SCHEMA; }

      @Override
      @Nullable
      public Root getParent() { return null; }

      @Override
      @Nullable
      public ModNamingFamily<SqliteSchema> getParentFamily() {return null;}

      @Override
      public BasicDatabase getDatabase() {
        return null;
      }

      /**
       * A schema is its own schema, unlike the argument, which returns null.
       */
      @Override
      public SqliteSchema getSchema() {
        return this;
      }

      @Override
      @NotNull
      public List<ObjectKind> getFamilyKinds() {
        // Tables, views and virtual tables are listed as family kinds, yet getFamilies is empty
        // and each getter returns NullFamily, so this schema holds no children.
        return Arrays.asList(ObjectKind.TABLE, ObjectKind.VIEW, ObjectKind.VIRTUAL_TABLE);
      }

      @Override
      @NotNull
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      private int myHashCode;

      protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }
      public int getStoredHashCode() { return myHashCode; }

      @Override
      @NotNull
      public ModNamingFamily<SqliteTable> getTables() {
        // The raw cast reuses the single NullFamily instance for every element type.
        return (ModNamingFamily) NullFamily.INSTANCE;
      }

      @Override
      @NotNull
      public ModNamingFamily<SqliteView> getViews() {
        return (ModNamingFamily) NullFamily.INSTANCE;
      }

      @Override
      @NotNull
      public ModNamingFamily<SqliteVirtualTable> getVirtualTables() {
        return (ModNamingFamily) NullFamily.INSTANCE;
      }

      @Override
      @Nullable
      public String getRealName() {
        return SqliteGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return SqliteGeneratedModelUtil.getNaturalName(this);
      }


      @Override
      @NotNull
      public String identity() {
        String s = identity(true);
        return s;
      }

      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        JBIterable<? extends BasicElement> predecessors = SqliteGeneratedModelUtil.getPredecessors((BasicElement) this);
        return predecessors;
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return SqliteGeneratedModelUtil.isElementSurrogate(this);
      }
    }

  }
}
