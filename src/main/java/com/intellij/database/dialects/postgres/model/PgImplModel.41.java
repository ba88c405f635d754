package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgres.model.properties.PgIdentityKind;
import com.intellij.database.dialects.postgres.model.properties.PgPropertyConverter;
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLocalTableColumn;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTableColumn;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {
  /**
   * Entry point for the Postgres model. The factory casts the storage to ModelTextStorage, so any
   * storage handed to it must be of that type.
   */
  public static final BasicMetaModel<PgModel> META = new BasicMetaModel<>(Dbms.POSTGRES,
                                                                          LightRoot.META,
                                                                          PgModel.class,
                                                                          (storage) -> new PgImplModel((ModelTextStorage)storage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements PgRoot {

    /**
     * Packs three root properties into one byte. The boolean takes bit 4 (mask 16), one enum takes
     * bits 2 and 3 (mask 12), and the other takes bits 0 and 1 (mask 3). The masks must stay
     * disjoint.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    /**
     * The root declares no references. The field is null rather than an empty array.
     */
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements PgDatabase {

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements PgSchema {

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        private long myStateNumber = 0;

        static final class LightLocalTable extends BaseModel.LightBaseRegularElement implements PgLocalTable {

          @Nullable
          private String myComment = null;

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          private long myStateNumber = 0;

          static final class LightLocalTableColumn extends BaseModel.LightBaseRegularElement implements PgLocalTableColumn {

            @Override
            public boolean isComputed() {return PgGeneratedModelUtil.isComputed(this);}

            

            @Override
            public void setComputed(boolean computed) {PgGeneratedModelUtil.setComputed(this, computed);}

            

            @Override
            @Nullable
            public SequenceIdentity getSequenceIdentity() {return PgGeneratedModelUtil.getSequenceIdentity(this);}

            

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {PgGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);}

            

            @Override
            public boolean isAutoCreated() {return PgGeneratedModelUtil.getAutoCreated(this);}

            /**
             * Eight column flags share this one byte. Six booleans take one bit each at shifts 7
             * to 2, each mask being 1 << shift (NameQuoted: 5 and 32). IdentityKind takes the two
             * low bits (shift 0, mask 3), so only four codes fit. Masks must not overlap, and
             * every getter and setter must use the same shift and mask pair as this initializer.
             */
            private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)       // NameSurrogate
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)        // NameScripted
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)        // NameQuoted
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)        // Outdated
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)         // NotNull
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)         // Inherited
          | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)                           // IdentityKind
          );

            @Nullable
            private String myComment = null;

            @Override
            @Nullable
            public String getComment() {return myComment;}

            

            @Override
            public void setComment(@Nullable String comment) {checkFrozen();myComment = deduplicateNullable(comment);}

            

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            @NotNull
            public DataType getDataType() {return myDataType;}

            

            @Override
            public void setDataType(@NotNull DataType dataType) {checkFrozen();myDataType = dataType;}

            

            @Nullable
            private String myDefaultExpression = null;

            @Override
            @Nullable
            public String getDefaultExpression() {return myDefaultExpression;}

            

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {checkFrozen();myDefaultExpression = deduplicateNullable(defaultExpression);}

            

            /**
             * Reads bits 0 and 1 and maps the code back to the enum, or to null.
             */
            @Override
            @Nullable
            public PgIdentityKind getIdentityKind() {return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), PgIdentityKind.class);}

            

            /**
             * Clears bits 0 and 1, then writes the new code. A null kind is stored in the same two
             * bits, so it needs no separate flag.
             */
            @Override
            public void setIdentityKind(@Nullable PgIdentityKind identityKind) {checkFrozen();_compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(identityKind), 0, 3);}

            

            @Override
            public boolean isInherited() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));}

            

            @Override
            public void setInherited(boolean inherited) {checkFrozen();_compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(inherited), 2, 4);}

            

            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {return myName;}

            

            @Override
            public void setName(@NotNull String name) {checkFrozen();myName = deduplicate(name);}

            

            @Override
            public boolean isNameQuoted() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));}

            

            @Override
            public void setNameQuoted(boolean nameQuoted) {checkFrozen();_compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 32);}

            

            @Override
            public boolean isNameScripted() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));}

            

            @Override
            public void setNameScripted(boolean nameScripted) {checkFrozen();_compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 64);}

            

            /**
             * Bit 7 is the sign bit of the byte, so this flag relies on extractCompact masking
             * with 128 rather than comparing the raw byte.
             */
            @Override
            public boolean isNameSurrogate() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));}

            

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {checkFrozen();_compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 128);}

            

            @Override
            public boolean isNotNull() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));}

            

            @Override
            public void setNotNull(boolean notNull) {checkFrozen();_compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 3, 8);}

            

            @Override
            public boolean isOutdated() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));}

            

            @Override
            public void setOutdated(boolean outdated) {checkFrozen();_compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 16);}

            

            /**
             * Position is a short, so ordinals above Short.MAX_VALUE (32767) cannot be stored.
             */
            private short myPosition = 0;

            @Override
            public short getPosition() {return myPosition;}

            

            @Override
            public void setPosition(short position) {checkFrozen();myPosition = position;}

            

            private long myStateNumber = 0;

            private BasicReference myBelongingSequence;

            private BasicReference myType;

            @Override
            public long getStateNumber() {return myStateNumber;}

            

            @Override
            public void setStateNumber(long stateNumber) {checkFrozen();myStateNumber = stateNumber;}

            

            /**
             * This light column stores only the reference. The shown getter resolves nothing and
             * always returns null, so callers needing the target work from
             * getBelongingSequenceRef.
             */
            @Override
            @Nullable
            public PgSequence getBelongingSequence() {return null;}

            

            @Override
            @Nullable
            public BasicReference getBelongingSequenceRef() {return myBelongingSequence;}

            

            /**
             * Unlike the scalar setters, this one does not call checkFrozen.
             */
            @Override
            public void setBelongingSequenceRef(@Nullable BasicReference ref) {myBelongingSequence=ref;}

            

            /**
             * Like getBelongingSequence, this always returns null here. Only the stored reference
             * from getTypeRef carries the type.
             */
            @Override
            @Nullable
            public PgDefType getType() {return null;}

            

            @Override
            @Nullable
            public BasicReference getTypeRef() {return myType;}

            

            @Override
            public void setTypeRef(@Nullable BasicReference ref) {myType=ref;}

            

            /**
             * Columns have no child elements, so this always returns false.
             */
            public boolean hasChildren() {
              return false;
            }



            /**
             * Writes only values that differ from their defaults: null, false, 0, NO_NAME and
             * NO_DATA_TYPE are skipped. A reader that finds no key must therefore fall back to
             * exactly these defaults, as importProperties does.
             */
            @Override
