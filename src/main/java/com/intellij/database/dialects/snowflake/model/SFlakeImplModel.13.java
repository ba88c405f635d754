package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.dialects.snowflake.model.properties.SFlakePropertyConverter;
import com.intellij.database.dialects.snowflake.model.properties.SFlakeTableKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Snowflake model whose light element classes nest root, database, schema and table, following
 * the containment of the objects they describe.
 */
final class SFlakeImplModel extends BaseModel implements SFlakeModel {
  static final class LightRoot extends LightBaseRoot implements SFlakeRoot {
    static final class LightDatabase extends LightBaseRegularElement implements SFlakeDatabase {
      static final class LightSchema extends LightBaseRegularElement implements SFlakeSchema {
        /**
         * A table's property values are kept in fields. Flag and kind values are packed into
         * _compact0, and the derived attributes are delegated to SFlakeGeneratedModelUtil.
         */
        static final class LightTable extends LightBaseRegularElement implements SFlakeTable {
          @Override
          public boolean isAutoCreated() {
            return SFlakeGeneratedModelUtil.getAutoCreated(this);
          }

          // Table kind in bits 0-1, then the outdated and name flags in bits 2-5.
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3) |
            0);

          @Nullable private String myClusterBy = null;

          @Override
          public @Nullable String getClusterBy() {
            return myClusterBy;
          }

          @Override
          public void setClusterBy(@Nullable String clusterBy) {
            checkFrozen();
            myClusterBy = deduplicateNullable(clusterBy);
          }

          @Nullable private String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          /**
           * The name is never null; NO_NAME stands for an unnamed table.
           */
          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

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
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
          }

          /**
           * -1 marks the retention time as unset. Export omits it, import falls back to it, and
           * the meta property uses it as its default.
           */
          private int myRetentionTime = -1;

          @Override
          public int getRetentionTime() {
            return myRetentionTime;
          }

          @Override
          public void setRetentionTime(int retentionTime) {
            checkFrozen();
            myRetentionTime = retentionTime;
          }

          /**
           * This starts as an empty list, which export treats as the default and does not write.
           */
          @NotNull private List<NameValue> myStageCopyOptions = immutable(Collections.emptyList());

          @Override
          public @NotNull List<NameValue> getStageCopyOptions() {
            return myStageCopyOptions;
          }

          @Override
          public void setStageCopyOptions(@Nullable List<NameValue> stageCopyOptions) {
            checkFrozen();
            // The stored list is wrapped with immutable, so later changes made through the
            // caller's list are not meant to reach this field.
            myStageCopyOptions = immutable(stageCopyOptions);
          }

          @Override
          public void setStageCopyOptions(NameValue... stageCopyOptions) {
            // This delegates to the list setter, so the frozen check and the immutable wrapping
            // happen in one place.
            setStageCopyOptions(Arrays.asList(stageCopyOptions));
          }

          @NotNull private List<NameValue> myStageFileFormat = immutable(Collections.emptyList());

          @Override
          public @NotNull List<NameValue> getStageFileFormat() {
            return myStageFileFormat;
          }

          @Override
          public void setStageFileFormat(@Nullable List<NameValue> stageFileFormat) {
            checkFrozen();
            myStageFileFormat = immutable(stageFileFormat);
          }

          @Override
          public void setStageFileFormat(NameValue... stageFileFormat) {
            // This delegates to the list setter, so the frozen check and the immutable wrapping
            // stay in one place.
            setStageFileFormat(Arrays.asList(stageFileFormat));
          }

          @NotNull private List<NameValue> myStageLocation = immutable(Collections.emptyList());

          @Override
          public @NotNull List<NameValue> getStageLocation() {
            return myStageLocation;
          }

          @Override
          public void setStageLocation(@Nullable List<NameValue> stageLocation) {
            checkFrozen();
            myStageLocation = immutable(stageLocation);
          }

          @Override
          public void setStageLocation(NameValue... stageLocation) {
            // This delegates to the list setter, so the frozen check and the immutable wrapping
            // stay in one place.
            setStageLocation(Arrays.asList(stageLocation));
          }

