package com.intellij.database.dialects.bigquery.model;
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
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class BigQueryImplModel extends BaseModel implements BigQueryModel {

  static final class LightRoot extends LightBaseRoot implements BigQueryRoot {
    private int myHashCode;
    /**
     * The root packs only two values: a boolean at bit 2 (mask 4) and a nullable enum in bits 0-1
     * (mask 3). Both start cleared.
     */
    private byte _compact0 = (byte)((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4))|(PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)))
    ;
    static final BasicMetaReference<BigQueryRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements BigQueryDatabase {
      private int myHashCode;

      @NotNull
      private String myName = BigQueryImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Same reset-to-default rule as the schema import. A database has no introspection level or
       * timestamp, so only naming, current and outdated are read.
       */
      static void importProperties(@NotNull BigQueryDatabase _obj, @NotNull NameValueGetter<String> _properties) {
        if (_obj == null) $$$reportNull$$$0(13);
        if (_properties == null) $$$reportNull$$$0(14);
        String current = _properties.get("Current");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      }

      static final BasicMetaProperty<BigQueryDatabase, ?>[] _PROPERTIES = new BasicMetaProperty[] {
        new BasicMetaProperty<BigQueryDatabase, Boolean>(CURRENT, false, e -> ((BasicNamespace) e).isCurrent(), (e, value) -> ((BasicModNamespace) e).setCurrent(value), true),
        new BasicMetaProperty<BigQueryDatabase, String>(NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, value) -> ((BasicModNamedElement) e).setName(value), false),
        new BasicMetaProperty<BigQueryDatabase, Boolean>(NAME_QUOTED, false, e -> ((BasicNamedElement) e).isNameQuoted(), (e, value) -> ((BasicModNamedElement) e).setNameQuoted(value), false),
        new BasicMetaProperty<BigQueryDatabase, Boolean>(NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(), (e, value) -> ((BasicModNamedElement) e).setNameScripted(value), false),
        new BasicMetaProperty<BigQueryDatabase, Boolean>(NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, value) -> ((BasicModNamedElement) e).setNameSurrogate(value), false),
        new BasicMetaProperty<BigQueryDatabase, Boolean>(OUTDATED, false, e -> ((BasicElement) e).isOutdated(), (e, value) -> ((BasicModElement) e).setOutdated(value), true),
        new BasicMetaProperty<BigQueryDatabase, Boolean>(SUBSTITUTED, false, e -> ((BasicNamespace) e).isSubstituted(), (e, value) -> ((BasicModNamespace) e).setSubstituted(value), true)
      };
      static final BasicMetaReference<BigQueryDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements BigQuerySchema {
        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          ObjectKind okind = ObjectKind.SCHEMA;
          if (okind == null) $$$reportNull$$$0(0);
          return okind;
        }

        @Nullable
        @Override
        public Database getParent() {
          return null;
        }

        @Nullable
        @Override
        public ModNamingFamily<BigQuerySchema> getParentFamily() {
          return null;
        }

        @Override
        public BigQuerySchema getSchema() {
          return this;
        }

        /**
         * These four kinds are declared, but each family getter below returns the shared null
         * family, and getFamilies is empty. This element therefore never holds children, which
         * hasChildren also reports.
         */
        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          List<ObjectKind> list = Arrays.asList(ObjectKind.MAT_VIEW, ObjectKind.ROUTINE, ObjectKind.TABLE, ObjectKind.VIEW);
          if (list == null) $$$reportNull$$$0(1);
          return list;
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
          if (list == null) $$$reportNull$$$0(2);
          return list;
        }

        /**
         * The stored hash code defaults to 0 until it is set. It is kept per element and not
         * computed from the fields.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull
        @Override
        public ModNamingFamily<BigQueryMatView> getMatViews() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(3);
          // The shared null family is cast to the typed family, so every schema hands out the same
          // instance for mat views, routines, tables and views.
          return (ModNamingFamily) family;
        }

        @NotNull
        @Override
        public ModNamingFamily<BigQueryRoutine> getRoutines() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(4);
          return (ModNamingFamily) family;
        }

        @NotNull
        @Override
        public ModNamingFamily<BigQueryTable> getTables() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(5);
          return (ModNamingFamily) family;
        }

        @NotNull
        @Override
        public ModNamingFamily<BigQueryView> getViews() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(6);
          return (ModNamingFamily) family;
        }

        @Nullable
        @Override
        public String getRealName() {
          return BigQueryGeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return BigQueryGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          // The plain identity includes the surrogate part. Call identity(false) to leave it out.
          String s = identity(true);
          if (s == null) $$$reportNull$$$0(7);
          return s;
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable predecessors = BigQueryGeneratedModelUtil.getPredecessors((BasicElement) this);
          if (predecessors == null) $$$reportNull$$$0(8);
          return predecessors;
        }

        @NotNull
        @Override
        public boolean isElementSurrogate() {
          return BigQueryGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) $$$reportNull$$$0(9);
          if (!(other instanceof BigQuerySchema)) {
            return 0;
          }
          return BigQueryGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) other);
        }

        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          String s = BigQueryGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          if (s == null) $$$reportNull$$$0(10);
          return s;
        }

        @NotNull
        @Override
        public String getDisplayName() {
          String displayName = BigQueryGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) $$$reportNull$$$0(11);
          return displayName;
        }

        @Nullable
        @Override
        public String getComment() {
          return BigQueryGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          BigQueryGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public int getIntrospectionVersion() {
          return BigQueryGeneratedModelUtil.getIntrospectionVersion(this);
        }

        @Override
        public void setIntrospectionVersion(int introspectionVersion) {
          BigQueryGeneratedModelUtil.setIntrospectionVersion(this, introspectionVersion);
        }

        @Override
        public boolean isAutoCreated() {
          return BigQueryGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Substituted cannot be changed on this element. The setter ignores its argument and
         * isSubstituted always returns false, even when set through the SUBSTITUTED meta property.
         */
        @Override
        public void setSubstituted(boolean substituted) {
        }

        public boolean isSubstituted() {
          return false;
        }

        // Packed flags: bits 0-1 introspection level, bit 2 current, bit 3 outdated,
        // bits 4-6 name quoted, scripted and surrogate
        private byte _compact0 = (byte)((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64))|(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32))|(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16))|(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8))|(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4))|(PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)))
        ;

        /**
         * All six packed fields fill bits 0 to 6. With every flag set and both level bits used,
         * the value is 64+32+16+8+4+3 = 127, which still fits a signed byte. A new flag at bit 7
         * would make the byte negative.
         */
        @Override
        public boolean isCurrent() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setCurrent(boolean current) {
          // The frozen check runs before the write, so a frozen element never has a flag changed
          // by this setter.
          checkFrozen();
          // Only bit 2 is replaced, and the other packed flags keep their values. For example, 8
          // (outdated only) becomes 12 when current is set.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
        }

        @Nullable
        @Override
        public Level getIntrospectionLevel() {
          // The level has two bits at offset 0, so its packed code is one of four values. A null
          // level is stored in the same two bits as the enum values.
          return (Level) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
        }

        @Override
        public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
        }

        @Nullable
        private Date myIntrospectionTimestamp = null;

        @Nullable
        @Override
        public Date getIntrospectionTimestamp() {
          return myIntrospectionTimestamp;
        }

        @Override
        public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
          checkFrozen();
          myIntrospectionTimestamp = introspectionTimestamp;
        }

        @NotNull
        private String myName = BigQueryImplModel.deduplicate(ModelConsts.NO_NAME);

        @NotNull
        @Override
        public String getName() {
          String myName = this.myName;
          if (myName == null) $$$reportNull$$$0(12);
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name == null) $$$reportNull$$$0(13);
          checkFrozen();
          // The stored name always goes through deduplicate, just like the initial NO_NAME value.
          // Equal names can then share one instance across elements.
          myName = BigQueryImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
        }

        @Override
        public boolean hasChildren() {
          return false;
        }

        /**
         * Only values that differ from their defaults are written: false flags, a null level or
         * timestamp, and the NO_NAME name are all left out. Substituted is never written, because
         * this element always reports it as false.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) $$$reportNull$$$0(14);
          boolean current = isCurrent();
          if (current) {
            consumer.accept("Current", PropertyConverter.export(current));
          }
          Level introspectionLevel = getIntrospectionLevel();
          if (introspectionLevel != null) {
            consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
          }
          Date introspectionTimestamp = getIntrospectionTimestamp();
          if (introspectionTimestamp != null) {
            consumer.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp));
          }
          String name = getName();
          // The name is compared with eq against NO_NAME rather than by reference. A name equal to
          // the placeholder is therefore skipped even when it is a different string instance.
          if (name != null && !BigQueryImplModel.eq(name, ModelConsts.NO_NAME)) {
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
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) $$$reportNull$$$0(15);
          importProperties(this, _properties);
        }

        /**
         * A key missing from the map sets its property back to the default; it does not keep the
         * current value. Importing a partial map therefore overwrites anything set earlier.
         */
        static void importProperties(@NotNull BigQuerySchema _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) $$$reportNull$$$0(16);
          if (_properties == null) $$$reportNull$$$0(17);
          String current = _properties.get("Current");
          String introspectionLevel = _properties.get("IntrospectionLevel");
          String introspectionTimestamp = _properties.get("IntrospectionTimestamp");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          // The defaults used here match the ones exportProperties leaves out. Writing a schema
          // out and reading it back therefore restores every omitted property to the same value.
          _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
          _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
          _obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        }

        /**
         * Each default here must match the fallback in importProperties and the skip test in
         * exportProperties. Otherwise an omitted property would come back with a different value.
         */
        static final BasicMetaProperty<BigQuerySchema, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty<BigQuerySchema, Boolean>(CURRENT, false, e -> ((BasicNamespace) e).isCurrent(), (e, value) -> ((BasicModNamespace) e).setCurrent(value), true),
          new BasicMetaProperty<BigQuerySchema, Level>(INTROSPECTION_LEVEL, null, e -> ((BasicIntrospectableArea)e).getIntrospectionLevel(), (e, value) -> ((BasicModIntrospectableArea) e).setIntrospectionLevel(value), true),
          new BasicMetaProperty<BigQuerySchema, Date>(INTROSPECTION_TIMESTAMP, null, e -> ((BasicSchema) e).getIntrospectionTimestamp(), (e, value) -> ((BasicModSchema) e).setIntrospectionTimestamp(value), true),
          new BasicMetaProperty<BigQuerySchema, String>(NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, value) -> ((BasicModNamedElement) e).setName(value), false),
          new BasicMetaProperty<BigQuerySchema, Boolean>(NAME_QUOTED, false, e -> ((BasicNamedElement) e).isNameQuoted(), (e, value) -> ((BasicModNamedElement) e).setNameQuoted(value), false),
          new BasicMetaProperty<BigQuerySchema, Boolean>(NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(), (e, value) -> ((BasicModNamedElement) e).setNameScripted(value), false),
          new BasicMetaProperty<BigQuerySchema, Boolean>(NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, value) -> ((BasicModNamedElement) e).setNameSurrogate(value), false),
          new BasicMetaProperty<BigQuerySchema, Boolean>(OUTDATED, false, e -> ((BasicElement) e).isOutdated(), (e, value) -> ((BasicModElement) e).setOutdated(value), true),
          new BasicMetaProperty<BigQuerySchema, Boolean>(SUBSTITUTED, false, e -> ((BasicNamespace) e).isSubstituted(), (e, value) -> ((BasicModNamespace) e).setSubstituted(value), true)
        };
        static final BasicMetaReference<BigQuerySchema, ?>[] _REFERENCES = null;

        static final class LightMatView extends LightBaseRegularElement implements BigQueryMatView {
          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            ObjectKind okind = ObjectKind.MAT_VIEW;
            if (okind == null) $$$reportNull$$$0(0);
            return okind;
          }

          /**
           * A mat view here has no parent, database or schema; all three return null. Its only
           * child kind is COLUMN.
           */
          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingFamily<BigQueryMatView> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public BigQuerySchema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            List<ObjectKind> list = Collections.singletonList(ObjectKind.COLUMN);
            if (list == null) $$$reportNull$$$0(1);
            return list;
          }
        }

      }

    }

  }

}