public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String comment = getComment();
              if(comment != null) {
                 consumer.accept("Comment", PropertyConverter.export(comment));
              }
              DataType dataType = getDataType();
              // NO_DATA_TYPE is the "unset" marker and is not written, so import restores it from
              // the absent key.
              if(dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                 consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              String defaultExpression = getDefaultExpression();
              if(defaultExpression != null) {
                 consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
              }
              PgIdentityKind identityKind = getIdentityKind();
              if(identityKind != null) {
                 consumer.accept("IdentityKind", PropertyConverter.export(identityKind));
              }
              boolean inherited = isInherited();
              if(inherited) {
                 consumer.accept("Inherited", PropertyConverter.export(inherited));
              }
              String name = getName();
              // NO_NAME is skipped for the same reason as NO_DATA_TYPE.
              if(name != null && !eq(name, ModelConsts.NO_NAME)) {
                 consumer.accept("Name", PropertyConverter.export(name));
              }
              boolean nameQuoted = isNameQuoted();
              if(nameQuoted) {
                 consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
              boolean nameScripted = isNameScripted();
              if(nameScripted) {
                 consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
              boolean nameSurrogate = isNameSurrogate();
              if(nameSurrogate) {
                 consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
              boolean notNull = isNotNull();
              if(notNull) {
                 consumer.accept("NotNull", PropertyConverter.export(notNull));
              }
              boolean outdated = isOutdated();
              if(outdated) {
                 consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              // Position and StateNumber are omitted when zero, which is also their import
              // default.
              short position = getPosition();
              if(position != 0) {
                 consumer.accept("Position", PropertyConverter.export(position));
              }
              long stateNumber = getStateNumber();
              if(stateNumber != 0) {
                 consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
              }
              // References export under their own meta id through the reference itself, after all
              // scalar properties.
              BasicReference belongingSequence = getBelongingSequenceRef();
              if(belongingSequence != null) {
                 belongingSequence.exportProperties(PgLocalTableColumn.BELONGING_SEQUENCE_REF, consumer);
              }
              BasicReference type = getTypeRef();
              if(type != null) {
                 type.exportProperties(PgLocalTableColumn.TYPE_REF, consumer);
              }
}

/**
 * Delegates to the static form so the meta object can reuse the same import logic.
 */
@Override
public void importProperties(@NotNull NameValueGetter<String> _properties) {
  importProperties(this, _properties);
}

/**
 * Reads every key first, then calls every setter. A missing key resets that property to its
 * default instead of keeping the old value, so importing onto a populated object overwrites all of
 * its state.
 */
static void importProperties(@NotNull PgLocalTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String comment = _properties.get("Comment");
              String dataType = _properties.get("DataType");
              String defaultExpression = _properties.get("DefaultExpression");
              String identityKind = _properties.get("IdentityKind");
              String inherited = _properties.get("Inherited");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String notNull = _properties.get("NotNull");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              String stateNumber = _properties.get("StateNumber");
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              // A missing DataType becomes NO_DATA_TYPE, not null, because the field is NotNull.
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
              _obj.setIdentityKind(identityKind != null ? PgPropertyConverter.importPgIdentityKind(identityKind) : null);
              _obj.setInherited(inherited != null ? PropertyConverter.importBoolean(inherited) : false);
              // A missing Name becomes NO_NAME, mirroring the check in exportProperties.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : 0);
              _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0);
              // References go through the meta object's reference ids, matching the keys
              // exportProperties wrote with BELONGING_SEQUENCE_REF and TYPE_REF.
              _obj.setBelongingSequenceRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), PgLocalTableColumn.BELONGING_SEQUENCE_REF, _properties));
      _obj.setTypeRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), PgLocalTableColumn.TYPE_REF, _properties));
}

