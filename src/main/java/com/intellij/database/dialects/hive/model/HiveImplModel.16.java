package com.intellij.database.dialects.hive.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HiveImplModel extends BaseModel implements HiveModel {
  /**
   * Registers the Hive meta model; the factory casts its storage to ModelTextStorage, so handing
   * it any other storage type fails with a ClassCastException.
   */
  public static final BasicMetaModel<HiveModel> META = new BasicMetaModel<HiveModel>(Dbms.HIVE, LightRoot.META, HiveModel.class, storage -> new HiveImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements HiveRoot {
    private int myHashCode;

    /**
     * The boolean sits in bit 2 (mask 4) and the nullable enum in bits 0 and 1 (mask 3), so the
     * two fields never overlap; a wider enum field would need the boolean moved up.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<HiveRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements HiveSchema {
      private int myHashCode;
      @Nullable
      private String myComment = null;
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);
      @NotNull
      private List<NameValue> myProperties = immutable(Collections.emptyList());

      static final class LightTable extends LightBaseRegularElement implements HiveTable {
        static final BasicMetaReference<HiveTable, ?>[] _REFERENCES = null;

        static final class LightKey extends LightKeyBase implements HiveKey {
          static final BasicMetaReference<HiveKey, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference(UNDERLYING_INDEX_REF, 1, key -> ((BasicKey)key).getUnderlyingIndex(), key -> ((BasicKey)key).getUnderlyingIndexRef(), (key, ref) -> ((BasicModKey)key).setUnderlyingIndexRef((BasicReference)ref), ContainerUtil.ar(new BasicMetaPropertyId[0]))};
          /**
           * The null child array means a key has no nested families; property import is inherited
           * from LightKeyBase.
           */
          static BasicMetaObject<HiveKey> META = new BasicMetaObject<HiveKey>(ObjectKind.KEY, HiveKey.class, LightKey:: new, LightKeyBase::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);
          @NotNull
          @Override
          public BasicMetaObject<HiveKey> getMetaObject() { return META; }
        }

        /**
         * Every kind of object nested under a table must be listed here; a child kind left out has
         * no meta object under tables.
         */
        static BasicMetaObject<HiveTable> META = new BasicMetaObject<HiveTable>(ObjectKind.TABLE, HiveTable.class, LightTable::new, LightTable::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightTableColumn.META, LightForeignKey.META, LightIndex.META, LightKey.META});
        @NotNull
        @Override
        public BasicMetaObject<HiveTable> getMetaObject() { return META; }
      }

      static final class LightView extends LightBaseRegularElement implements HiveView {
        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          return ObjectKind.VIEW;
        }

        @Nullable
        @Override
        public Schema getParent() {
          return null;
        }

        @Nullable
        @Override
        public ModNamingFamily<HiveView> getParentFamily() {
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

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          return Arrays.asList(ObjectKind.COLUMN, ObjectKind.KEY);
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * The hash code is only stored here and never computed in this class, so whoever sets it
         * keeps it in step with the contents.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull
        @Override
        public ModFamily<BasicModIndex> getIndices() {
          // Views hand out the one shared NullFamily instance for every family kind, and the raw
          // cast lets it stand in for each element type.
          return (ModFamily)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<BasicModCheck> getChecks() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModPositioningNamingFamily<HiveViewColumn> getColumns() {
          return (ModPositioningNamingFamily)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<HiveKey> getKeys() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @Nullable
        @Override
        public String getRealName() {
          return HiveGeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return HiveGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          // The no-argument identity always includes the surrogate part.
          return identity(true);
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @NotNull
        @Override
        public boolean isElementSurrogate() {
          return HiveGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // Elements that are not views report order 0, so they rank equal to every view.
          if (!(other instanceof HiveView)) {
            return 0;
          }
          return HiveGeneratedModelUtil.getDisplayOrder((BasicElement)this, (HiveView)other);
        }

        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @NotNull
        @Override
        public String getDisplayName() {
          return HiveGeneratedModelUtil.getDisplayName(this);
        }

        @NotNull
        @Override
        public List<SourceError> getErrors() {
          return HiveGeneratedModelUtil.getErrors(this);
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          HiveGeneratedModelUtil.setErrors(this, errors);
        }

        /**
         * The varargs form goes through the list overload, so it passes the same frozen check and
         * error handling.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return HiveGeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
          HiveGeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          return HiveGeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          HiveGeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public boolean isSystem() {
          return HiveGeneratedModelUtil.isSystem(this);
        }

        @Override
        public void setSystem(boolean system) {
          HiveGeneratedModelUtil.setSystem(this, system);
        }

        @Override
        public boolean isTemporary() {
          return HiveGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean temporary) {
          HiveGeneratedModelUtil.setTemporary(this, temporary);
        }

        @Override
        public boolean isWithDebugInfo() {
          return HiveGeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          HiveGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        public boolean isAutoCreated() {
          return HiveGeneratedModelUtil.getAutoCreated(this);
        }

        // Packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        @Nullable
        private String myComment = null;

        @Nullable
        @Override
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          // Every setter runs the frozen check before it writes; keep that order so the check sees
          // the unchanged object.
          checkFrozen();
          // The comment may be null, hence deduplicateNullable here and plain deduplicate for the
          // name.
          myComment = HiveImplModel.deduplicateNullable(comment);
        }

        @NotNull
        private String myName = HiveImplModel.deduplicate(ModelConsts.NO_NAME);

        @NotNull
        @Override
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          myName = HiveImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // The getter and setter for each flag must use the same shift and mask pair, here 1 and
          // 2.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // applyCompact rewrites only the masked bit. For example, 0b0001 (outdated) followed by
          // setNameQuoted(true) gives 0b0011. The highest mask is 8, so the result fits the byte
          // cast.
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

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
        }

        @NotNull
        private List<NameValue> myProperties = HiveImplModel.immutable(Collections.emptyList());

        @NotNull
        @Override
        public List<NameValue> getProperties() {
          return myProperties;
        }

        @Override
        public void setProperties(@Nullable List<NameValue> properties) {
          checkFrozen();
          myProperties = HiveImplModel.immutable(properties);
        }

        @Override
        public void setProperties(NameValue... properties) {
          // The varargs array is wrapped as a list and then passed to the list setter, which
          // stores it through immutable.
          setProperties(Arrays.asList(properties));
        }

        /**
         * Zero is the default and is never exported; a missing "SourceTextLength" reads back as 0.
         */
        private int mySourceTextLength = 0;

        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        @Override
        public void setSourceTextLength(int sourceTextLength) {
          checkFrozen();
          mySourceTextLength = sourceTextLength;
        }

        /**
         * This agrees with getFamilies returning an empty list.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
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
          List<NameValue> properties = getProperties();
          if (!properties.isEmpty()) {
            consumer.accept("Properties", PropertyConverter.exportListOfNameValue(properties));
          }
          int sourceTextLength = getSourceTextLength();
          if (sourceTextLength != 0) {
            consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * This is static so the meta object can import into any HiveView. It reads every key first
         * and then calls every setter, so a key that is absent resets its field to the default
         * instead of keeping the old value.
         */
        static void importProperties(@NotNull HiveView _obj, @NotNull NameValueGetter<String> _properties) {
          String comment = _properties.get("Comment");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String properties = _properties.get("Properties");
          String sourceTextLength = _properties.get("SourceTextLength");
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          // A missing name becomes NO_NAME rather than null, which keeps the @NotNull name field
          // filled.
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          // A missing list becomes an empty list, which matches what export leaves out.
          _obj.setProperties(properties != null ? PropertyConverter.importListOfNameValue(properties) : Collections.emptyList());
          _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
        }
      }
    }
  }
}
