package com.intellij.database.dialects.spark.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.hivebase.model.HiveBaseTableColumn;
import com.intellij.database.dialects.hivebase.model.properties.HiveBasePropertyConverter;
import com.intellij.database.dialects.hivebase.model.properties.HiveTableColumnSortingOrder;
import com.intellij.database.dialects.hivebase.model.properties.HiveTableColumnType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SparkImplModel extends BaseModel implements SparkModel {
  /**
   * The factory casts the storage to ModelTextStorage, so building this model with any other
   * storage type fails with a ClassCastException.
   */
  public static final BasicMetaModel<SparkModel> META = new BasicMetaModel(Dbms.SPARK, LightRoot.META, SparkModel.class, storage -> new SparkImplModel((ModelTextStorage) storage));

  static final class LightRoot extends LightBaseRoot implements SparkRoot {
    private int myHashCode;

    /**
     * Two properties share this byte: a boolean at bit 2 (mask 4) and a nullable enum in bits 0–1
     * (mask 3), so the enum has at most four encodings, null included. Both start at their
     * defaults, false and null. A new packed property must use bits 3 and up so it does not
     * overlap these.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<SparkRoot, ?>[] _REFERENCES = null;

    /**
     * The root's only child kind is the schema meta, so elements below the root are reached
     * through schemas.
     */
    static BasicMetaObject<SparkRoot> META = new BasicMetaObject(ObjectKind.ROOT, SparkRoot.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightSchema.META});

    static final class LightSchema extends LightBaseRegularElement implements SparkSchema {
      private int myHashCode;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<SparkSchema, ?>[] _REFERENCES = null;

      static final class LightTable extends LightBaseRegularElement implements SparkTable {
        private int myHashCode;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<SparkTable, ?>[] _REFERENCES = null;

        static final class LightTableColumn extends LightBaseRegularElement implements SparkTableColumn {

          // Absent properties fall back to their model defaults.
          static void importProperties(@NotNull SparkTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
            // All values are read before any setter runs. A key the getter does not return stays
            // null, and the setter then gets the default.
            String comment = _properties.get("Comment");
            String dataType = _properties.get("DataType");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String position = _properties.get("Position");
            String sorting = _properties.get("Sorting");
            String type = _properties.get("Type");
            // Comment is the only property allowed to stay null when absent.
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // A missing data type becomes NO_DATA_TYPE, never null, keeping the getter non-null.
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // A missing position becomes 0. Values are read as short, so the text must fit in a
            // short.
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            // Sorting and Type are Hive-specific enums shared with the hivebase dialect, so they
            // use HiveBasePropertyConverter rather than PropertyConverter.
            _obj.setSorting(sorting != null ? HiveBasePropertyConverter.importHiveTableColumnSortingOrder(sorting) : HiveTableColumnSortingOrder.NONE);
            _obj.setType(type != null ? HiveBasePropertyConverter.importHiveTableColumnType(type) : HiveTableColumnType.REGULAR);
          }

          /**
           * The order of this array is the order of the properties. The default given to each
           * entry must match the fallback importProperties uses when a value is absent, or
           * imported and default-built columns would differ. Only Outdated and Position pass true
           * as the last argument, unlike every other property.
           */
          static final BasicMetaProperty<SparkTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(LightTableColumn.COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false), new BasicMetaProperty(LightTableColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE, element -> ((BasicTypedElement)element).getDataType(), (element, value) -> ((BasicModTypedElement)element).setDataType((DataType)value), false), new BasicMetaProperty(LightTableColumn.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false), new BasicMetaProperty(LightTableColumn.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false), new BasicMetaProperty(LightTableColumn.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false), new BasicMetaProperty(LightTableColumn.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false), new BasicMetaProperty(LightTableColumn.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true), new BasicMetaProperty(LightTableColumn.POSITION, (short)0, element -> ((BasicArrangedElement)element).getPosition(), (element, value) -> ((BasicModArrangedElement)element).setPosition((Short)value), true), new BasicMetaProperty(LightTableColumn.SORTING, HiveTableColumnSortingOrder.NONE, element -> ((HiveBaseTableColumn)element).getSorting(), (element, value) -> ((HiveBaseTableColumn)element).setSorting((HiveTableColumnSortingOrder)value), false), new BasicMetaProperty(LightTableColumn.TYPE, HiveTableColumnType.REGULAR, element -> ((HiveBaseTableColumn)element).getType(), (element, value) -> ((HiveBaseTableColumn)element).setType((HiveTableColumnType)value), false)};
          static final BasicMetaReference<SparkTableColumn, ?>[] _REFERENCES = null;
          /**
           * The null child array marks columns as leaves with no nested element kinds.
           */
          static BasicMetaObject<SparkTableColumn> META = new BasicMetaObject(ObjectKind.COLUMN, SparkTableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

          @NotNull
          public BasicMetaObject<SparkTableColumn> getMetaObject() {
            return META;
          }
        }

        static final class LightForeignKey extends LightBaseRegularElement implements SparkForeignKey {
          private int myHashCode;
          // Packed flags: outdated (bit 0), name quoted (bit 1), name scripted (bit 2), name surrogate (bit 3).
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @NotNull
          private List<String> myColNames = immutable(Collections.emptyList());
          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);
          @Nullable
          private String myRefKeyName = null;
          private BasicReference myRefTable;

          @Nullable
          public Table getParent() {
            return null;
          }

          @Nullable
          public ModNamingFamily<SparkForeignKey> getParentFamily() {
            return null;
          }

          public BasicDatabase getDatabase() {
            return null;
          }

          public SparkSchema getSchema() {
            return null;
          }

          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.FOREIGN_KEY;
          }

          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * The stored hash is kept in a field so the element does not recompute it; only the
           * owner of the element should set it.
           */
          protected void setStoredHashCode(int value) {
            this.myHashCode = value;
          }

          public int getStoredHashCode() {
            return this.myHashCode;
          }

          @Nullable
          public String getRealName() {
            // Real and natural names come from the shared utility so that foreign keys resolve
            // names the same way as other Spark elements.
            return SparkGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          public String getNaturalName() {
            return SparkGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          public String identity() {
            // The no-argument identity always includes the surrogate part; use identity(false) to
            // leave it out.
            return this.identity(true);
          }

          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            // The cast chooses the foreign-key overload of getPredecessors.
            return SparkGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
          }

          @NotNull
          public boolean isElementSurrogate() {
            return SparkGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Only other foreign keys are ordered by column; any other element gets 0, which ranks
            // it equal to this one.
            return !(other instanceof SparkForeignKey) ? 0 : SparkGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)other);
          }

          @NotNull
          public String identity(boolean includingSurrogate) {
            return SparkGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          public String getDisplayName() {
            return SparkGeneratedModelUtil.getDisplayName(this);
          }

          @Nullable
          public String getComment() {
            return SparkGeneratedModelUtil.getComment(this);
          }

          public void setComment(@Nullable String comment) {
            SparkGeneratedModelUtil.setComment(this, comment);
          }

          /**
           * Deferrable, disabled, initially-deferred and the cascade rules have no field here; the
           * utility supplies and accepts these values.
           */
          public boolean isDeferrable() {
            return SparkGeneratedModelUtil.isDeferrable(this);
          }

          public void setDeferrable(boolean deferrable) {
            SparkGeneratedModelUtil.setDeferrable(this, deferrable);
          }

          public boolean isDisabled() {
            return SparkGeneratedModelUtil.isDisabled(this);
          }

          public void setDisabled(boolean disabled) {
            SparkGeneratedModelUtil.setDisabled(this, disabled);
          }

          public boolean isInitiallyDeferred() {
            return SparkGeneratedModelUtil.isInitiallyDeferred(this);
          }

          public void setInitiallyDeferred(boolean value) {
            SparkGeneratedModelUtil.setInitiallyDeferred(this, value);
          }

          @NotNull
          public CascadeRule getOnDelete() {
            return SparkGeneratedModelUtil.getOnDelete(this);
          }

          public void setOnDelete(@NotNull CascadeRule rule) {
            SparkGeneratedModelUtil.setOnDelete(this, rule);
          }

          @NotNull
          public CascadeRule getOnUpdate() {
            return SparkGeneratedModelUtil.getOnUpdate(this);
          }

          public void setOnUpdate(@NotNull CascadeRule rule) {
            SparkGeneratedModelUtil.setOnUpdate(this, rule);
          }

          @NotNull
          public List<String> getRefColNames() {
            return SparkGeneratedModelUtil.getRefColNames(this);
          }

          public void setRefColNames(@NotNull List<String> colNames) {
            SparkGeneratedModelUtil.setRefColNames(this, colNames);
          }

          public void setRefColNames(String... colNames) {
            // This delegates to the list overload, so any check and conversion live in one place.
            this.setRefColNames(Arrays.asList(colNames));
          }

          public boolean isAutoCreated() {
            // Auto-created status is derived by the utility and has no setter on this class.
            return SparkGeneratedModelUtil.getAutoCreated(this);
          }

          @NotNull
          public List<String> getColNames() {
            return this.myColNames;
          }

          /**
           * Rejects changes once the element is frozen. A null argument is accepted here, and
           * immutable() turns the list into the stored form.
           */
          public void setColNames(@Nullable List<String> colNames) {
            this.checkFrozen();
            // The stored list is made immutable, so callers cannot change a foreign key's columns
            // through the list they get back.
            this.myColNames = immutable(colNames);
          }

          /**
           * Arrays.asList keeps the varargs array as its backing store; immutable() is applied
           * afterwards by the list overload.
           */
          public void setColNames(String... colNames) {
            this.setColNames(Arrays.asList(colNames));
          }

          @NotNull
          public String getName() {
            return this.myName;
          }

          public void setName(@NotNull String name) {
            this.checkFrozen();
            // deduplicate stores names through a shared form, so equal names across many elements
            // can share one string.
            this.myName = deduplicate(name);
          }

          public boolean isNameQuoted() {
            // Each getter must use the same shift and mask as its setter and as the initializer
            // above; a mismatch would read a neighbouring flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 1, 2));
          }

          public void setNameQuoted(boolean nameQuoted) {
            this.checkFrozen();
            // applyCompact replaces only the bits under mask 2 and keeps the other three flags.
            // Setting name quoted to true on a byte of 0b0001 gives 0b0011.
            this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 2, 4));
          }

          public void setNameScripted(boolean nameScripted) {
            this.checkFrozen();
            this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 3, 8));
          }

          public void setNameSurrogate(boolean nameSurrogate) {
            this.checkFrozen();
            this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 0, 1));
          }

          public void setOutdated(boolean outdated) {
            this.checkFrozen();
            this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          @Nullable
          public String getRefKeyName() {
            // May be null when no referenced key name has been set.
            return this.myRefKeyName;
          }
        }
      }
    }
  }
}
