package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.Version;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CassImplModel extends BaseModel implements CassModel {
  /**
   * Factory the meta model uses to build a Cassandra model from a text storage.
   */
  public static final BasicMetaModel<CassModel> META = new BasicMetaModel<>(Dbms.CASSANDRA,
                                                                           LightRoot.META,
                                                                           CassModel.class,
                                                                           (textStorage) -> new CassImplModel(textStorage));

  /**
   * Root of the Cassandra model. It holds the dbms, the introspection level, the outdated flag and
   * the server version, and it has no children.
   */
  static final class LightRoot extends LightBaseRoot implements CassRoot {

    // Packed flags: bits 0-1 hold the introspection level, bit 2 the outdated flag
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0b100) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0b11));

    private @NotNull Dbms myDbms;
    {
      myDbms = validateDbms(Dbms.CASSANDRA);
    }

    @Override
    public @NotNull Dbms getDbms() {
      return myDbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      checkFrozen();
      myDbms = validateDbms(dbms);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      // The level lives in bits 0-1, so whatever compactNullableEnum yields for null or any Level
      // constant must fit within 0b11; a wider code would spill into the outdated bit at position
      // 2.
      return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 0b11), Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      _compact0 =
        (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 0b11);
    }

    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0b100));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 0b100);
    }

    private @Nullable Version myServerVersion = null;

    @Override
    public @Nullable Version getServerVersion() {
      return myServerVersion;
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      checkFrozen();
      myServerVersion = serverVersion;
    }

    public boolean hasChildren() {
      return false;
    }

    /**
     * Only non-default values are written: Dbms other than CASSANDRA, a non-null level, outdated
     * when true, a non-null version. importProperties restores exactly these defaults for absent
     * keys, so a default changed here must also change there and in _PROPERTIES.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      {
        Dbms dbms = getDbms();
        if (dbms != null && !CassImplModel.eq(dbms, Dbms.CASSANDRA)) {
          consumer.accept("Dbms", PropertyConverter.export(dbms));
        }
      }
      {
        Level introspectionLevel = getIntrospectionLevel();
        if (introspectionLevel != null) {
          consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
        }
      }
      {
        boolean outdated = isOutdated();
        if (outdated) {
          consumer.accept("Outdated", PropertyConverter.export(outdated));
        }
      }
      {
        Version serverVersion = getServerVersion();
        if (serverVersion != null) {
          consumer.accept("ServerVersion", PropertyConverter.export(serverVersion));
        }
      }
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * All keys are read before any setter runs, but parsing happens inside each setter call. A
     * parse failure on a later key therefore leaves the earlier setters already applied. Every
     * setter calls checkFrozen, so importing into a frozen root fails at the first setter.
     */
    static void importProperties(@NotNull CassRoot _obj, @NotNull NameValueGetter<String> _properties) {
      String dbms = _properties.get("Dbms");
      String introspectionLevel = _properties.get("IntrospectionLevel");
      String outdated = _properties.get("Outdated");
      String serverVersion = _properties.get("ServerVersion");
      // A missing Dbms key means CASSANDRA, which is the value export leaves out.
      _obj.setDbms(dbms == null ? Dbms.CASSANDRA : PropertyConverter.importDbms(dbms));
      _obj.setIntrospectionLevel(introspectionLevel == null ? null : PropertyConverter.importLevel(introspectionLevel));
      _obj.setOutdated(outdated == null ? false : PropertyConverter.importBoolean(outdated));
      _obj.setServerVersion(serverVersion == null ? null : PropertyConverter.importVersion(serverVersion));
    }

    /**
     * Default values here must equal the ones exportProperties compares against and
     * importProperties falls back to. Otherwise export followed by import would not reproduce the
     * object.
     */
    final static BasicMetaProperty<CassRoot, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty<>(LightRoot.DBMS, Dbms.CASSANDRA, (element) -> element.getDbms(), (element, value) -> element.setDbms(
        value), true),
      new BasicMetaProperty<>(LightRoot.INTROSPECTION_LEVEL, null, (element) -> element.getIntrospectionLevel(), (element, value) -> element
        .setIntrospectionLevel(value), true),
      new BasicMetaProperty<>(LightRoot.OUTDATED, false, (element) -> element.isOutdated(), (element, value) -> element
        .setOutdated(value), true),
      new BasicMetaProperty<>(LightRoot.SERVER_VERSION, null, (element) -> element.getServerVersion(), (element, value) -> element
        .setServerVersion(value), true),
    };
    /**
     * No references for the root; the value is null rather than an empty array.
     */
    final static BasicMetaReference<CassRoot, ?>[] _REFERENCES = null;

    /**
     * Role element of the Cassandra model. It has no parent, database, schema or child families,
     * and keeps its boolean properties packed in one byte.
     */
    static final class LightRole extends LightBaseRegularElement implements CassRole {
      private int myHashCode;

      @Override
      public @NotNull ObjectKind getKind() {
        ObjectKind kind = ObjectKind.ROLE;
        return kind;
      }

      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingFamily<CassRole> getParentFamily() {
        return null;
      }

      @Override
      public BasicDatabase getDatabase() {
        return null;
      }

      @Override
      public BasicSchema getSchema() {
        return null;
      }

      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        List list = Collections.emptyList();
        return list;
      }

      /**
       * A role has no child families, consistent with hasChildren returning false.
       */
      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        List list = Collections.emptyList();
        return list;
      }

      /**
       * The hash code is only stored here, never computed; it reads 0 until set.
       */
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      public @Nullable String getRealName() {
        return CassGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return CassGeneratedModelUtil.getNaturalName(this);
      }

      /**
       * The short form includes the surrogate part, the same as identity(true).
       */
      @Override
      public @NotNull String identity() {
        String s = identity(true);
        return s;
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        JBIterable predecessors = CassGeneratedModelUtil.getPredecessors((BasicElement)this);
        return predecessors;
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        return CassGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Roles are ordered only against other roles; any other element kind counts as equal order,
       * 0.
       */
      public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
        if (!(other instanceof CassRole)) return 0;
        return CassGeneratedModelUtil.getDisplayOrder(this, (CassRole)other);
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        String s = CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        return s;
      }

      @Override
      public @NotNull String getDisplayName() {
        String displayName = CassGeneratedModelUtil.getDisplayName(this);
        return displayName;
      }

      @Override
      public @Nullable String getComment() {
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

      // Packed boolean flags, one bit per property
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0b100000) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0b10000) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0b1000) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0b100) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0b10) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0b1));

      @Override
      public boolean isCanLogin() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0b1));
      }

      @Override
      public void setCanLogin(boolean canLogin) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(canLogin), 0, 0b1);
      }

      /**
       * Every stored name passes through deduplicate, including the default. A new path that
       * writes myName should do the same.
       */
      private @NotNull String myName = CassImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        myName = CassImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0b1000));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 0b1000);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0b10000));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 0b10000);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0b100000));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 0b100000);
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0b100));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 0b100);
      }

      @Override
      public boolean isSuperRole() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0b10));
      }

      @Override
      public void setSuperRole(boolean superRole) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(superRole), 1, 0b10);
      }

      public boolean hasChildren() {
        return false;
      }

      /**
       * Mirrors the root's export: the false flags and a name equal to NO_NAME are skipped. For
       * example, a role whose only non-default values are canLogin true and the name "admin"
       * exports just CanLogin and Name.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        {
          boolean canLogin = isCanLogin();
          if (canLogin) {
            consumer.accept("CanLogin", PropertyConverter.export(canLogin));
          }
        }
        {
          String name = getName();
          // NO_NAME is the value stored before any name is set, and import restores it when the
          // Name key is absent.
          if (name != null && !CassImplModel.eq(name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(name));
          }
        }
        {
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) {
            consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          }
        }
        {
          boolean nameScripted = isNameScripted();
          if (nameScripted) {
            consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          }
        }
        {
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) {
            consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          }
        }
        {
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
        }
        {
          boolean superRole = isSuperRole();
          if (superRole) {
            consumer.accept("SuperRole", PropertyConverter.export(superRole));
          }
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Absent keys fall back to false and NO_NAME, the same defaults export skips and _PROPERTIES
       * lists. Any setter may throw through checkFrozen if the role is frozen.
       */
      static void importProperties(@NotNull CassRole _obj, @NotNull NameValueGetter<String> _properties) {
        String canLogin = _properties.get("CanLogin");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        String superRole = _properties.get("SuperRole");
        _obj.setCanLogin(canLogin == null ? false : PropertyConverter.importBoolean(canLogin));
        _obj.setName(name == null ? ModelConsts.NO_NAME : PropertyConverter.importString(name));
        _obj.setNameQuoted(nameQuoted == null ? false : PropertyConverter.importBoolean(nameQuoted));
        _obj.setNameScripted(nameScripted == null ? false : PropertyConverter.importBoolean(nameScripted));
        _obj.setNameSurrogate(nameSurrogate == null ? false : PropertyConverter.importBoolean(nameSurrogate));
        _obj.setOutdated(outdated == null ? false : PropertyConverter.importBoolean(outdated));
        _obj.setSuperRole(superRole == null ? false : PropertyConverter.importBoolean(superRole));
      }

      final static BasicMetaProperty<CassRole, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<>(LightRole.CAN_LOGIN, false, (element) -> element.isCanLogin(), (element, value) -> element.setCanLogin(
          value), false),
        new BasicMetaProperty<>(LightRole.NAME, ModelConsts.NO_NAME, (element) -> element.getName(), (element, value) -> element
          .setName(value), false),
        new BasicMetaProperty<>(LightRole.NAME_QUOTED, false, (element) -> element.isNameQuoted(), (element, value) -> element
          .setNameQuoted(value), false),
        new BasicMetaProperty<>(LightRole.NAME_SCRIPTED, false, (element) -> element.isNameScripted(), (element, value) -> element
          .setNameScripted(value), false),
        new BasicMetaProperty<>(LightRole.NAME_SURROGATE, false, (element) -> element.isNameSurrogate(), (element, value) -> element
          .setNameSurrogate(value), false),
        new BasicMetaProperty<>(LightRole.OUTDATED, false, (element) -> element.isOutdated(), (element, value) -> element
          .setOutdated(value), true),
        new BasicMetaProperty<>(LightRole.SUPER_ROLE, false, (element) -> element.isSuperRole(), (element, value) -> element
          .setSuperRole(value), false),
      };
      final static BasicMetaReference<CassRole, ?>[] _REFERENCES = null;
      /**
       * The meta object builds roles with LightRole::new and fills them through the static
       * importProperties, with no references.
       */
      static BasicMetaObject<CassRole> META = new BasicMetaObject<>(
        ObjectKind.ROLE,
        CassRole.class,
        LightRole::new,
        LightRole::importProperties, _PROPERTIES, _REFERENCES, null);

      @Override
      public @NotNull BasicMetaObject<CassRole> getMetaObject() {
        BasicMetaObject object = META;
        return object;
      }
    }

    /**
     * Schema element. Like the role it has no parent or database, but it is its own schema.
     */
    static final class LightSchema extends LightBaseRegularElement implements CassSchema {
      private int myHashCode;

      @Override
      public @NotNull ObjectKind getKind() {
        ObjectKind kind = ObjectKind.SCHEMA;
        return kind;
      }

      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingFamily<CassSchema> getParentFamily() {
        return null;
      }

      @Override
      public BasicDatabase getDatabase() {
        return null;
      }

      /**
       * Returning this lets callers asking any element for its schema get a schema element
       * directly.
       */
      @Override
      public CassSchema getSchema() {
        return this;
      }

    }
  }
}
