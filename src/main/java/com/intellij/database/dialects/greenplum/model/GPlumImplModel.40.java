package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(
      Dbms.GREENPLUM,
      LightRoot.META,
      GPlumModel.class,
      (textStorage) -> {
        // The factory receives the text storage untyped. It must be a ModelTextStorage, or the
        // cast fails.
        return new GPlumImplModel((ModelTextStorage)textStorage);
      }
  );

  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    /**
     * One boolean at offset 4 (mask 16) and two nullable enums, at offsets 2 (mask 12, bits 2 and
     * 3) and 0 (mask 3, bits 0 and 1). A two-bit field holds at most four encoded values, so an
     * enum that needs more would overlap its neighbour.
     */
    private byte _compact0 = (byte)(0
      | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        private long myStateNumber = 0L;

        static final class LightLocalTable extends BaseModel.LightBaseRegularElement implements GPlumLocalTable {
          private int myHashCode;

          @Nullable
          private String myComment = null;

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          private long myStateNumber = 0L;

          static final class LightCheck extends LightCheckBase implements GPlumCheck {
            static final BasicMetaReference<GPlumCheck, ?>[] _REFERENCES = null;

            /**
             * The element factory is LightCheck::new. Property import comes from LightCheckBase,
             * and a null _REFERENCES means this kind declares no reference properties.
             */
            static BasicMetaObject<GPlumCheck> META = new BasicMetaObject<>(
                ObjectKind.CHECK,
                GPlumCheck.class,
                LightCheck::new,
                LightCheckBase::importProperties,
                _PROPERTIES,
                _REFERENCES,
                null);
            @Override
            public @NotNull BasicMetaObject<GPlumCheck> getMetaObject() {
              return META;
            }
          }

          static final class LightLocalTableColumn extends BaseModel.LightBaseRegularElement implements GPlumLocalTableColumn {
            private int myHashCode;

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            @Override
            public @Nullable LocalTable getParent() {
              return null;
            }

            @Override
            public @Nullable ModPositioningNamingFamily<GPlumLocalTableColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public GPlumSchema getSchema() {
              return null;
            }

            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * Only stores the value. Whatever calls this decides when the hash is computed and
             * refreshed.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return GPlumGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return GPlumGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            public @NotNull String identity() {
              // Identity includes the surrogate part by default. Call identity(false) to leave it
              // out.
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return GPlumGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Columns are ordered only against other columns. Any other element compares as 0,
             * which also makes the casts below safe.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof GPlumLocalTableColumn)) {
                return 0;
              }
              return GPlumGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this,
                  (BasicArrangedElement)(GPlumLocalTableColumn)other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return GPlumGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isAutoInc() {
              return GPlumGeneratedModelUtil.isAutoInc(this);
            }

            @Override
            public void setAutoInc(boolean autoInc) {
              GPlumGeneratedModelUtil.setAutoInc(this, autoInc);
            }

            @Override
            public boolean isComputed() {
              return GPlumGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              GPlumGeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            public @Nullable SequenceIdentity getSequenceIdentity() {
              return GPlumGeneratedModelUtil.getSequenceIdentity(this);
            }

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
              GPlumGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
            }

            @Override
            public boolean isAutoCreated() {
              return GPlumGeneratedModelUtil.getAutoCreated(this);
            }

            // boolean flags packed into one byte: inherited, notNull, outdated, nameQuoted, nameScripted, nameSurrogate
            private byte _compact0 = (byte)(0
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
            );
            @Nullable
            private String myComment = null;

            @Override
            public @Nullable String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              // checkFrozen runs before the field changes, so a rejected call leaves the old
              // comment in place.
              checkFrozen();
              myComment = deduplicateNullable(comment);
            }

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            public @NotNull DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }

            @Nullable
            private String myDefaultExpression = null;

            @Override
            public @Nullable String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              myDefaultExpression = deduplicateNullable(defaultExpression);
            }

            /**
             * Bit layout of _compact0, lowest bit first: 0 inherited (mask 1), 1 notNull (2), 2
             * outdated (4), 3 nameQuoted (8), 4 nameScripted (16), 5 nameSurrogate (32). Each
             * getter and setter must use the same offset and mask pair, or one flag will read or
             * overwrite another. Bits 6 and 7 are free.
             */
            @Override
            public boolean isInherited() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setInherited(boolean inherited) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(inherited), 0, 1);
            }

            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names pass through deduplicate, matching the default, which is deduplicated the
              // same way.
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
            }

            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 1, 2);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
            }

            /**
             * A short limits the position to -32768..32767. It is exported only when non-zero.
             */
            private short myPosition = 0;

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

            /**
             * The default 0L is treated as "no state number" and is never exported.
             */
            private long myStateNumber = 0L;

            @Override
            public long getStateNumber() {
              return myStateNumber;
            }

            @Override
            public void setStateNumber(long stateNumber) {
              checkFrozen();
              myStateNumber = stateNumber;
            }

            private BasicReference myBelongingSequence;

            @Override
            public @Nullable GPlumSequence getBelongingSequence() {
              return null;
            }

            @Override
            public @Nullable BasicReference getBelongingSequenceRef() {
              return myBelongingSequence;
            }

            @Override
            public void setBelongingSequenceRef(@Nullable BasicReference ref) {
              myBelongingSequence = ref;
            }

            private BasicReference myType;

            @Override
            public @Nullable GPlumDefType getType() {
              return null;
            }

            @Override
            public @Nullable BasicReference getTypeRef() {
              return myType;
            }

            @Override
            public void setTypeRef(@Nullable BasicReference ref) {
              myType = ref;
            }

            /**
             * A column has no child families (getFamilies and getFamilyKinds are empty), so it
             * never has children.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Only non-default values are emitted, so a fresh column exports nothing. A zero
             * position, a zero state number or a false flag writes no key.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              DataType dataType = getDataType();
              // NO_DATA_TYPE is the default. It is skipped here and restored by importProperties
              // when "DataType" is absent.
              if (dataType != null && !GPlumImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              String defaultExpression = getDefaultExpression();
              if (defaultExpression != null) {
                consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
              }
              boolean inherited = isInherited();
              if (inherited) {
                consumer.accept("Inherited", PropertyConverter.export(inherited));
              }
              String name = getName();
              // NO_NAME is the default name. A column still carrying it exports no "Name" key.
              if (name != null && !GPlumImplModel.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
              boolean nameQuoted = isNameQuoted();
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
              boolean notNull = isNotNull();
              if (notNull) {
                consumer.accept("NotNull", PropertyConverter.export(notNull));
              }
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              short position = getPosition();
              if (position != (short)0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
              long stateNumber = getStateNumber();
              if (stateNumber != 0L) {
                consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
              }
              BasicReference belongingSequence = getBelongingSequenceRef();
              // A reference writes its own entries under the given key. A null reference writes
              // none, and import then yields whatever importReference returns for absent data.
              if (belongingSequence != null)
                belongingSequence.exportProperties(GPlumLocalTableColumn.BELONGING_SEQUENCE_REF, consumer);
              BasicReference type = getTypeRef();
              if (type != null)
                type.exportProperties(GPlumLocalTableColumn.TYPE_REF, consumer);
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // Delegates to the static form so the same import logic serves any
              // GPlumLocalTableColumn, not only this class.
              GPlumImplModel.LightRoot.LightDatabase.LightSchema.LightLocalTable.LightLocalTableColumn.importProperties(this, _properties);
            }

            /**
             * Every setter is called even when its key is missing, so importing into an existing
             * column resets absent properties to their defaults instead of keeping old values.
             * Each setter also runs checkFrozen.
             */
            static void importProperties(@NotNull GPlumLocalTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
              // All keys are read before any setter runs. The names must match those written by
              // exportProperties exactly, or a round trip silently drops the value.
              String comment = (String)_properties.get("Comment");
              String dataType = (String)_properties.get("DataType");
              String defaultExpression = (String)_properties.get("DefaultExpression");
              String inherited = (String)_properties.get("Inherited");
              String name = (String)_properties.get("Name");
              String nameQuoted = (String)_properties.get("NameQuoted");
              String nameScripted = (String)_properties.get("NameScripted");
              String nameSurrogate = (String)_properties.get("NameSurrogate");
              String notNull = (String)_properties.get("NotNull");
              String outdated = (String)_properties.get("Outdated");
              String position = (String)_properties.get("Position");
              String stateNumber = (String)_properties.get("StateNumber");
              // A missing key maps to the same default that exportProperties skips: null,
              // NO_DATA_TYPE, NO_NAME, false, 0. This keeps export followed by import lossless.
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
              _obj.setInherited(inherited != null ? PropertyConverter.importBoolean(inherited) : false);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
              _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
              // Reference properties are not read as plain keys here. importReference rebuilds
              // them from the property sets written under BELONGING_SEQUENCE_REF and TYPE_REF.
              _obj.setBelongingSequenceRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), LightLocalTableColumn.BELONGING_SEQUENCE_REF, _properties));
              _obj.setTypeRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), LightLocalTableColumn.TYPE_REF, _properties));
            }
          }
        }
      }
    }
  }
}