          @Override
          public @Nullable SFlakeTableKind getTableKind() {
            // This uses the same shift 0 and mask 3 as setTableKind and the initializer. A null
            // kind is a valid stored state and is not exported.
            return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), SFlakeTableKind.class);
          }

          @Override
          public void setTableKind(@Nullable SFlakeTableKind tableKind) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(tableKind), 0, 3);
          }

          /**
           * A table in this model reports no children.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
            {
              String _value = getClusterBy();
              if (_value != null) {
                _consumer.accept("ClusterBy", PropertyConverter.export(_value));
              }
            }
            {
              String _value = getComment();
              if (_value != null) {
                _consumer.accept("Comment", PropertyConverter.export(_value));
              }
            }
            {
              String _value = getName();
              // NO_NAME is the initial name and the import fallback, so it is treated as "no name"
              // and not written.
              if (_value != null && !eq(_value, ModelConsts.NO_NAME)) {
                _consumer.accept("Name", PropertyConverter.export(_value));
              }
            }
            {
              boolean _value = isNameQuoted();
              if (_value) {
                _consumer.accept("NameQuoted", PropertyConverter.export(_value));
              }
            }
            {
              boolean _value = isNameScripted();
              if (_value) {
                _consumer.accept("NameScripted", PropertyConverter.export(_value));
              }
            }
            {
              boolean _value = isNameSurrogate();
              if (_value) {
                _consumer.accept("NameSurrogate", PropertyConverter.export(_value));
              }
            }
            {
              boolean _value = isOutdated();
              if (_value) {
                _consumer.accept("Outdated", PropertyConverter.export(_value));
              }
            }
            {
              int _value = getRetentionTime();
              if (_value != -1) {
                _consumer.accept("RetentionTime", PropertyConverter.export(_value));
              }
            }
            {
              List<NameValue> _value = getStageCopyOptions();
              if (!_value.isEmpty()) {
                _consumer.accept("StageCopyOptions", PropertyConverter.exportListOfNameValue(_value));
              }
            }
            {
              List<NameValue> _value = getStageFileFormat();
              if (!_value.isEmpty()) {
                _consumer.accept("StageFileFormat", PropertyConverter.exportListOfNameValue(_value));
              }
            }
            {
              List<NameValue> _value = getStageLocation();
              if (!_value.isEmpty()) {
                _consumer.accept("StageLocation", PropertyConverter.exportListOfNameValue(_value));
              }
            }
            {
              SFlakeTableKind _value = getTableKind();
              if (_value != null) {
                _consumer.accept("TableKind", PropertyConverter.export(_value));
              }
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties((SFlakeTable)this, _properties);
          }

          /**
           * Every property is assigned, and an absent one is reset to its default rather than
           * kept. Import therefore replaces the whole state instead of merging into it. Taking
           * SFlakeTable rather than LightTable lets any table implementation reuse this mapping.
           */
          static void importProperties(@NotNull SFlakeTable _obj, @NotNull NameValueGetter<String> _properties) {
            // All keys are read before any setter runs. Every setter calls checkFrozen, so
            // importing into a frozen element is subject to the same check as a direct change.
            String _ClusterBy = _properties.get("ClusterBy");
            String _Comment = _properties.get("Comment");
            String _Name = _properties.get("Name");
            String _NameQuoted = _properties.get("NameQuoted");
            String _NameScripted = _properties.get("NameScripted");
            String _NameSurrogate = _properties.get("NameSurrogate");
            String _Outdated = _properties.get("Outdated");
            String _RetentionTime = _properties.get("RetentionTime");
            String _StageCopyOptions = _properties.get("StageCopyOptions");
            String _StageFileFormat = _properties.get("StageFileFormat");
            String _StageLocation = _properties.get("StageLocation");
            String _TableKind = _properties.get("TableKind");
            _obj.setClusterBy(_ClusterBy != null ? PropertyConverter.importString(_ClusterBy) : null);
            _obj.setComment(_Comment != null ? PropertyConverter.importString(_Comment) : null);
            // A missing name falls back to NO_NAME, the same value the name field starts with.
            // This matches the export, which writes no "Name" for it.
            _obj.setName(_Name != null ? PropertyConverter.importString(_Name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(_NameQuoted != null ? PropertyConverter.importBoolean(_NameQuoted) : false);
            _obj.setNameScripted(_NameScripted != null ? PropertyConverter.importBoolean(_NameScripted) : false);
            _obj.setNameSurrogate(_NameSurrogate != null ? PropertyConverter.importBoolean(_NameSurrogate) : false);
            _obj.setOutdated(_Outdated != null ? PropertyConverter.importBoolean(_Outdated) : false);
            _obj.setRetentionTime(_RetentionTime != null ? PropertyConverter.importInt(_RetentionTime) : -1);
            _obj.setStageCopyOptions(_StageCopyOptions != null ? PropertyConverter.importListOfNameValue(_StageCopyOptions) : Collections.emptyList());
            _obj.setStageFileFormat(_StageFileFormat != null ? PropertyConverter.importListOfNameValue(_StageFileFormat) : Collections.emptyList());
            _obj.setStageLocation(_StageLocation != null ? PropertyConverter.importListOfNameValue(_StageLocation) : Collections.emptyList());
            _obj.setTableKind(_TableKind != null ? SFlakePropertyConverter.importSFlakeTableKind(_TableKind) : null);
          }

          /**
           * A table here has no key family; callers get the shared NullFamily instead of null.
           */
          @Override
          public @NotNull ModNamingFamily<SFlakeKey> getKeys() {
            //noinspection unchecked
            return (ModNamingFamily<SFlakeKey>)NullFamily.INSTANCE;
          }

          /**
           * Entries follow the same order as the export keys. Each default must equal the matching
           * field initializer and the import fallback.
           */
          static final BasicMetaProperty<SFlakeTable, ?>[] _PROPERTIES = {
            new BasicMetaProperty<>(CLUSTER_BY, null, SFlakeTable::getClusterBy, SFlakeTable::setClusterBy, false),
            new BasicMetaProperty<>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, false),
            new BasicMetaProperty<>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, false),
            new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, true),
            new BasicMetaProperty<>(RETENTION_TIME, -1, SFlakeTable::getRetentionTime, SFlakeTable::setRetentionTime, false),
            new BasicMetaProperty<>(STAGE_COPY_OPTIONS, Collections.emptyList(), SFlakeTable::getStageCopyOptions, (SFlakeTable o, List<NameValue> v) -> o.setStageCopyOptions(v), false),
            new BasicMetaProperty<>(STAGE_FILE_FORMAT, Collections.emptyList(), SFlakeTable::getStageFileFormat, (SFlakeTable o, List<NameValue> v) -> o.setStageFileFormat(v), false),
            new BasicMetaProperty<>(STAGE_LOCATION, Collections.emptyList(), SFlakeTable::getStageLocation, (SFlakeTable o, List<NameValue> v) -> o.setStageLocation(v), false),
            new BasicMetaProperty<>(TABLE_KIND, null, SFlakeTable::getTableKind, SFlakeTable::setTableKind, false),
          };

          static final BasicMetaReference<SFlakeTable, ?>[] _REFERENCES = null;
          private int myHashCode;

          @Override
          public boolean isSystem() {
            return SFlakeGeneratedModelUtil.isSystem(this);
          }

          @Override
          public void setSystem(boolean value) {
            SFlakeGeneratedModelUtil.setSystem(this, value);
          }

          @Override
          public boolean isTemporary() {
            return SFlakeGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean value) {
            SFlakeGeneratedModelUtil.setTemporary(this, value);
          }

          @Override
          public @NotNull String getDisplayName() {
            return SFlakeGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return SFlakeGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @Nullable String getRealName() {
            return SFlakeGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @NotNull String identity() {
            // The default identity includes surrogate parts.
            return identity(true);
          }

          @Override
          public boolean isElementSurrogate() {
            return SFlakeGeneratedModelUtil.isElementSurrogate(this);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          public int getDisplayOrder(@NotNull BasicElement o) {
            // Only tables are ordered against each other; any other element compares as 0.
            return o instanceof SFlakeTable ? SFlakeGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(SFlakeTable)o) : 0;
          }

          /**
           * This column is detached: it has no parent, schema or database and exposes no families.
           * Code that walks upward from it must handle the nulls.
           */
          static final class LightTableColumn extends LightBaseRegularElement implements SFlakeTableColumn {
            private int myHashCode;

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            @Override
            public @Nullable Table getParent() {
              return null;
            }

            @Override
            public @Nullable ModPositioningNamingFamily<SFlakeTableColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public SFlakeSchema getSchema() {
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
             * This stores the hash code passed in by the caller. It does not compute one.
             */
            protected void setStoredHashCode(int h) {
              myHashCode = h;
            }
          }
        }

        @Nullable private String myComment = null;

        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

        private int myRetentionTime = -1;

        static final BasicMetaReference<SFlakeSchema, ?>[] _REFERENCES = null;
        private int myHashCode;
      }

      @Nullable private String myComment = null;

      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

      private int myRetentionTime = -1;

      static final BasicMetaReference<SFlakeDatabase, ?>[] _REFERENCES = null;
      private int myHashCode;
    }

    // Table kind in bits 0-1, a boolean flag in bit 2.
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3) |
      0);

    static final BasicMetaReference<SFlakeRoot, ?>[] _REFERENCES = null;
    private int myHashCode;
  }
}