/**
 * Defaults here must match the field initializers and the values exportProperties skips. Otherwise
 * a default value written by one path is read back differently by another. Entries follow the same
 * alphabetical order as export and import.
 */
static final BasicMetaProperty<PgLocalTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[] { new BasicMetaProperty<>(PgLocalTableColumn.COMMENT, null,
  (model) -> ((BasicNamedElement)model).getComment(),
  (model, value) -> ((BasicModNamedElement)model).setComment((String)value), false),
 new BasicMetaProperty<>(PgLocalTableColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
  (model) -> ((BasicTypedElement)model).getDataType(),
  (model, value) -> ((BasicModTypedElement)model).setDataType((DataType)value), false),
 new BasicMetaProperty<>(PgLocalTableColumn.DEFAULT_EXPRESSION, null,
  (model) -> ((BasicTypedElement)model).getDefaultExpression(),
  (model, value) -> ((BasicModTypedElement)model).setDefaultExpression((String)value), false),
 new BasicMetaProperty<>(PgLocalTableColumn.IDENTITY_KIND, null,
  (model) -> ((PgLocalTableColumn)model).getIdentityKind(),
  (model, value) -> ((PgLocalTableColumn)model).setIdentityKind((PgIdentityKind)value), false),
 new BasicMetaProperty<>(PgLocalTableColumn.INHERITED, false,
  (model) -> ((PgGPlumBaseTableColumn)model).isInherited(),
  (model, value) -> ((PgGPlumBaseTableColumn)model).setInherited((Boolean)value), false),
 new BasicMetaProperty<>(PgLocalTableColumn.NAME, ModelConsts.NO_NAME,
  (model) -> ((BasicNamedElement)model).getName(),
  (model, value) -> ((BasicModNamedElement)model).setName((String)value), false),
 new BasicMetaProperty<>(PgLocalTableColumn.NAME_QUOTED, false,
  (model) -> ((BasicNamedElement)model).isNameQuoted(),
  (model, value) -> ((BasicModNamedElement)model).setNameQuoted((Boolean)value), false),
 new BasicMetaProperty<>(PgLocalTableColumn.NAME_SCRIPTED, false,
  (model) -> ((BasicNamedElement)model).isNameScripted(),
  (model, value) -> ((BasicModNamedElement)model).setNameScripted((Boolean)value), false),
 new BasicMetaProperty<>(PgLocalTableColumn.NAME_SURROGATE, false,
  (model) -> ((BasicNamedElement)model).isNameSurrogate(),
  (model, value) -> ((BasicModNamedElement)model).setNameSurrogate((Boolean)value), false),
 new BasicMetaProperty<>(PgLocalTableColumn.NOT_NULL, false,
  (model) -> ((BasicTypedElement)model).isNotNull(),
  (model, value) -> ((BasicModTypedElement)model).setNotNull((Boolean)value), false),
 new BasicMetaProperty<>(PgLocalTableColumn.OUTDATED, false,
  (model) -> ((BasicElement)model).isOutdated(),
  (model, value) -> ((BasicModElement)model).setOutdated((Boolean)value), true),
 new BasicMetaProperty<>(PgLocalTableColumn.POSITION, (short)0,
  (model) -> ((BasicArrangedElement)model).getPosition(),
  (model, value) -> ((BasicModArrangedElement)model).setPosition((Short)value), true),
 new BasicMetaProperty<>(PgLocalTableColumn.STATE_NUMBER, (long)0,
  (model) -> ((PgBaseLikeColumn)model).getStateNumber(),
  (model, value) -> ((PgBaseLikeColumn)model).setStateNumber((Long)value), true)
};

