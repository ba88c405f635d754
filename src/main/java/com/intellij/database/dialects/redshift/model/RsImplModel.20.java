package com.intellij.database.dialects.redshift.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicDistTableColumn;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModDistTableColumn;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSortTableColumn;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSortTableColumn;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Root of the Redshift model; META ties the dialect, the root meta object, the model interface and
 * a factory that builds a model over a text storage.
 */
final class RsImplModel extends BaseModel implements RsModel {
  public static final BasicMetaModel<RsModel> META = new BasicMetaModel<>(
    Dbms.REDSHIFT,
    LightRoot.META,
    RsModel.class,
    (textStorage) -> new RsImplModel((ModelTextStorage)textStorage)
  );

  /**
   * Root element of a Redshift model; its flags and enum values share one packed byte rather than
   * separate fields.
   */
  static final class LightRoot extends LightBaseRoot implements RsRoot {
    private int myHashCode;

    // packed flag and enum values
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The root declares no meta references, so this table is null rather than empty.
     */
    static final BasicMetaReference<RsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements RsDatabase {
      private int myHashCode;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements RsSchema {
        private int myHashCode;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        private long myStateNumber = 0;

        static final class LightTable extends LightBaseRegularElement implements RsTable {
          private int myHashCode;

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          private long myStateNumber = 0;

          static final class LightTableColumn extends LightBaseRegularElement implements RsTableColumn {
            /**
             * A column is a leaf of the model tree and never has children.
             */
            public boolean hasChildren() {
              return false;
            }

            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            @NotNull
            @Override
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              // Every setter checks the frozen state first, so a frozen element throws before its
              // field is touched.
              checkFrozen();
              // Names are deduplicated so that equal name strings share one instance across many
              // columns.
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Each packed flag has its own bit: the shift and mask pairs used here are 1/2
              // NotNull, 2/4 Outdated, 3/8 NameQuoted, 4/16 NameScripted, 5/32 NameSurrogate.
              // Reusing a shift or mask for another flag would make the two flags overwrite each
              // other.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact returns an int, and the cast back to byte is lossless only while
              // every mask stays below 256; bit 5 (mask 32) is the highest used here.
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

            private int mySortKeyOrder = 0;

            @Override
            public int getSortKeyOrder() {
              return mySortKeyOrder;
            }

            @Override
            public void setSortKeyOrder(int sortKeyOrder) {
              checkFrozen();
              mySortKeyOrder = sortKeyOrder;
            }

            private long myStateNumber = 0;

            @Override
            public long getStateNumber() {
              return myStateNumber;
            }

            @Override
            public void setStateNumber(long stateNumber) {
              checkFrozen();
              myStateNumber = stateNumber;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String pComment = getComment();
              if (pComment != null) consumer.accept("Comment", PropertyConverter.export(pComment));
              DataType pDataType = getDataType();
              // The default data type is left out just like the default name, so a column with no
              // type writes no DataType entry at all.
              if (pDataType != null && !eq(pDataType, ModelConsts.NO_DATA_TYPE))
                consumer.accept("DataType", PropertyConverter.export(pDataType));
              String pDefaultExpression = getDefaultExpression();
              if (pDefaultExpression != null) consumer.accept("DefaultExpression", PropertyConverter.export(pDefaultExpression));
              boolean pDistKey = isDistKey();
              if (pDistKey) consumer.accept("DistKey", PropertyConverter.export(pDistKey));
              String pEncoding = getEncoding();
              if (pEncoding != null) consumer.accept("Encoding", PropertyConverter.export(pEncoding));
              String pName = getName();
              if (pName != null && !eq(pName, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(pName));
              boolean pNameQuoted = isNameQuoted();
              if (pNameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(pNameQuoted));
              boolean pNameScripted = isNameScripted();
              if (pNameScripted) consumer.accept("NameScripted", PropertyConverter.export(pNameScripted));
              boolean pNameSurrogate = isNameSurrogate();
              if (pNameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(pNameSurrogate));
              boolean pNotNull = isNotNull();
              if (pNotNull) consumer.accept("NotNull", PropertyConverter.export(pNotNull));
              boolean pOutdated = isOutdated();
              if (pOutdated) consumer.accept("Outdated", PropertyConverter.export(pOutdated));
              short pPosition = getPosition();
              // A zero position is skipped, so position 0 and an unset position export the same
              // way.
              if (pPosition != 0) consumer.accept("Position", PropertyConverter.export(pPosition));
              int pSortKeyOrder = getSortKeyOrder();
              if (pSortKeyOrder != 0) consumer.accept("SortKeyOrder", PropertyConverter.export(pSortKeyOrder));
              long pStateNumber = getStateNumber();
              if (pStateNumber != 0) consumer.accept("StateNumber", PropertyConverter.export(pStateNumber));
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Static so that META can use it as an importer for any RsTableColumn. All keys are
             * read first and then every setter is called, so a key that is missing resets its
             * property to the default rather than keeping the old value. For example, a map
             * holding only "Name" gives NotNull false, Position 0 and DataType NO_DATA_TYPE.
             */
            static void importProperties(@NotNull RsTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String pComment = _properties.get("Comment");
              String pDataType = _properties.get("DataType");
              String pDefaultExpression = _properties.get("DefaultExpression");
              String pDistKey = _properties.get("DistKey");
              String pEncoding = _properties.get("Encoding");
              String pName = _properties.get("Name");
              String pNameQuoted = _properties.get("NameQuoted");
              String pNameScripted = _properties.get("NameScripted");
              String pNameSurrogate = _properties.get("NameSurrogate");
              String pNotNull = _properties.get("NotNull");
              String pOutdated = _properties.get("Outdated");
              String pPosition = _properties.get("Position");
              String pSortKeyOrder = _properties.get("SortKeyOrder");
              String pStateNumber = _properties.get("StateNumber");
              _obj.setComment(pComment != null ? PropertyConverter.importString(pComment) : null);
              // A missing DataType becomes NO_DATA_TYPE rather than null, which matches the export
              // side that skips that value.
              _obj.setDataType(pDataType != null ? PropertyConverter.importDataType(pDataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(pDefaultExpression != null ? PropertyConverter.importString(pDefaultExpression) : null);
              _obj.setDistKey(pDistKey != null ? PropertyConverter.importBoolean(pDistKey) : false);
              _obj.setEncoding(pEncoding != null ? PropertyConverter.importString(pEncoding) : null);
              _obj.setName(pName != null ? PropertyConverter.importString(pName) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(pNameQuoted != null ? PropertyConverter.importBoolean(pNameQuoted) : false);
              _obj.setNameScripted(pNameScripted != null ? PropertyConverter.importBoolean(pNameScripted) : false);
              _obj.setNameSurrogate(pNameSurrogate != null ? PropertyConverter.importBoolean(pNameSurrogate) : false);
              _obj.setNotNull(pNotNull != null ? PropertyConverter.importBoolean(pNotNull) : false);
              _obj.setOutdated(pOutdated != null ? PropertyConverter.importBoolean(pOutdated) : false);
              // The cast is needed because the conditional would otherwise be typed int, and
              // setPosition takes a short.
              _obj.setPosition(pPosition != null ? PropertyConverter.importShort(pPosition) : (short)0);
              _obj.setSortKeyOrder(pSortKeyOrder != null ? PropertyConverter.importInt(pSortKeyOrder) : 0);
              _obj.setStateNumber(pStateNumber != null ? PropertyConverter.importLong(pStateNumber) : 0L);
            }

            /**
             * Property descriptors for the column. The second argument is each property's default
             * and must match the defaults used by export and import. The final flag is true only
             * for OUTDATED, POSITION and STATE_NUMBER.
             */
            static final BasicMetaProperty<RsTableColumn,?>[] _PROPERTIES = new BasicMetaProperty[] {
              new BasicMetaProperty<RsTableColumn,String>(
                COMMENT, null, (element)->{ return ((BasicNamedElement)element).getComment(); }, (element, value)->{ ((BasicModNamedElement)element).setComment((String)value); }, false),
              new BasicMetaProperty<RsTableColumn,DataType>(
                DATA_TYPE, ModelConsts.NO_DATA_TYPE, (element)->{ return ((BasicTypedElement)element).getDataType(); }, (element, value)->{ ((BasicModTypedElement)element).setDataType((DataType)value); }, false),
              new BasicMetaProperty<RsTableColumn,String>(
                DEFAULT_EXPRESSION, null, (element)->{ return ((BasicTypedElement)element).getDefaultExpression(); }, (element, value)->{ ((BasicModTypedElement)element).setDefaultExpression((String)value); }, false),
              new BasicMetaProperty<RsTableColumn,Boolean>(
                DIST_KEY, false, (element)->{ return ((BasicDistTableColumn)element).isDistKey(); }, (element, value)->{ ((BasicModDistTableColumn)element).setDistKey((Boolean)value); }, false),
              new BasicMetaProperty<RsTableColumn,String>(
                ENCODING, null, (element)->{ return ((RsTableColumn)element).getEncoding(); }, (element, value)->{ ((RsTableColumn)element).setEncoding((String)value); }, false),
              new BasicMetaProperty<RsTableColumn,String>(
                NAME, ModelConsts.NO_NAME, (element)->{ return ((BasicNamedElement)element).getName(); }, (element, value)->{ ((BasicModNamedElement)element).setName((String)value); }, false),
              new BasicMetaProperty<RsTableColumn,Boolean>(
                NAME_QUOTED, false, (element)->{ return ((BasicNamedElement)element).isNameQuoted(); }, (element, value)->{ ((BasicModNamedElement)element).setNameQuoted((Boolean)value); }, false),
              new BasicMetaProperty<RsTableColumn,Boolean>(
                NAME_SCRIPTED, false, (element)->{ return ((BasicNamedElement)element).isNameScripted(); }, (element, value)->{ ((BasicModNamedElement)element).setNameScripted((Boolean)value); }, false),
              new BasicMetaProperty<RsTableColumn,Boolean>(
                NAME_SURROGATE, false, (element)->{ return ((BasicNamedElement)element).isNameSurrogate(); }, (element, value)->{ ((BasicModNamedElement)element).setNameSurrogate((Boolean)value); }, false),
              new BasicMetaProperty<RsTableColumn,Boolean>(
                NOT_NULL, false, (element)->{ return ((BasicTypedElement)element).isNotNull(); }, (element, value)->{ ((BasicModTypedElement)element).setNotNull((Boolean)value); }, false),
              new BasicMetaProperty<RsTableColumn,Boolean>(
                OUTDATED, false, (element)->{ return ((BasicElement)element).isOutdated(); }, (element, value)->{ ((BasicModElement)element).setOutdated((Boolean)value); }, true),
              new BasicMetaProperty<RsTableColumn,Short>(
                POSITION, (short)0, (element)->{ return ((BasicArrangedElement)element).getPosition(); }, (element, value)->{ ((BasicModArrangedElement)element).setPosition((Short)value); }, true),
              new BasicMetaProperty<RsTableColumn,Integer>(
                SORT_KEY_ORDER, 0, (element)->{ return ((BasicSortTableColumn)element).getSortKeyOrder(); }, (element, value)->{ ((BasicModSortTableColumn)element).setSortKeyOrder((Integer)value); }, false),
              new BasicMetaProperty<RsTableColumn,Long>(
                STATE_NUMBER, 0L, (element)->{ return ((PgBaseLikeColumn)element).getStateNumber(); }, (element, value)->{ ((PgBaseLikeColumn)element).setStateNumber((Long)value); }, true),
            };

            static final BasicMetaReference<RsTableColumn,?>[] _REFERENCES = null;

            /**
             * META binds the COLUMN kind to this class's constructor, its static importer and the
             * property table; the column has no references.
             */
            static BasicMetaObject<RsTableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, RsTableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, _PROPERTIES, _REFERENCES, null);

            @Override
            @NotNull
            public BasicMetaObject<RsTableColumn> getMetaObject() {
              return META;
            }
          }

          /**
           * A foreign key here always reports no parent, database, schema or families, and returns
           * null or empty lists for them.
           */
          static final class LightForeignKey extends LightBaseRegularElement implements RsForeignKey {
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.FOREIGN_KEY;
            }

            @Override
            @Nullable
            public Table getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModNamingIdentifyingFamily<RsForeignKey> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public RsSchema getSchema() {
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
             * Holds a hash code set from outside; this class never computes it itself.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            @Nullable
            public String getRealName() {
              return RsGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return RsGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              // Equivalent to identity(true).
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return RsGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return RsGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Any element that is not an RsForeignKey compares as 0 (no order). Two foreign keys
             * are ordered through their columniation view.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof RsForeignKey)) {
                return 0;
              }
              return RsGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(RsForeignKey)other);
            }
          }
        }
      }
    }
  }
}
