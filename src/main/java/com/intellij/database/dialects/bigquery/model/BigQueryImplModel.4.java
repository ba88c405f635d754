package com.intellij.database.dialects.bigquery.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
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
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class BigQueryImplModel extends BaseModel implements BigQueryModel {
  /**
   * This registers the model for Dbms.BIGQUERY, with LightRoot.META as its root meta object and
   * the model constructor as its factory.
   */
  public static final BasicMetaModel<BigQueryModel> META = new BasicMetaModel<>(
    Dbms.BIGQUERY, LightRoot.META, BigQueryModel.class, BigQueryImplModel::new
  );

  /**
   * The light element classes nest by containment: root, database, schema, mat view, column. Only
   * the column declares properties and a meta object here.
   */
  static final class LightRoot extends LightBaseRoot implements BigQueryRoot {
    /**
     * The root declares no references.
     */
    static final BasicMetaReference<BigQueryRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements BigQueryDatabase {
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<BigQueryDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements BigQuerySchema {
        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<BigQuerySchema, ?>[] _REFERENCES = null;

        static final class LightMatView extends LightBaseRegularElement implements BigQueryMatView {
          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);
          static final BasicMetaReference<BigQueryMatView, ?>[] _REFERENCES = null;

          static final class LightMatViewColumn extends LightBaseRegularElement implements BigQueryMatViewColumn {
            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            @Override
            public @Nullable MatView getParent() {
              // This element keeps no link upward. The parent, parent family, database and schema
              // all report null.
              return null;
            }

            @Override
            public @Nullable ModPositioningNamingFamily<BigQueryMatViewColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public BigQuerySchema getSchema() {
              return null;
            }

            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {
              // A column is a leaf, so it has no child kinds and no families.
              return Collections.emptyList();
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * This holds a hash code supplied from outside; nothing in this class computes it. It
             * reads 0 until setStoredHashCode runs.
             */
            private int myHashCode;

            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return BigQueryGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return BigQueryGeneratedModelUtil.getNaturalName(this);
            }

            /**
             * The no-argument form includes the surrogate part of the identity.
             */
            @Override
            public @NotNull String identity() {
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              // The predecessors are resolved through the shared helper, because this element
              // holds no parent link of its own.
              return BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            /**
             * The surrogate decision is delegated, so it stays consistent with the surrogate part
             * used by identity(true).
             */
            @Override
            public @NotNull boolean isElementSurrogate() {
              return BigQueryGeneratedModelUtil.isElementSurrogate(this);
            }

            public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
              // Columns are ordered only against other mat view columns. Any other element yields
              // 0 without reaching the shared ordering.
              if (!(other instanceof BigQueryMatViewColumn)) return 0;
              return BigQueryGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return BigQueryGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return BigQueryGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public @Nullable String getComment() {
              return BigQueryGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              BigQueryGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isComputed() {
              return BigQueryGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              BigQueryGeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            public @Nullable String getDefaultExpression() {
              return BigQueryGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              BigQueryGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            // Bit flags: 0 NotNull, 1 AutoCreated, 2 Outdated, 3 NameQuoted, 4 NameScripted, 5 NameSurrogate
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            /**
             * The flag byte packs six booleans. Each accessor passes a bit index with its mask,
             * here 1 and 2, and the mask must equal 1 shifted left by the index. The getter, the
             * setter and the field initializer must use the same pair, or two flags would share
             * one bit.
             */
            @Override
            public boolean isAutoCreated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setAutoCreated(boolean autoCreated) {
              // Every setter calls checkFrozen before writing, so a rejected change leaves the
              // field as it was.
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoCreated), 1, 2);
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

            /**
             * Names always pass through deduplicate, both at initialization and in setName.
             */
            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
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
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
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
             * Position is a short, so values above 32767 cannot be stored. It is exported only
             * when nonzero.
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

            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              // Only values that differ from their defaults are written; false flags,
              // NO_DATA_TYPE, NO_NAME and position 0 are left out. importProperties restores those
              // defaults, so the defaults here, in the field initializers and in _PROPERTIES must
              // stay identical, or an export followed by an import would change the object.
              boolean autoCreated = isAutoCreated();
              if (autoCreated) consumer.accept("AutoCreated", PropertyConverter.export(autoCreated));
              DataType dataType = getDataType();
              // The null check keeps a null data type out of the export even though the field is
              // annotated NotNull.
              if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(dataType));
              String name = getName();
              if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              boolean nameScripted = isNameScripted();
              if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              boolean notNull = isNotNull();
              if (notNull) consumer.accept("NotNull", PropertyConverter.export(notNull));
              boolean outdated = isOutdated();
              if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
              short position = getPosition();
              if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // The static overload is what META registers as the import function. This instance
              // method only forwards to it.
              importProperties(this, _properties);
            }

            /**
             * Every property is set, and absent keys get their default, so importing into an
             * object that already holds values clears whatever the source did not list. For
             * example, a missing Position becomes 0 and a missing NotNull becomes false.
             */
            static void importProperties(@NotNull BigQueryMatViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String autoCreated = _properties.get("AutoCreated");
              String dataType = _properties.get("DataType");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String notNull = _properties.get("NotNull");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              // A flag that is present but false is also accepted; the result matches the absent
              // case.
              _obj.setAutoCreated(autoCreated != null ? PropertyConverter.importBoolean(autoCreated) : false);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            /**
             * There is one entry per exported property, in the same order as exportProperties and
             * importProperties. Each default must match the one used there. Only Outdated and
             * Position pass true as the last argument.
             */
            static final BasicMetaProperty<BigQueryMatViewColumn, ?>[] _PROPERTIES = {
              new BasicMetaProperty(LightMatViewColumn.AUTO_CREATED, false, (_obj) -> ((BigQueryLikeColumn)_obj).isAutoCreated(), (_obj, _value) -> ((BigQueryLikeColumn)_obj).setAutoCreated((Boolean)_value), false),
              new BasicMetaProperty(LightMatViewColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE, (_obj) -> ((BasicTypedElement)_obj).getDataType(), (_obj, _value) -> ((BasicModTypedElement)_obj).setDataType((DataType)_value), false),
              new BasicMetaProperty(LightMatViewColumn.NAME, ModelConsts.NO_NAME, (_obj) -> ((BasicNamedElement)_obj).getName(), (_obj, _value) -> ((BasicModNamedElement)_obj).setName((String)_value), false),
              new BasicMetaProperty(LightMatViewColumn.NAME_QUOTED, false, (_obj) -> ((BasicNamedElement)_obj).isNameQuoted(), (_obj, _value) -> ((BasicModNamedElement)_obj).setNameQuoted((Boolean)_value), false),
              new BasicMetaProperty(LightMatViewColumn.NAME_SCRIPTED, false, (_obj) -> ((BasicNamedElement)_obj).isNameScripted(), (_obj, _value) -> ((BasicModNamedElement)_obj).setNameScripted((Boolean)_value), false),
              new BasicMetaProperty(LightMatViewColumn.NAME_SURROGATE, false, (_obj) -> ((BasicNamedElement)_obj).isNameSurrogate(), (_obj, _value) -> ((BasicModNamedElement)_obj).setNameSurrogate((Boolean)_value), false),
              new BasicMetaProperty(LightMatViewColumn.NOT_NULL, false, (_obj) -> ((BasicTypedElement)_obj).isNotNull(), (_obj, _value) -> ((BasicModTypedElement)_obj).setNotNull((Boolean)_value), false),
              new BasicMetaProperty(LightMatViewColumn.OUTDATED, false, (_obj) -> ((BasicElement)_obj).isOutdated(), (_obj, _value) -> ((BasicModElement)_obj).setOutdated((Boolean)_value), true),
              new BasicMetaProperty(LightMatViewColumn.POSITION, (short)0, (_obj) -> ((BasicArrangedElement)_obj).getPosition(), (_obj, _value) -> ((BasicModArrangedElement)_obj).setPosition((Short)_value), true)
            };
            static final BasicMetaReference<BigQueryMatViewColumn, ?>[] _REFERENCES = null;
            /**
             * No references and no child meta objects are declared. This matches hasChildren
             * returning false and the empty family lists.
             */
            static BasicMetaObject<BigQueryMatViewColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, BigQueryMatViewColumn.class, LightMatViewColumn::new, LightMatViewColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<BigQueryMatViewColumn> getMetaObject() {
              return META;
            }
          }
        }
      }
    }
  }

}
