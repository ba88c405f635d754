package com.intellij.database.dialects.mssql.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {

  /**
   * The factory builds a fresh MsImplModel for each storage passed in. LightRoot.META describes
   * the root of that tree.
   */
  public static final BasicMetaModel<MsModel> META = new BasicMetaModel<MsModel>(Dbms.MSSQL, LightRoot.META, MsModel.class, storage -> new MsImplModel(storage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements MsRoot {
    /**
     * Bits 0-1 (mask 3) hold the nullable enum, which leaves room for four codes. Bit 2 (mask 4)
     * holds the boolean. The initial value is therefore the combination of false and null, packed
     * into one byte.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<MsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements MsDatabase {
      static final BasicMetaReference<MsDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements MsSchema {
        static final BasicMetaReference<MsSchema, ?>[] _REFERENCES = null;

        static final class LightTableType extends BaseModel.LightBaseRegularElement implements MsTableType {
          static final BasicMetaReference<MsTableType, ?>[] _REFERENCES = null;

          static final class LightTableTypeColumn extends BaseModel.LightBaseRegularElement implements MsTableTypeColumn {
            @Override
            public void setNotNull(boolean notNull) {
              // checkFrozen runs before the field is read or written. A rejected call thus leaves
              // the compact bits unchanged.
              checkFrozen();
              short localCompact0 = _compact0;
              // NotNull lives in bit 4 of the shared compact field (mask 16 = 1 << 4). The cast
              // back to short is harmless because every mask used here fits in the low bits. Each
              // flag needs its own offset and mask pair, and a pair that overlaps another would
              // overwrite that flag.
              localCompact0 = (short)PropertyConverter.applyCompact(localCompact0, PropertyConverter.compactBoolean(notNull), 4, 16);
              _compact0 = localCompact0;
            }

            @Override
            public boolean isOutdated() {
              int localCompact0 = _compact0;
              // The short field widens to int with sign extension. This does not affect the
              // result, because bit 5 lies well below the sign bit.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(localCompact0, 5, 32));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              short localCompact0 = _compact0;
              // Outdated uses bit 5 (mask 32). The field is read and written as a whole short, so
              // only the masked bit is meant to change.
              localCompact0 = (short)PropertyConverter.applyCompact(localCompact0, PropertyConverter.compactBoolean(outdated), 5, 32);
              _compact0 = localCompact0;
            }

            private short myPosition = 0;

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              // As with the other setters, the frozen check comes before the assignment.
              checkFrozen();
              myPosition = position;
            }

            @Nullable
            private SequenceIdentity mySequenceIdentity = null;

            @Override
            @Nullable
            public SequenceIdentity getSequenceIdentity() {
              return mySequenceIdentity;
            }

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
              checkFrozen();
              mySequenceIdentity = sequenceIdentity;
            }

            @Override
            public boolean isSparse() {
              int localCompact0 = _compact0;
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(localCompact0, 1, 2));
            }

            @Override
            public void setSparse(boolean sparse) {
              checkFrozen();
              short localCompact0 = _compact0;
              // Sparse uses bit 1 (mask 2). It must stay clear of bits 4 and 5, which NotNull and
              // Outdated use in the same field.
              localCompact0 = (short)PropertyConverter.applyCompact(localCompact0, PropertyConverter.compactBoolean(sparse), 1, 2);
              _compact0 = localCompact0;
            }

            /**
             * Columns of a table type are leaves. This agrees with the null child metas passed to
             * META.
             */
            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              boolean columnSet = isColumnSet();
              if (columnSet) {
                consumer.accept("ColumnSet", PropertyConverter.export(columnSet));
              }

              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }

              boolean computed = isComputed();
              if (computed) {
                consumer.accept("Computed", PropertyConverter.export(computed));
              }

              DataType dataType = getDataType();
              // A null data type and NO_DATA_TYPE are both skipped. Either one comes back from
              // import as NO_DATA_TYPE, never as null.
              if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }

              String defaultConstraintName = getDefaultConstraintName();
              if (defaultConstraintName != null) {
                consumer.accept("DefaultConstraintName", PropertyConverter.export(defaultConstraintName));
              }

              String defaultExpression = getDefaultExpression();
              if (defaultExpression != null) {
                consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
              }

              List<NameValueType> extendedProperties = getExtendedProperties();
              // An empty list is treated as the default and is not exported. Import then restores
              // Collections.emptyList(), which is not necessarily the same list instance.
              if (!extendedProperties.isEmpty()) {
                consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
              }

              boolean hidden = isHidden();
              if (hidden) {
                consumer.accept("Hidden", PropertyConverter.export(hidden));
              }

              String name = getName();
              // A null name and NO_NAME are both omitted. On import, either one becomes NO_NAME.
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

              short position = getPosition();
              // Position is a short, so it holds only up to 32767. Zero counts as the default, so
              // a column at position 0 is exported without this key.
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }

              SequenceIdentity sequenceIdentity = getSequenceIdentity();
              if (sequenceIdentity != null) {
                consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
              }

              boolean sparse = isSparse();
              if (sparse) {
                consumer.accept("Sparse", PropertyConverter.export(sparse));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every key is read first, then every setter runs. A key missing from the input resets
             * its property to the default instead of keeping the current value, so this replaces
             * the whole state rather than merging into it.
             */
            static void importProperties(@NotNull MsTableTypeColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String columnSet = _properties.get("ColumnSet");
              String comment = _properties.get("Comment");
              String computed = _properties.get("Computed");
              String dataType = _properties.get("DataType");
              String defaultConstraintName = _properties.get("DefaultConstraintName");
              String defaultExpression = _properties.get("DefaultExpression");
              String extendedProperties = _properties.get("ExtendedProperties");
              String hidden = _properties.get("Hidden");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String notNull = _properties.get("NotNull");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              String sequenceIdentity = _properties.get("SequenceIdentity");
              String sparse = _properties.get("Sparse");

              // The setters run on _obj, so they go through checkFrozen when _obj is one of these
              // light elements. A frozen target therefore cannot be imported into.
              _obj.setColumnSet(columnSet != null ? PropertyConverter.importBoolean(columnSet) : false);
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setComputed(computed != null ? PropertyConverter.importBoolean(computed) : false);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultConstraintName(defaultConstraintName != null ? PropertyConverter.importString(defaultConstraintName) : null);
              _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
              _obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.emptyList());
              _obj.setHidden(hidden != null ? PropertyConverter.importBoolean(hidden) : false);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
              _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : null);
              _obj.setSparse(sparse != null ? PropertyConverter.importBoolean(sparse) : false);
            }

            /**
             * The defaults given here must match the fallback values in importProperties and the
             * skip conditions in exportProperties. Otherwise, comparing an element against its
             * default would disagree with what is serialized. The final argument is true only for
             * Outdated and Position.
             */
            static final BasicMetaProperty<MsTableTypeColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty<MsTableTypeColumn, Boolean>(COLUMN_SET, false, element -> element.isColumnSet(), (element, value) -> element.setColumnSet(value), false), new BasicMetaProperty<MsTableTypeColumn, String>(COMMENT, null, element -> element.getComment(), (element, value) -> element.setComment(value), false), new BasicMetaProperty<MsTableTypeColumn, Boolean>(COMPUTED, false, element -> element.isComputed(), (element, value) -> element.setComputed(value), false), new BasicMetaProperty<MsTableTypeColumn, DataType>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, element -> element.getDataType(), (element, value) -> element.setDataType(value), false), new BasicMetaProperty<MsTableTypeColumn, String>(DEFAULT_CONSTRAINT_NAME, null, element -> element.getDefaultConstraintName(), (element, value) -> element.setDefaultConstraintName(value), false), new BasicMetaProperty<MsTableTypeColumn, String>(DEFAULT_EXPRESSION, null, element -> element.getDefaultExpression(), (element, value) -> element.setDefaultExpression(value), false), new BasicMetaProperty<MsTableTypeColumn, List<NameValueType>>(EXTENDED_PROPERTIES, Collections.emptyList(), element -> element.getExtendedProperties(), (element, value) -> element.setExtendedProperties(value), false), new BasicMetaProperty<MsTableTypeColumn, Boolean>(HIDDEN, false, element -> element.isHidden(), (element, value) -> element.setHidden(value), false), new BasicMetaProperty<MsTableTypeColumn, String>(NAME, ModelConsts.NO_NAME, element -> element.getName(), (element, value) -> element.setName(value), false), new BasicMetaProperty<MsTableTypeColumn, Boolean>(NAME_QUOTED, false, element -> element.isNameQuoted(), (element, value) -> element.setNameQuoted(value), false), new BasicMetaProperty<MsTableTypeColumn, Boolean>(NAME_SCRIPTED, false, element -> element.isNameScripted(), (element, value) -> element.setNameScripted(value), false), new BasicMetaProperty<MsTableTypeColumn, Boolean>(NAME_SURROGATE, false, element -> element.isNameSurrogate(), (element, value) -> element.setNameSurrogate(value), false), new BasicMetaProperty<MsTableTypeColumn, Boolean>(NOT_NULL, false, element -> element.isNotNull(), (element, value) -> element.setNotNull(value), false), new BasicMetaProperty<MsTableTypeColumn, Boolean>(OUTDATED, false, element -> element.isOutdated(), (element, value) -> element.setOutdated(value), true), new BasicMetaProperty<MsTableTypeColumn, Short>(POSITION, (short)0, element -> element.getPosition(), (element, value) -> element.setPosition(value), true), new BasicMetaProperty<MsTableTypeColumn, SequenceIdentity>(SEQUENCE_IDENTITY, null, element -> element.getSequenceIdentity(), (element, value) -> element.setSequenceIdentity(value), false), new BasicMetaProperty<MsTableTypeColumn, Boolean>(SPARSE, false, element -> element.isSparse(), (element, value) -> element.setSparse(value), false)};
            static final BasicMetaReference<MsTableTypeColumn, ?>[] _REFERENCES = null;

            /**
             * The null child-meta array matches hasChildren returning false. A table type column
             * has no child kinds.
             */
            static BasicMetaObject<MsTableTypeColumn> META = new BasicMetaObject<MsTableTypeColumn>(ObjectKind.COLUMN, MsTableTypeColumn.class, LightTableTypeColumn::new, LightTableTypeColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @Override
            @NotNull
            public BasicMetaObject<MsTableTypeColumn> getMetaObject() {
              return META;
            }
          }

          static final class LightIndex extends LightIndexBase implements MsIndex {
            static final BasicMetaReference<MsIndex, ?>[] _REFERENCES = null;

            /**
             * The import function and _PROPERTIES come from LightIndexBase. An index therefore
             * serializes exactly as the base defines it, and no properties are added here.
             */
            static BasicMetaObject<MsIndex> META = new BasicMetaObject<MsIndex>(ObjectKind.INDEX, MsIndex.class, LightIndex::new, LightIndexBase::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @Override
            @NotNull
            public BasicMetaObject<MsIndex> getMetaObject() {
              return META;
            }
          }

          static final class LightDefaultConstraint extends LightDefaultConstraintBase implements MsDefaultConstraint {
            static final BasicMetaReference<MsDefaultConstraint, ?>[] _REFERENCES = null;

            /**
             * Import and properties are shared with LightDefaultConstraintBase. The kind is
             * ObjectKind.DEFAULT rather than a constraint-specific kind.
             */
            static BasicMetaObject<MsDefaultConstraint> META = new BasicMetaObject<MsDefaultConstraint>(ObjectKind.DEFAULT, MsDefaultConstraint.class, LightDefaultConstraint::new, LightDefaultConstraintBase::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @Override
            @NotNull
            public BasicMetaObject<MsDefaultConstraint> getMetaObject() {
              return META;
            }
          }
        }
      }
    }
  }
}
