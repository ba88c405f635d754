package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model for the MSSQL dialect. Its nested light classes hold element properties as plain fields
 * and bit-packed flags.
 */
final class MsImplModel extends BaseModel implements MsModel {
  /**
   * Root element. Its only state here is a stored hash code and one packed byte.
   */
  static final class LightRoot extends LightBaseRoot implements MsRoot {
    private int myHashCode;

    /**
     * Packed byte: the nullable enum uses bits 0..1 (mask 3, room for four codes) and the boolean
     * uses bit 2 (mask 4). Each mask must stay clear of the others, or one write will corrupt the
     * other value.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
        | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * Database element. The light schema and table nested below keep the same comment,
     * extended-property and name fields, with the same defaults.
     */
    static final class LightDatabase extends LightBaseRegularElement implements MsDatabase {
      private int myHashCode;
      @Nullable private String myComment = null;
      @NotNull private List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.emptyList());
      @NotNull private String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements MsSchema {
        private int myHashCode;
        @Nullable private String myComment = null;
        @NotNull private List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.emptyList());
        @NotNull private String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightTable extends LightBaseRegularElement implements MsTable {
          private int myHashCode;
          @Nullable private String myComment = null;
          @NotNull private List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.emptyList());
          @NotNull private String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);

          /**
           * Column element. It keeps nine boolean flags in the short _compact0, plus separate
           * fields for comment, data type, default constraint, default expression, extended
           * properties, name, position and sequence identity.
           */
          static final class LightTableColumn extends LightBaseRegularElement implements MsTableColumn {
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              // The kind is a constant, so this null check can never fire.
              ObjectKind kind = ObjectKind.COLUMN;
              if (kind == null) $$$reportNull$$$0(0);
              return kind;
            }

            @Override
            @Nullable
            public Table getParent() {
              // This light column keeps no links upward. Parent, parent family, database and
              // schema all return null, and it reports no families and no children.
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<MsTableColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public MsSchema getSchema() {
              return null;
            }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              List<ObjectKind> list = Collections.emptyList();
              if (list == null) $$$reportNull$$$0(1);
              return list;
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
              if (list == null) $$$reportNull$$$0(2);
              return list;
            }

            /**
             * The hash code is only stored here, never computed. Whoever calls the setter decides
             * its value.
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
              return MsGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return MsGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              // The no-argument identity always includes the surrogate part.
              String s = identity(true);
              if (s == null) $$$reportNull$$$0(3);
              return s;
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              JBIterable<? extends BasicElement> predecessors = MsGeneratedModelUtil.getPredecessors((BasicElement) this);
              if (predecessors == null) $$$reportNull$$$0(4);
              return predecessors;
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return MsGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Any non-column gives 0, meaning no relative order. Only column-to-column
              // comparisons reach the shared ordering logic.
              if (other == null) $$$reportNull$$$0(5);
              // only columns are ordered relative to each other
              if (!(other instanceof MsTableColumn)) return 0;
              return MsGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this, (BasicArrangedElement) other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              String s = MsGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
              if (s == null) $$$reportNull$$$0(6);
              return s;
            }

            @Override
            @NotNull
            public String getDisplayName() {
              String displayName = MsGeneratedModelUtil.getDisplayName(this);
              if (displayName == null) $$$reportNull$$$0(7);
              return displayName;
            }

            @Override
            public boolean isAutoInc() {
              return MsGeneratedModelUtil.isAutoInc(this);
            }

            @Override
            public void setAutoInc(boolean autoInc) {
              MsGeneratedModelUtil.setAutoInc(this, autoInc);
            }

            @Override
            public boolean isAutoCreated() {
              return MsGeneratedModelUtil.getAutoCreated(this);
            }

            // boolean flags packed into bits 0..8
            private short _compact0 = (short) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            /**
             * Bit layout of _compact0, where the mask is always 1 << shift: NotNull 0/1, Computed
             * 1/2, ColumnSet 2/4, Sparse 3/8, Hidden 4/16, Outdated 5/32, NameQuoted 6/64,
             * NameScripted 7/128, NameSurrogate 8/256. Bit 8 needs mask 256, which does not fit a
             * byte, so the field is a short. A getter and its setter must use the same shift and
             * mask pair.
             */
            @Override
            public boolean isColumnSet() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setColumnSet(boolean columnSet) {
              // Every setter runs checkFrozen before it writes, so a frozen element is checked
              // before its state changes.
              checkFrozen();
              // Only the bit under mask 4 is rewritten and the other eight flags keep their
              // values. The result stays within 9 bits, so the cast back to short loses nothing.
              _compact0 = (short) PropertyConverter.applyCompact(
                _compact0, PropertyConverter.compactBoolean(columnSet), 2, 4);
            }

