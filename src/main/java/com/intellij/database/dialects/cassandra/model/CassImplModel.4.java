package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.dialects.cassandra.model.defaults.CassSchemaPropertyKind;
import com.intellij.database.dialects.cassandra.model.properties.CassPropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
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
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CassImplModel extends BaseModel implements CassModel {

  /**
   * Root element. Its _compact0 keeps current (shift 2, mask 4) and introspection level (bits 0-1,
   * mask 3) at the same positions as LightSchema.
   */
  static final class LightRoot extends LightBaseRoot implements CassRoot {
    private int myHashCode;

    // Packs the current flag and the introspection level into one byte.
    private byte _compact0 = (byte)((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)) |
                                    (PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)));

    /**
     * Left null: this kind declares no reference metadata.
     */
    static final BasicMetaReference<CassRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements CassSchema {
      private int myHashCode;

      @Override
      @NotNull
      public List<ObjectKind> getFamilyKinds() {
        // Five kinds are listed, yet getFamilies returns an empty list and every family getter
        // returns BaseModel.NullFamily.INSTANCE. A light schema therefore never holds children,
        // and hasChildren agrees.
        @NotNull List<ObjectKind> answer = Arrays.asList(ObjectKind.AGGREGATE, ObjectKind.MAT_VIEW, ObjectKind.OBJECT_TYPE, ObjectKind.ROUTINE, ObjectKind.TABLE);
        return answer;
      }

      @Override
      @NotNull
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        @NotNull List<? extends ModFamily<? extends BasicModElement>> answer = Collections.emptyList();
        return answer;
      }

      /**
       * The hash code is only stored here; nothing in this class computes it.
       */
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      @NotNull
      public ModNamingFamily<CassAggregate> getAggregates() {
        // The raw cast lets one shared null family stand in for a family of any element type.
        @NotNull ModNamingFamily<CassAggregate> answer = (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
        return answer;
      }

      @Override
      @NotNull
      public ModNamingFamily<CassMatView> getMatViews() {
        @NotNull ModNamingFamily<CassMatView> answer = (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
        return answer;
      }

      @Override
      @NotNull
      public ModNamingFamily<CassDefType> getDefTypes() {
        @NotNull ModNamingFamily<CassDefType> answer = (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
        return answer;
      }

      @Override
      @NotNull
      public ModNamingFamily<CassFunction> getFunctions() {
        @NotNull ModNamingFamily<CassFunction> answer = (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
        return answer;
      }

      @Override
      @NotNull
      public ModNamingFamily<CassTable> getTables() {
        @NotNull ModNamingFamily<CassTable> answer = (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
        return answer;
      }

      @Override
      @Nullable
      public String getRealName() {
        return CassGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return CassGeneratedModelUtil.getNaturalName(this);
      }

      /**
       * This form includes surrogate parts; identity(false) leaves them out.
       */
      @Override
      @NotNull
      public String identity() {
        @NotNull String answer = identity(true);
        return answer;
      }

      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        @NotNull JBIterable<? extends BasicElement> answer = CassGeneratedModelUtil.getPredecessors((BasicElement)this);
        return answer;
      }

      @Override
      public boolean isElementSurrogate() {
        return CassGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Any element that is not a schema gets 0; schemas are ordered by CassGeneratedModelUtil.
       */
      public int getDisplayOrder(@NotNull BasicElement o) {
        if (!(o instanceof CassSchema)) return 0;
        return CassGeneratedModelUtil.getDisplayOrder(this, (CassSchema)o);
      }

      @NotNull
      @Override
      public String identity(boolean includingSurrogate) {
        @NotNull String answer = CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        return answer;
      }

      @Override
      @NotNull
      public String getDisplayName() {
        @NotNull String answer = CassGeneratedModelUtil.getDisplayName(this);
        return answer;
      }

      @Override
      @Nullable
      public String getComment() {
        return CassGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        CassGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return CassGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * The value is discarded, and isSubstituted always reports false.
       */
      @Override
      public void setSubstituted(boolean substituted) {
      }

      public boolean isSubstituted() {
        return false;
      }

      // Packs the boolean flags and the introspection level into one byte.
      private byte _compact0 = (byte)((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)) |
                                      (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)) |
                                      (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)) |
                                      (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)) |
                                      (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)) |
                                      (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)) |
                                      (PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)));

      /**
       * Layout of _compact0, shared by every accessor below: introspection level in bits 0-1 (mask
       * 3), current at shift 2 (mask 4), virtual at 3 (mask 8), outdated at 4 (mask 16), name
       * quoted at 5 (mask 32), name scripted at 6 (mask 64), name surrogate at 7 (mask 128). A
       * getter, its setter and the initializer must pass the same shift and mask, and no two masks
       * may overlap, or one flag overwrites another.
       */
      @Override
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        // The int result is narrowed to byte. When the name surrogate flag at bit 7 is set, the
        // stored byte is negative, so read it only through extractCompact with a shift and mask,
        // never as a plain number.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
      }

      @Override
      @Nullable
      public Level getIntrospectionLevel() {
        // The level has only the two low bits (mask 3). Any encoded level must fit in them,
        // because the next bit up holds the current flag.
        return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
      }

      @Override
      public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
      }

      @Nullable private Date myIntrospectionTimestamp = null;

      @Override
      @Nullable
      public Date getIntrospectionTimestamp() {
        return myIntrospectionTimestamp;
      }

      @Override
      public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
        checkFrozen();
        // The Date is stored as the same reference and returned as is, not copied. Changing that
        // object later alters this element without going through checkFrozen.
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

      /**
       * Names pass through deduplicate both here and in setName, so every stored name has come
       * from it.
       */
      @NotNull private String myName = CassImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      @NotNull
      public String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        myName = CassImplModel.deduplicate(name);
      }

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

      @NotNull
      private Map<CassSchemaPropertyKind, String> myProperties = CassImplModel.immutable(Collections.<CassSchemaPropertyKind, String>emptyMap());

      @Override
      @NotNull
      public Map<CassSchemaPropertyKind, String> getProperties() {
        return myProperties;
      }

      @Override
      public void setProperties(@Nullable final Map<CassSchemaPropertyKind, String> properties) {
        checkFrozen();
        // The setter accepts null; what immutable returns for it becomes the stored map.
        myProperties = CassImplModel.immutable(properties);
      }

      @Override
      public boolean isVirtual() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setVirtual(boolean virtual) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(virtual), 3, 8);
      }


      @Override
      public boolean hasChildren() {
        return false;
      }

      /**
       * Only values that differ from their defaults are written. importProperties maps every
       * missing key back to the same default, so exporting and then importing restores the
       * element. These defaults must stay in step with importProperties and the _PROPERTIES table.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
        boolean current = isCurrent();
        if (current) {
          _properties.accept("Current", PropertyConverter.export(current));
        }
        Level introspectionLevel = getIntrospectionLevel();
        if (introspectionLevel != null) {
          _properties.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
        }
        Date introspectionTimestamp = getIntrospectionTimestamp();
        if (introspectionTimestamp != null) {
          _properties.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp));
        }
        // 0 is the default version, so it is not written; import restores 0 when the key is
        // absent.
        int introspectionVersion = getIntrospectionVersion();
        if (introspectionVersion != 0) {
          _properties.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
        }
        String name = getName();
        // NO_NAME is the default, so it is left out here; import puts it back when "Name" is
        // missing.
        if (name != null && !CassImplModel.eq(name, ModelConsts.NO_NAME)) {
          _properties.accept("Name", PropertyConverter.export(name));
        }
        boolean nameQuoted = isNameQuoted();
        if (nameQuoted) {
          _properties.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        }
        boolean nameScripted = isNameScripted();
        if (nameScripted) {
          _properties.accept("NameScripted", PropertyConverter.export(nameScripted));
        }
        boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) {
          _properties.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        }
        boolean outdated = isOutdated();
        if (outdated) {
          _properties.accept("Outdated", PropertyConverter.export(outdated));
        }
        Map<CassSchemaPropertyKind, String> properties = getProperties();
        if (!properties.isEmpty()) {
          _properties.accept("Properties", CassPropertyConverter.exportMapOfCassSchemaPropertyKindString(properties));
        }
        boolean virtual = isVirtual();
        if (virtual) {
          _properties.accept("Virtual", PropertyConverter.export(virtual));
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Every key is read before any setter runs, and all eleven properties are set. A key missing
       * from the input therefore resets that property to its default instead of keeping the old
       * value. The method is static and typed as CassSchema, so it can fill any schema
       * implementation. Each setter calls checkFrozen.
       */
      static void importProperties(@NotNull CassSchema _obj, @NotNull NameValueGetter<String> _properties) {
        String current = _properties.get("Current");
        String introspectionLevel = _properties.get("IntrospectionLevel");
        String introspectionTimestamp = _properties.get("IntrospectionTimestamp");
        String introspectionVersion = _properties.get("IntrospectionVersion");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        String properties = _properties.get("Properties");
        String virtual = _properties.get("Virtual");
        _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
        _obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
        _obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        _obj.setProperties(properties != null ? CassPropertyConverter.importMapOfCassSchemaPropertyKindString(properties) : Collections.<CassSchemaPropertyKind, String>emptyMap());
        _obj.setVirtual(virtual != null ? PropertyConverter.importBoolean(virtual) : false);
      }

      /**
       * Each entry gives a property's default, getter and setter, and the defaults must match
       * those used by export and import. SUBSTITUTED appears here but is neither exported nor
       * imported, because this class does not store it.
       */
      static final BasicMetaProperty<CassSchema, ?>[] _PROPERTIES = {
        new BasicMetaProperty<CassSchema, Boolean>(CURRENT, false, element -> ((BasicNamespace)element).isCurrent(), (element, value) -> ((BasicModNamespace)element).setCurrent(value), true),
        new BasicMetaProperty<CassSchema, Level>(INTROSPECTION_LEVEL, null, element -> ((BasicIntrospectableArea)element).getIntrospectionLevel(), (element, value) -> ((BasicModIntrospectableArea)element).setIntrospectionLevel(value), true),
        new BasicMetaProperty<CassSchema, Date>(INTROSPECTION_TIMESTAMP, null, element -> ((BasicSchema)element).getIntrospectionTimestamp(), (element, value) -> ((BasicModSchema)element).setIntrospectionTimestamp(value), true),
        new BasicMetaProperty<CassSchema, Integer>(INTROSPECTION_VERSION, 0, element -> ((BasicSchema)element).getIntrospectionVersion(), (element, value) -> ((BasicModSchema)element).setIntrospectionVersion(value), true),
        new BasicMetaProperty<CassSchema, String>(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName(value), false),
        new BasicMetaProperty<CassSchema, Boolean>(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted(value), false),
        new BasicMetaProperty<CassSchema, Boolean>(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted(value), false),
        new BasicMetaProperty<CassSchema, Boolean>(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate(value), false),
        new BasicMetaProperty<CassSchema, Boolean>(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated(value), true),
        new BasicMetaProperty<CassSchema, Map<CassSchemaPropertyKind, String>>(PROPERTIES, Collections.<CassSchemaPropertyKind, String>emptyMap(), element -> ((CassSchema)element).getProperties(), (element, value) -> ((CassSchema)element).setProperties(value), true),
        new BasicMetaProperty<CassSchema, Boolean>(SUBSTITUTED, false, element -> ((BasicNamespace)element).isSubstituted(), (element, value) -> ((BasicModNamespace)element).setSubstituted(value), true),
        new BasicMetaProperty<CassSchema, Boolean>(VIRTUAL, false, element -> ((CassSchema)element).isVirtual(), (element, value) -> ((CassSchema)element).setVirtual(value), true)
      };

      static final BasicMetaReference<CassSchema, ?>[] _REFERENCES = null;

      /**
       * Aggregate with no links: parent, parent family, database and schema are all null. Its only
       * family kind, ARGUMENT, is served by the null family.
       */
      static final class LightAggregate extends LightBaseRegularElement implements CassAggregate {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          @NotNull ObjectKind answer = ObjectKind.AGGREGATE;
          return answer;
        }

        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingFamily<CassAggregate> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public CassSchema getSchema() {
          return null;
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          @NotNull List<ObjectKind> answer = Collections.singletonList(ObjectKind.ARGUMENT);
          return answer;
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          @NotNull List<? extends ModFamily<? extends BasicModElement>> answer = Collections.emptyList();
          return answer;
        }

        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        @NotNull
        public ModPositioningNamingFamily<CassArgument> getArguments() {
          @NotNull ModPositioningNamingFamily<CassArgument> answer = (ModPositioningNamingFamily) BaseModel.NullFamily.INSTANCE;
          return answer;
        }

        @Override
        @Nullable
        public String getRealName() {
          return CassGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return CassGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          @NotNull String answer = identity(true);
          return answer;
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          @NotNull JBIterable<? extends BasicElement> answer = CassGeneratedModelUtil.getPredecessors((BasicElement)this);
          return answer;
        }

        @Override
        public boolean isElementSurrogate() {
          return CassGeneratedModelUtil.isElementSurrogate(this);
        }
      }
    }

  }

}
