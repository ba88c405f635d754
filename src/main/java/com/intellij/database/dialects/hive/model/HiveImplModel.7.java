package com.intellij.database.dialects.hive.model;
import com.intellij.database.dialects.hivebase.model.HiveBaseElementWithProperties;
import com.intellij.database.dialects.hivebase.model.HiveBaseSchema;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HiveImplModel extends BaseModel implements HiveModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements HiveRoot {
    private int myHashCode;
    /**
     * Two values share this byte: bits 0-1 (mask 3) hold the nullable introspection level and bit
     * 2 (mask 4) holds the current flag. Both start at their defaults, false and null.
     */
    private byte _compact0 = (byte)((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)) | (PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)));
    static final BasicMetaReference<HiveRoot,?>[] _REFERENCES = null;

    /**
     * A schema in this light model holds no child objects. Every family getter returns NullFamily,
     * getFamilies is empty and hasChildren is false, so only the schema's own properties and owner
     * reference carry data.
     */
    static final class LightSchema extends BaseModel.LightBaseRegularElement implements HiveSchema {
      private int myHashCode;

      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        // These kinds are listed even though each matching family getter below returns NullFamily.
        List<ObjectKind> result;
        result = Arrays.asList(ObjectKind.MAT_VIEW, ObjectKind.ROUTINE, ObjectKind.TABLE, ObjectKind.VIEW);
        if (result == null) {
          $$$reportNull$$$0(1);
        }
        return result;
      }

      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        List<? extends ModFamily<? extends com.intellij.database.model.basic.BasicModElement>> list;
        // Kept empty to match the NullFamily getters. A non-empty list here would advertise
        // families that cannot hold elements.
        list = Collections.emptyList();
        if (list == null) {
          $$$reportNull$$$0(2);
        }
        return list;
      }

      protected void setStoredHashCode(int storedHashCode) {
        myHashCode = storedHashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      public @NotNull ModNamingFamily<HiveMatView> getMatViews() {
        ModNamingFamily<HiveMatView> result;
        result = NullFamily.INSTANCE;
        if (result == null) {
          $$$reportNull$$$0(3);
        }
        return result;
      }

      @Override
      public @NotNull ModNamingFamily<HivePersistentFunction> getFunctions() {
        ModNamingFamily<HivePersistentFunction> result;
        result = NullFamily.INSTANCE;
        if (result == null) {
          $$$reportNull$$$0(4);
        }
        return result;
      }

      @Override
      public @NotNull ModNamingFamily<HiveTable> getTables() {
        ModNamingFamily<HiveTable> result;
        result = NullFamily.INSTANCE;
        if (result == null) {
          $$$reportNull$$$0(5);
        }
        return result;
      }

      @Override
      public @NotNull ModNamingFamily<HiveView> getViews() {
        ModNamingFamily<HiveView> result;
        result = NullFamily.INSTANCE;
        if (result == null) {
          $$$reportNull$$$0(6);
        }
        return result;
      }

      @Override
      public @Nullable String getRealName() {
        return HiveGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return HiveGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        String result;
        result = identity(true);
        if (result == null) {
          $$$reportNull$$$0(7);
        }
        return result;
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        JBIterable<? extends BasicElement> result;
        result = HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
        if (result == null) {
          $$$reportNull$$$0(8);
        }
        return result;
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        boolean result;
        result = HiveGeneratedModelUtil.isElementSurrogate(this);
        return result;
      }

      /**
       * Elements that are not schemas compare as equal (0). Only schema-to-schema ordering goes
       * through the shared helper.
       */
      public @NotNull int getDisplayOrder(@NotNull BasicElement otherElement) {
        int result;
        if (otherElement == null) {
          $$$reportNull$$$0(9);
        }
        if (!(otherElement instanceof HiveSchema)) {
          result = 0;
        } else {
          result = HiveGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)otherElement);
        }
        return result;
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        String result;
        result = HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        if (result == null) {
          $$$reportNull$$$0(10);
        }
        return result;
      }

      @Override
      public @NotNull String getDisplayName() {
        String result;
        result = HiveGeneratedModelUtil.getDisplayName(this);
        if (result == null) {
          $$$reportNull$$$0(11);
        }
        return result;
      }

      @Override
      public boolean isAutoCreated() {
        return HiveGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Substitution is ignored on purpose: isSubstituted always reports false, so the SUBSTITUTED
       * meta property always reads false whatever is written to it.
       */
      @Override
      public void setSubstituted(boolean substituted) {
        // no substitution
      }

      public boolean isSubstituted() {
        return false;
      }

      /**
       * Bit layout, low to high: bits 0-1 introspection level (mask 3), bit 2 current (4), bit 3
       * outdated (8), bit 4 nameQuoted (16), bit 5 nameScripted (32), bit 6 nameSurrogate (64).
       * That uses seven of the byte's eight bits. Each getter and setter must pass the same shift
       * and mask pair, or it will read or overwrite a neighbouring flag. The initial value encodes
       * all flags false and the level null.
       */
      private byte _compact0 = (byte)((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)) | (PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)));
      private @Nullable String myComment = null;

      @Override
      public @Nullable String getComment() {
        return myComment;
      }

      @Override
      public void setComment(@Nullable String comment) {
        // Every setter calls checkFrozen before it touches a field, so the frozen check comes
        // ahead of any change.
        checkFrozen();
        myComment = deduplicateNullable(comment);
      }

      @Override
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
      }

      @Override
      public @Nullable Level getIntrospectionLevel() {
        // The level uses two bits, so its nullable encoding must fit in the values 0 to 3.
        return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
      }

      @Override
      public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
      }

      private @Nullable Date myIntrospectionTimestamp = null;

      @Override
      public @Nullable Date getIntrospectionTimestamp() {
        return myIntrospectionTimestamp;
      }

      @Override
      public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
        checkFrozen();
        myIntrospectionTimestamp = introspectionTimestamp;
      }

      private int myIntrospectionVersion = 0;

      @Override
      public int getIntrospectionVersion() {
        return myIntrospectionVersion;
      }

      @Override
      public void setIntrospectionVersion(int introspectionVersion) {
        checkFrozen();
        myIntrospectionVersion = introspectionVersion;
      }

      private @Nullable String myLocation = null;

      @Override
      public @Nullable String getLocation() {
        return myLocation;
      }

      @Override
      public void setLocation(@Nullable String location) {
        checkFrozen();
        myLocation = deduplicateNullable(location);
      }

      /**
       * NO_NAME is the "unnamed" default. exportProperties skips it, and importProperties restores
       * it when the Name key is absent.
       */
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        String result = myName;
        if (result == null) {
          $$$reportNull$$$0(12);
        }
        return result;
      }

      @Override
      public void setName(@NotNull String name) {
        if (name == null) {
          $$$reportNull$$$0(13);
        }
        checkFrozen();
        myName = deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
      }

      private @NotNull List<NameValue> myProperties = (List<NameValue>)HiveImplModel.immutable(Collections.emptyList());

      @Override
      public @NotNull List<NameValue> getProperties() {
        List<NameValue> result = myProperties;
        if (result == null) {
          $$$reportNull$$$0(14);
        }
        return result;
      }

      @Override
      public void setProperties(@Nullable List<NameValue> properties) {
        checkFrozen();
        myProperties = (List<NameValue>)HiveImplModel.immutable(properties);
      }

      /**
       * The array must not be null, since Arrays.asList rejects a null array. The resulting list
       * then goes through the same path as the List overload.
       */
      @Override
      public void setProperties(NameValue... properties) {
        setProperties(Arrays.asList(properties));
      }

      private BasicReference myOwner;

      /**
       * Only the reference is kept on this element. The owner role itself is not resolved here.
       */
      @Override
      public @Nullable HiveRole getOwner() {
        return null;
      }

      @Override
      public @Nullable BasicReference getOwnerRef() { return myOwner; }

      @Override
      public void setOwnerRef(@Nullable BasicReference ref) { myOwner = ref; }

      @Override
      public boolean hasChildren() { return false; }

      /**
       * Writes only values that differ from their defaults (null, false, 0, NO_NAME, empty list).
       * Absent keys are turned back into those same defaults by importProperties, so an export
       * followed by an import reproduces the element. If a default changes, it must change here,
       * in importProperties and in _PROPERTIES together.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        if (consumer == null) {
          $$$reportNull$$$0(15);
        }
        {
          final String propValue = getComment();
          if (propValue != null) {
            consumer.accept("Comment", PropertyConverter.export(propValue));
          }
        }
        {
          final boolean propValue = isCurrent();
          if (propValue) {
            consumer.accept("Current", PropertyConverter.export(propValue));
          }
        }
        {
          final Level propValue = getIntrospectionLevel();
          if (propValue != null) {
            consumer.accept("IntrospectionLevel", PropertyConverter.export(propValue));
          }
        }
        {
          final Date propValue = getIntrospectionTimestamp();
          if (propValue != null) {
            consumer.accept("IntrospectionTimestamp", PropertyConverter.export(propValue));
          }
        }
        {
          final int propValue = getIntrospectionVersion();
          if (propValue != 0) {
            consumer.accept("IntrospectionVersion", PropertyConverter.export(propValue));
          }
        }
        {
          final String propValue = getLocation();
          if (propValue != null) {
            consumer.accept("Location", PropertyConverter.export(propValue));
          }
        }
        {
          final String propValue = getName();
          if (propValue != null && !eq(propValue, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(propValue));
          }
        }
        {
          final boolean propValue = isNameQuoted();
          if (propValue) {
            consumer.accept("NameQuoted", PropertyConverter.export(propValue));
          }
        }
        {
          final boolean propValue = isNameScripted();
          if (propValue) {
            consumer.accept("NameScripted", PropertyConverter.export(propValue));
          }
        }
        {
          final boolean propValue = isNameSurrogate();
          if (propValue) {
            consumer.accept("NameSurrogate", PropertyConverter.export(propValue));
          }
        }
        {
          final boolean propValue = isOutdated();
          if (propValue) {
            consumer.accept("Outdated", PropertyConverter.export(propValue));
          }
        }
        {
          final List<NameValue> propValue = getProperties();
          // getProperties is declared non-null, so the emptiness check needs no null guard.
          if (!propValue.isEmpty()) {
            consumer.accept("Properties", PropertyConverter.exportListOfNameValue(propValue));
          }
        }
        {
          final BasicReference propValue = getOwnerRef();
          if (propValue != null) {
            // The reference writes its own keys under the OWNER_REF id instead of a single "Owner"
            // entry. importReference reads them back the same way.
            propValue.exportProperties(OWNER_REF, consumer);
          }
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        if (_properties == null) {
          $$$reportNull$$$0(16);
        }
        importProperties(this, _properties);
      }

      /**
       * This is static so the import can fill any HiveSchema, not only this class. The instance
       * overload delegates to it.
       */
      static void importProperties(@NotNull HiveSchema _obj, @NotNull NameValueGetter<String> _properties) {
        if (_obj == null) {
          $$$reportNull$$$0(17);
        }
        if (_properties == null) {
          $$$reportNull$$$0(18);
        }
        // All keys are read before any setter runs, so the getter is consulted once per key and no
        // read sees a half-applied object.
        final String _comment = _properties.get("Comment");
        final String _current = _properties.get("Current");
        final String _introspectionLevel = _properties.get("IntrospectionLevel");
        final String _introspectionTimestamp = _properties.get("IntrospectionTimestamp");
        final String _introspectionVersion = _properties.get("IntrospectionVersion");
        final String _location = _properties.get("Location");
        final String _name = _properties.get("Name");
        final String _nameQuoted = _properties.get("NameQuoted");
        final String _nameScripted = _properties.get("NameScripted");
        final String _nameSurrogate = _properties.get("NameSurrogate");
        final String _outdated = _properties.get("Outdated");
        final String _properties1 = _properties.get("Properties");
        // Every property is assigned, not just the ones present. An absent key resets the field to
        // its default, so an import fully overwrites earlier state. The fallback values here
        // mirror the defaults that exportProperties skips.
        _obj.setComment(_comment != null ? PropertyConverter.importString(_comment) : null);
        _obj.setCurrent(_current != null ? PropertyConverter.importBoolean(_current) : false);
        _obj.setIntrospectionLevel(_introspectionLevel != null ? PropertyConverter.importLevel(_introspectionLevel) : null);
        _obj.setIntrospectionTimestamp(_introspectionTimestamp != null ? PropertyConverter.importDate(_introspectionTimestamp) : null);
        _obj.setIntrospectionVersion(_introspectionVersion != null ? PropertyConverter.importInt(_introspectionVersion) : 0);
        _obj.setLocation(_location != null ? PropertyConverter.importString(_location) : null);
        // Falls back to NO_NAME rather than null, because setName rejects null.
        _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
        _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
        _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
        _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
        _obj.setProperties(_properties1 != null ? PropertyConverter.importListOfNameValue(_properties1) : Collections.emptyList());
        // The owner reference is imported last, from the same getter, through the element's meta
        // object.
        _obj.setOwnerRef(HiveGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
      }

      /**
       * Meta table of the schema's properties, in the same alphabetical order as the export. The
       * second argument is each property's default, and it must match the default used in
       * exportProperties and importProperties. Each accessor casts to the interface that declares
       * the property.
       */
      static final BasicMetaProperty<HiveSchema,?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<HiveSchema,String>(COMMENT, null, p -> ((BasicNamedElement)p).getComment(), (p,v) -> ((BasicModNamedElement)p).setComment(v), false),
        new BasicMetaProperty<HiveSchema,Boolean>(CURRENT, false, p -> ((BasicNamespace)p).isCurrent(), (p,v) -> ((BasicModNamespace)p).setCurrent(v), true),
        new BasicMetaProperty<HiveSchema,Level>(INTROSPECTION_LEVEL, null, p -> ((BasicIntrospectableArea)p).getIntrospectionLevel(), (p,v) -> ((BasicModIntrospectableArea)p).setIntrospectionLevel(v), true),
        new BasicMetaProperty<HiveSchema,Date>(INTROSPECTION_TIMESTAMP, null, p -> ((BasicSchema)p).getIntrospectionTimestamp(), (p,v) -> ((BasicModSchema)p).setIntrospectionTimestamp(v), true),
        new BasicMetaProperty<HiveSchema,Integer>(INTROSPECTION_VERSION, 0, p -> ((BasicSchema)p).getIntrospectionVersion(), (p,v) -> ((BasicModSchema)p).setIntrospectionVersion(v), true),
        new BasicMetaProperty<HiveSchema,String>(LOCATION, null, p -> ((HiveBaseSchema)p).getLocation(), (p,v) -> ((HiveBaseSchema)p).setLocation(v), false),
        new BasicMetaProperty<HiveSchema,String>(NAME, ModelConsts.NO_NAME, p -> ((BasicNamedElement)p).getName(), (p,v) -> ((BasicModNamedElement)p).setName(v), false),
        new BasicMetaProperty<HiveSchema,Boolean>(NAME_QUOTED, false, p -> ((BasicNamedElement)p).isNameQuoted(), (p,v) -> ((BasicModNamedElement)p).setNameQuoted(v), false),
        new BasicMetaProperty<HiveSchema,Boolean>(NAME_SCRIPTED, false, p -> ((BasicNamedElement)p).isNameScripted(), (p,v) -> ((BasicModNamedElement)p).setNameScripted(v), false),
        new BasicMetaProperty<HiveSchema,Boolean>(NAME_SURROGATE, false, p -> ((BasicNamedElement)p).isNameSurrogate(), (p,v) -> ((BasicModNamedElement)p).setNameSurrogate(v), false),
        new BasicMetaProperty<HiveSchema,Boolean>(OUTDATED, false, p -> ((BasicElement)p).isOutdated(), (p,v) -> ((BasicModElement)p).setOutdated(v), true),
        new BasicMetaProperty<HiveSchema,List<NameValue>>(PROPERTIES, Collections.emptyList(), p -> ((HiveBaseElementWithProperties)p).getProperties(), (p,v) -> ((HiveBaseElementWithProperties)p).setProperties(v), false),
        new BasicMetaProperty<HiveSchema,Boolean>(SUBSTITUTED, false, p -> ((BasicNamespace)p).isSubstituted(), (p,v) -> ((BasicModNamespace)p).setSubstituted(v), true),
      };
      /**
       * The owner reference is the schema's only reference. Its accessors use getOwner,
       * getOwnerRef and setOwnerRef above.
       */
      static final BasicMetaReference<HiveSchema,?>[] _REFERENCES = new BasicMetaReference[]{
        new BasicMetaReference<>(OWNER_REF, 1, p -> ((HiveSchema)p).getOwner(), p -> ((HiveSchema)p).getOwnerRef(), (p,v) -> ((HiveSchema)p).setOwnerRef((BasicReference)v), ContainerUtil.<BasicMetaPropertyId>ar()),
      };


      /**
       * Light materialized view. It has no parent, family, database or schema, so every navigation
       * getter returns null.
       */
      static final class LightMatView extends BaseModel.LightBaseRegularElement implements HiveMatView {
        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          ObjectKind result;
          result = ObjectKind.MAT_VIEW;
          if (result == null) {
            $$$reportNull$$$0(0);
          }
          return result;
        }

        @Override
        public @Nullable Schema getParent() { return null; }

        @Override
        public @Nullable ModNamingFamily<HiveMatView> getParentFamily() { return null; }

        @Override
        public BasicDatabase getDatabase() { return null; }

        @Override
        public HiveSchema getSchema() { return null; }

        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          List<ObjectKind> result;
          // A materialized view lists column and key families as its child kinds.
          result = Arrays.asList(ObjectKind.COLUMN, ObjectKind.KEY);
          if (result == null) {
            $$$reportNull$$$0(1);
          }
          return result;
        }

      }
    }

  }
}