            @Nullable private String myComment = null;

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // The nullable variant is used because a null comment is a valid value meaning "no
              // comment".
              myComment = MsImplModel.deduplicateNullable(comment);
            }

            @Override
            public boolean isComputed() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setComputed(boolean computed) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(
                _compact0, PropertyConverter.compactBoolean(computed), 1, 2);
            }

            @NotNull private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            @NotNull
            public DataType getDataType() {
              // The field is read once into a local, so the null check and the return see the same
              // value.
              DataType myDataType = this.myDataType;
              if (myDataType == null) {
                $$$reportNull$$$0(8);
              }
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              // The null argument is reported before the frozen check.
              if (dataType == null) $$$reportNull$$$0(9);
              checkFrozen();
              myDataType = dataType;
            }

            @Nullable private String myDefaultConstraintName = null;

            @Override
            @Nullable
            public String getDefaultConstraintName() {
              return myDefaultConstraintName;
            }

            @Override
            public void setDefaultConstraintName(@Nullable String defaultConstraintName) {
              checkFrozen();
              myDefaultConstraintName = MsImplModel.deduplicateNullable(defaultConstraintName);
            }

            @Nullable private String myDefaultExpression = null;

            @Override
            @Nullable
            public String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              myDefaultExpression = MsImplModel.deduplicateNullable(defaultExpression);
            }

            @NotNull private List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.emptyList());

            @Override
            @NotNull
            public List<NameValueType> getExtendedProperties() {
              List<NameValueType> myExtendedProperties = this.myExtendedProperties;
              if (myExtendedProperties == null) {
                $$$reportNull$$$0(10);
              }
              return myExtendedProperties;
            }

            @Override
            public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
              checkFrozen();
              // The stored list always goes through MsImplModel.immutable, so callers get back a
              // list they are not meant to mutate.
              myExtendedProperties = MsImplModel.immutable(extendedProperties);
            }

            @Override
            public void setExtendedProperties(NameValueType... extendedProperties) {
              // With no arguments this stores an empty list.
              setExtendedProperties(Arrays.asList(extendedProperties));
            }

            @Override
            public boolean isHidden() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setHidden(boolean hidden) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(
                _compact0, PropertyConverter.compactBoolean(hidden), 4, 16);
            }

            @NotNull private String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              String myName = this.myName;
              if (myName == null) {
                $$$reportNull$$$0(11);
              }
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              if (name == null) $$$reportNull$$$0(12);
              checkFrozen();
              myName = MsImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(
                _compact0, PropertyConverter.compactBoolean(nameQuoted), 6, 64);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(
                _compact0, PropertyConverter.compactBoolean(nameScripted), 7, 128);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(
                _compact0, PropertyConverter.compactBoolean(nameSurrogate), 8, 256);
            }

            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(
                _compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(
                _compact0, PropertyConverter.compactBoolean(outdated), 5, 32);
            }

            /**
             * Position 0 is both the initial value and the value that export leaves out. A
             * position explicitly set to 0 therefore looks the same as an unset one.
             */
            private short myPosition = (short) 0;

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

            @Nullable private SequenceIdentity mySequenceIdentity = null;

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
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setSparse(boolean sparse) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(
                _compact0, PropertyConverter.compactBoolean(sparse), 3, 8);
            }

            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes only properties that differ from their defaults: false, null, an empty list,
             * NO_DATA_TYPE, NO_NAME and position 0. Keys appear in alphabetical order. The
             * defaults here must match the fallbacks in importProperties, or a round trip will
             * change the column.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) $$$reportNull$$$0(13);
              boolean pColumnSet = isColumnSet();
              if (pColumnSet) consumer.accept("ColumnSet", PropertyConverter.export(pColumnSet));

              String pComment = getComment();
              if (pComment != null) consumer.accept("Comment", PropertyConverter.export(pComment));

              boolean pComputed = isComputed();
              if (pComputed) consumer.accept("Computed", PropertyConverter.export(pComputed));

              DataType pDataType = getDataType();
              // A column still carrying the NO_DATA_TYPE placeholder exports no DataType key.
              if (pDataType != null && !MsImplModel.eq(pDataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(pDataType));

              String pDefaultConstraintName = getDefaultConstraintName();
              if (pDefaultConstraintName != null) consumer.accept("DefaultConstraintName", PropertyConverter.export(pDefaultConstraintName));

              String pDefaultExpression = getDefaultExpression();
              if (pDefaultExpression != null) consumer.accept("DefaultExpression", PropertyConverter.export(pDefaultExpression));

              List<NameValueType> pExtendedProperties = getExtendedProperties();
              if (!pExtendedProperties.isEmpty()) consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(pExtendedProperties));

              boolean pHidden = isHidden();
              if (pHidden) consumer.accept("Hidden", PropertyConverter.export(pHidden));

              String pName = getName();
              // The NO_NAME placeholder is left out, so an unnamed column exports no Name key.
              if (pName != null && !MsImplModel.eq(pName, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(pName));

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
              // For example, position 3 is written as "Position", while position 0 writes nothing.
              if (pPosition != (short) 0) consumer.accept("Position", PropertyConverter.export(pPosition));

              SequenceIdentity pSequenceIdentity = getSequenceIdentity();
              if (pSequenceIdentity != null) consumer.accept("SequenceIdentity", PropertyConverter.export(pSequenceIdentity));

              boolean pSparse = isSparse();
              if (pSparse) consumer.accept("Sparse", PropertyConverter.export(pSparse));
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) $$$reportNull$$$0(14);
              // Delegates to the static form, so the same import also works on any MsTableColumn,
              // not just this class.
              importProperties(this, _properties);
            }

            /**
             * Overwrites all seventeen properties of _obj. A key missing from _properties resets
             * that property to the same default that exportProperties leaves out, so importing an
             * export of column A into column B makes B match A. Absent keys never keep B's old
             * values.
             */
            static void importProperties(@NotNull MsTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) $$$reportNull$$$0(15);
              if (_properties == null) $$$reportNull$$$0(16);
              // All values are read before any setter runs, so a getter that reads _obj sees the
              // original state.
              String sColumnSet = _properties.get("ColumnSet");
              String sComment = _properties.get("Comment");
              String sComputed = _properties.get("Computed");
              String sDataType = _properties.get("DataType");
              String sDefaultConstraintName = _properties.get("DefaultConstraintName");
              String sDefaultExpression = _properties.get("DefaultExpression");
              String sExtendedProperties = _properties.get("ExtendedProperties");
              String sHidden = _properties.get("Hidden");
              String sName = _properties.get("Name");
              String sNameQuoted = _properties.get("NameQuoted");
              String sNameScripted = _properties.get("NameScripted");
              String sNameSurrogate = _properties.get("NameSurrogate");
              String sNotNull = _properties.get("NotNull");
              String sOutdated = _properties.get("Outdated");
              String sPosition = _properties.get("Position");
              String sSequenceIdentity = _properties.get("SequenceIdentity");
              String sSparse = _properties.get("Sparse");
              // setColumnSet is the first setter, so its checkFrozen call runs before any property
              // of _obj has been changed.
              _obj.setColumnSet(sColumnSet != null ? PropertyConverter.importBoolean(sColumnSet) : false);
              _obj.setComment(sComment != null ? PropertyConverter.importString(sComment) : null);
              _obj.setComputed(sComputed != null ? PropertyConverter.importBoolean(sComputed) : false);
              _obj.setDataType(sDataType != null ? PropertyConverter.importDataType(sDataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultConstraintName(sDefaultConstraintName != null ? PropertyConverter.importString(sDefaultConstraintName) : null);
              _obj.setDefaultExpression(sDefaultExpression != null ? PropertyConverter.importString(sDefaultExpression) : null);
              _obj.setExtendedProperties(sExtendedProperties != null ? PropertyConverter.importListOfNameValueType(sExtendedProperties) : Collections.emptyList());
              _obj.setHidden(sHidden != null ? PropertyConverter.importBoolean(sHidden) : false);
              // A missing Name falls back to NO_NAME, the placeholder a new column starts with,
              // and setName passes it through deduplicate like any other name.
              _obj.setName(sName != null ? PropertyConverter.importString(sName) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(sNameQuoted != null ? PropertyConverter.importBoolean(sNameQuoted) : false);
              _obj.setNameScripted(sNameScripted != null ? PropertyConverter.importBoolean(sNameScripted) : false);
              _obj.setNameSurrogate(sNameSurrogate != null ? PropertyConverter.importBoolean(sNameSurrogate) : false);
              _obj.setNotNull(sNotNull != null ? PropertyConverter.importBoolean(sNotNull) : false);
              _obj.setOutdated(sOutdated != null ? PropertyConverter.importBoolean(sOutdated) : false);
              // Position is parsed as a short, so only values in -32768..32767 fit. A missing key
              // gives 0.
              _obj.setPosition(sPosition != null ? PropertyConverter.importShort(sPosition) : (short) 0);
              _obj.setSequenceIdentity(sSequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sSequenceIdentity) : null);
              _obj.setSparse(sSparse != null ? PropertyConverter.importBoolean(sSparse) : false);
            }
          }
        }
      }
    }
  }
}
