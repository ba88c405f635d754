package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgRoleGrant;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {
  /**
   * Binds the Postgres dialect to LightRoot.META as the root meta object; the lambda creates a new
   * PgImplModel on every call.
   */
  public static final BasicMetaModel<PgModel> META = new BasicMetaModel<>(
    Dbms.POSTGRES,
    LightRoot.META,
    PgModel.class,
    m -> new PgImplModel(m)
  );


  /**
   * The root packs three values into one byte: a boolean at bit 4 (mask 0b1_0000) and two nullable
   * enums of two bits each, at bits 2–3 (mask 0b1100) and bits 0–1 (mask 0b11). They start as
   * false and null.
   */
  static final class LightRoot extends LightBaseRoot implements PgRoot {
    private int myHashCode;

    // packed flag and enum bits of the root
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0b1_0000) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 0b1100) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0b11));

    /* package */static final BasicMetaReference<PgRoot,?>[] _REFERENCES = null;

    /**
     * Roles.
     */
    static final class LightRole extends LightBaseRegularElement implements PgRole {
      /**
       * A role never has child elements.
       */
      public boolean hasChildren() {
        return false;
      }

      /**
       * Writes only properties that differ from their defaults, so a role with all defaults
       * exports nothing. Each skip condition here must match the default used in importProperties
       * and in _PROPERTIES. Otherwise a non-default value would be dropped, or an absent key would
       * be read back as something else.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        boolean _BypassRls = isBypassRls();
        if (_BypassRls) {
          consumer.accept("BypassRls", PropertyConverter.export(_BypassRls));
        }
        boolean _CanLogin = isCanLogin();
        if (_CanLogin) {
          consumer.accept("CanLogin", PropertyConverter.export(_CanLogin));
        }
        String _Comment = getComment();
        if (_Comment != null) {
          consumer.accept("Comment", PropertyConverter.export(_Comment));
        }
        List<String> _Config = getConfig();
        if (!_Config.isEmpty()) {
          consumer.accept("Config", PropertyConverter.exportListOfString(_Config));
        }
        // -1 is the default connection limit and is left out; 0 and every other value are written.
        long _ConnectionLimit = getConnectionLimit();
        if (_ConnectionLimit != -1) {
          consumer.accept("ConnectionLimit", PropertyConverter.export(_ConnectionLimit));
        }
        boolean _CreateDb = isCreateDb();
        if (_CreateDb) {
          consumer.accept("CreateDb", PropertyConverter.export(_CreateDb));
        }
        boolean _CreateRole = isCreateRole();
        if (_CreateRole) {
          consumer.accept("CreateRole", PropertyConverter.export(_CreateRole));
        }
        // Inherit is the one flag whose default is true, so it is written only when false.
        boolean _Inherit = isInherit();
        if (!_Inherit) {
          consumer.accept("Inherit", PropertyConverter.export(_Inherit));
        }
        // Neither a null name nor NO_NAME is written; on import an absent key restores NO_NAME.
        String _Name = getName();
        if (_Name != null && !eq(_Name, ModelConsts.NO_NAME)) {
          consumer.accept("Name", PropertyConverter.export(_Name));
        }
        boolean _NameQuoted = isNameQuoted();
        if (_NameQuoted) {
          consumer.accept("NameQuoted", PropertyConverter.export(_NameQuoted));
        }
        boolean _NameScripted = isNameScripted();
        if (_NameScripted) {
          consumer.accept("NameScripted", PropertyConverter.export(_NameScripted));
        }
        boolean _NameSurrogate = isNameSurrogate();
        if (_NameSurrogate) {
          consumer.accept("NameSurrogate", PropertyConverter.export(_NameSurrogate));
        }
        // Long.MIN_VALUE marks an unset object id and is not exported; import uses it as the
        // default again.
        long _ObjectId = getObjectId();
        if (_ObjectId != Long.MIN_VALUE) {
          consumer.accept("ObjectId", PropertyConverter.export(_ObjectId));
        }
        boolean _Outdated = isOutdated();
        if (_Outdated) {
          consumer.accept("Outdated", PropertyConverter.export(_Outdated));
        }
        boolean _Replication = isReplication();
        if (_Replication) {
          consumer.accept("Replication", PropertyConverter.export(_Replication));
        }
        List<PgRoleGrant> _RoleGrants = getRoleGrants();
        if (!_RoleGrants.isEmpty()) {
          consumer.accept("RoleGrants", PgGPlumBasePropertyConverter.exportListOfPgRoleGrant(_RoleGrants));
        }
        boolean _SuperRole = isSuperRole();
        if (_SuperRole) {
          consumer.accept("SuperRole", PropertyConverter.export(_SuperRole));
        }
        String _ValidUntil = getValidUntil();
        if (_ValidUntil != null) {
          consumer.accept("ValidUntil", PropertyConverter.export(_ValidUntil));
        }
      }

      /**
       * Delegates to the static form, so this path and META's import path share the same defaults.
       */
      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * This is static so that META can refer to it without an instance. Every property is set, so
       * a key missing from _properties resets that property to its default instead of keeping the
       * object's current value.
       */
      static void importProperties(@NotNull PgRole _obj, @NotNull NameValueGetter<String> _properties) {
        String _BypassRls = _properties.get("BypassRls");
        String _CanLogin = _properties.get("CanLogin");
        String _Comment = _properties.get("Comment");
        String _Config = _properties.get("Config");
        String _ConnectionLimit = _properties.get("ConnectionLimit");
        String _CreateDb = _properties.get("CreateDb");
        String _CreateRole = _properties.get("CreateRole");
        String _Inherit = _properties.get("Inherit");
        String _Name = _properties.get("Name");
        String _NameQuoted = _properties.get("NameQuoted");
        String _NameScripted = _properties.get("NameScripted");
        String _NameSurrogate = _properties.get("NameSurrogate");
        String _ObjectId = _properties.get("ObjectId");
        String _Outdated = _properties.get("Outdated");
        String _Replication = _properties.get("Replication");
        String _RoleGrants = _properties.get("RoleGrants");
        String _SuperRole = _properties.get("SuperRole");
        String _ValidUntil = _properties.get("ValidUntil");
        _obj.setBypassRls(_BypassRls != null ? PropertyConverter.importBoolean(_BypassRls) : false);
        _obj.setCanLogin(_CanLogin != null ? PropertyConverter.importBoolean(_CanLogin) : false);
        _obj.setComment(_Comment != null ? PropertyConverter.importString(_Comment) : null);
        // An absent Config key becomes an empty list, never null, which matches the isEmpty check
        // on export.
        _obj.setConfig(_Config != null ? PropertyConverter.importListOfString(_Config) : Collections.emptyList());
        // An absent limit becomes -1, matching the value that export skips.
        _obj.setConnectionLimit(_ConnectionLimit != null ? PropertyConverter.importLong(_ConnectionLimit) : -1);
        _obj.setCreateDb(_CreateDb != null ? PropertyConverter.importBoolean(_CreateDb) : false);
        _obj.setCreateRole(_CreateRole != null ? PropertyConverter.importBoolean(_CreateRole) : false);
        // An absent Inherit key means true, which mirrors the export rule.
        _obj.setInherit(_Inherit != null ? PropertyConverter.importBoolean(_Inherit) : true);
        _obj.setName(_Name != null ? PropertyConverter.importString(_Name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(_NameQuoted != null ? PropertyConverter.importBoolean(_NameQuoted) : false);
        _obj.setNameScripted(_NameScripted != null ? PropertyConverter.importBoolean(_NameScripted) : false);
        _obj.setNameSurrogate(_NameSurrogate != null ? PropertyConverter.importBoolean(_NameSurrogate) : false);
        _obj.setObjectId(_ObjectId != null ? PropertyConverter.importLong(_ObjectId) : Long.MIN_VALUE);
        _obj.setOutdated(_Outdated != null ? PropertyConverter.importBoolean(_Outdated) : false);
        _obj.setReplication(_Replication != null ? PropertyConverter.importBoolean(_Replication) : false);
        // An absent RoleGrants key becomes an empty list, matching the isEmpty check on export.
        _obj.setRoleGrants(_RoleGrants != null ? PgGPlumBasePropertyConverter.importListOfPgRoleGrant(_RoleGrants) : Collections.emptyList());
        _obj.setSuperRole(_SuperRole != null ? PropertyConverter.importBoolean(_SuperRole) : false);
        _obj.setValidUntil(_ValidUntil != null ? PropertyConverter.importString(_ValidUntil) : null);
      }

      /* package */static final BasicMetaProperty<PgRole,?>[] _PROPERTIES = {
        new BasicMetaProperty<PgRole,Boolean>(BYPASS_RLS, false, objx -> objx.isBypassRls(), (objx, xvalue) -> objx.setBypassRls(xvalue), false),
        new BasicMetaProperty<PgRole,Boolean>(CAN_LOGIN, false, objx -> objx.isCanLogin(), (objx, xvalue) -> objx.setCanLogin(xvalue), false),
        new BasicMetaProperty<PgRole,String>(COMMENT, null, objx -> objx.getComment(), (objx, xvalue) -> objx.setComment(xvalue), false),
        new BasicMetaProperty<PgRole,List<String>>(CONFIG, Collections.emptyList(), objx -> objx.getConfig(), (objx, xvalue) -> objx.setConfig(xvalue), false),
        new BasicMetaProperty<PgRole,Long>(CONNECTION_LIMIT, -1L, objx -> objx.getConnectionLimit(), (objx, xvalue) -> objx.setConnectionLimit(xvalue), false),
        new BasicMetaProperty<PgRole,Boolean>(CREATE_DB, false, objx -> objx.isCreateDb(), (objx, xvalue) -> objx.setCreateDb(xvalue), false),
        new BasicMetaProperty<PgRole,Boolean>(CREATE_ROLE, false, objx -> objx.isCreateRole(), (objx, xvalue) -> objx.setCreateRole(xvalue), false),
        new BasicMetaProperty<PgRole,Boolean>(INHERIT, true, objx -> objx.isInherit(), (objx, xvalue) -> objx.setInherit(xvalue), false),
        new BasicMetaProperty<PgRole,String>(NAME, ModelConsts.NO_NAME, objx -> objx.getName(), (objx, xvalue) -> objx.setName(xvalue), false),
        new BasicMetaProperty<PgRole,Boolean>(NAME_QUOTED, false, objx -> objx.isNameQuoted(), (objx, xvalue) -> objx.setNameQuoted(xvalue), false),
        new BasicMetaProperty<PgRole,Boolean>(NAME_SCRIPTED, false, objx -> objx.isNameScripted(), (objx, xvalue) -> objx.setNameScripted(xvalue), false),
        new BasicMetaProperty<PgRole,Boolean>(NAME_SURROGATE, false, objx -> objx.isNameSurrogate(), (objx, xvalue) -> objx.setNameSurrogate(xvalue), false),
        new BasicMetaProperty<PgRole,Long>(OBJECT_ID, Long.MIN_VALUE, objx -> objx.getObjectId(), (objx, xvalue) -> objx.setObjectId(xvalue), true),
        new BasicMetaProperty<PgRole,Boolean>(OUTDATED, false, objx -> objx.isOutdated(), (objx, xvalue) -> objx.setOutdated(xvalue), true),
        new BasicMetaProperty<PgRole,Boolean>(REPLICATION, false, objx -> objx.isReplication(), (objx, xvalue) -> objx.setReplication(xvalue), false),
        new BasicMetaProperty<PgRole,List<PgRoleGrant>>(ROLE_GRANTS, Collections.emptyList(), objx -> objx.getRoleGrants(), (objx, xvalue) -> objx.setRoleGrants(xvalue), true),
        new BasicMetaProperty<PgRole,Boolean>(SUPER_ROLE, false, objx -> objx.isSuperRole(), (objx, xvalue) -> objx.setSuperRole(xvalue), false),
        new BasicMetaProperty<PgRole,String>(VALID_UNTIL, null, objx -> objx.getValidUntil(), (objx, xvalue) -> objx.setValidUntil(xvalue), false)
      };

      /* package */static final BasicMetaReference<PgRole,?>[] _REFERENCES = null;

      /* package */static BasicMetaObject<PgRole> META = new BasicMetaObject<>(
        ObjectKind.ROLE,
        PgRole.class,
        LightRole::new,
        LightRole::importProperties,
        _PROPERTIES,
        _REFERENCES,
        null
      );

      @Override
      @NotNull
      public BasicMetaObject<PgRole> getMetaObject() {
        return META;
      }

      /**
       * Replication is bit 1 (mask 0b10) of _compact0; the position and mask must agree with
       * setReplication.
       */
      @Override
      public boolean isReplication() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0b10));
      }

      @Override
      public void setReplication(boolean replication) {
        // checkFrozen runs before the write, so a frozen element is never half-updated.
        checkFrozen();
        _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(replication), 1, 0b10);
      }

      /**
       * SuperRole is bit 3 (mask 0b1000) of _compact0; the position and mask must agree with
       * setSuperRole.
       */
      @Override
      public boolean isSuperRole() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0b1000));
      }

      @Override
      public void setSuperRole(boolean superRole) {
        checkFrozen();
        _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(superRole), 3, 0b1000);
      }

      @NotNull
      private List<PgRoleGrant> myRoleGrants = immutable(Collections.emptyList());

      @Override
      @NotNull
      public List<PgRoleGrant> getRoleGrants() {
        return myRoleGrants;
      }

      /**
       * Replaces the whole list; like the field's initial value, it is stored through immutable().
       */
      @Override
      public void setRoleGrants(@Nullable List<PgRoleGrant> roleGrants) {
        checkFrozen();
        myRoleGrants = immutable(roleGrants);
      }

      /**
       * The array is wrapped by Arrays.asList and then goes through the list setter, so the freeze
       * check and the immutable() wrapping apply here too.
       */
      @Override
      public void setRoleGrants(PgRoleGrant... roleGrants) {
        setRoleGrants(Arrays.asList(roleGrants));
      }

      @Nullable
      private String myValidUntil = null;

      @Override
      @Nullable
      public String getValidUntil() {
        return myValidUntil;
      }

      @Override
      public void setValidUntil(@Nullable String validUntil) {
        checkFrozen();
        myValidUntil = deduplicateNullable(validUntil);
      }


    }

    /**
     * Tablespaces.
     */
    static final class LightTablespace extends LightBaseRegularElement implements PgTablespace {
      /**
       * Holds a hash code that is set from outside through setStoredHashCode; this class never
       * computes one.
       */
      private int myHashCode;

      @Override
      @NotNull
      public ObjectKind getKind() {
        return ObjectKind.TABLESPACE;
      }

      /**
       * A tablespace sits at the top level, so it has no parent, parent family, database or
       * schema.
       */
      @Override
      @Nullable
      public Root getParent() {
        return null;
      }

      @Override
      @Nullable
      public ModNamingIdentifyingFamily<PgTablespace> getParentFamily() {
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
       * A tablespace has no child families, so both family lists are always empty.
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

      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      @Nullable
      public String getRealName() {
        return PgGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return PgGeneratedModelUtil.getNaturalName(this);
      }

      /**
       * The no-argument identity includes the surrogate part.
       */
      @Override
      @NotNull
      public String identity() {
        return identity(true);
      }

      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        return PgGeneratedModelUtil.getPredecessors((BasicElement) this);
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return PgGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Any other element that is not a tablespace counts as equal in display order, giving 0.
       * Only pairs of tablespaces are ordered by PgGeneratedModelUtil.
       */
      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        if (!(other instanceof PgTablespace)) {
          return 0;
        }
        return PgGeneratedModelUtil.getDisplayOrder((BasicElement) this, other);
      }

      @Override
      @NotNull
      public String identity(boolean includingSurrogate) {
        return PgGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
      }

      @Override
      @NotNull
      public String getDisplayName() {
        return PgGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public boolean isAutoCreated() {
        return PgGeneratedModelUtil.getAutoCreated(this);
      }

      // packed boolean flags of the tablespace
      private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0b1000) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0b100) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0b10) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0b1));

      @Nullable
      private String myComment = null;

      @Override
      @Nullable
      public String getComment() {
        return myComment;
      }

      @Override
      public void setComment(@Nullable String comment) {
        // checkFrozen runs before the write, so a frozen tablespace keeps its old comment.
        checkFrozen();
        myComment = deduplicateNullable(comment);
      }

      @Nullable
      private String myLocation = null;

      @Override
      @Nullable
      public String getLocation() {
        return myLocation;
      }

      @Override
      public void setLocation(@Nullable String location) {
        // checkFrozen runs before the write, so a frozen tablespace keeps its old location.
        checkFrozen();
        myLocation = deduplicateNullable(location);
      }
    }
  }

}
