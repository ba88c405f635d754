package com.intellij.database.dialects.hsql.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HsqlImplModel extends BaseModel implements HsqlModel {
  /**
   * Binds the HSQL dialect to its root meta object and to the constructor used to create model
   * instances.
   */
  public static final BasicMetaModel<HsqlModel> META = new BasicMetaModel<>(Dbms.HSQL, LightRoot.META, HsqlModel.class, HsqlImplModel::new);

  final static class LightRoot extends LightBaseRoot implements HsqlRoot {
    private int myHashCode;

    // packed flag and enum storage
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
        | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<HsqlRoot, ?>[] _REFERENCES = null;

    /**
     * The root's only direct child kind is the database. Its reference array is null because the
     * root holds no references.
     */
    static BasicMetaObject<HsqlRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, HsqlRoot.class, LightRoot::new, LightRoot::importProperties, LightRoot._PROPERTIES, LightRoot._REFERENCES, new BasicMetaObject<?>[] {LightDatabase.META});

    final static class LightDatabase extends LightBaseRegularElement implements HsqlDatabase {
      private int myHashCode;

      @NotNull
      private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<HsqlDatabase, ?>[] _REFERENCES = null;

      final static class LightSchema extends LightBaseRegularElement implements HsqlSchema {
        private int myHashCode;

        @NotNull
        private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<HsqlSchema, ?>[] _REFERENCES = null;

        final static class LightTable extends LightBaseRegularElement implements HsqlTable {
          private int myHashCode;

          @NotNull
          private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);
          static final BasicMetaReference<HsqlTable, ?>[] _REFERENCES = null;

          final static class LightKey extends LightBaseRegularElement implements HsqlKey {
            private BasicReference myUnderlyingIndex;

            @Override
            public void setPrimary(boolean newPrimary) {
              // The frozen check runs before any write, so a rejected call leaves the element
              // unchanged.
              checkFrozen();
              // Rewrites only bit 0 (mask 1) of the packed byte, so the other packed values are
              // kept.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newPrimary), 0, 1);
            }

            @Override
            @Nullable
            public HsqlIndex getUnderlyingIndex() {
              return null;
            }

            @Override
            @Nullable
            public BasicReference getUnderlyingIndexRef() {
              return myUnderlyingIndex;
            }

            @Override
            public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
              myUnderlyingIndex = ref;
            }

            /**
             * A key has no child elements. This must stay in line with the null child kinds in
             * META below.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Emits a property only when it differs from its default: empty column list, NO_NAME,
             * or false. The import below restores those same defaults for absent keys, so an
             * export followed by an import gives back the same state.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                _properties.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              String name = getName();
              // The name is left out when it equals NO_NAME, which matches the default chosen for
              // a missing "Name" in the import.
              if (name != null && !HsqlImplModel.eq(name, ModelConsts.NO_NAME)) {
                _properties.accept("Name", PropertyConverter.export(name));
              }
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted != false) {
                _properties.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
              boolean nameScripted = isNameScripted();
              if (nameScripted != false) {
                _properties.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate != false) {
                _properties.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
              boolean outdated = isOutdated();
              if (outdated != false) {
                _properties.accept("Outdated", PropertyConverter.export(outdated));
              }
              boolean primary = isPrimary();
              if (primary != false) {
                _properties.accept("Primary", PropertyConverter.export(primary));
              }
              // The underlying-index reference is written only when it is set. An unset reference
              // adds no keys.
              BasicReference _reference = getUnderlyingIndexRef();
              if (_reference != null) {
                _reference.exportProperties(UNDERLYING_INDEX_REF, _properties);
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * All keys are read first and only then applied. A missing key resets its property to
             * the default instead of keeping the old value, so importing into a used object
             * overwrites every listed property.
             */
            static void importProperties(@NotNull HsqlKey _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String primary = _properties.get("Primary");
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
              _obj.setUnderlyingIndexRef(HsqlGeneratedModelUtil.importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
            }

            /**
             * The default values here must match the defaults used in export and import above.
             * Otherwise a default value could be written out, or a missing key could be read back
             * as something else.
             */
            static final BasicMetaProperty<HsqlKey, ?>[] _PROPERTIES = new BasicMetaProperty[] {
              new BasicMetaProperty(LightKey.COL_NAMES, Collections.emptyList(), e -> ((BasicColumniation)e).getColNames(), (e, v) -> ((BasicModColumniation)e).setColNames((List)v), false),
              new BasicMetaProperty(LightKey.NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
              new BasicMetaProperty(LightKey.NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(), (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty(LightKey.NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(), (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
              new BasicMetaProperty(LightKey.NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty(LightKey.OUTDATED, false, e -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
              new BasicMetaProperty(LightKey.PRIMARY, false, e -> ((BasicKey)e).isPrimary(), (e, v) -> ((BasicModKey)e).setPrimary((Boolean)v), false)
            };

            static final BasicMetaReference<HsqlKey, ?>[] _REFERENCES = new BasicMetaReference[] {
              new BasicMetaReference(LightKey.UNDERLYING_INDEX_REF, 1, e -> ((BasicKey)e).getUnderlyingIndex(), e -> ((BasicKey)e).getUnderlyingIndexRef(), (e, v) -> ((BasicModKey)e).setUnderlyingIndexRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0]))
            };

            /**
             * A null child-kind array means keys have no nested kinds, which agrees with
             * hasChildren returning false.
             */
            static BasicMetaObject<HsqlKey> META = new BasicMetaObject<>(ObjectKind.KEY, HsqlKey.class, LightKey::new, LightKey::importProperties, LightKey._PROPERTIES, LightKey._REFERENCES, (BasicMetaObject[]) null);

            @Override
            @NotNull
            public BasicMetaObject<HsqlKey> getMetaObject() {
              return META;
            }
          }

          final static class LightTrigger extends LightBaseRegularElement implements HsqlTrigger {
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.TRIGGER;
            }

            @Override
            @Nullable
            public Table getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModNamingFamily<HsqlTrigger> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public HsqlSchema getSchema() {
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
             * Only keeps the value handed in. This element never computes it itself.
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
              return HsqlGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return HsqlGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              // The no-argument form always includes surrogate parts in the identity.
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return HsqlGeneratedModelUtil.getPredecessors((BasicColumniation) this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return HsqlGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Any element that is not a trigger ranks equal (0), so order is decided only between
             * two triggers.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement _other) {
              if (!(_other instanceof HsqlTrigger)) {
                return 0;
              }
              return HsqlGeneratedModelUtil.getDisplayOrder((BasicTrigger) this, (BasicTrigger) _other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return HsqlGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return HsqlGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            @NotNull
            public List<String> getColNames() {
              return HsqlGeneratedModelUtil.getColNames(this);
            }

            @Override
            public void setColNames(@NotNull List<String> colNames) {
              HsqlGeneratedModelUtil.setColNames(this, colNames);
            }

            /**
             * Wraps the array as a list and passes it on, so both overloads end in the same
             * helper.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @Override
            @Nullable
            public String getComment() {
              return HsqlGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              HsqlGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            @Nullable
            public String getCondition() {
              return HsqlGeneratedModelUtil.getCondition((BasicTrigger) this);
            }

            @Override
            public void setCondition(@Nullable String condition) {
              HsqlGeneratedModelUtil.setCondition(this, condition);
            }

            @Override
            public boolean isDisabled() {
              return HsqlGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              HsqlGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            @NotNull
            public List<SourceError> getErrors() {
              return HsqlGeneratedModelUtil.getErrors(this);
            }

            @Override
            public void setErrors(@NotNull List<SourceError> errors) {
              HsqlGeneratedModelUtil.setErrors(this, errors);
            }

            /**
             * Same wrapping as setColNames: the varargs form turns into one call of the list
             * overload.
             */
            public void setErrors(SourceError... errors) {
              setErrors(Arrays.asList(errors));
            }

            @Override
            public boolean isInvalid() {
              return HsqlGeneratedModelUtil.isInvalid(this);
            }

            @Override
            public void setInvalid(boolean invalid) {
              HsqlGeneratedModelUtil.setInvalid(this, invalid);
            }

            @Override
            public boolean isObfuscated() {
              return HsqlGeneratedModelUtil.isObfuscated(this);
            }

            @Override
            public void setObfuscated(boolean obfuscated) {
              HsqlGeneratedModelUtil.setObfuscated(this, obfuscated);
            }

            @Override
            public boolean isWithDebugInfo() {
              return HsqlGeneratedModelUtil.isWithDebugInfo(this);
            }

            @Override
            public void setWithDebugInfo(boolean withDebugInfo) {
              HsqlGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
            }

            @Override
            public boolean isAutoCreated() {
              return HsqlGeneratedModelUtil.getAutoCreated(this);
            }

            // packed flags and enum storage
            private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 7));

            @NotNull
            private Set<TrigEvent> myEvents = HsqlImplModel.immutable(Collections.emptySet());

            @Override
            @NotNull
            public Set<TrigEvent> getEvents() {
              return myEvents;
            }

            @Override
            public void setEvents(@Nullable Set<TrigEvent> events) {
              checkFrozen();
              // Any incoming set, including null, goes through immutable, never stored as given.
              // The getter then returns that stored value directly.
              myEvents = HsqlImplModel.immutable(events);
            }

            @NotNull
            private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Runs deduplicate on every new name, like the field initializer does.
              myName = HsqlImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Reads bit 4 (mask 16), the same slot the initializer seeds with false. Changing
              // the shift or mask here without changing the initializer would read a different
              // flag.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }
          }
        }
      }
    }
  }
}