/**
 * Both references are declared here so generic code can read, write and resolve them without
 * knowing the concrete class.
 */
static final BasicMetaReference<PgLocalTableColumn, ?>[] _REFERENCES = new BasicMetaReference[]{
  new BasicMetaReference<>(PgLocalTableColumn.BELONGING_SEQUENCE_REF, 1, (element) -> ((PgGPlumBaseLocalTableColumn)element).getBelongingSequence(),
   (element) -> ((PgGPlumBaseLocalTableColumn)element).getBelongingSequenceRef(),
   (element, value) -> ((PgGPlumBaseLocalTableColumn)element).setBelongingSequenceRef((BasicReference)value),
   ContainerUtil.ar(new BasicMetaPropertyId[0])),
  new BasicMetaReference<>(PgLocalTableColumn.TYPE_REF, 1, (element) -> ((PgGPlumBaseTableColumn)element).getType(),
   (element) -> ((PgGPlumBaseTableColumn)element).getTypeRef(),
   (element, value) -> ((PgGPlumBaseTableColumn)element).setTypeRef((BasicReference)value),
   ContainerUtil.ar(new BasicMetaPropertyId[0]))
};

/**
 * The child meta array is null, matching hasChildren always returning false. The method reference
 * to the static importProperties lets the meta object import into any PgLocalTableColumn.
 */
static BasicMetaObject<PgLocalTableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, PgLocalTableColumn.class,
  LightLocalTableColumn::new,
  LightLocalTableColumn::importProperties,
  _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

@Override
@NotNull
public BasicMetaObject<PgLocalTableColumn> getMetaObject() {return META;}
          }
        }
      }
    }
  }
}
