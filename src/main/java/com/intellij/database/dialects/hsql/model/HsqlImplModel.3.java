package com.intellij.database.dialects.hsql.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"UnusedDeclaration", "MethodDoesntCallSuperMethod", "SSBasedInspection"})
final class HsqlImplModel extends BaseModel implements HsqlModel {
  // The meta model ties the HSQL dialect to the root meta object and builds new models through
  // this class's constructor.
  public static final BasicMetaModel<HsqlModel> META = new BasicMetaModel<>(Dbms.HSQL, LightRoot.META, HsqlModel.class, HsqlImplModel::new);

  static final class LightRoot extends BaseModel.LightBaseRoot implements HsqlRoot {
    private int myHashCode;
    /**
     * A null reference array means the root declares no references.
     */
    static final BasicMetaReference<HsqlRoot, ?>[] _REFERENCES = null;

    static BasicMetaObject<HsqlRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, HsqlRoot.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES, _REFERENCES, LightDatabase.META);

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements HsqlDatabase {
      private int myHashCode;
      /**
       * A new database starts with the NO_NAME placeholder as its name.
       */
      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<HsqlDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements HsqlSchema {
        private int myHashCode;
        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

        /**
         * Schema properties with their defaults. These are false for flags, null for introspection
         * level and timestamp, 0 for version, and NO_NAME for the name.
         */
        static final BasicMetaProperty<HsqlSchema, ?>[] _PROPERTIES = {
          new BasicMetaProperty<>(CURRENT, false, o -> o.isCurrent(), (o, v) -> o.setCurrent(v), true), 
          new BasicMetaProperty<>(INTROSPECTION_LEVEL, null, o -> o.getIntrospectionLevel(), (o, v) -> o.setIntrospectionLevel(v), true), 
          new BasicMetaProperty<>(INTROSPECTION_TIMESTAMP, null, o -> o.getIntrospectionTimestamp(), (o, v) -> o.setIntrospectionTimestamp(v), true), 
          new BasicMetaProperty<>(INTROSPECTION_VERSION, 0, o -> o.getIntrospectionVersion(), (o, v) -> o.setIntrospectionVersion(v), true), 
          new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, o -> o.getName(), (o, v) -> o.setName(v), false), 
          new BasicMetaProperty<>(NAME_QUOTED, false, o -> o.isNameQuoted(), (o, v) -> o.setNameQuoted(v), false), 
          new BasicMetaProperty<>(NAME_SCRIPTED, false, o -> o.isNameScripted(), (o, v) -> o.setNameScripted(v), false), 
          new BasicMetaProperty<>(NAME_SURROGATE, false, o -> o.isNameSurrogate(), (o, v) -> o.setNameSurrogate(v), false), 
          new BasicMetaProperty<>(OUTDATED, false, o -> o.isOutdated(), (o, v) -> o.setOutdated(v), true), 
          new BasicMetaProperty<>(SUBSTITUTED, false, o -> o.isSubstituted(), (o, v) -> o.setSubstituted(v), true)
          };
        static final BasicMetaReference<HsqlSchema, ?>[] _REFERENCES = null;

        /**
         * Routine element of kind ROUTINE. It keeps no links: parent, parent family, database and
         * schema all come back null.
         */
        static final class LightRoutine extends BaseModel.LightBaseRegularElement implements HsqlRoutine {
          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.ROUTINE;
          }

          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingFamily<HsqlRoutine> getParentFamily() {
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

          /**
           * The hash code is stored by the caller, not computed here.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          /**
           * ARGUMENT is listed as the child kind, while getFamilies returns no family objects.
           */
          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            return Collections.singletonList(ObjectKind.ARGUMENT);
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

        }

        /**
         * Alias type element stored under a schema. Name, object id and four boolean flags are its
         * only stored properties. The flags are packed in _compact0.
         */
        static final class LightDefType extends BaseModel.LightBaseRegularElement implements HsqlDefType {
          private int myHashCode;
          static final BasicMetaReference<HsqlDefType, ?>[] _REFERENCES = null;

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.ALIAS_TYPE;
          }

          /**
           * The element holds no parent link, so this and the database and schema getters return
           * null.
           */
          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<HsqlDefType> getParentFamily() {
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

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Nullable
          @Override
          public String getRealName() {
            return HsqlGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return HsqlGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // Same as identity(true): the surrogate part is included.
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return HsqlGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return HsqlGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Elements of any other kind get 0. The cast inside is reached only for HsqlDefType
           * arguments.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof HsqlDefType)) return 0;
            return HsqlGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return HsqlGeneratedModelUtil.getDisplayName(this);
          }

