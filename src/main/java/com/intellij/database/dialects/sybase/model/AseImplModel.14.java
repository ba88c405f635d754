package com.intellij.database.dialects.sybase.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class AseImplModel extends BaseModel implements AseModel {
  /**
   * This registers the ASE model with the SYBASE dbms. It ties the model to the root's meta object
   * and uses the model constructor as the factory.
   */
  public static final BasicMetaModel<AseModel> META = new BasicMetaModel<AseModel>(Dbms.SYBASE, LightRoot.META, AseModel.class, (AseImplModel::new));

  static final class LightRoot extends LightBaseRoot implements AseRoot {
    private int myHashCode;
    /**
     * Two root properties share this byte. A nullable enum sits in the two low bits (shift 0, mask
     * 3) and a boolean in bit 2 (shift 2, mask 4). Both start at their empty values, false and
     * null.
     */
    private byte _compact0 = (byte)((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)) | (PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)));
    static final BasicMetaReference<AseRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements AseDatabase {
      private int myHashCode;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);
      private long myObjectId = Long.MIN_VALUE;
      static final BasicMetaReference<AseDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements AseSchema {
        private int myHashCode;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);
        private long myObjectId = Long.MIN_VALUE;
        static final BasicMetaReference<AseSchema, ?>[] _REFERENCES = null;

        static final class LightTable extends LightBaseRegularElement implements AseTable {
          private int myHashCode;

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);
          private long myObjectId = Long.MIN_VALUE;
          static final BasicMetaReference<AseTable, ?>[] _REFERENCES = null;

          static final class LightKey extends LightBaseRegularElement implements AseKey {
            @Override
            @Nullable
            public Table getParent() {
              return null;
            }
            
            private int myHashCode;
            /**
             * The hash code is supplied from outside and only held here. Nothing in this class
             * computes it.
             */
            protected void setStoredHashCode(int value) {
              myHashCode = value;
            }
            
            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            @Nullable
            public String getRealName() {
              return AseGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return AseGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              // The no-argument identity includes surrogate naming. Callers that must ignore
              // surrogate names use identity(false).
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return AseGeneratedModelUtil.getPredecessors((BasicColumniation) this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return AseGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Keys are ordered only among other keys. Against any other element kind the result
              // is 0, so the caller's existing order stands.
              if (!(other instanceof AseKey)) {
                return 0;
              }
              return AseGeneratedModelUtil.getDisplayOrder((BasicKey) this, (BasicKey) other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return AseGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return AseGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            @Nullable
            public String getComment() {
              return AseGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              AseGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isDeferrable() {
              return AseGeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              AseGeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() {
              return AseGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              AseGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return AseGeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              AseGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }

            @Override
            public boolean isAutoCreated() {
              return AseGeneratedModelUtil.getAutoCreated(this);
            }

            // packed flags: primary (bit 0), outdated (bit 1), nameQuoted (bit 2), nameScripted (bit 3), nameSurrogate (bit 4)
            private byte _compact0 = (byte)((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)));
            @NotNull
            private List<String> myColNames = immutable(Collections.emptyList());
            @Override
            @NotNull
            public List<String> getColNames() {
              List<String> value = myColNames;
              return value;
            }
            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // The frozen check comes before the write, so a rejected call leaves the old value
              // in place.
              checkFrozen();
              // The list is stored through immutable, so callers cannot change a key's columns
              // through the list they get back. An empty list is the default, and export omits it.
              myColNames = (immutable(colNames));
            }
            @Override
            public void setColNames(String... colNames) {
              // The varargs form routes through the List overload, so it gets the same frozen
              // check and immutable wrapping.
              setColNames(Arrays.asList(colNames));
            }
            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);
            @Override
            @NotNull
            public String getName() {
              String value = myName;
              return value;
            }
            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names pass through deduplicate here just as the initial NO_NAME does, so every
              // stored name has gone through the same step.
              myName = deduplicate(name);
            }
            @Override
            public boolean isNameQuoted() {
              // extractCompact masks and shifts back down before the boolean is read. For example,
              // a byte of 5 has masks 1 and 4 set, so nameQuoted reads true and primary reads
              // true.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }
            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact rewrites only the bits under mask 4. The other four flags in the byte
              // keep their values, so any flag can be set in any order.
              this._compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
            }
            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }
            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              this._compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
            }
            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }
            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              this._compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
            }
            /**
             * Long.MIN_VALUE is the "no object id" marker. Export skips it and import falls back
             * to it, so an element with no id round-trips without an ObjectId entry.
             */
            private long myObjectId = Long.MIN_VALUE;
            @Override
            public long getObjectId() {
              return myObjectId;
            }
            @Override
            public void setObjectId(long objectId) {
              checkFrozen();
              myObjectId = objectId;
            }
            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }
            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              this._compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
            }
            @Override
            public boolean isPrimary() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }
            @Override
            public void setPrimary(boolean primary) {
              checkFrozen();
              this._compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 0, 1);
            }
            private BasicReference myUnderlyingIndex;
            @Nullable
            @Override
            public AseIndex getUnderlyingIndex() {
              return null;
            }
            @Override
            @Nullable
            public BasicReference getUnderlyingIndexRef() {
              return myUnderlyingIndex;
            }
            @Override
            public void setUnderlyingIndexRef(@Nullable BasicReference underlyingIndex) {
              myUnderlyingIndex = underlyingIndex;
            }

            public boolean hasChildren() {
              return false;
            }

            // only values that differ from the defaults are written out
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              String name = getName();
              // A name equal to NO_NAME is treated as the default and not written. Import restores
              // NO_NAME when the entry is absent.
              if (name != null && !AseImplModel.eq(name, ModelConsts.NO_NAME)) {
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
              long objectId = getObjectId();
              // This test compares against the same marker the field starts with. A real id of
              // Long.MIN_VALUE would be indistinguishable from an unset one.
              if (objectId != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              boolean primary = isPrimary();
              if (primary) {
                consumer.accept("Primary", PropertyConverter.export(primary));
              }
              // The reference writes its own entries under UNDERLYING_INDEX_REF. Nothing is
              // written when no reference is held, and import reads it back through
              // importReference with the same key.
              BasicReference underlyingIndex = getUnderlyingIndexRef();
              if (underlyingIndex != null) {
                underlyingIndex.exportProperties(UNDERLYING_INDEX_REF, consumer);
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            // missing values fall back to the defaults
            static void importProperties(@NotNull AseKey _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String objectId = _properties.get("ObjectId");
              String outdated = _properties.get("Outdated");
              String primary = _properties.get("Primary");
              // These fallbacks must equal the field initializers and the defaults in _PROPERTIES.
              // Otherwise an exported element would not import back to the same state, because
              // export leaves default values out.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
              // The reference is imported last, after the name and id are set, and it is resolved
              // against this key's meta object.
              _obj.setUnderlyingIndexRef(AseGeneratedModelUtil.importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
            }

            static final BasicMetaReference<AseKey, ?>[] _REFERENCES = {
              new BasicMetaReference<AseKey, AseIndex>(UNDERLYING_INDEX_REF, 1, BasicKey::getUnderlyingIndex, BasicKey::getUnderlyingIndexRef, BasicModKey::setUnderlyingIndexRef, ContainerUtil.ar(new BasicMetaPropertyId[0]))
            };
            /**
             * Each entry lists a property's default and its accessor pair. The defaults here must
             * stay in step with the field initializers and with the import fallbacks above.
             */
            static final BasicMetaProperty<AseKey, ?>[] _PROPERTIES = {
              new BasicMetaProperty<AseKey, List<String>>(COL_NAMES, Collections.emptyList(), BasicColumniation::getColNames, BasicModColumniation::setColNames, false),
              new BasicMetaProperty<AseKey, String>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, false),
              new BasicMetaProperty<AseKey, Boolean>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, false),
              new BasicMetaProperty<AseKey, Boolean>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, false),
              new BasicMetaProperty<AseKey, Boolean>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, false),
              new BasicMetaProperty<AseKey, Long>(OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, true),
              new BasicMetaProperty<AseKey, Boolean>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, true),
              new BasicMetaProperty<AseKey, Boolean>(PRIMARY, false, BasicKey::isPrimary, BasicModKey::setPrimary, false)
            };
            /**
             * This shared descriptor ties the KEY kind to a factory and to the static import
             * routine. It also ties it to the property and reference tables, so every field that
             * export and import handle should appear in _PROPERTIES or _REFERENCES.
             */
            static BasicMetaObject<AseKey> META = new BasicMetaObject<AseKey>(ObjectKind.KEY, AseKey.class, LightKey::new, LightKey::importProperties, _PROPERTIES, _REFERENCES, null);
  
            @Override
            @NotNull
            public ObjectKind getKind() {
              ObjectKind kind = ObjectKind.KEY;
              return kind;
            }
            
            @Override
            @Nullable
            public ModNamingIdentifyingFamily<AseKey> getParentFamily() {
              return null;
            }
            
            @Override
            public BasicDatabase getDatabase() {
              return null;
            }
            
            @Override
            public AseSchema getSchema() {
              return null;
            }
            
            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              // A key holds no child families, which agrees with hasChildren returning false.
              List<ObjectKind> kinds = Collections.emptyList();
              return kinds;
            }
            
            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              // A raw List is used so the empty list fits the wildcard return type without a cast.
              List families = Collections.emptyList();
              return families;
            }
          }

          static final class LightIndex extends LightBaseRegularElement implements AseIndex {
            static final BasicMetaReference<AseIndex, ?>[] _REFERENCES = null;
            /**
             * This descriptor pairs the INDEX kind with the index factory and with its property
             * and reference tables.
             */
            static BasicMetaObject<AseIndex> META = new BasicMetaObject<AseIndex>(ObjectKind.INDEX, AseIndex.class, LightIndex::new, LightIndex::importProperties, LightIndex._PROPERTIES, LightIndex._REFERENCES, null);
  
            @Override
            @NotNull
            public BasicMetaObject<AseIndex> getMetaObject() {
              // The same static descriptor is returned for every index instance.
              return META;
            }
          }
        }
      }
    }
  }
}
