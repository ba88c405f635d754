package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseRole;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRole;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.Casing;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model for Dbms.COCKROACH. The root holds two families, databases and roles, and roles have no
 * children.
 */
final class CRoachImplModel extends BaseModel implements CRoachModel {
  /**
   * The factory casts the storage to ModelTextStorage, so any other storage type fails here with a
   * ClassCastException.
   */
  public static final BasicMetaModel<CRoachModel> META = new BasicMetaModel<>(Dbms.COCKROACH, LightRoot.META, CRoachModel.class, storage -> new CRoachImplModel((ModelTextStorage) storage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements CRoachRoot {
    static final BasicMetaReference<CRoachRoot, ?>[] _REFERENCES = null;

    static final class LightRole extends BaseModel.LightBaseRegularElement implements CRoachRole {

      /**
       * Every key absent from the input gets the same default that _PROPERTIES declares for it. A
       * role imported from an empty property set therefore matches a freshly created one, and both
       * places must change together.
       */
      static void importProperties(@NotNull CRoachRole _obj, @NotNull NameValueGetter<String> _properties) {
        String canLogin = _properties.get("CanLogin");
        String cancelQuery = _properties.get("CancelQuery");
        String controlChangefeed = _properties.get("ControlChangefeed");
        String controlJob = _properties.get("ControlJob");
        String createDb = _properties.get("CreateDb");
        String createLogin = _properties.get("CreateLogin");
        String createRole = _properties.get("CreateRole");
        String modifyClusterSetting = _properties.get("ModifyClusterSetting");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String objectId = _properties.get("ObjectId");
        String outdated = _properties.get("Outdated");
        String roleGrants = _properties.get("RoleGrants");
        String validUntil = _properties.get("ValidUntil");
        String viewActivity = _properties.get("ViewActivity");
        _obj.setCanLogin(canLogin != null ? PropertyConverter.importBoolean(canLogin) : false);
        _obj.setCancelQuery(cancelQuery != null ? PropertyConverter.importBoolean(cancelQuery) : false);
        _obj.setControlChangefeed(controlChangefeed != null ? PropertyConverter.importBoolean(controlChangefeed) : false);
        _obj.setControlJob(controlJob != null ? PropertyConverter.importBoolean(controlJob) : false);
        _obj.setCreateDb(createDb != null ? PropertyConverter.importBoolean(createDb) : false);
        _obj.setCreateLogin(createLogin != null ? PropertyConverter.importBoolean(createLogin) : false);
        _obj.setCreateRole(createRole != null ? PropertyConverter.importBoolean(createRole) : false);
        _obj.setModifyClusterSetting(modifyClusterSetting != null ? PropertyConverter.importBoolean(modifyClusterSetting) : false);
        // A missing name becomes ModelConsts.NO_NAME rather than null.
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        // Long.MIN_VALUE is the default for an absent ObjectId, the same value used as the
        // OBJECT_ID default below.
        _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        // Role grants use the list parser shared with the Postgres and Greenplum base. A missing
        // key yields an empty list, never null.
        _obj.setRoleGrants(roleGrants != null ? PgGPlumBasePropertyConverter.importListOfPgRoleGrant(roleGrants) : Collections.emptyList());
        // ValidUntil is the only property here whose default is null.
        _obj.setValidUntil(validUntil != null ? PropertyConverter.importString(validUntil) : null);
        _obj.setViewActivity(viewActivity != null ? PropertyConverter.importBoolean(viewActivity) : false);
      }

      /**
       * One entry per role property, in the same alphabetical order as importProperties. Each
       * entry holds the key, the default, the getter and the setter. The casts use the most
       * general interface that declares each accessor, for example PgBaseRole for CreateDb. Only
       * OBJECT_ID, OUTDATED and ROLE_GRANTS pass true as the last argument.
       */
      static final BasicMetaProperty<CRoachRole, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(CAN_LOGIN, false, o -> ((PgGPlumBaseRole) o).isCanLogin(), (o, v) -> ((PgGPlumBaseRole) o).setCanLogin((Boolean) v), false),
        new BasicMetaProperty(CANCEL_QUERY, false, o -> ((CRoachRole) o).isCancelQuery(), (o, v) -> ((CRoachRole) o).setCancelQuery((Boolean) v), false),
        new BasicMetaProperty(CONTROL_CHANGEFEED, false, o -> ((CRoachRole) o).isControlChangefeed(), (o, v) -> ((CRoachRole) o).setControlChangefeed((Boolean) v), false),
        new BasicMetaProperty(CONTROL_JOB, false, o -> ((CRoachRole) o).isControlJob(), (o, v) -> ((CRoachRole) o).setControlJob((Boolean) v), false),
        new BasicMetaProperty(CREATE_DB, false, o -> ((PgBaseRole) o).isCreateDb(), (o, v) -> ((PgBaseRole) o).setCreateDb((Boolean) v), false),
        new BasicMetaProperty(CREATE_LOGIN, false, o -> ((CRoachRole) o).isCreateLogin(), (o, v) -> ((CRoachRole) o).setCreateLogin((Boolean) v), false),
        new BasicMetaProperty(CREATE_ROLE, false, o -> ((PgGPlumBaseRole) o).isCreateRole(), (o, v) -> ((PgGPlumBaseRole) o).setCreateRole((Boolean) v), false),
        new BasicMetaProperty(MODIFY_CLUSTER_SETTING, false, o -> ((CRoachRole) o).isModifyClusterSetting(), (o, v) -> ((CRoachRole) o).setModifyClusterSetting((Boolean) v), false),
        new BasicMetaProperty(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement) o).getName(), (o, v) -> ((BasicModNamedElement) o).setName((String) v), false),
        new BasicMetaProperty(NAME_QUOTED, false, o -> ((BasicNamedElement) o).isNameQuoted(), (o, v) -> ((BasicModNamedElement) o).setNameQuoted((Boolean) v), false),
        new BasicMetaProperty(NAME_SCRIPTED, false, o -> ((BasicNamedElement) o).isNameScripted(), (o, v) -> ((BasicModNamedElement) o).setNameScripted((Boolean) v), false),
        new BasicMetaProperty(NAME_SURROGATE, false, o -> ((BasicNamedElement) o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement) o).setNameSurrogate((Boolean) v), false),
        new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, o -> ((BasicIdentifiedElement) o).getObjectId(), (o, v) -> ((BasicModIdentifiedElement) o).setObjectId((Long) v), true),
        new BasicMetaProperty(OUTDATED, false, o -> ((BasicElement) o).isOutdated(), (o, v) -> ((BasicModElement) o).setOutdated((Boolean) v), true),
        new BasicMetaProperty(ROLE_GRANTS, Collections.emptyList(), o -> ((PgGPlumBaseRole) o).getRoleGrants(), (o, v) -> ((PgGPlumBaseRole) o).setRoleGrants((List) v), true),
        new BasicMetaProperty(VALID_UNTIL, null, o -> ((PgBaseRole) o).getValidUntil(), (o, v) -> ((PgBaseRole) o).setValidUntil((String) v), false),
        new BasicMetaProperty(VIEW_ACTIVITY, false, o -> ((CRoachRole) o).isViewActivity(), (o, v) -> ((CRoachRole) o).setViewActivity((Boolean) v), false)};
      static final BasicMetaReference<CRoachRole, ?>[] _REFERENCES = null;
      /**
       * Roles declare no references, and the final null means no child kinds.
       */
      static BasicMetaObject<CRoachRole> META = new BasicMetaObject(ObjectKind.ROLE, CRoachRole.class, LightRole::new, LightRole::importProperties, _PROPERTIES, _REFERENCES, null);

      @Override
      @NotNull
      public BasicMetaObject<CRoachRole> getMetaObject() {
        return META;
      }
    }

    /**
     * The child metas listed here, databases then roles, follow the same order as getFamilyKinds
     * and getFamilies.
     */
    static BasicMetaObject<CRoachRoot> META = new BasicMetaObject(ObjectKind.ROOT, CRoachRoot.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightDatabase.META, LightRole.META});

    @Override
    @NotNull
    public BasicMetaObject<CRoachRoot> getMetaObject() {
      return META;
    }

  }

  static final class Root extends BaseModel.BaseRoot<CRoachRoot> implements CRoachRoot {
    /**
     * Databases and roles live in separate families, so a database and a role may share a name.
     */
    private final BaseNamingIdentifyingFamily<Database> myDatabases = new BaseNamingIdentifyingFamily<>(this, ObjectKind.DATABASE, Database::new);
    private final BaseNamingIdentifyingFamily<Role> myRoles = new BaseNamingIdentifyingFamily<>(this, ObjectKind.ROLE, Role::new);

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    /**
     * Private, so a root is built only inside this model.
     */
    private Root(@NotNull CRoachImplModel model) {
      super(model);
    }

    @Override
    public @Nullable BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is delegated. A property
      // added to one path and not the other would not round-trip.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CRoachGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children are the families flattened in getFamilies order, all databases first, then all
      // roles.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Keep this order in step with getFamilies and the child metas in LightRoot.META.
      return Arrays.asList(ObjectKind.DATABASE, ObjectKind.ROLE);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myDatabases, myRoles);
    }

    public boolean hasChildren() {
      // Checks the families directly instead of building the flattened children iterable.
      return !myDatabases.isEmpty() || !myRoles.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // Defaults to an identity that includes surrogate elements.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CRoachGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a CRoachRoot ranks equal to this root.
      if (!(other instanceof CRoachRoot)) return 0;
      return CRoachGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (CRoachRoot) other);
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return CRoachGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CRoachGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull Casing getDefaultCasing() {
      // Casing is fixed to plain lower case, which is why setDefaultCasing ignores its argument.
      return BasicNamespace.PLAIN_LOWER_CASING;
    }

    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
      // the casing is fixed, so nothing is stored
    }

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }
  }
}