          @Nullable
          @Override
          public String getComment() {
            return HsqlGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            HsqlGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isAutoCreated() {
            return HsqlGeneratedModelUtil.getAutoCreated(this);
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          // packed flags: outdated (bit 0), name quoted (bit 1), name scripted (bit 2), name surrogate (bit 3)
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            // checkFrozen runs before the field is written, so the write happens only once that
            // check has returned.
            checkFrozen();
            // Stored through deduplicate, the same way the field initializer stores NO_NAME.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2)); //@Compact(offset = 1, mask = 2)
          }

          @Override
          public void setNameQuoted(boolean _nameQuoted) {
            checkFrozen();
            // applyCompact changes only the bits under the mask, so the other three flags packed
            // in the byte keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameQuoted), 1, 2); //@Compact(offset = 1, mask = 2)
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4)); //@Compact(offset = 2, mask = 4)
          }

          @Override
          public void setNameScripted(boolean _nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameScripted), 2, 4); //@Compact(offset = 2, mask = 4)
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)); //@Compact(offset = 3, mask = 8)
          }

          @Override
          public void setNameSurrogate(boolean _nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameSurrogate), 3, 8); //@Compact(offset = 3, mask = 8)
          }

          /**
           * Long.MIN_VALUE is the "no id" value. exportProperties leaves it out, and
           * importProperties falls back to it.
           */
          private long myObjectId = Long.MIN_VALUE;
          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long _objectId) {
            checkFrozen();
            myObjectId = _objectId;
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1)); //@Compact(offset = 0, mask = 1)
          }

          @Override
          public void setOutdated(boolean _outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_outdated), 0, 1); //@Compact(offset = 0, mask = 1)
          }

          /**
           * An alias type never has children.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _out) {
            String _value;
            boolean _bool;
            long _long;

            _value = getName();
            if (_value != null && ! eq(_value, ModelConsts.NO_NAME)) _out.accept("Name", PropertyConverter.export(_value));

            _bool = isNameQuoted();
            if (_bool) _out.accept("NameQuoted", PropertyConverter.export(_bool));

            _bool = isNameScripted();
            if (_bool) _out.accept("NameScripted", PropertyConverter.export(_bool));

            _bool = isNameSurrogate();
            if (_bool) _out.accept("NameSurrogate", PropertyConverter.export(_bool));

            _long = getObjectId();
            if (_long != Long.MIN_VALUE) _out.accept("ObjectId", PropertyConverter.export(_long));

            _bool = isOutdated();
            if (_bool) _out.accept("Outdated", PropertyConverter.export(_bool));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Delegates to the static form, which META also uses, so both import paths apply the
            // same defaults.
            importProperties(this, _properties);
          }

          /**
           * Static so that META can use it as the import function without an instance. Every
           * property is written: a key that is absent resets that property to its default instead
           * of keeping the old value. Importing into a reused element therefore clears whatever
           * the input leaves out.
           */
          static void importProperties(@NotNull HsqlDefType _obj, @NotNull NameValueGetter<String> _properties) {
            String _value;

            _value = _properties.get("Name");
            // A missing Name falls back to NO_NAME, the same value exportProperties skips.
            _obj.setName(_value != null? PropertyConverter.importString(_value) : ModelConsts.NO_NAME);

            _value = _properties.get("NameQuoted");
            _obj.setNameQuoted(_value != null? PropertyConverter.importBoolean(_value) : false);

            _value = _properties.get("NameScripted");
            _obj.setNameScripted(_value != null? PropertyConverter.importBoolean(_value) : false);

            _value = _properties.get("NameSurrogate");
            _obj.setNameSurrogate(_value != null? PropertyConverter.importBoolean(_value) : false);

            _value = _properties.get("ObjectId");
            // A missing ObjectId falls back to Long.MIN_VALUE, the "no id" value.
            _obj.setObjectId(_value != null? PropertyConverter.importLong(_value) : Long.MIN_VALUE);

            _value = _properties.get("Outdated");
            _obj.setOutdated(_value != null? PropertyConverter.importBoolean(_value) : false);
          }

          /**
           * Defaults here must match the field initializers and the fallbacks in importProperties.
           */
          static final BasicMetaProperty<HsqlDefType, ?>[] _PROPERTIES = {
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, o -> o.getName(), (o, v) -> o.setName(v), false), 
            new BasicMetaProperty<>(NAME_QUOTED, false, o -> o.isNameQuoted(), (o, v) -> o.setNameQuoted(v), false), 
            new BasicMetaProperty<>(NAME_SCRIPTED, false, o -> o.isNameScripted(), (o, v) -> o.setNameScripted(v), false), 
            new BasicMetaProperty<>(NAME_SURROGATE, false, o -> o.isNameSurrogate(), (o, v) -> o.setNameSurrogate(v), false), 
            new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, o -> o.getObjectId(), (o, v) -> o.setObjectId(v), true), 
            new BasicMetaProperty<>(OUTDATED, false, o -> o.isOutdated(), (o, v) -> o.setOutdated(v), true)
            };
          /**
           * No child meta objects are passed. This matches the empty getFamilyKinds and
           * hasChildren returning false.
           */
          static BasicMetaObject<HsqlDefType> META = new BasicMetaObject<>(ObjectKind.ALIAS_TYPE, HsqlDefType.class, LightDefType::new, LightDefType::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject<HsqlDefType>[])null);

          @NotNull
          @Override
          public BasicMetaObject<HsqlDefType> getMetaObject() {
            return META;
          }

        }
      }
    }
  }
}
