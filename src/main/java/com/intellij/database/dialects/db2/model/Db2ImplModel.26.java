package com.intellij.database.dialects.db2.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.db2.model.properties.Db2GeneratedColumnKind;
import com.intellij.database.dialects.db2.model.properties.Db2PropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableColumn;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.math.BigInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {
  /**
   * Entry point for the dialect: ties DB2 LUW to the root meta object and builds one Db2ImplModel
   * per document.
   */
  public static final BasicMetaModel<Db2Model> META = new BasicMetaModel<>(Dbms.DB2_LUW, LightRoot.META, Db2Model.class,
                                                                           document -> new Db2ImplModel(document));

  static final class LightRoot extends LightBaseRoot implements Db2Root {

    // NotNull flag at offset 2, nullable enum at offset 0
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * Root, schema and table have no reference table; only the column lists one.
     */
    static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements Db2Schema {
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<Db2Schema, ?>[] _REFERENCES = null;

      static final class LightTable extends LightBaseRegularElement implements Db2Table {
        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<Db2Table, ?>[] _REFERENCES = null;

        static final class LightTableColumn extends LightBaseRegularElement implements Db2TableColumn {
          @Nullable
          private String myDefaultExpression = null;
          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            checkFrozen();
            myDefaultExpression = deduplicateNullable(defaultExpression);
          }

          @Nullable
          private String myGeneratedExpression = null;
          @Nullable
          @Override
          public String getGeneratedExpression() {
            return myGeneratedExpression;
          }
          @Override
          public void setGeneratedExpression(@Nullable String generatedExpression) {
            checkFrozen();
            myGeneratedExpression = deduplicateNullable(generatedExpression);
          }

          @Nullable
          @Override
          public Db2GeneratedColumnKind getGeneratedKind() {
            // The generated kind lives in bits 0 and 1 of _compact0 (offset 0, mask 3). Its
            // compact codes, null included, must fit in 0..3 because the flags above it start at
            // bit 2.
            return (Db2GeneratedColumnKind)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Db2GeneratedColumnKind.class);
          }
          @Override
          public void setGeneratedKind(@Nullable Db2GeneratedColumnKind generatedKind) {
            checkFrozen();
            // Only the two kind bits are rewritten, and the flag bits in _compact0 keep their
            // values. The int result is cast back to byte without loss because no mask here
            // reaches bit 7.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(generatedKind), 0, 3);
          }

          private int myInlineLength = 0;
          @Override
          public int getInlineLength() {
            return myInlineLength;
          }
          @Override
          public void setInlineLength(int inlineLength) {
            checkFrozen();
            myInlineLength = inlineLength;
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);
          @Override
          @NotNull
          public String getName() {
            return myName;
          }
          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = deduplicate(name);
          }
          @Override
          public boolean isNameQuoted() {
            // NameQuoted is bit 4 (mask 16 = 1 << 4). Each flag's mask must equal 1 << offset and
            // must not overlap another field packed into the same byte.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
          }
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }
          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
          }
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
          }

          @Override
          public boolean isNotNull() {
            // NotNull is bit 2 (mask 4) and Outdated is bit 3 (mask 8). With every field's bits
            // set the byte is 3+4+8+16+32+64 = 127, so it never goes negative.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }
          @Override
          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 2, 4);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }
          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
          }

          /**
           * The default -1 marks no partition hash index and keeps it distinct from a real index
           * 0.
           */
          private int myPartitionHashIndex = -1;
          @Override
          public int getPartitionHashIndex() {
            return myPartitionHashIndex;
          }
          @Override
          public void setPartitionHashIndex(int partitionHashIndex) {
            checkFrozen();
            myPartitionHashIndex = partitionHashIndex;
          }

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

          @Nullable
          private BigInteger myRCTLowerBound = null;
          @Nullable
          @Override
          public BigInteger getRCTLowerBound() {
            return myRCTLowerBound;
          }
          @Override
          public void setRCTLowerBound(@Nullable BigInteger rCTLowerBound) {
            checkFrozen();
            myRCTLowerBound = rCTLowerBound;
          }

          @Nullable
          private BigInteger myRCTUpperBound = null;
          @Nullable
          @Override
          public BigInteger getRCTUpperBound() {
            return myRCTUpperBound;
          }
          @Override
          public void setRCTUpperBound(@Nullable BigInteger rCTUpperBound) {
            checkFrozen();
            myRCTUpperBound = rCTUpperBound;
          }

          @Nullable
          private SequenceIdentity mySequenceIdentity = null;
          /**
           * This field is set only by setSequenceRef. It is separate from mySequenceIdentity,
           * which holds a value rather than a reference.
           */
          private BasicReference mySequence;
          @Nullable
          @Override
          public SequenceIdentity getSequenceIdentity() {
            return mySequenceIdentity;
          }
          @Override
          public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
            checkFrozen();
            mySequenceIdentity = sequenceIdentity;
          }

          @Nullable
          @Override
          public Db2Sequence getSequence() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getSequenceRef() {
            return mySequence;
          }

          @Override
          public void setSequenceRef(@Nullable BasicReference ref) {
            mySequence = ref;
          }

          /**
           * Columns are leaves in this model.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * The default tested for each key must match three other places: the field initializer,
           * the fallback in importProperties and the default in _PROPERTIES. Otherwise a value
           * equal to one default but not another is dropped on export and comes back changed on
           * import.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            // only values that differ from the defaults are exported
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            DataType dataType = getDataType();
            if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            String defaultExpression = getDefaultExpression();
            if (defaultExpression != null) {
              consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
            }
            String generatedExpression = getGeneratedExpression();
            if (generatedExpression != null) {
              consumer.accept("GeneratedExpression", PropertyConverter.export(generatedExpression));
            }
            Db2GeneratedColumnKind generatedKind = getGeneratedKind();
            if (generatedKind != null) {
              consumer.accept("GeneratedKind", PropertyConverter.export(generatedKind));
            }
            int inlineLength = getInlineLength();
            // An inline length of 0 is the default and is not written, and import restores 0 when
            // the key is absent.
            if (inlineLength != 0) {
              consumer.accept("InlineLength", PropertyConverter.export(inlineLength));
            }
            String name = getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) {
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
            int partitionHashIndex = getPartitionHashIndex();
            // -1 is the "no index" default, so an index of 0 is still written.
            if (partitionHashIndex != -1) {
              consumer.accept("PartitionHashIndex", PropertyConverter.export(partitionHashIndex));
            }
            short position = getPosition();
            // Position 0 is the default and is not written. A missing key brings it back as 0.
            if (position != 0) {
              consumer.accept("Position", PropertyConverter.export(position));
            }
            BigInteger rCTLowerBound = getRCTLowerBound();
            if (rCTLowerBound != null) {
              consumer.accept("RCTLowerBound", PropertyConverter.export(rCTLowerBound));
            }
            BigInteger rCTUpperBound = getRCTUpperBound();
            if (rCTUpperBound != null) {
              consumer.accept("RCTUpperBound", PropertyConverter.export(rCTUpperBound));
            }
            SequenceIdentity sequenceIdentity = getSequenceIdentity();
            if (sequenceIdentity != null) {
              consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
            }
            BasicReference sequence = getSequenceRef();
            if (sequence != null) {
              // The sequence reference writes its own keys under SEQUENCE_REF instead of a single
              // named value like the other properties.
              sequence.exportProperties(SEQUENCE_REF, consumer);
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every setter is called, missing keys included, so import overwrites the whole column.
           * An absent key resets that property to its default rather than keeping the old value.
           * This method is static and typed on Db2TableColumn so that META can use it as the
           * importer for any column instance.
           */
          static void importProperties(@NotNull Db2TableColumn _obj, @NotNull NameValueGetter<String> _properties) {
            String comment = _properties.get("Comment");
            String dataType = _properties.get("DataType");
            String defaultExpression = _properties.get("DefaultExpression");
            String generatedExpression = _properties.get("GeneratedExpression");
            String generatedKind = _properties.get("GeneratedKind");
            String inlineLength = _properties.get("InlineLength");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String notNull = _properties.get("NotNull");
            String outdated = _properties.get("Outdated");
            String partitionHashIndex = _properties.get("PartitionHashIndex");
            String position = _properties.get("Position");
            String rCTLowerBound = _properties.get("RCTLowerBound");
            String rCTUpperBound = _properties.get("RCTUpperBound");
            String sequenceIdentity = _properties.get("SequenceIdentity");

            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
            _obj.setGeneratedExpression(generatedExpression != null ? PropertyConverter.importString(generatedExpression) : null);
            _obj.setGeneratedKind(generatedKind != null ? Db2PropertyConverter.importDb2GeneratedColumnKind(generatedKind) : null);
            _obj.setInlineLength(inlineLength != null ? PropertyConverter.importInt(inlineLength) : 0);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // An absent index falls back to -1, not 0, matching the field initializer and the
            // export check.
            _obj.setPartitionHashIndex(partitionHashIndex != null ? PropertyConverter.importInt(partitionHashIndex) : -1);
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : 0);
            _obj.setRCTLowerBound(rCTLowerBound != null ? PropertyConverter.importBigInteger(rCTLowerBound) : null);
            _obj.setRCTUpperBound(rCTUpperBound != null ? PropertyConverter.importBigInteger(rCTUpperBound) : null);
            _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : null);
            // The reference is read last, from the same property source, through the column's meta
            // object and SEQUENCE_REF. A missing reference is passed on to setSequenceRef as
            // returned.
            _obj.setSequenceRef(Db2GeneratedModelUtil.importReference(_obj.getMetaObject(), SEQUENCE_REF, _properties));
          }

          @NotNull
          @Override
          public BasicMetaObject<Db2TableColumn> getMetaObject() {
            return META;
          }

          /**
           * There is one entry per exported key, in the same alphabetical order. The second
           * argument is the default and must equal what exportProperties skips and
           * importProperties falls back to.
           */
          static final BasicMetaProperty<Db2TableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(COMMENT, null, o -> ((BasicNamedElement)o).getComment(), (o, value) -> ((BasicModNamedElement)o).setComment((String)value), false),
            new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE, o -> ((BasicTypedElement)o).getDataType(), (o, value) -> ((BasicModTypedElement)o).setDataType((DataType)value), false),
            new BasicMetaProperty(DEFAULT_EXPRESSION, null, o -> ((BasicTypedElement)o).getDefaultExpression(), (o, value) -> ((BasicModTypedElement)o).setDefaultExpression((String)value), false),
            new BasicMetaProperty(GENERATED_EXPRESSION, null, o -> ((Db2TableColumn)o).getGeneratedExpression(), (o, value) -> ((Db2TableColumn)o).setGeneratedExpression((String)value), false),
            new BasicMetaProperty(GENERATED_KIND, null, o -> ((Db2TableColumn)o).getGeneratedKind(), (o, value) -> ((Db2TableColumn)o).setGeneratedKind((Db2GeneratedColumnKind)value), false),
            new BasicMetaProperty(INLINE_LENGTH, 0, o -> ((Db2TableColumn)o).getInlineLength(), (o, value) -> ((Db2TableColumn)o).setInlineLength((Integer)value), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, value) -> ((BasicModNamedElement)o).setName((String)value), false),
            new BasicMetaProperty(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, value) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, value) -> ((BasicModNamedElement)o).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, value) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(NOT_NULL, false, o -> ((BasicTypedElement)o).isNotNull(), (o, value) -> ((BasicModTypedElement)o).setNotNull((Boolean)value), false),
            new BasicMetaProperty(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, value) -> ((BasicModElement)o).setOutdated((Boolean)value), true),
            new BasicMetaProperty(PARTITION_HASH_INDEX, -1, o -> ((Db2TableColumn)o).getPartitionHashIndex(), (o, value) -> ((Db2TableColumn)o).setPartitionHashIndex((Integer)value), false),
            new BasicMetaProperty(POSITION, (short)0, o -> ((BasicArrangedElement)o).getPosition(), (o, value) -> ((BasicModArrangedElement)o).setPosition((Short)value), true),
            new BasicMetaProperty(RCT_LOWER_BOUND, null, o -> ((Db2TableColumn)o).getRCTLowerBound(), (o, value) -> ((Db2TableColumn)o).setRCTLowerBound((BigInteger)value), false),
            new BasicMetaProperty(RCT_UPPER_BOUND, null, o -> ((Db2TableColumn)o).getRCTUpperBound(), (o, value) -> ((Db2TableColumn)o).setRCTUpperBound((BigInteger)value), false),
            new BasicMetaProperty(SEQUENCE_IDENTITY, null, o -> ((BasicTableColumn)o).getSequenceIdentity(), (o, value) -> ((BasicModTableColumn)o).setSequenceIdentity((SequenceIdentity)value), false)};
          /**
           * This is the column's only reference, to its sequence. The two getters return the
           * resolved object (always null here) and the stored BasicReference.
           */
          static final BasicMetaReference<Db2TableColumn, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference(SEQUENCE_REF, 1, o -> ((Db2TableColumn)o).getSequence(), o -> ((Db2TableColumn)o).getSequenceRef(), (o, value) -> ((Db2TableColumn)o).setSequenceRef((BasicReference)value), new BasicMetaPropertyId[]{})};
          /**
           * Binds the column kind to LightTableColumn::new as factory and to the static
           * importProperties as importer, together with the property and reference tables above.
           */
          static BasicMetaObject<Db2TableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, Db2TableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, _PROPERTIES, _REFERENCES, null);
        }
      }
    }
  }
}
