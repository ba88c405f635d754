package com.intellij.database.dialects.derby.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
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

final class DerbyImplModel extends BaseModel implements DerbyModel {
  public static final BasicMetaModel<DerbyModel> META = new BasicMetaModel<>(Dbms.DERBY, LightRoot.META, DerbyModel.class, storage -> new DerbyImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements DerbyRoot {
    private int myHashCode;
    static final BasicMetaReference<DerbyRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements DerbySchema {
      private int myHashCode;
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<DerbySchema, ?>[] _REFERENCES = null;

      static final class LightTable extends LightBaseRegularElement implements DerbyTable {
        private int myHashCode;
        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<DerbyTable, ?>[] _REFERENCES = null;

        static final class LightKey extends LightBaseRegularElement implements DerbyKey {
          /**
           * Property table that drives generic copying and comparison of keys. Each entry pairs a
           * property id and its default with a getter and a setter, and the order here need not
           * match the bit order in _compact0. Only OUTDATED passes true as the final flag, so a
           * change to that flag alters how the generic machinery treats that one property.
           */
          static final BasicMetaProperty<DerbyKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(COL_NAMES,
                                    Collections.<String>emptyList(),
                                    element -> ((BasicColumniation)element).getColNames(),
                                    (element, value) -> ((BasicModColumniation)element).setColNames((List<String>)value), false),
            new BasicMetaProperty<>(NAME,
                                    ModelConsts.NO_NAME,
                                    element -> ((BasicNamedElement)element).getName(),
                                    (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty<>(NAME_QUOTED,
                                    Boolean.FALSE,
                                    element -> ((BasicNamedElement)element).isNameQuoted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty<>(NAME_SCRIPTED,
                                    Boolean.FALSE,
                                    element -> ((BasicNamedElement)element).isNameScripted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty<>(NAME_SURROGATE,
                                    Boolean.FALSE,
                                    element -> ((BasicNamedElement)element).isNameSurrogate(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty<>(OUTDATED,
                                    Boolean.FALSE,
                                    element -> ((BasicElement)element).isOutdated(),
                                    (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty<>(PRIMARY,
                                    Boolean.FALSE,
                                    element -> ((BasicKey)element).isPrimary(),
                                    (element, value) -> ((BasicModKey)element).setPrimary((Boolean)value), false)
          };

          /**
           * The key holds one reference, to its underlying index, with cardinality 1 and no extra
           * property ids. The reference is stored as an unresolved BasicReference and is exported
           * and imported under UNDERLYING_INDEX_REF.
           */
          static final BasicMetaReference<DerbyKey, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference<>(UNDERLYING_INDEX_REF, 1,
                                     element -> ((BasicKey)element).getUnderlyingIndex(),
                                     element -> ((BasicKey)element).getUnderlyingIndexRef(),
                                     (element, value) -> ((BasicModKey)element).setUnderlyingIndexRef((BasicReference)value),
                                     ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };
          /**
           * Meta descriptor for keys, built from LightKey::new and the static importProperties. It
           * must be declared after _PROPERTIES and _REFERENCES, because static initialisers run in
           * textual order and would otherwise see null arrays. The null array means keys declare
           * no child meta objects, which agrees with hasChildren returning false.
           */
          static BasicMetaObject<DerbyKey> META = new BasicMetaObject<>(ObjectKind.KEY, DerbyKey.class, LightKey::new,
                                                                        LightKey::importProperties, _PROPERTIES, _REFERENCES,
                                                                        (BasicMetaObject[])null);

          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.KEY;
          }

          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<DerbyKey> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public DerbySchema getSchema() {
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

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return DerbyGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return DerbyGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return DerbyGeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return DerbyGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Returns 0 for any element that is not a DerbyKey, so keys are only ordered against
           * other keys and count as equal to everything else.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof DerbyKey)) {
              return 0;
            }
            return DerbyGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return DerbyGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public @Nullable String getComment() {
            return DerbyGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            DerbyGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isDeferrable() {
            return DerbyGeneratedModelUtil.isDeferrable(this);
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            DerbyGeneratedModelUtil.setDeferrable(this, deferrable);
          }

          @Override
          public boolean isDisabled() {
            return DerbyGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            DerbyGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return DerbyGeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            DerbyGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          @Override
          public boolean isAutoCreated() {
            return DerbyGeneratedModelUtil.getAutoCreated(this);
          }

          public boolean hasChildren() {
            return false;
          }

          @Override
          public @NotNull BasicMetaObject<DerbyKey> getMetaObject() {
            return META;
          }

          // Packed flags: bit 0 primary, 1 outdated, 2 name quoted, 3 name scripted, 4 name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          /**
           * Column names are kept behind immutable(), so the list returned by getColNames cannot
           * be altered to bypass checkFrozen; an empty list is the default, and export omits it.
           */
          private @NotNull List<String> myColNames = immutable(Collections.<String>emptyList());
          @Override
          public @NotNull List<String> getColNames() {
            return myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> value) {
            // checkFrozen runs before the assignment so that a frozen element is rejected while
            // its state is still unchanged. Every setter in this class follows that order except
            // setUnderlyingIndexRef.
            checkFrozen();
            myColNames = immutable(value);
          }

          @Override
          public void setColNames(String... value) {
            // Arrays.asList wraps the varargs array, and the other overload then passes it through
            // immutable(), so the caller's array is not handed out directly by getColNames.
            setColNames(Arrays.asList(value));
          }

          /**
           * The name starts as ModelConsts.NO_NAME rather than null; export skips the name when it
           * equals NO_NAME, and import restores NO_NAME when "Name" is absent.
           */
          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String value) {
            checkFrozen();
            // Names go through deduplicate(), like the field initialiser, so equal strings across
            // many elements can share one instance.
            myName = deduplicate(value);
          }

          @Override
          public boolean isNameQuoted() {
            // The five boolean flags share the single byte _compact0. Each accessor passes a
            // (shift, mask) pair, where the mask equals 1 << shift: bit 2 uses mask 4, and bit 4
            // uses mask 16. A new flag must take an unused bit, and with five bits already in use,
            // at most three more fit in a byte.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean value) {
            checkFrozen();
            // applyCompact rewrites only the bits under the mask and leaves the other four flags
            // intact. The result is cast back to byte, which cannot lose anything while every mask
            // is below 256.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 16);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 2);
          }

          @Override
          public boolean isPrimary() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setPrimary(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 1);
          }

          private BasicReference myUnderlyingIndex;
          @Override
          public @Nullable DerbyIndex getUnderlyingIndex() {
            return null;
          }

          @Override
          public @Nullable BasicReference getUnderlyingIndexRef() {
            return myUnderlyingIndex;
          }

          @Override
          public void setUnderlyingIndexRef(@Nullable BasicReference value) {
            myUnderlyingIndex = value;
          }

          /**
           * Writes only the values that differ from the defaults used by importProperties: an
           * empty column list, NO_NAME, and false for each flag. An export followed by an import
           * therefore reproduces the same state, and adding a property means updating both methods
           * in step.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }
            String name = getName();
            // The null test cannot succeed, because getName is @NotNull and the field is never set
            // to null. The check that actually skips the name is the comparison with NO_NAME.
            if (name != null && !DerbyImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            boolean primary = isPrimary();
            if (primary) {
              consumer.accept("Primary", PropertyConverter.export(primary));
            }
            BasicReference underlyingIndex = getUnderlyingIndexRef();
            if (underlyingIndex != null) {
              underlyingIndex.exportProperties(UNDERLYING_INDEX_REF, consumer);
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * This is static so that META can use it as an importer for any DerbyKey, not only for
           * LightKey. Every property is assigned, including absent ones, which are reset to their
           * defaults, so importing into an existing element fully replaces its earlier state
           * instead of merging with it. Because every setter except setUnderlyingIndexRef calls
           * checkFrozen, importing into a frozen element fails on the first setter.
           */
          static void importProperties(@NotNull DerbyKey _obj, @NotNull NameValueGetter<String> _properties) {
            String colNames = _properties.get("ColNames");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String primary = _properties.get("Primary");
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
            // The reference is reconstructed from the same property map by way of the meta object,
            // matching the exportProperties call on UNDERLYING_INDEX_REF. When no reference is
            // present it may yield null, which export also skips.
            _obj.setUnderlyingIndexRef(DerbyGeneratedModelUtil.importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
          }
        }

        /**
         * The trigger carries no property or reference tables of its own in this class, and its
         * parent, database and schema accessors all return null.
         */
        static final class LightTrigger extends LightBaseRegularElement implements DerbyTrigger {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.TRIGGER;
          }

          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<DerbyTrigger> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public DerbySchema getSchema() {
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
           * This only records a hash value supplied by the caller and never computes one, so the
           * stored value is meaningful only after the caller has set it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return DerbyGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return DerbyGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            return identity(true);
          }
        }
      }
    }
  }
}
