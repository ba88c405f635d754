package com.intellij.database.dialects.h2.model;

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
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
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

final class H2ImplModel extends BaseModel implements H2Model {

  /**
   * The meta model ties the H2 dialect to the LightRoot meta object and builds each model instance
   * from its manager.
   */
  public static final BasicMetaModel<H2Model> META = new BasicMetaModel<>(Dbms.H2, LightRoot.META, H2Model.class,
    manager -> new H2ImplModel(
      manager));

  static final class LightRoot extends LightBaseRoot implements H2Root {

    private int myHashCode;

    // bit-packed properties: a boolean in bit 2, a nullable enum in bits 0-1
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0b00000100) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0b00000011)
    );

    static final BasicMetaReference<H2Root, ?>[] _REFERENCES = null;

    /**
     * The root has exactly one kind of child, databases.
     */
    static BasicMetaObject<H2Root> META = new BasicMetaObject<>(ObjectKind.ROOT, H2Root.class, LightRoot::new,
                                                                LightRoot::importProperties, LightRoot._PROPERTIES,
                                                                LightRoot._REFERENCES,
                                                                new BasicMetaObject[]{LightDatabase.META});

    static final class LightDatabase extends LightBaseRegularElement implements H2Database {

      private int myHashCode;

      @NotNull
      private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<H2Database, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements H2Schema {

        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<H2Schema, ?>[] _REFERENCES = null;

        static final class LightTable extends LightBaseRegularElement implements H2Table {

          private int myHashCode;

          @Nullable
          private String myComment = null;

          @NotNull
          private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

          static final BasicMetaReference<H2Table, ?>[] _REFERENCES = null;

          static final class LightKey extends LightBaseRegularElement implements H2Key {

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
              // Export writes only values that differ from their defaults; import restores each
              // missing name to the same default, so an export then import round trip gives back
              // the same key.
              List<String> myColNames = getColNames();

              // Empty column lists match the import default of an empty list, so they are skipped.
              if (!myColNames.isEmpty()) {
                _consumer.accept("ColNames", PropertyConverter.exportListOfString(myColNames));
              }

              String myComment = getComment();

              if (myComment != null) {
                _consumer.accept("Comment", PropertyConverter.export(myComment));
              }

              String myName = getName();

              if (myName != null) {
                // A name equal to NO_NAME counts as the default and is left out; on import a
                // missing Name becomes NO_NAME again.
                if (!H2ImplModel.eq(myName, ModelConsts.NO_NAME)) {
                  _consumer.accept("Name", PropertyConverter.export(myName));
                }
              }

              boolean myNameQuoted = isNameQuoted();

              if (myNameQuoted) {
                _consumer.accept("NameQuoted", PropertyConverter.export(myNameQuoted));
              }

              boolean myNameScripted = isNameScripted();

              if (myNameScripted) {
                _consumer.accept("NameScripted", PropertyConverter.export(myNameScripted));
              }

              boolean myNameSurrogate = isNameSurrogate();

              if (myNameSurrogate) {
                _consumer.accept("NameSurrogate", PropertyConverter.export(myNameSurrogate));
              }

              boolean myOutdated = isOutdated();

              if (myOutdated) {
                _consumer.accept("Outdated", PropertyConverter.export(myOutdated));
              }

              boolean myPrimary = isPrimary();

              if (myPrimary) {
                _consumer.accept("Primary", PropertyConverter.export(myPrimary));
              }

              BasicReference myUnderlyingIndexRef = getUnderlyingIndexRef();

              if (myUnderlyingIndexRef != null) {
                // The reference writes its own properties under the UNDERLYING_INDEX_REF id
                // instead of a single string value.
                myUnderlyingIndexRef.exportProperties(UNDERLYING_INDEX_REF, _consumer);
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // Delegates to the static form so the meta object can import into any H2Key, not
              // only a LightKey.
              importProperties(this, _properties);
            }

            static void importProperties(@NotNull H2Key _obj, @NotNull NameValueGetter<String> _properties) {
              // Every property is set, including defaults, so importing into a reused object
              // clears values left from earlier.
              _obj.setColNames(_properties.get("ColNames") != null
                               ? PropertyConverter.importListOfString(_properties.get("ColNames"))
                               : Collections.emptyList());
              _obj.setComment(_properties.get("Comment") != null
                              ? PropertyConverter.importString(_properties.get("Comment"))
                              : null);
              _obj.setName(_properties.get("Name") != null
                           ? PropertyConverter.importString(_properties.get("Name"))
                           : ModelConsts.NO_NAME);
              _obj.setNameQuoted(_properties.get("NameQuoted") != null
                                 ? PropertyConverter.importBoolean(_properties.get("NameQuoted"))
                                 : false);
              _obj.setNameScripted(_properties.get("NameScripted") != null
                                   ? PropertyConverter.importBoolean(_properties.get("NameScripted"))
                                   : false);
              _obj.setNameSurrogate(_properties.get("NameSurrogate") != null
                                    ? PropertyConverter.importBoolean(_properties.get("NameSurrogate"))
                                    : false);
              _obj.setOutdated(_properties.get("Outdated") != null
                               ? PropertyConverter.importBoolean(_properties.get("Outdated"))
                               : false);
              _obj.setPrimary(_properties.get("Primary") != null
                              ? PropertyConverter.importBoolean(_properties.get("Primary"))
                              : false);
              // A reference absent from the properties is imported as whatever importReference
              // yields for missing input; the shown code sets it unconditionally.
              _obj.setUnderlyingIndexRef(H2GeneratedModelUtil.importReference(_obj.getMetaObject(),
                                                                               UNDERLYING_INDEX_REF, _properties));
            }

            /**
             * Each entry pairs a property id with its default, getter and setter. The defaults
             * here must agree with the fallbacks in importProperties and the skips in
             * exportProperties. Only Outdated carries true in the last argument.
             */
            static final BasicMetaProperty<H2Key, ?>[] _PROPERTIES = {
              new BasicMetaProperty<>(LightKey.COL_NAMES, Collections.emptyList(),
                                      it -> ((BasicColumniation)it).getColNames(),
                                      (obj, value) -> ((BasicModColumniation)obj).setColNames((List<String>)value), false),
              new BasicMetaProperty<>(LightKey.COMMENT, null, it -> ((BasicNamedElement)it).getComment(),
                                      (obj, value) -> ((BasicModNamedElement)obj).setComment((String)value), false),
              new BasicMetaProperty<>(LightKey.NAME, ModelConsts.NO_NAME, it -> ((BasicNamedElement)it).getName(),
                                      (obj, value) -> ((BasicModNamedElement)obj).setName((String)value), false),
              new BasicMetaProperty<>(LightKey.NAME_QUOTED, false, it -> ((BasicNamedElement)it).isNameQuoted(),
                                      (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty<>(LightKey.NAME_SCRIPTED, false, it -> ((BasicNamedElement)it).isNameScripted(),
                                      (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)value), false),
              new BasicMetaProperty<>(LightKey.NAME_SURROGATE, false, it -> ((BasicNamedElement)it).isNameSurrogate(),
                                      (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty<>(LightKey.OUTDATED, false, it -> ((BasicElement)it).isOutdated(),
                                      (obj, value) -> ((BasicModElement)obj).setOutdated((Boolean)value), true),
              new BasicMetaProperty<>(LightKey.PRIMARY, false, it -> ((BasicKey)it).isPrimary(),
                                      (obj, value) -> ((BasicModKey)obj).setPrimary((Boolean)value), false)
            };
            /**
             * The single reference slot is the underlying index, with 1 as its count argument and
             * no extra property ids.
             */
            static final BasicMetaReference<H2Key, ?>[] _REFERENCES = {
              new BasicMetaReference<>(LightKey.UNDERLYING_INDEX_REF, 1, it -> ((BasicKey)it).getUnderlyingIndex(),
                                       it -> ((BasicKey)it).getUnderlyingIndexRef(),
                                       (obj, value) -> ((BasicModKey)obj).setUnderlyingIndexRef((BasicReference)value),
                                       ContainerUtil.ar(new BasicMetaPropertyId[0]))
            };

            /**
             * A key is a leaf: the null child array means no nested meta objects.
             */
            static BasicMetaObject<H2Key> META = new BasicMetaObject<>(ObjectKind.KEY, H2Key.class, LightKey::new,
                                                                       LightKey::importProperties,
                                                                       LightKey._PROPERTIES, LightKey._REFERENCES,
                                                                       (BasicMetaObject[])null);

            @Override
            @NotNull
            public BasicMetaObject<H2Key> getMetaObject() {
              // Returns the class-wide meta object, shared by all LightKey instances.
              BasicMetaObject<H2Key> object = META;
              return object;
            }
          }

          static final class LightTrigger extends LightBaseRegularElement implements H2Trigger {

            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.TRIGGER;
            }

            /**
             * A trigger created here has no parent table, so parent, family, database and schema
             * lookups all return null; callers must handle that.
             */
            @Override
            @Nullable
            public Table getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModNamingIdentifyingFamily<H2Trigger> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public H2Schema getSchema() {
              return null;
            }

            /**
             * Triggers have no child families, so both family lists are empty.
             */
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
             * The stored hash code is cached on the element and only changes through this setter.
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
              return H2GeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return H2GeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              // The default identity includes surrogate parts.
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              // The cast to BasicColumniation picks the predecessor overload for column-bearing
              // elements.
              return H2GeneratedModelUtil.getPredecessors((BasicColumniation)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return H2GeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Triggers only order among triggers; any other element compares as 0, meaning no
             * preferred order.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof H2Trigger)) {
                return 0;
              }
              return H2GeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return H2GeneratedModelUtil.getDisplayName(this);
            }

            @Override
            @NotNull
            public List<String> getColNames() {
              return H2GeneratedModelUtil.getColNames(this);
            }

            @Override
            public void setColNames(@NotNull List<String> colNames) {
              H2GeneratedModelUtil.setColNames(this, colNames);
            }

            /**
             * Varargs convenience form; the array is wrapped with Arrays.asList, which is
             * fixed-size and backed by the array.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @Override
            @Nullable
            public String getCondition() {
              return H2GeneratedModelUtil.getCondition((BasicTrigger)this);
            }

            @Override
            public void setCondition(@Nullable String condition) {
              H2GeneratedModelUtil.setCondition(this, condition);
            }

            @Override
            public boolean isDisabled() {
              return H2GeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              H2GeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            @NotNull
            public List<SourceError> getErrors() {
              return H2GeneratedModelUtil.getErrors(this);
            }

            @Override
            public void setErrors(@NotNull List<SourceError> errors) {
              H2GeneratedModelUtil.setErrors(this, errors);
            }

            /**
             * Varargs convenience form, wrapped the same way as setColNames.
             */
            public void setErrors(SourceError... errors) {
              setErrors(Arrays.asList(errors));
            }

            @Override
            public boolean isInvalid() {
              return H2GeneratedModelUtil.isInvalid(this);
            }

            @Override
            public void setInvalid(boolean invalid) {
              H2GeneratedModelUtil.setInvalid(this, invalid);
            }

            @Override
            public boolean isObfuscated() {
              return H2GeneratedModelUtil.isObfuscated(this);
            }

            @Override
            public void setObfuscated(boolean obfuscated) {
              H2GeneratedModelUtil.setObfuscated(this, obfuscated);
            }

            @Override
            public boolean isWithDebugInfo() {
              return H2GeneratedModelUtil.isWithDebugInfo(this);
            }

            @Override
            public void setWithDebugInfo(boolean withDebugInfo) {
              H2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
            }

            @Override
            public boolean isAutoCreated() {
              // The getter name differs from the property accessor, so the lookup goes through
              // getAutoCreated.
              return H2GeneratedModelUtil.getAutoCreated(this);
            }

            // bit-packed properties: booleans in bits 3-6, a nullable enum in bits 0-2
            private byte _compact0 = (byte)(
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0b01000000) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0b00100000) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0b00010000) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0b00001000) |
              PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0b00000111)
            );

            @Nullable
            private String myComment = null;

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              // Every setter calls checkFrozen first, so a frozen element rejects changes before
              // any field is touched.
              checkFrozen();
              // Comments may be null and are deduplicated only when present.
              myComment = H2ImplModel.deduplicateNullable(comment);
            }

            @NotNull
            private Set<TrigEvent> myEvents = H2ImplModel.immutable(Collections.emptySet());

            @Override
            @NotNull
            public Set<TrigEvent> getEvents() {
              final Set<TrigEvent> events = myEvents;
              return events;
            }

            @Override
            public void setEvents(@Nullable Set<TrigEvent> events) {
              checkFrozen();
              // The incoming set is wrapped as immutable, so later changes to the caller's set or
              // to the returned set cannot alter this trigger's events.
              myEvents = H2ImplModel.immutable(events);
            }

            @NotNull
            private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              final String name = myName;
              return name;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // The name is deduplicated on every write; it is non-null by contract and no
              // empty-name check is made here.
              myName = H2ImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Bit 4 of the packed byte holds NameQuoted, set only through setNameQuoted with the
              // same shift and mask; sharing the byte with the other flags means a mask mismatch
              // would silently flip a neighbouring flag.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0b00010000));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Only bit 4 is rewritten; bits 0-3 and 5-6 keep their values, so the enum in bits
              // 0-2 and the other booleans survive this update.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4,
                                                               0b00010000);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0b00100000));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              // Bit 5 is NameScripted; the mask 0b00100000 must match the one in isNameScripted or
              // reads and writes drift apart.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5,
                                                               0b00100000);
            }

            @Override
            public boolean isNameSurrogate() {
              // Bit 6 is NameSurrogate, the highest bit used; bit 7 stays clear, so the byte never
              // goes negative from these flags alone.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0b01000000));
            }
          }
        }
      }
    }
  }
}
