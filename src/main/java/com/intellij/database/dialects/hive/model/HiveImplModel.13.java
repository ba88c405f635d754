package com.intellij.database.dialects.hive.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.hivebase.model.HiveBaseTableColumn;
import com.intellij.database.dialects.hivebase.model.properties.HiveBasePropertyConverter;
import com.intellij.database.dialects.hivebase.model.properties.HiveTableColumnSortingOrder;
import com.intellij.database.dialects.hivebase.model.properties.HiveTableColumnType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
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
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HiveImplModel extends BaseModel implements HiveModel {
  /**
   * This registers the model for Dbms.HIVE, with LightRoot.META as the root object and
   * HiveImplModel::new as the factory.
   */
  public static final BasicMetaModel<HiveModel> META = new BasicMetaModel<>(
    Dbms.HIVE,
    LightRoot.META,
    HiveModel.class,
    HiveImplModel::new
  );

  static final class LightRoot extends LightBaseRoot implements HiveRoot {
    private int myHashCode;

    /**
     * The root packs different defaults: false at bit 2 (mask 4) and a null enum in bits 0-1 (mask
     * 3). This layout is separate from the column's.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<HiveRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements HiveSchema {
      private int myHashCode;

      @NotNull
      private String myName = HiveImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightTable extends LightBaseRegularElement implements HiveTable {
        private int myHashCode;

        @NotNull
        private String myName = HiveImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<HiveTable, ?>[] _REFERENCES = null;

        static final class LightTableColumn extends LightBaseRegularElement implements HiveTableColumn {
          @NotNull
          private String myName = HiveImplModel.deduplicate(ModelConsts.NO_NAME);

          /**
           * checkFrozen runs before the field is written, so a frozen element is checked before
           * its name changes.
           */
          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // The name passes through deduplicate here as well as in the initializer, so both ways
            // of setting the field go through the same call.
            myName = HiveImplModel.deduplicate(name);
          }

          /**
           * The column's flags and two enums share one byte: bits 0-1 sorting (mask 3), bits 2-3
           * type (mask 12), bit 4 outdated (16), bit 5 quoted (32), bit 6 scripted (64), bit 7
           * surrogate (128). Each shift must match its mask, and no two masks may overlap.
           */
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 32);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 64);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            // Bit 7 is the sign bit of the byte. With the surrogate flag set, the stored byte is
            // negative, for example 128 becomes -128 after the cast.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 128);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 16);
          }

          /**
           * Position is kept as a short outside the packed byte. A value of 0 is the default and
           * is never exported.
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
           * Sorting has only two bits (shift 0, mask 3), so at most four distinct codes fit. A
           * wider code would spill into the type bits.
           */
          @Override
          @NotNull
          public HiveTableColumnSortingOrder getSorting() {
            HiveTableColumnSortingOrder sorting = (HiveTableColumnSortingOrder)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), HiveTableColumnSortingOrder.class);
            return sorting;
          }

          @Override
          public void setSorting(@NotNull HiveTableColumnSortingOrder sorting) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(sorting), 0, 3);
          }

          /**
           * Type uses bits 2-3 (shift 2, mask 12), which also allows only four codes. A wider code
           * would spill into the outdated bit at 16.
           */
          @Override
          @NotNull
          public HiveTableColumnType getType() {
            HiveTableColumnType type = (HiveTableColumnType)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 2, 12), HiveTableColumnType.class);
            return type;
          }

          @Override
          public void setType(@NotNull HiveTableColumnType type) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(type), 2, 12);
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written. For example, a column at
           * position 0 with sorting NONE and type REGULAR exports no Position, Sorting or Type
           * keys. Import restores those keys from the same defaults.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            DataType dataType = getDataType();
            if (dataType != null && !HiveImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            String name = getName();
            if (name != null && !HiveImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            short position = getPosition();
            if (position != 0) {
              consumer.accept("Position", PropertyConverter.export(position));
            }
            HiveTableColumnSortingOrder sorting = getSorting();
            if (sorting != null && !HiveImplModel.eq(sorting, HiveTableColumnSortingOrder.NONE)) {
              consumer.accept("Sorting", PropertyConverter.export(sorting));
            }
            HiveTableColumnType type = getType();
            if (type != null && !HiveImplModel.eq(type, HiveTableColumnType.REGULAR)) {
              consumer.accept("Type", PropertyConverter.export(type));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is set, not just the ones present. Importing onto an existing column
           * resets any absent key to its default, so this replaces the column's state rather than
           * merging into it.
           */
          static void importProperties(@NotNull HiveTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
            // All keys are read before any setter runs, so a getter that returns a freshly created
            // value sees none of this import's writes.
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
            // A missing comment stays null. Every other property falls back to a non-null default.
            _obj.setComment((comment != null ? PropertyConverter.importString(comment) : null));
            _obj.setDataType((dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE));
            _obj.setName((name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME));
            _obj.setNameQuoted((nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false));
            _obj.setNameScripted((nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false));
            _obj.setNameSurrogate((nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false));
            _obj.setOutdated((outdated != null ? PropertyConverter.importBoolean(outdated) : false));
            // A missing position becomes (short)0. That is the same value exportProperties omits.
            _obj.setPosition((position != null ? PropertyConverter.importShort(position) : (short)0));
            _obj.setSorting((sorting != null ? HiveBasePropertyConverter.importHiveTableColumnSortingOrder(sorting) : HiveTableColumnSortingOrder.NONE));
            _obj.setType((type != null ? HiveBasePropertyConverter.importHiveTableColumnType(type) : HiveTableColumnType.REGULAR));
          }

          @Override
          @NotNull
          public BasicMetaObject<HiveTableColumn> getMetaObject() {
            BasicMetaObject<HiveTableColumn> metaObject = META;
            return metaObject;
          }

          /**
           * Each second argument is the property's default. It must match the value that
           * exportProperties skips and that importProperties falls back to, or a saved element
           * reloads with a different value.
           */
          static final BasicMetaProperty<HiveTableColumn, ?>[] _PROPERTIES = {
            new BasicMetaProperty<HiveTableColumn, String>(
              LightTableColumn.COMMENT,
              null,
              element -> ((BasicNamedElement)element).getComment(),
              (element, value) -> ((BasicModNamedElement)element).setComment(value),
              false
            ),
            new BasicMetaProperty<HiveTableColumn, DataType>(
              LightTableColumn.DATA_TYPE,
              ModelConsts.NO_DATA_TYPE,
              element -> ((BasicTypedElement)element).getDataType(),
              (element, value) -> ((BasicModTypedElement)element).setDataType(value),
              false
            ),
            new BasicMetaProperty<HiveTableColumn, String>(
              LightTableColumn.NAME,
              ModelConsts.NO_NAME,
              element -> ((BasicNamedElement)element).getName(),
              (element, value) -> ((BasicModNamedElement)element).setName(value),
              false
            ),
            new BasicMetaProperty<HiveTableColumn, Boolean>(
              LightTableColumn.NAME_QUOTED,
              false,
              element -> ((BasicNamedElement)element).isNameQuoted(),
              (element, value) -> ((BasicModNamedElement)element).setNameQuoted(value),
              false
            ),
            new BasicMetaProperty<HiveTableColumn, Boolean>(
              LightTableColumn.NAME_SCRIPTED,
              false,
              element -> ((BasicNamedElement)element).isNameScripted(),
              (element, value) -> ((BasicModNamedElement)element).setNameScripted(value),
              false
            ),
            new BasicMetaProperty<HiveTableColumn, Boolean>(
              LightTableColumn.NAME_SURROGATE,
              false,
              element -> ((BasicNamedElement)element).isNameSurrogate(),
              (element, value) -> ((BasicModNamedElement)element).setNameSurrogate(value),
              false
            ),
            new BasicMetaProperty<HiveTableColumn, Boolean>(
              LightTableColumn.OUTDATED,
              false,
              element -> ((BasicElement)element).isOutdated(),
              (element, value) -> ((BasicModElement)element).setOutdated(value),
              true
            ),
            new BasicMetaProperty<HiveTableColumn, Short>(
              LightTableColumn.POSITION,
              (short)0,
              element -> ((BasicArrangedElement)element).getPosition(),
              (element, value) -> ((BasicModArrangedElement)element).setPosition(value),
              true
            ),
            new BasicMetaProperty<HiveTableColumn, HiveTableColumnSortingOrder>(
              LightTableColumn.SORTING,
              HiveTableColumnSortingOrder.NONE,
              element -> ((HiveBaseTableColumn)element).getSorting(),
              (element, value) -> ((HiveBaseTableColumn)element).setSorting(value),
              false
            ),
            new BasicMetaProperty<HiveTableColumn, HiveTableColumnType>(
              LightTableColumn.TYPE,
              HiveTableColumnType.REGULAR,
              element -> ((HiveBaseTableColumn)element).getType(),
              (element, value) -> ((HiveBaseTableColumn)element).setType(value),
              false
            )
          };

          static final BasicMetaReference<HiveTableColumn, ?>[] _REFERENCES = null;

          /**
           * Static fields initialize in textual order. _PROPERTIES and _REFERENCES are declared
           * above this line so that META receives their values and not null.
           */
          static BasicMetaObject<HiveTableColumn> META = new BasicMetaObject<>(
            ObjectKind.COLUMN,
            HiveTableColumn.class,
            LightTableColumn::new,
            LightTableColumn::importProperties,
            _PROPERTIES,
            _REFERENCES,
            (BasicMetaObject[])null
          );
        }

        /**
         * Parent, database, schema and families are fixed at null or empty here. Naming, identity,
         * comment and deferrability are delegated to HiveGeneratedModelUtil.
         */
        static final class LightForeignKey extends LightBaseRegularElement implements HiveForeignKey {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            ObjectKind kind = ObjectKind.FOREIGN_KEY;
            return kind;
          }

          @Override
          @Nullable
          public Table getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<HiveForeignKey> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public HiveSchema getSchema() {
            return null;
          }

          /**
           * An immutable empty list is returned, so a foreign key exposes no child kinds.
           */
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            List<ObjectKind> kinds = Collections.emptyList();
            return kinds;
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<ModFamily<? extends BasicModElement>> families = Collections.emptyList();
            return families;
          }

          /**
           * This only stores the value it is given. The class never computes a hash from its own
           * fields.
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
            return HiveGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return HiveGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * The no-argument form always includes surrogate parts, because it calls identity(true).
           */
          @Override
          @NotNull
          public String identity() {
            String identity = identity(true);
            return identity;
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            Iterable<? extends BasicElement> predecessors = HiveGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
            return predecessors;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return HiveGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Against any element that is not a HiveForeignKey, this returns 0, meaning no
           * preference. Only two foreign keys are compared by their columns.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof HiveForeignKey)) {
              return 0;
            }
            return HiveGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(HiveForeignKey)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String identity = HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            return identity;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            String displayName = HiveGeneratedModelUtil.getDisplayName(this);
            return displayName;
          }

          @Override
          @Nullable
          public String getComment() {
            return HiveGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            HiveGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isDeferrable() {
            return HiveGeneratedModelUtil.isDeferrable(this);
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            HiveGeneratedModelUtil.setDeferrable(this, deferrable);
          }
        }
      }
    }
  }
}
