package com.intellij.database.dialects.mysql.model;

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
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MysqlImplModel extends BaseModel implements MysqlModel {
  /**
   * This root holds its own compact flags and declares no meta references (_REFERENCES is null).
   */
  final static class LightRoot extends BaseModel.LightBaseRoot implements MysqlRoot {
    private int myHashCode;

    /**
     * One byte packs two fields: a nullable enum in the two low bits (shift 0, mask 3) and a
     * boolean in bit 2 (shift 2, mask 4). Masks must not overlap, or writing one field would
     * corrupt the other.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)| PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<MysqlRoot, ?>[] _REFERENCES = null;

    final static class LightSchema extends BaseModel.LightBaseRegularElement implements MysqlSchema {
      private int myHashCode;

      @NotNull
      private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

      private BasicReference myCollation;

      /**
       * A light table keeps only scalar properties and a collation reference. Its parent, schema,
       * database and child families are all empty or null here.
       */
      final static class LightTable extends BaseModel.LightBaseRegularElement implements MysqlTable {
        private int myHashCode;

        // Bit-packed flags: nameSurrogate, nameScripted, nameQuoted, outdated, system
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)| PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)| PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)| PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)| PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        @Nullable
        private String myComment = null;
        @Nullable
        private String myEngine = null;
        @NotNull
        private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);
        @Nullable
        private String myPartitionExpression = null;
        @Nullable
        private String myPartitionMethod = null;
        @Nullable
        private String mySubpartitionExpression = null;
        @Nullable
        private String mySubpartitionMethod = null;

        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingFamily<MysqlTable> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public MysqlSchema getSchema() {
          return null;
        }

        @Override
        @NotNull
        public ObjectKind getKind() {
          ObjectKind kind = ObjectKind.TABLE;
          return kind;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          // The listed child kinds are returned independently of getFamilies, which is empty for
          // this element.
          List<ObjectKind> list = Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.PARTITION, ObjectKind.TRIGGER);
          return list;
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
          return list;
        }

        /**
         * The hash code is stored, not computed here, so whoever sets it is responsible for
         * keeping it current.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull
        @Override
        public ModNamingFamily<MysqlCheck> getChecks() {
          BaseModel.NullFamily nullFamily = BaseModel.NullFamily.INSTANCE;
          // One shared NullFamily instance stands in for every child family, which is why a raw
          // cast to the specific generic family type is used. Callers get an empty family instead
          // of null, matching @NotNull.
          return (ModNamingFamily)nullFamily;
        }

        @NotNull
        @Override
        public ModPositioningNamingFamily<MysqlTableColumn> getColumns() {
          BaseModel.NullFamily nullFamily = BaseModel.NullFamily.INSTANCE;
          return (ModPositioningNamingFamily)nullFamily;
        }

        @NotNull
        @Override
        public ModNamingFamily<MysqlForeignKey> getForeignKeys() {
          BaseModel.NullFamily nullFamily = BaseModel.NullFamily.INSTANCE;
          return (ModNamingFamily)nullFamily;
        }

        @NotNull
        @Override
        public ModNamingFamily<MysqlIndex> getIndices() {
          BaseModel.NullFamily nullFamily = BaseModel.NullFamily.INSTANCE;
          return (ModNamingFamily)nullFamily;
        }

        @NotNull
        @Override
        public ModNamingFamily<MysqlKey> getKeys() {
          BaseModel.NullFamily nullFamily = BaseModel.NullFamily.INSTANCE;
          return (ModNamingFamily)nullFamily;
        }

        @NotNull
        @Override
        public ModPositioningNamingFamily<MysqlPartition> getPartitions() {
          BaseModel.NullFamily nullFamily = BaseModel.NullFamily.INSTANCE;
          return (ModPositioningNamingFamily)nullFamily;
        }

        @NotNull
        @Override
        public ModNamingFamily<MysqlTrigger> getTriggers() {
          BaseModel.NullFamily nullFamily = BaseModel.NullFamily.INSTANCE;
          return (ModNamingFamily)nullFamily;
        }

        @Override
        @Nullable
        public String getRealName() {
          return MysqlGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return MysqlGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          // The no-argument form always includes the surrogate part of the identity.
          String identity = identity(true);
          return identity;
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable<? extends BasicElement> iterable = MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
          return iterable;
        }

        @NotNull
        @Override
        public boolean isElementSurrogate() {
          return MysqlGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement element) {
          // Elements that are not MysqlTable get order 0 without calling the shared util.
          if (!(element instanceof MysqlTable)) return 0;
          return MysqlGeneratedModelUtil.getDisplayOrder((BasicElement)this, element);
        }

        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          String identity = MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          return identity;
        }

        @NotNull
        @Override
        public String getDisplayName() {
          String displayName = MysqlGeneratedModelUtil.getDisplayName(this);
          return displayName;
        }

        @Override
        public boolean isTemporary() {
          return MysqlGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean temporary) {
          MysqlGeneratedModelUtil.setTemporary(this, temporary);
        }

        @Override
        public boolean isAutoCreated() {
          return MysqlGeneratedModelUtil.getAutoCreated(this);
        }

        @Nullable
        @Override
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          // checkFrozen runs before the assignment, so a rejected edit leaves the field unchanged.
          checkFrozen();
          // Every string setter stores the deduplicated form, so equal values across many elements
          // can share one instance. Null passes through deduplicateNullable unchanged, as the
          // @Nullable field allows.
          myComment = MysqlImplModel.deduplicateNullable(comment);
        }

        @Nullable
        @Override
        public String getEngine() {
          return myEngine;
        }

        @Override
        public void setEngine(@Nullable String engine) {
          checkFrozen();
          myEngine = MysqlImplModel.deduplicateNullable(engine);
        }

        @NotNull
        @Override
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          // Name is @NotNull, so it uses deduplicate rather than deduplicateNullable.
          myName = MysqlImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // The shift and mask pair must match the one used for this flag in the _compact0
          // initializer and in the setter. nameQuoted is shift 2, mask 4, so it reads bit 0b00100.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // applyCompact rewrites only the bits under mask 4, so the other four flags in the byte
          // keep their values. The result is cast back to byte because the int arithmetic widens
          // it.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
        }

        @Override
        public boolean isNameScripted() {
          // nameScripted lives at shift 3, mask 8 (bit 0b01000), as declared in the initializer
          // above.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
        }

        @Override
        public boolean isNameSurrogate() {
          // nameSurrogate uses the highest used bit, shift 4 and mask 16 (0b10000). Adding a sixth
          // flag would need shift 5, mask 32, and the byte has room up to shift 7.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
        }

        @Override
        public boolean isOutdated() {
          // outdated is shift 1, mask 2 (bit 0b00010).
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
        }

        @Nullable
        @Override
        public String getPartitionExpression() {
          return myPartitionExpression;
        }

        @Override
        public void setPartitionExpression(@Nullable String partitionExpression) {
          checkFrozen();
          myPartitionExpression = MysqlImplModel.deduplicateNullable(partitionExpression);
        }

        @Nullable
        @Override
        public String getPartitionMethod() {
          return myPartitionMethod;
        }

        @Override
        public void setPartitionMethod(@Nullable String partitionMethod) {
          checkFrozen();
          myPartitionMethod = MysqlImplModel.deduplicateNullable(partitionMethod);
        }

        @Nullable
        @Override
        public String getSubpartitionExpression() {
          return mySubpartitionExpression;
        }

        @Override
        public void setSubpartitionExpression(@Nullable String subpartitionExpression) {
          checkFrozen();
          mySubpartitionExpression = MysqlImplModel.deduplicateNullable(subpartitionExpression);
        }

        @Nullable
        @Override
        public String getSubpartitionMethod() {
          return mySubpartitionMethod;
        }

        @Override
        public void setSubpartitionMethod(@Nullable String subpartitionMethod) {
          checkFrozen();
          mySubpartitionMethod = MysqlImplModel.deduplicateNullable(subpartitionMethod);
        }

        @Override
        public boolean isSystem() {
          // system is shift 0, mask 1, the lowest bit of _compact0.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setSystem(boolean system) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 0, 1);
        }

        private BasicReference myCollation;

        @Nullable
        @Override
        public MysqlCollation getCollation() {
          return null;
        }

        @Nullable
        @Override
        public BasicReference getCollationRef() {
          return myCollation;
        }

        @Override
        public void setCollationRef(@Nullable BasicReference ref) {
          myCollation = ref;
        }

        /**
         * A light table never reports children, consistent with every child family being the
         * shared NullFamily.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          String engine = getEngine();
          if (engine != null) {
            consumer.accept("Engine", PropertyConverter.export(engine));
          }
          String name = getName();
          // NO_NAME is the field's initial value and the import fallback, so it is not written
          // out. A missing "Name" key on import restores the same value, which keeps the export
          // and import round trip symmetric.
          if (name != null && !MysqlImplModel.eq(name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(name));
          }
          boolean nameQuoted = isNameQuoted();
          // Booleans are exported only when true. On import, an absent key becomes false, so
          // leaving a false flag out loses nothing.
          if (nameQuoted) {
            consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          }
          boolean nameScripted = isNameScripted();
          if (nameScripted) {
            consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          }
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) {
            consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          }
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          String partitionExpression = getPartitionExpression();
          if (partitionExpression != null) {
            consumer.accept("PartitionExpression", PropertyConverter.export(partitionExpression));
          }
          String partitionMethod = getPartitionMethod();
          if (partitionMethod != null) {
            consumer.accept("PartitionMethod", PropertyConverter.export(partitionMethod));
          }
          String subpartitionExpression = getSubpartitionExpression();
          if (subpartitionExpression != null) {
            consumer.accept("SubpartitionExpression", PropertyConverter.export(subpartitionExpression));
          }
          String subpartitionMethod = getSubpartitionMethod();
          if (subpartitionMethod != null) {
            consumer.accept("SubpartitionMethod", PropertyConverter.export(subpartitionMethod));
          }
          boolean system = isSystem();
          if (system) {
            consumer.accept("System", PropertyConverter.export(system));
          }
          BasicReference collationRef = getCollationRef();
          if (collationRef != null) {
            // The collation reference writes its own entries under COLLATION_REF, rather than as a
            // plain name and value pair like the fields above.
            collationRef.exportProperties(COLLATION_REF, consumer);
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          // The instance method delegates to the static overload so the same import logic can fill
          // any MysqlTable, not only this light implementation.
          importProperties(this, _properties);
        }

        static void importProperties(@NotNull MysqlTable _obj,
                                     @NotNull NameValueGetter<String> _properties) {
          // All keys are read before any setter runs. Each setter below maps a missing key to the
          // same default the field starts with, so importing an empty property set resets the
          // table to its initial state.
          String colComment = _properties.get("Comment");
          String colEngine = _properties.get("Engine");
          String colName = _properties.get("Name");
          String colNameQuoted = _properties.get("NameQuoted");
          String colNameScripted = _properties.get("NameScripted");
          String colNameSurrogate = _properties.get("NameSurrogate");
          String colOutdated = _properties.get("Outdated");
          String colPartitionExpression = _properties.get("PartitionExpression");
          String colPartitionMethod = _properties.get("PartitionMethod");
          String colSubpartitionExpression = _properties.get("SubpartitionExpression");
          String colSubpartitionMethod = _properties.get("SubpartitionMethod");
          String colSystem = _properties.get("System");
          // Values go through the public setters, so each one passes checkFrozen and deduplication
          // exactly as a normal edit would.
          _obj.setComment(colComment != null ? PropertyConverter.importString(colComment) : null);
          _obj.setEngine(colEngine != null ? PropertyConverter.importString(colEngine) : null);
          // Name is the only string whose fallback is NO_NAME instead of null, matching its
          // @NotNull field and its NO_NAME default in _PROPERTIES.
          _obj.setName(colName != null ? PropertyConverter.importString(colName) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(colNameQuoted != null ? PropertyConverter.importBoolean(colNameQuoted) : false);
          _obj.setNameScripted(colNameScripted != null ? PropertyConverter.importBoolean(colNameScripted) : false);
          _obj.setNameSurrogate(colNameSurrogate != null ? PropertyConverter.importBoolean(colNameSurrogate) : false);
          _obj.setOutdated(colOutdated != null ? PropertyConverter.importBoolean(colOutdated) : false);
          _obj.setPartitionExpression(colPartitionExpression != null ? PropertyConverter.importString(colPartitionExpression) : null);
          _obj.setPartitionMethod(colPartitionMethod != null ? PropertyConverter.importString(colPartitionMethod) : null);
          _obj.setSubpartitionExpression(colSubpartitionExpression != null ? PropertyConverter.importString(colSubpartitionExpression) : null);
          _obj.setSubpartitionMethod(colSubpartitionMethod != null ? PropertyConverter.importString(colSubpartitionMethod) : null);
          _obj.setSystem(colSystem != null ? PropertyConverter.importBoolean(colSystem) : false);
          // The collation is rebuilt from the same property set through the meta reference
          // COLLATION_REF, mirroring collationRef.exportProperties in exportProperties.
          _obj.setCollationRef(MysqlGeneratedModelUtil.importReference(_obj.getMetaObject(), COLLATION_REF, _properties));
        }

        /**
         * Each entry pairs a property id with its default value, a getter and a setter. The
         * defaults (null, NO_NAME, false) must stay equal to the field initializers and to the
         * import fallbacks. Otherwise a value equal to the default here might be skipped on export
         * yet imported as something else.
         */
        static final BasicMetaProperty<MysqlTable, ?>[] _PROPERTIES = {new BasicMetaProperty(LightTable.COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),new BasicMetaProperty(LightTable.ENGINE, null, element -> ((MysqlBaseTable)element).getEngine(), (element, value) -> ((MysqlBaseTable)element).setEngine((String)value), false),new BasicMetaProperty(LightTable.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),new BasicMetaProperty(LightTable.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),new BasicMetaProperty(LightTable.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),new BasicMetaProperty(LightTable.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),new BasicMetaProperty(LightTable.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),new BasicMetaProperty(LightTable.PARTITION_EXPRESSION, null, element -> ((MysqlBaseTable)element).getPartitionExpression(), (element, value) -> ((MysqlBaseTable)element).setPartitionExpression((String)value), false),new BasicMetaProperty(LightTable.PARTITION_METHOD, null, element -> ((MysqlBaseTable)element).getPartitionMethod(), (element, value) -> ((MysqlBaseTable)element).setPartitionMethod((String)value), false),new BasicMetaProperty(LightTable.SUBPARTITION_EXPRESSION, null, element -> ((MysqlBaseTable)element).getSubpartitionExpression(), (element, value) -> ((MysqlBaseTable)element).setSubpartitionExpression((String)value), false),new BasicMetaProperty(LightTable.SUBPARTITION_METHOD, null, element -> ((MysqlBaseTable)element).getSubpartitionMethod(), (element, value) -> ((MysqlBaseTable)element).setSubpartitionMethod((String)value), false),new BasicMetaProperty(LightTable.SYSTEM, false, element -> ((BasicTableOrView)element).isSystem(), (element, value) -> ((BasicModTableOrView)element).setSystem((Boolean)value), true)};
        /**
         * The single collation reference is given an empty BasicMetaPropertyId array, so it
         * declares no dependent property ids.
         */
        static final BasicMetaReference<MysqlTable, ?>[] _REFERENCES = {new BasicMetaReference(LightTable.COLLATION_REF, 1, element -> ((MysqlBaseTable)element).getCollation(), element -> ((MysqlBaseTable)element).getCollationRef(), (element, ref) -> ((MysqlBaseTable)element).setCollationRef((BasicReference)ref), (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0]))};

        final static class LightCheck extends BaseModel.LightBaseRegularElement implements MysqlCheck {
          private int myHashCode;
        }
      }
    }
  }
}
