package com.intellij.database.dialects.h2.model;

import com.intellij.database.Dbms;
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
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class H2ImplModel extends BaseModel implements H2Model {

  static final class LightRoot extends LightBaseRoot implements H2Root {

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> res = Collections.singletonList(ObjectKind.DATABASE);
      if (res == null) $$$reportNull$$$0(1);
      return res;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> res = Collections.emptyList();
      if (res == null) $$$reportNull$$$0(2);
      return res;
    }

    /**
     * The stored hash is held per instance and returned as-is; nothing here computes it.
     */
    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    private int myHashCode;

    @NotNull
    @Override
    public ModNamingFamily<H2Database> getDatabases() {
      // The light root exposes no databases: the null family stands in for an empty,
      // non-modifiable family, and hasChildren agrees by returning false.
      ModNamingFamily<H2Database> res = (ModNamingFamily)NullFamily.INSTANCE;
      if (res == null) $$$reportNull$$$0(3);
      return res;
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // Same as identity(true): the identity includes surrogate parts by default.
      String res = identity(true);
      if (res == null) $$$reportNull$$$0(4);
      return res;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> res = H2GeneratedModelUtil.getPredecessors(this);
      if (res == null) $$$reportNull$$$0(5);
      return res;
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(6);
      // Elements of another kind get order 0, meaning no preference; only two roots are compared
      // in detail.
      if (!(other instanceof H2Root)) {
        return 0;
      }
      else {
        return H2GeneratedModelUtil.getDisplayOrder(this, (H2Root)other);
      }
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      // The @NotNull annotation has no effect on a primitive boolean return.
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      String res = H2GeneratedModelUtil.identity(this, includingSurrogate);
      if (res == null) $$$reportNull$$$0(7);
      return res;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String res = H2GeneratedModelUtil.getDisplayName(this);
      if (res == null) $$$reportNull$$$0(8);
      return res;
    }

    @NotNull
    @Override
    public Casing getDefaultCasing() {
      // H2 folds unquoted identifiers to upper case, so upper casing is the default for this root.
      Casing res = BasicNamespace.UPPER_CASING;
      if (res == null) $$$reportNull$$$0(9);
      return res;
    }

    /**
     * The parameter is checked for null but otherwise ignored; the default casing stays upper case
     * whatever is passed.
     */
    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
      if (defaultCasing == null) $$$reportNull$$$0(10);
    }
    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Two properties share this byte: introspection level in bits 0-1 (mask 3) and the outdated
     * flag in bit 2 (mask 4). The initial value encodes a null level and outdated false, matching
     * the defaults in _PROPERTIES.
     */
    @SuppressWarnings("deprecation")
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );
    @SuppressWarnings("ConstantConditions")
    @NotNull
    private Dbms myDbms = validateDbms(Dbms.H2);

    @NotNull
    @Override
    public Dbms getDbms() {
      Dbms res = myDbms;
      if (res == null) $$$reportNull$$$0(11);
      return res;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      if (dbms == null) $$$reportNull$$$0(12);
      // The frozen check runs before assignment, so a frozen root keeps its old Dbms.
      checkFrozen();
      // Both the initializer and this setter route the value through validateDbms, so the field
      // only ever holds a value that passed it.
      myDbms = validateDbms(dbms);
    }

    @Nullable
    @Override
    public Level getIntrospectionLevel() {
      // Introspection level occupies the low bits of _compact0 (offset 0, mask 3), so at most four
      // encodings fit there, null included; a Level needing more would overlap the outdated bit at
      // offset 2.
      return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      // Checked before touching _compact0, so a frozen element never has the shared byte partly
      // rewritten.
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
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

    @Nullable
    private Version myServerVersion = null;

    @Override
    @Nullable
    public Version getServerVersion() {
      return myServerVersion;
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      checkFrozen();
      myServerVersion = serverVersion;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(13);
      // Dbms is exported only when it differs from H2, because import restores H2 when the key is
      // absent; the two defaults must stay equal or a round trip changes the value.
      if (getDbms() != null && !H2ImplModel.eq(getDbms(), Dbms.H2)) {
        consumer.accept("Dbms", PropertyConverter.export(getDbms()));
      }
      if (getIntrospectionLevel() != null) {
        consumer.accept("IntrospectionLevel", PropertyConverter.export(getIntrospectionLevel()));
      }
      if (isOutdated()) {
        consumer.accept("Outdated", PropertyConverter.export(isOutdated()));
      }
      if (getServerVersion() != null) {
        consumer.accept("ServerVersion", PropertyConverter.export(getServerVersion()));
      }
    }

    @SuppressWarnings("deprecation")
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(14);
      importProperties(this, _properties);
    }

    @SuppressWarnings("deprecation")
    static void importProperties(@NotNull H2Root _obj, @NotNull NameValueGetter<String> _properties) {
      if (_obj == null) $$$reportNull$$$0(15);
      if (_properties == null) $$$reportNull$$$0(16);
      String dbms = _properties.get("Dbms");
      String introspectionLevel = _properties.get("IntrospectionLevel");
      String outdated = _properties.get("Outdated");
      String serverVersion = _properties.get("ServerVersion");

      // Each missing key falls back to the same default used in _PROPERTIES and in the export
      // check. All four setters run unconditionally, so a freshly imported root never keeps values
      // from before the import.
      _obj.setDbms(dbms != null ? PropertyConverter.importDbms(dbms) : Dbms.H2);
      _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setServerVersion(serverVersion != null ? PropertyConverter.importVersion(serverVersion) : null);
    }

    @SuppressWarnings("deprecation")
    static final BasicMetaProperty<H2Root, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty(H2Root.DBMS, Dbms.H2,
                            element -> ((BasicRoot)element).getDbms(),
                            (element, value) -> ((BasicModRoot)element).setDbms((Dbms)value), true),
      new BasicMetaProperty(H2Root.INTROSPECTION_LEVEL, null,
                            element -> ((BasicIntrospectableArea)element).getIntrospectionLevel(),
                            (element, value) -> ((BasicModIntrospectableArea)element).setIntrospectionLevel((Level)value), true),
      new BasicMetaProperty(H2Root.OUTDATED, false,
                            element -> ((BasicElement)element).isOutdated(),
                            (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
      new BasicMetaProperty(H2Root.SERVER_VERSION, null,
                            element -> ((BasicRoot)element).getServerVersion(),
                            (element, value) -> ((BasicModRoot)element).setServerVersion((Version)value), true),
    };
    /**
     * Neither the root nor the database declares meta references, so this array is null rather
     * than empty; code reading it must handle null.
     */
    @SuppressWarnings("deprecation")
    static final BasicMetaReference<H2Root, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements H2Database {

      @NotNull
      @Override
      public ObjectKind getKind() {
        ObjectKind res = ObjectKind.DATABASE;
        if (res == null) $$$reportNull$$$0(0);
        return res;
      }

      /**
       * A light database has no parent root and no parent family; getParent and getParentFamily
       * both return null.
       */
      @Nullable
      @Override
      public Root getParent() {
        return null;
      }

      @Nullable
      @Override
      public ModNamingFamily<H2Database> getParentFamily() {
        return null;
      }

      /**
       * Lists the child kinds a database may hold, although every matching family accessor returns
       * the null family.
       */
      @NotNull
      @Override
      public List<ObjectKind> getFamilyKinds() {
        List<ObjectKind> res = Arrays.asList(new ObjectKind[]{
          ObjectKind.COLLATION,
          ObjectKind.ROLE,
          ObjectKind.SCHEMA,
          ObjectKind.USER,
        });
        if (res == null) $$$reportNull$$$0(1);
        return res;
      }

      @Override
      @NotNull
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        List<? extends ModFamily<? extends BasicModElement>> res = Collections.emptyList();
        if (res == null) $$$reportNull$$$0(2);
        return res;
      }

      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      private int myHashCode;

      /**
       * A database is its own database, while getSchema returns null because it sits above
       * schemas.
       */
      @Override
      public BasicDatabase getDatabase() {
        return this;
      }

      @Override
      public BasicSchema getSchema() {
        return null;
      }

      @NotNull
      @Override
      public ModNamingFamily<H2Collation> getCollations() {
        ModNamingFamily<H2Collation> res = (ModNamingFamily)NullFamily.INSTANCE;
        if (res == null) $$$reportNull$$$0(3);
        return res;
      }

      @NotNull
      @Override
      public ModNamingIdentifyingFamily<H2Role> getRoles() {
        ModNamingIdentifyingFamily<H2Role> res = (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
        if (res == null) $$$reportNull$$$0(4);
        return res;
      }

      @NotNull
      @Override
      public ModNamingFamily<H2Schema> getSchemas() {
        ModNamingFamily<H2Schema> res = (ModNamingFamily)NullFamily.INSTANCE;
        if (res == null) $$$reportNull$$$0(5);
        return res;
      }

      @NotNull
      @Override
      public ModNamingIdentifyingFamily<H2User> getUsers() {
        ModNamingIdentifyingFamily<H2User> res = (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
        if (res == null) $$$reportNull$$$0(6);
        return res;
      }

      @Nullable
      @Override
      public String getRealName() {
        return H2GeneratedModelUtil.getRealName(this);
      }

      @Nullable
      @Override
      public String getNaturalName() {
        return H2GeneratedModelUtil.getNaturalName(this);
      }

      @Override
      @NotNull
      public String identity() {
        String res = identity(true);
        if (res == null) $$$reportNull$$$0(7);
        return res;
      }

      @NotNull
      @Override
      public Iterable<? extends BasicElement> getPredecessors() {
        JBIterable<? extends BasicElement> res = H2GeneratedModelUtil.getPredecessors((BasicElement)this);
        if (res == null) $$$reportNull$$$0(8);
        return res;
      }

      public int getDisplayOrder(@NotNull BasicElement other) {
        if (other == null) $$$reportNull$$$0(9);
        // Only another H2Database gets a real ordering; any other element compares as 0.
        if (!(other instanceof H2Database)) {
          return 0;
        }
        else {
          return H2GeneratedModelUtil.getDisplayOrder(this, (H2Database)other);
        }
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return H2GeneratedModelUtil.isElementSurrogate(this);
      }

      @NotNull
      @Override
      public String identity(boolean includingSurrogate) {
        String res = H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        if (res == null) $$$reportNull$$$0(10);
        return res;
      }

      @Override
      @NotNull
      public String getDisplayName() {
        String res = H2GeneratedModelUtil.getDisplayName(this);
        if (res == null) $$$reportNull$$$0(11);
        return res;
      }

      @Nullable
      @Override
      public String getComment() {
        return H2GeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        H2GeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return H2GeneratedModelUtil.getAutoCreated(this);
      }

      @Override
      public boolean isSubstituted() {
        return false;
      }

      /**
       * Intentionally a no-op; isSubstituted always returns false for this element.
       */
      @Override
      public void setSubstituted(boolean dummy) {
      }

      /**
       * Five booleans share this byte, one bit each: current (mask 1), outdated (2), nameQuoted
       * (4), nameScripted (8), nameSurrogate (16). Every accessor must use the same offset and
       * mask pair, or setting one flag silently changes another.
       */
      @SuppressWarnings("deprecation")
      private byte _compact0 = (byte)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
      );

      @Override
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        // applyCompact rewrites only the masked bit, so the other four flags in _compact0 keep
        // their values; the result is cast back to byte because the field is a byte.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 0, 1);
      }

      @SuppressWarnings("ConstantConditions")
      @NotNull
      private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

      @NotNull
      @Override
      public String getName() {
        String res = myName;
        if (res == null) $$$reportNull$$$0(12);
        return res;
      }

      @Override
      public void setName(@NotNull String name) {
        if (name == null) $$$reportNull$$$0(13);
        checkFrozen();
        // Names are deduplicated on every assignment so that equal names share one instance across
        // the model.
        myName = H2ImplModel.deduplicate(name);
      }


      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
      }

      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        if (consumer == null) $$$reportNull$$$0(14);
        if (isCurrent()) {
          consumer.accept("Current", PropertyConverter.export(isCurrent()));
        }
        // The name is exported only when it is not NO_NAME, because import restores NO_NAME when
        // the "Name" key is absent.
        if (getName() != null && !H2ImplModel.eq(getName(), ModelConsts.NO_NAME)) {
          consumer.accept("Name", PropertyConverter.export(getName()));
        }
        if (isNameQuoted()) {
          consumer.accept("NameQuoted", PropertyConverter.export(isNameQuoted()));
        }
        if (isNameScripted()) {
          consumer.accept("NameScripted", PropertyConverter.export(isNameScripted()));
        }
        if (isNameSurrogate()) {
          consumer.accept("NameSurrogate", PropertyConverter.export(isNameSurrogate()));
        }
        if (isOutdated()) {
          consumer.accept("Outdated", PropertyConverter.export(isOutdated()));
        }
      }

      @SuppressWarnings("deprecation")
      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        if (_properties == null) $$$reportNull$$$0(15);
        importProperties(this, _properties);
      }

      @SuppressWarnings("deprecation")
      static void importProperties(@NotNull H2Database _obj, @NotNull NameValueGetter<String> _properties) {
        if (_obj == null) $$$reportNull$$$0(16);
        if (_properties == null) $$$reportNull$$$0(17);
        // All keys are read before any setter runs; each setter calls checkFrozen, so a frozen
        // element throws before any field changes.
        String current = _properties.get("Current");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");

        _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        // Every property is set even when its key is absent, so importing onto an existing
        // database resets unlisted flags to false and the name to NO_NAME.
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      }

      @SuppressWarnings("deprecation")
      static final BasicMetaProperty<H2Database, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(H2Database.CURRENT, false,
                              element -> ((BasicNamespace)element).isCurrent(),
                              (element, value) -> ((BasicModNamespace)element).setCurrent((Boolean)value), true),
        new BasicMetaProperty(H2Database.NAME, ModelConsts.NO_NAME,
                              element -> ((BasicNamedElement)element).getName(),
                              (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
        new BasicMetaProperty(H2Database.NAME_QUOTED, false,
                              element -> ((BasicNamedElement)element).isNameQuoted(),
                              (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
        new BasicMetaProperty(H2Database.NAME_SCRIPTED, false,
                              element -> ((BasicNamedElement)element).isNameScripted(),
                              (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
        new BasicMetaProperty(H2Database.NAME_SURROGATE, false,
                              element -> ((BasicNamedElement)element).isNameSurrogate(),
                              (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
        new BasicMetaProperty(H2Database.OUTDATED, false,
                              element -> ((BasicElement)element).isOutdated(),
                              (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
        new BasicMetaProperty(H2Database.SUBSTITUTED, false,
                              element -> ((BasicNamespace)element).isSubstituted(),
                              (element, value) -> ((BasicModNamespace)element).setSubstituted((Boolean)value), true),
      };
      @SuppressWarnings("deprecation")
      static final BasicMetaReference<H2Database, ?>[] _REFERENCES = null;
    }
  }
}
