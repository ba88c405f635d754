package com.intellij.database.dialects.maria.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTable;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MariaImplModel extends BaseModel implements MariaModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements MariaRoot {
    static final class LightSchema extends BaseModel.LightBaseRegularElement implements MariaSchema {
      /**
       * Light table with no parent or children; its state is the name, comment, engine, partition
       * strings, collation reference and five flags packed in one byte.
       */
      static final class LightTable extends BaseModel.LightBaseRegularElement implements MariaTable {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          ObjectKind $result = ObjectKind.TABLE;
          if ($result == null) $$$reportNull$$$0(0);
          return $result;
        }

        /**
         * Parent, parent family, database and schema are all null for this light element, so
         * callers must not walk upward from it.
         */
        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingFamily<MariaTable> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public MariaSchema getSchema() {
          return null;
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          // Declares the child kinds a table can hold, yet every family getter below returns the
          // shared NullFamily and getFamilies is empty, so this light table never stores children;
          // hasChildren agrees by returning false.
          List<ObjectKind> $result = Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN,
            ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.PARTITION,
            ObjectKind.PERIOD, ObjectKind.TRIGGER);
          if ($result == null) $$$reportNull$$$0(1);
          return $result;
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List<? extends ModFamily<? extends BasicModElement>> $result = Collections.emptyList();
          if ($result == null) $$$reportNull$$$0(2);
          return $result;
        }

        /**
         * Stores a hash computed elsewhere; this class never derives it from its own fields.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        @NotNull
        public ModNamingFamily<MariaCheck> getChecks() {
          // NullFamily.INSTANCE is one shared object cast to the required family type; callers
          // must not expect it to keep anything added.
          BaseModel.NullFamily $result = BaseModel.NullFamily.INSTANCE;
          if ($result == null) $$$reportNull$$$0(3);
          return (ModNamingFamily)$result;
        }

        @Override
        @NotNull
        public ModPositioningNamingFamily<MariaTableColumn> getColumns() {
          BaseModel.NullFamily $result = BaseModel.NullFamily.INSTANCE;
          if ($result == null) $$$reportNull$$$0(4);
          return (ModPositioningNamingFamily)$result;
        }

        @Override
        @NotNull
        public ModNamingFamily<MariaForeignKey> getForeignKeys() {
          BaseModel.NullFamily $result = BaseModel.NullFamily.INSTANCE;
          if ($result == null) $$$reportNull$$$0(5);
          return (ModNamingFamily)$result;
        }

        @Override
        @NotNull
        public ModNamingFamily<MariaIndex> getIndices() {
          BaseModel.NullFamily $result = BaseModel.NullFamily.INSTANCE;
          if ($result == null) $$$reportNull$$$0(6);
          return (ModNamingFamily)$result;
        }

        @Override
        @NotNull
        public ModNamingFamily<MariaKey> getKeys() {
          BaseModel.NullFamily $result = BaseModel.NullFamily.INSTANCE;
          if ($result == null) $$$reportNull$$$0(7);
          return (ModNamingFamily)$result;
        }

        @Override
        @NotNull
        public ModPositioningNamingFamily<MariaPartition> getPartitions() {
          BaseModel.NullFamily $result = BaseModel.NullFamily.INSTANCE;
          if ($result == null) $$$reportNull$$$0(8);
          return (ModPositioningNamingFamily)$result;
        }

        @Override
        @NotNull
        public ModNamingFamily<MariaPeriod> getPeriods() {
          BaseModel.NullFamily $result = BaseModel.NullFamily.INSTANCE;
          if ($result == null) $$$reportNull$$$0(9);
          return (ModNamingFamily)$result;
        }

        @Override
        @NotNull
        public ModNamingFamily<MariaTrigger> getTriggers() {
          BaseModel.NullFamily $result = BaseModel.NullFamily.INSTANCE;
          if ($result == null) $$$reportNull$$$0(10);
          return (ModNamingFamily)$result;
        }

        @Override
        @Nullable
        public String getRealName() {
          return MariaGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return MariaGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          // Equivalent to identity(true), which includes the surrogate part.
          String $result = identity(true);
          if ($result == null) $$$reportNull$$$0(11);
          return $result;
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable $result = MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
          if ($result == null) $$$reportNull$$$0(12);
          return $result;
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return MariaGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) $$$reportNull$$$0(13);
          // Elements that are not MariaTable compare as equal (0) rather than failing, so mixed
          // kinds keep their relative order.
          if (!(other instanceof MariaTable)) {
            return 0;
          }
          return MariaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MariaTable)other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          String $result = MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if ($result == null) $$$reportNull$$$0(14);
          return $result;
        }

        @Override
        @NotNull
        public String getDisplayName() {
          String $result = MariaGeneratedModelUtil.getDisplayName(this);
          if ($result == null) $$$reportNull$$$0(15);
          return $result;
        }

        @Override
        public boolean isTemporary() {
          return MariaGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean temporary) {
          MariaGeneratedModelUtil.setTemporary(this, temporary);
        }

        @Override
        public boolean isAutoCreated() {
          return MariaGeneratedModelUtil.getAutoCreated(this);
        }

        // packed flags: system (bit 0), outdated (bit 1), nameQuoted (bit 2), nameScripted (bit 3), nameSurrogate (bit 4)
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        @Nullable
        private String myComment;

        @Nullable
        public String getComment() {
          return this.myComment;
        }

        public void setComment(@Nullable String comment) {
          // checkFrozen runs before the field is written, so a frozen element is never partly
          // changed.
          checkFrozen();
          // Strings are passed through deduplicate so equal values across many elements can share
          // one instance; null stays null.
          myComment = MariaImplModel.deduplicateNullable(comment);
        }

        @Nullable
        private String myEngine;

        @Nullable
        public String getEngine() {
          return this.myEngine;
        }

        public void setEngine(@Nullable String engine) {
          checkFrozen();
          myEngine = MariaImplModel.deduplicateNullable(engine);
        }

        @NotNull
        private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

        @NotNull
        public String getName() {
          String $result = this.myName;
          if ($result == null) $$$reportNull$$$0(16);
          return $result;
        }

        public void setName(@NotNull String name) {
          if (name == null) $$$reportNull$$$0(17);
          checkFrozen();
          // Name is never null: the null check above reports it and the initial value is the
          // deduplicated NO_NAME.
          myName = MariaImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // Reads bit 2 of _compact0; the shift and mask (2, 4) must match setNameQuoted and the
          // initializer, or flags will overlap.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 2, 4));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // applyCompact replaces only the bits under mask 4, leaving the other four flags in the
          // byte untouched.
          this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
        }

        @Override
        public boolean isNameScripted() {
          // Bit 3, mask 8, shared with setNameScripted.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 3, 8));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
        }

        @Override
        public boolean isNameSurrogate() {
          // Bit 4, mask 16; the highest bit used, so the flags still fit in a byte.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 4, 16));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
        }

        @Override
        public boolean isOutdated() {
          // Bit 1, mask 2, shared with setOutdated.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 1, 2));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
        }

        @Nullable
        private String myPartitionExpression;

        @Nullable
        public String getPartitionExpression() {
          return this.myPartitionExpression;
        }

        public void setPartitionExpression(@Nullable String partitionExpression) {
          checkFrozen();
          myPartitionExpression = MariaImplModel.deduplicateNullable(partitionExpression);
        }

        @Nullable
        private String myPartitionMethod;

        @Nullable
        public String getPartitionMethod() {
          return this.myPartitionMethod;
        }

        public void setPartitionMethod(@Nullable String partitionMethod) {
          checkFrozen();
          myPartitionMethod = MariaImplModel.deduplicateNullable(partitionMethod);
        }

        @Nullable
        private String mySubpartitionExpression;

        @Nullable
        public String getSubpartitionExpression() {
          return this.mySubpartitionExpression;
        }

        public void setSubpartitionExpression(@Nullable String subpartitionExpression) {
          checkFrozen();
          mySubpartitionExpression = MariaImplModel.deduplicateNullable(subpartitionExpression);
        }

        @Nullable
        private String mySubpartitionMethod;

        @Nullable
        public String getSubpartitionMethod() {
          return this.mySubpartitionMethod;
        }

        public void setSubpartitionMethod(@Nullable String subpartitionMethod) {
          checkFrozen();
          mySubpartitionMethod = MariaImplModel.deduplicateNullable(subpartitionMethod);
        }

        @Override
        public boolean isSystem() {
          // Bit 0, mask 1, shared with setSystem.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 0, 1));
        }

        @Override
        public void setSystem(boolean system) {
          checkFrozen();
          this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 0, 1);
        }

        private BasicReference myCollation;

        /**
         * Always returns null here; only the raw reference from getCollationRef is kept.
         */
        @Nullable
        public MariaCollation getCollation() {
          return null;
        }

        @Nullable
        public BasicReference getCollationRef() {
          return this.myCollation;
        }

        /**
         * Unlike the other setters this one does not call checkFrozen, so the reference can be
         * replaced even after freezing.
         */
        public void setCollationRef(@Nullable BasicReference ref) {
          myCollation = ref;
        }

        public boolean hasChildren() {
          return false;
        }

        /**
         * Writes only values that differ from their defaults: non-null strings, a real name and
         * true flags, so the output stays small and importProperties fills in the rest.
         */
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) $$$reportNull$$$0(18);
          { String v;
            v = getComment();
            if (v != null) {
              consumer.accept("Comment", PropertyConverter.export(v));
            }
          }
          { String v;
            v = getEngine();
            if (v != null) {
              consumer.accept("Engine", PropertyConverter.export(v));
            }
          }
          { String v;
            v = getName();
            // The placeholder name is not exported; importProperties restores it when the key is
            // absent, so writing it would only add noise.
            if (v != null && !MariaImplModel.eq(v, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(v));
            }
          }
          { boolean v = isNameQuoted();
            if (v) {
              consumer.accept("NameQuoted", PropertyConverter.export(v));
            }
          }
          { boolean v = isNameScripted();
            if (v) {
              consumer.accept("NameScripted", PropertyConverter.export(v));
            }
          }
          { boolean v = isNameSurrogate();
            if (v) {
              consumer.accept("NameSurrogate", PropertyConverter.export(v));
            }
          }
          { boolean v = isOutdated();
            if (v) {
              consumer.accept("Outdated", PropertyConverter.export(v));
            }
          }
          { String v;
            v = getPartitionExpression();
            if (v != null) {
              consumer.accept("PartitionExpression", PropertyConverter.export(v));
            }
          }
          { String v;
            v = getPartitionMethod();
            if (v != null) {
              consumer.accept("PartitionMethod", PropertyConverter.export(v));
            }
          }
          { String v;
            v = getSubpartitionExpression();
            if (v != null) {
              consumer.accept("SubpartitionExpression", PropertyConverter.export(v));
            }
          }
          { String v;
            v = getSubpartitionMethod();
            if (v != null) {
              consumer.accept("SubpartitionMethod", PropertyConverter.export(v));
            }
          }
          { boolean v = isSystem();
            if (v) {
              consumer.accept("System", PropertyConverter.export(v));
            }
          }
          { BasicReference ref;
            ref = getCollationRef();
            if (ref != null) {
              ref.exportProperties(COLLATION_REF, consumer);
            }
          }
        }

        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) $$$reportNull$$$0(19);
          LightTable.importProperties(this, _properties);
        }

        /**
         * Static so the same import logic can fill any MariaTable, not only this light
         * implementation; every setter it calls goes through checkFrozen where the setter does.
         */
        static void importProperties(@NotNull MariaTable _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) $$$reportNull$$$0(20);
          if (_properties == null) $$$reportNull$$$0(21);
          // All values are read first and then applied through the setters, so every property is
          // reset: a key missing from _properties clears the stored value to its default instead
          // of keeping the old one.
          final String comment = _properties.get("Comment");
          final String engine = _properties.get("Engine");
          final String name = _properties.get("Name");
          final String nameQuoted = _properties.get("NameQuoted");
          final String nameScripted = _properties.get("NameScripted");
          final String nameSurrogate = _properties.get("NameSurrogate");
          // Boolean flags default to false when absent, matching exportProperties, which writes
          // them only when true, so a round trip restores the same packed bits.
          final String outdated = _properties.get("Outdated");
          final String partitionExpression = _properties.get("PartitionExpression");
          final String partitionMethod = _properties.get("PartitionMethod");
          final String subpartitionExpression = _properties.get("SubpartitionExpression");
          final String subpartitionMethod = _properties.get("SubpartitionMethod");
          final String system = _properties.get("System");
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          _obj.setEngine(engine != null ? PropertyConverter.importString(engine) : null);
          // A missing "Name" falls back to ModelConsts.NO_NAME, the same value exportProperties
          // skips, so an unnamed table survives export and import unchanged.
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setPartitionExpression(partitionExpression != null ? PropertyConverter.importString(partitionExpression) : null);
          _obj.setPartitionMethod(partitionMethod != null ? PropertyConverter.importString(partitionMethod) : null);
          _obj.setSubpartitionExpression(subpartitionExpression != null ? PropertyConverter.importString(subpartitionExpression) : null);
          _obj.setSubpartitionMethod(subpartitionMethod != null ? PropertyConverter.importString(subpartitionMethod) : null);
          _obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
          // The collation reference is read last and goes through importReference with
          // COLLATION_REF, the same key exportProperties passes to ref.exportProperties, so both
          // sides must keep using that constant.
          _obj.setCollationRef(MariaGeneratedModelUtil.importReference(_obj.getMetaObject(), COLLATION_REF, _properties));
        }

        /**
         * Each entry pairs a property constant with its default and accessors. Defaults match
         * those used by importProperties (null for strings, NO_NAME for the name, false for
         * flags). The last argument is true only for OUTDATED and SYSTEM.
         */
        static final BasicMetaProperty<MariaTable, ?>[] _PROPERTIES = {
          new BasicMetaProperty(LightTable.COMMENT, null,
                                given0 -> ((BasicNamedElement)given0).getComment(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setComment((String)given1), false),
          new BasicMetaProperty(LightTable.ENGINE, null,
                                given0 -> ((MysqlBaseTable)given0).getEngine(),
                                (given0, given1) -> ((MysqlBaseTable)given0).setEngine((String)given1), false),
          new BasicMetaProperty(LightTable.NAME, ModelConsts.NO_NAME,
                                given0 -> ((BasicNamedElement)given0).getName(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setName((String)given1), false),
          new BasicMetaProperty(LightTable.NAME_QUOTED, false,
                                given0 -> ((BasicNamedElement)given0).isNameQuoted(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setNameQuoted((Boolean)given1), false),
          new BasicMetaProperty(LightTable.NAME_SCRIPTED, false,
                                given0 -> ((BasicNamedElement)given0).isNameScripted(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setNameScripted((Boolean)given1), false),
          new BasicMetaProperty(LightTable.NAME_SURROGATE, false,
                                given0 -> ((BasicNamedElement)given0).isNameSurrogate(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setNameSurrogate((Boolean)given1), false),
          new BasicMetaProperty(LightTable.OUTDATED, false,
                                given0 -> ((BasicElement)given0).isOutdated(),
                                (given0, given1) -> ((BasicModElement)given0).setOutdated((Boolean)given1), true),
          new BasicMetaProperty(LightTable.PARTITION_EXPRESSION, null,
                                given0 -> ((MysqlBaseTable)given0).getPartitionExpression(),
                                (given0, given1) -> ((MysqlBaseTable)given0).setPartitionExpression((String)given1), false),
          new BasicMetaProperty(LightTable.PARTITION_METHOD, null,
                                given0 -> ((MysqlBaseTable)given0).getPartitionMethod(),
                                (given0, given1) -> ((MysqlBaseTable)given0).setPartitionMethod((String)given1), false),
          new BasicMetaProperty(LightTable.SUBPARTITION_EXPRESSION, null,
                                given0 -> ((MysqlBaseTable)given0).getSubpartitionExpression(),
                                (given0, given1) -> ((MysqlBaseTable)given0).setSubpartitionExpression((String)given1), false),
          new BasicMetaProperty(LightTable.SUBPARTITION_METHOD, null,
                                given0 -> ((MysqlBaseTable)given0).getSubpartitionMethod(),
                                (given0, given1) -> ((MysqlBaseTable)given0).setSubpartitionMethod((String)given1), false),
          new BasicMetaProperty(LightTable.SYSTEM, false,
                                given0 -> ((BasicTableOrView)given0).isSystem(),
                                (given0, given1) -> ((BasicModTableOrView)given0).setSystem((Boolean)given1), true)
        };
      }
      private int myHashCode;

      @NotNull
      private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);
      private BasicReference myCollation;

    }
    /**
     * Root-level packed byte: a boolean at bit 2 (mask 4) and a nullable enum in bits 0 and 1
     * (mask 3), both starting at false and null.
     */
    private int myHashCode;

    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

  }
}
