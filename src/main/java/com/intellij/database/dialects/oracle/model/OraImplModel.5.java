package com.intellij.database.dialects.oracle.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {
  /**
   * Pairs the Oracle dialect with the root meta object and builds an OraImplModel from the given
   * ModelTextStorage.
   */
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel<>(Dbms.ORACLE, LightRoot.META, OraModel.class, (ModelTextStorage s) -> new OraImplModel(s));

  static final class LightRoot extends LightBaseRoot implements OraRoot {
    private int myHashCode;

    /**
     * The root packs its flags into one byte. A boolean sits at index 2 (mask 4) and a nullable
     * enum at index 0 (mask 3, so bits 0 and 1), which leaves bits 0–2 taken. A new root field
     * must pick a mask that overlaps neither.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                           | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<OraRoot,?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements OraSchema {
      private int myHashCode;

      private @Nullable Date myCreatedTimestamp = null;
      private @Nullable Date myModifiedTimestamp = null;
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<OraSchema,?>[] _REFERENCES = null;

      static final class LightCluster extends LightBaseRegularElement implements OraCluster {
        private int myHashCode;

        private @Nullable Date myCreatedTimestamp = null;
        private @Nullable Date myModifiedTimestamp = null;
        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<OraCluster,?>[] _REFERENCES = null;

        static final class LightClusterColumn extends LightBaseRegularElement implements OraClusterColumn {

          private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          public void setDataType(@NotNull DataType dataType) {
            // checkFrozen runs before the assignment, so if it throws, the stored value stays as
            // it was. Every setter in these classes keeps that order.
            checkFrozen();
            myDataType = dataType;
          }

          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Stored names always pass through deduplicate, the same as the initial NO_NAME value.
            myName = deduplicate(name);
          }

          /**
           * Column flags share _compact0 at one bit each, given as (index, mask) with mask =
           * 2^index: sorted 0/1, outdated 1/2, nameQuoted 2/4, nameScripted 3/8, nameSurrogate
           * 4/16. A getter and its setter must use the same pair, and no two flags may share a
           * mask, or writing one clears another.
           */
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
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

          @Override
          public boolean isSorted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setSorted(boolean sorted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(sorted), 0, 1);
          }

          /**
           * A cluster column is always a leaf with no child elements.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            final String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            final DataType dataType = getDataType();
            if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(dataType));
            final String name = getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            final boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            final boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            final boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            final boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            final short position = getPosition();
            if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
            final boolean sorted = isSorted();
            if (sorted) consumer.accept("Sorted", PropertyConverter.export(sorted));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every key is read first, and then every setter runs. An absent key sets the default
           * rather than keeping the current value, so importing into an existing object overwrites
           * all nine properties.
           */
          static void importProperties(@NotNull OraClusterColumn _obj, @NotNull NameValueGetter<String> _properties) {
            final String comment = _properties.get("Comment");
            final String dataType = _properties.get("DataType");
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String outdated = _properties.get("Outdated");
            final String position = _properties.get("Position");
            final String sorted = _properties.get("Sorted");
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : 0);
            _obj.setSorted(sorted != null ? PropertyConverter.importBoolean(sorted) : false);
          }

          /**
           * Each default here must match the fallback in importProperties and the skip test in
           * exportProperties, or a default value would be exported or lost. Entries follow the
           * same alphabetical key order as the export.
           */
          static final BasicMetaProperty<OraClusterColumn,?>[] _PROPERTIES = {new BasicMetaProperty<>(LightClusterColumn.COMMENT, (String)null, o -> ((BasicNamedElement)o).getComment(), (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false), new BasicMetaProperty<>(LightClusterColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE, o -> ((BasicTypedElement)o).getDataType(), (o, v) -> ((BasicModTypedElement)o).setDataType((DataType)v), false), new BasicMetaProperty<>(LightClusterColumn.NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false), new BasicMetaProperty<>(LightClusterColumn.NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false), new BasicMetaProperty<>(LightClusterColumn.NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false), new BasicMetaProperty<>(LightClusterColumn.NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false), new BasicMetaProperty<>(LightClusterColumn.OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true), new BasicMetaProperty<>(LightClusterColumn.POSITION, (short)0, o -> ((BasicArrangedElement)o).getPosition(), (o, v) -> ((BasicModArrangedElement)o).setPosition((Short)v), true), new BasicMetaProperty<>(LightClusterColumn.SORTED, false, o -> ((OraClusterColumn)o).isSorted(), (o, v) -> ((OraClusterColumn)o).setSorted((Boolean) v), false)};
          static final BasicMetaReference<OraClusterColumn,?>[] _REFERENCES = null;

          /**
           * Columns register no references and no child meta objects; the factory and
           * importProperties here are used to create and fill instances.
           */
          static BasicMetaObject<OraClusterColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, OraClusterColumn.class, LightClusterColumn::new, LightClusterColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

          @Override
          public @NotNull BasicMetaObject<OraClusterColumn> getMetaObject() {
            return META;
          }
        }

        static final class LightClusterIndex extends LightBaseRegularElement implements OraClusterIndex {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.INDEX;
          }

          @Override
          public @Nullable Cluster getParent() {
            return null;
          }

          @Override
          public @Nullable ModSingletonFamily<OraClusterIndex> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public OraSchema getSchema() {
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

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          /**
           * Returns whatever setStoredHashCode last stored, 0 if it was never set; nothing is
           * recomputed.
           */
          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return OraGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return OraGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // The no-argument form includes the surrogate part of the identity.
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return OraGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return OraGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // An element that is not a cluster index compares as 0 and is placed level with this
            // one instead of being ordered.
            if (!(other instanceof OraClusterIndex)) return 0;
            return OraGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(OraClusterIndex)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return OraGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public @Nullable String getComment() {
            return OraGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            OraGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isUnique() {
            return true;
          }

          @Override
          public boolean isAutoCreated() {
            return OraGeneratedModelUtil.getAutoCreated(this);
          }

          // boolean flags packed into single bits
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                 | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                 | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                 | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          private @NotNull List<String> myColNames = immutable(Collections.emptyList());
          @Override
          public @NotNull List<String> getColNames() {
            return myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            checkFrozen();
            myColNames = immutable(colNames);
          }

          @Override
          public void setColNames(String... colNames) {
            // Arrays.asList throws NullPointerException for a null array, so this overload fails
            // before the list overload, which accepts null, is reached.
            setColNames(Arrays.asList(colNames));
          }

          private @Nullable Date myCreatedTimestamp = null;
          @Override
          public @Nullable Date getCreatedTimestamp() {
            return myCreatedTimestamp;
          }

          @Override
          public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
            checkFrozen();
            myCreatedTimestamp = createdTimestamp;
          }

          private @Nullable Date myModifiedTimestamp = null;
          @Override
          public @Nullable Date getModifiedTimestamp() {
            return myModifiedTimestamp;
          }

          @Override
          public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
            checkFrozen();
            myModifiedTimestamp = modifiedTimestamp;
          }

          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = deduplicate(name);
          }

          /**
           * In the index the bit layout differs from the column's: nameQuoted is index 1 (mask 2)
           * and nameScripted index 2 (mask 4). Pairs cannot be copied between the two classes. The
           * initializer above clears indexes 0 to 3.
           */
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }
        }
      }
    }
  }
}
