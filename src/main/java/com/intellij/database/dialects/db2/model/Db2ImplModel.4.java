package com.intellij.database.dialects.db2.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.db2.model.properties.Db2ObjectGrant;
import com.intellij.database.dialects.db2.model.properties.Db2ObjectGrantController;
import com.intellij.database.dialects.db2.model.properties.Db2PropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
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
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.Version;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {
  /**
   * The factory creates a fresh Db2ImplModel over the given text storage. LightRoot.META supplies
   * the root metadata for DB2_LUW.
   */
  public static final BasicMetaModel<Db2Model> META = new BasicMetaModel<>(Dbms.DB2_LUW, Db2ImplModel.LightRoot.META, Db2Model.class, (textStorage) -> {
    return new Db2ImplModel(textStorage);
  });

  static final class LightRoot extends BaseModel.LightBaseRoot implements Db2Root {
    // outdated flag and introspection level packed into one byte
    private byte _compact0 = (byte)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) |
        PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
      );

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      this.checkFrozen();
      // Only bits 0 and 1 change, so the outdated flag in bit 2 is kept.
      this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
    }

    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 2, 1 << 2));
    }

    @Override
    public void setOutdated(boolean outdated) {
      this.checkFrozen();
      // Only bit 2 changes, so the introspection level bits are kept.
      this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(outdated), 2, 1 << 2);
    }

    @Nullable
    private Version myServerVersion;

    {
      myServerVersion = null;
    }

    @Override
    @Nullable
    public Version getServerVersion() {
      return this.myServerVersion;
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      this.checkFrozen();
      this.myServerVersion = serverVersion;
    }

    public boolean hasChildren() {
      return false;
    }

    /**
     * Only non-default values are written. Each skip condition here must match the fallback in
     * importProperties and the default in _PROPERTIES, or a round trip will change the value. For
     * example, DB2_LUW is never written because import restores it when "Dbms" is absent.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(17);
      Dbms dbms = this.getDbms();
      if (dbms != null && !Db2ImplModel.eq(dbms, Dbms.DB2_LUW)) consumer.accept("Dbms", PropertyConverter.export(dbms));
      Grants<Db2ObjectGrant> grants = this.getGrants();
      if (grants != null && !Db2ImplModel.eq(grants, Db2ObjectGrantController.INSTANCE.getNoGrants())) consumer.accept("Grants", PropertyConverter.export(grants));
      Level introspectionLevel = this.getIntrospectionLevel();
      if (introspectionLevel != null) consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
      boolean outdated = this.isOutdated();
      if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
      Version serverVersion = this.getServerVersion();
      if (serverVersion != null) consumer.accept("ServerVersion", PropertyConverter.export(serverVersion));
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(18);
      LightRoot.importProperties(this, _properties);
    }

    /**
     * A key that is absent resets its property to the default rather than leaving the current
     * value. Importing an empty set of properties therefore restores every default. Each setter
     * calls checkFrozen first.
     */
    static void importProperties(@NotNull Db2Root _obj, @NotNull NameValueGetter<String> _properties) {
      if (_obj == null) $$$reportNull$$$0(19);
      if (_properties == null) $$$reportNull$$$0(20);
      String dbms = _properties.get("Dbms");
      String grants = _properties.get("Grants");
      String introspectionLevel = _properties.get("IntrospectionLevel");
      String outdated = _properties.get("Outdated");
      String serverVersion = _properties.get("ServerVersion");
      // DB2_LUW is the fallback Dbms. This matches the value that exportProperties leaves out.
      _obj.setDbms(dbms != null? PropertyConverter.importDbms(dbms) : Dbms.DB2_LUW);
      // With no "Grants" key, the root gets the controller's shared empty grants object.
      // exportProperties compares against that same object to decide whether to skip writing
      // grants.
      _obj.setGrants(grants != null? Db2PropertyConverter.importGrantsDb2ObjectGrant(grants) : Db2ObjectGrantController.INSTANCE.getNoGrants());
      _obj.setIntrospectionLevel(introspectionLevel != null? PropertyConverter.importLevel(introspectionLevel) : null);
      // Outdated is written only when true, so a missing key means false.
      _obj.setOutdated(outdated != null? PropertyConverter.importBoolean(outdated) : false);
      _obj.setServerVersion(serverVersion != null? PropertyConverter.importVersion(serverVersion) : null);
    }

    /**
     * Entry order and default values must agree with exportProperties and importProperties. Each
     * default here is the value that export skips and import falls back to.
     */
    static final BasicMetaProperty<Db2Root, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty<LightRoot, Dbms>(LightRoot.DBMS, Dbms.DB2_LUW, (target) -> ((BasicRoot)target).getDbms(), (target, value) -> ((BasicModRoot)target).setDbms(value), true),
      new BasicMetaProperty<LightRoot, Grants<Db2ObjectGrant>>(LightRoot.GRANTS, Db2ObjectGrantController.INSTANCE.getNoGrants(), (target) -> ((Db2GrantsHolder)target).getGrants(), (target, value) -> ((Db2GrantsHolder)target).setGrants(value), true),
      new BasicMetaProperty<LightRoot, Level>(LightRoot.INTROSPECTION_LEVEL, null, (target) -> ((BasicIntrospectableArea)target).getIntrospectionLevel(), (target, value) -> ((BasicModIntrospectableArea)target).setIntrospectionLevel(value), true),
      new BasicMetaProperty<LightRoot, Boolean>(LightRoot.OUTDATED, false, (target) -> ((BasicElement)target).isOutdated(), (target, value) -> ((BasicModElement)target).setOutdated(value), true),
      new BasicMetaProperty<LightRoot, Version>(LightRoot.SERVER_VERSION, null, (target) -> ((BasicRoot)target).getServerVersion(), (target, value) -> ((BasicModRoot)target).setServerVersion(value), true),
    };

    @Nullable
    static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;

    static final class LightRole extends BaseModel.LightBaseRegularElement implements Db2Role {
      private int myHashCode;

      @Override
      @NotNull
      public ObjectKind getKind() {
        final ObjectKind kind = ObjectKind.ROLE;
        if (kind == null) $$$reportNull$$$0(0);
        return kind;
      }

      /**
       * A role has no parent root, parent family, database or schema in this model.
       */
      @Override
      @Nullable
      public Root getParent() {
        return null;
      }

      @Override
      @Nullable
      public ModNamingIdentifyingFamily<Db2Role> getParentFamily() {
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

      /**
       * Roles hold no child families, so both the kind list and the family list are empty.
       */
      @NotNull
      @Override
      public List<ObjectKind> getFamilyKinds() {
        final List<ObjectKind> list = Collections.emptyList();
        if (list == null) $$$reportNull$$$0(1);
        return list;
      }

      @NotNull
      @Override
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        final List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
        if (list == null) $$$reportNull$$$0(2);
        return list;
      }

      /**
       * This stores a precomputed hash so it can be read back through getStoredHashCode. Nothing
       * in this class computes the value.
       */
      protected void setStoredHashCode(int hashCode) {
        this.myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return this.myHashCode;
      }

      @Override
      @Nullable
      public String getRealName() {
        return Db2GeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return Db2GeneratedModelUtil.getNaturalName(this);
      }

      @NotNull
      @Override
      public String identity() {
        final String s = this.identity(true);
        if (s == null) $$$reportNull$$$0(3);
        return s;
      }

      @NotNull
      @Override
      public Iterable<? extends BasicElement> getPredecessors() {
        final JBIterable<? extends BasicElement> predecessors = Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
        if (predecessors == null) $$$reportNull$$$0(4);
        return predecessors;
      }

      @NotNull
      @Override
      public boolean isElementSurrogate() {
        return Db2GeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Roles are ordered only against other roles. Any other element compares as 0, meaning no
       * preference.
       */
      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        if (other == null) $$$reportNull$$$0(5);
        if (!(other instanceof Db2Role)) return 0;
        else return Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)((Db2Role)other));
      }

      @NotNull
      @Override
      public String identity(boolean includingSurrogate) {
        final String s = Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        if (s == null) $$$reportNull$$$0(6);
        return s;
      }

      @NotNull
      @Override
      public String getDisplayName() {
        final String displayName = Db2GeneratedModelUtil.getDisplayName(this);
        if (displayName == null) $$$reportNull$$$0(7);
        return displayName;
      }

      @Override
      public boolean isAutoCreated() {
        return Db2GeneratedModelUtil.getAutoCreated(this);
      }

      // name flags and outdated flag packed into one byte
      private byte _compact0 = (byte)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 1 << 1) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1 << 0)
      );

      @Nullable
      private String myComment;

      {
        myComment = null;
      }

      @Override
      @Nullable
      public String getComment() {
        return this.myComment;
      }

      @Override
      public void setComment(@Nullable String comment) {
        this.checkFrozen();
        // Comments may be null. A non-null comment is passed through deduplicateNullable before it
        // is stored.
        this.myComment = Db2ImplModel.deduplicateNullable(comment);
      }

      @NotNull
      private String myName;

      {
        // A new role starts with NO_NAME, which export treats as the default and does not write.
        myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);
      }

      @NotNull
      @Override
      public String getName() {
        final String myName = this.myName;
        if (myName == null) $$$reportNull$$$0(8);
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        if (name == null) $$$reportNull$$$0(9);
        this.checkFrozen();
        // The name is deduplicated before storage. A null name is rejected before checkFrozen
        // runs.
        this.myName = Db2ImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 1, 1 << 1));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        this.checkFrozen();
        this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 1 << 1);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 2, 1 << 2));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        this.checkFrozen();
        this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameScripted), 2, 1 << 2);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 3, 1 << 3));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        this.checkFrozen();
        this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 1 << 3);
      }

      /**
       * Long.MIN_VALUE marks an id that was never set. Export skips it and import falls back to
       * it, so a real object id of Long.MIN_VALUE would not survive a round trip.
       */
      private long myObjectId;

      {
        myObjectId = Long.MIN_VALUE;
      }

      @Override
      public long getObjectId() {
        return this.myObjectId;
      }

      @Override
      public void setObjectId(long objectId) {
        this.checkFrozen();
        this.myObjectId = objectId;
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 0, 1 << 0));
      }

      @Override
      public void setOutdated(boolean outdated) {
        this.checkFrozen();
        this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(outdated), 0, 1 << 0);
      }

      public boolean hasChildren() {
        return false;
      }

      /**
       * Defaults are omitted: no name equal to NO_NAME, no false flags, and no ObjectId equal to
       * Long.MIN_VALUE. The fallbacks in importProperties restore exactly these values, so both
       * sides must change together.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        if (consumer == null) $$$reportNull$$$0(10);
        String comment = this.getComment();
        if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
        String name = this.getName();
        if (name != null && !Db2ImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
        boolean nameQuoted = this.isNameQuoted();
        if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        boolean nameScripted = this.isNameScripted();
        if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
        boolean nameSurrogate = this.isNameSurrogate();
        if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        long objectId = this.getObjectId();
        if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
        boolean outdated = this.isOutdated();
        if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        if (_properties == null) $$$reportNull$$$0(11);
        LightRole.importProperties(this, _properties);
      }

      /**
       * Every property is assigned, even when its key is missing. For example, properties holding
       * only "Name" leave the comment null, the three name flags false, the object id at
       * Long.MIN_VALUE and outdated false.
       */
      static void importProperties(@NotNull Db2Role _obj, @NotNull NameValueGetter<String> _properties) {
        if (_obj == null) $$$reportNull$$$0(12);
        if (_properties == null) $$$reportNull$$$0(13);
        String comment = _properties.get("Comment");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String objectId = _properties.get("ObjectId");
        String outdated = _properties.get("Outdated");
        _obj.setComment(comment != null? PropertyConverter.importString(comment) : null);
        _obj.setName(name != null? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setObjectId(objectId != null? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
        _obj.setOutdated(outdated != null? PropertyConverter.importBoolean(outdated) : false);
      }

      /**
       * The defaults here are the same values exportProperties omits. The last constructor
       * argument is true only for ObjectId and Outdated, and false for the comment and name
       * properties.
       */
      static final BasicMetaProperty<Db2Role, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<LightRole, String>(LightRole.COMMENT, null, (target) -> ((BasicNamedElement)target).getComment(), (target, value) -> ((BasicModNamedElement)target).setComment(value), false),
        new BasicMetaProperty<LightRole, String>(LightRole.NAME, ModelConsts.NO_NAME, (target) -> ((BasicNamedElement)target).getName(), (target, value) -> ((BasicModNamedElement)target).setName(value), false),
        new BasicMetaProperty<LightRole, Boolean>(LightRole.NAME_QUOTED, false, (target) -> ((BasicNamedElement)target).isNameQuoted(), (target, value) -> ((BasicModNamedElement)target).setNameQuoted(value), false),
        new BasicMetaProperty<LightRole, Boolean>(LightRole.NAME_SCRIPTED, false, (target) -> ((BasicNamedElement)target).isNameScripted(), (target, value) -> ((BasicModNamedElement)target).setNameScripted(value), false),
        new BasicMetaProperty<LightRole, Boolean>(LightRole.NAME_SURROGATE, false, (target) -> ((BasicNamedElement)target).isNameSurrogate(), (target, value) -> ((BasicModNamedElement)target).setNameSurrogate(value), false),
        new BasicMetaProperty<LightRole, Long>(LightRole.OBJECT_ID, Long.MIN_VALUE, (target) -> ((BasicIdentifiedElement)target).getObjectId(), (target, value) -> ((BasicModIdentifiedElement)target).setObjectId(value), true),
        new BasicMetaProperty<LightRole, Boolean>(LightRole.OUTDATED, false, (target) -> ((BasicElement)target).isOutdated(), (target, value) -> ((BasicModElement)target).setOutdated(value), true),
      };

      @Nullable
      static final BasicMetaReference<Db2Role, ?>[] _REFERENCES = null;
      /**
       * This binds the ROLE kind to its constructor, its importer and the property table. The
       * table is declared above, so it is already initialized when this field is built.
       */
      static BasicMetaObject<Db2Role> META = new BasicMetaObject<>(ObjectKind.ROLE, Db2Role.class, LightRole::new, LightRole::importProperties, LightRole._PROPERTIES, LightRole._REFERENCES, null);

      @Override
      @NotNull
      public BasicMetaObject<Db2Role> getMetaObject() {
        final BasicMetaObject<Db2Role> object = META;
        if (object == null) $$$reportNull$$$0(14);
        return object;
      }

      /**
       * Codes 5 and 9 through 13 are null arguments and raise IllegalArgumentException. All other
       * codes are null return values and raise IllegalStateException. Codes 11 and 13 both report
       * '_properties' through the default branch. Each code must match the number passed at its
       * call site.
       */
      private static void $$$reportNull$$$0(int i) {
        final String className = "com/intellij/database/dialects/db2/model/Db2ImplModel$LightRoot$LightRole";
        final boolean isArgument;
        switch (i) {
          case 5: case 9: case 10: case 11: case 12: case 13:
            isArgument = true;
            break;
          default:
            isArgument = false;
            break;
        }
        if (isArgument) {
          final String parameter;
          final String method;
          switch (i) {
            case 5: parameter = "other"; method = "getDisplayOrder"; break;
            case 9: parameter = "name"; method = "setName"; break;
            case 10: parameter = "consumer"; method = "exportProperties"; break;
            case 12: parameter = "_obj"; method = "importProperties"; break;
            default: parameter = "_properties"; method = "importProperties"; break;
          }
          throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", parameter, className, method));
        }
        final String method;
        switch (i) {
          case 1: method = "getFamilyKinds"; break;
          case 2: method = "getFamilies"; break;
          case 3: case 6: method = "identity"; break;
          case 4: method = "getPredecessors"; break;
          case 7: method = "getDisplayName"; break;
          case 8: method = "getName"; break;
          case 14: method = "getMetaObject"; break;
          default: method = "getKind"; break;
        }
        throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", className, method));
      }
    }

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements Db2Schema {
      private int myHashCode;

      @Override
      @NotNull
      public ObjectKind getKind() {
        final ObjectKind kind = ObjectKind.SCHEMA;
        if (kind == null) $$$reportNull$$$0(0);
        return kind;
      }

      /**
       * A schema reports no parent root, no parent family and no database here.
       */
      @Override
      @Nullable
      public Root getParent() {
        return null;
      }

      @Override
      @Nullable
      public ModNamingFamily<Db2Schema> getParentFamily() {
        return null;
      }

      @Override
      public BasicDatabase getDatabase() {
        return null;
      }

      /**
       * A schema is its own schema, so lookups from elements inside it resolve back to this
       * object.
       */
      @Override
      public Db2Schema getSchema() {
        return this;
      }

      /**
       * These are the child kinds a schema can hold. Keep them in step with any families the
       * schema exposes.
       */
      @NotNull
      @Override
      public List<ObjectKind> getFamilyKinds() {
        final List<ObjectKind> list = Arrays.<ObjectKind>asList(ObjectKind.INDEX_EXTENSION, ObjectKind.MAT_VIEW, ObjectKind.OBJECT_TYPE, ObjectKind.PACKAGE, ObjectKind.ROUTINE, ObjectKind.SEQUENCE, ObjectKind.SYNONYM, ObjectKind.TABLE, ObjectKind.VARIABLE, ObjectKind.VIEW);
        if (list == null) $$$reportNull$$$0(1);
        return list;
      }
    }
  }
}
