package com.intellij.database.dialects.clickhouse.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;

final class CHouseImplModel extends BaseModel implements CHouseModel {
  /**
   * Binds the ClickHouse dialect to the root meta object and to this class's constructor.
   */
  public static final BasicMetaModel<CHouseModel> META = new BasicMetaModel<>(Dbms.CLICKHOUSE, LightRoot.META, CHouseModel.class, CHouseImplModel::new);

  static final class LightRoot extends LightBaseRoot implements CHouseRoot {
    /**
     * A user keeps only scalar and list properties, with no child objects of its own.
     */
    static final class LightUser extends LightBaseRegularElement implements CHouseUser {
      /**
       * Users declare no references, and null is passed on as is rather than an empty array.
       */
      static final BasicMetaReference<CHouseUser, ?>[] _REFERENCES = null;

      /**
       * One entry per user property, giving its default, getter and setter, in the same
       * alphabetical order as importProperties. Only the OUTDATED entry passes true as the last
       * argument.
       */
      static final BasicMetaProperty<CHouseUser, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<>(
          AUTH_TYPE, null, (com.intellij.database.dialects.clickhouse.model.CHouseUser obj) -> {return obj.getAuthType();},
          (obj, it) -> obj.setAuthType(it), false
        )
        ,
        new BasicMetaProperty<>(
          DEFAULT_ROLES_ALL, false, (com.intellij.database.dialects.clickhouse.model.CHouseUser obj) -> {return obj.isDefaultRolesAll();},
          (obj, it) -> obj.setDefaultRolesAll(it), false
        )
        ,
        new BasicMetaProperty<>(
          DEFAULT_ROLES_LIST, Collections.emptyList(), (com.intellij.database.dialects.clickhouse.model.CHouseUser obj) -> {return obj.getDefaultRolesList();},
          (obj, it) -> obj.setDefaultRolesList(it), false
        )
        ,
        new BasicMetaProperty<>(
          HOST_IP, Collections.emptyList(), (com.intellij.database.dialects.clickhouse.model.CHouseUser obj) -> {return obj.getHostIp();},
          (obj, it) -> obj.setHostIp(it), false
        )
        ,
        new BasicMetaProperty<>(
          HOST_NAMES, Collections.emptyList(), (com.intellij.database.dialects.clickhouse.model.CHouseUser obj) -> {return obj.getHostNames();},
          (obj, it) -> obj.setHostNames(it), false
        )
        ,
        new BasicMetaProperty<>(
          HOST_NAMES_LIKE, Collections.emptyList(), (com.intellij.database.dialects.clickhouse.model.CHouseUser obj) -> {return obj.getHostNamesLike();},
          (obj, it) -> obj.setHostNamesLike(it), false
        )
        ,
        new BasicMetaProperty<>(
          HOST_NAMES_REGEXP, Collections.emptyList(), (com.intellij.database.dialects.clickhouse.model.CHouseUser obj) -> {return obj.getHostNamesRegexp();},
          (obj, it) -> obj.setHostNamesRegexp(it), false
        )
        ,
        new BasicMetaProperty<>(
          NAME, ModelConsts.NO_NAME, (com.intellij.database.dialects.clickhouse.model.CHouseUser obj) -> {return obj.getName();},
          (obj, it) -> obj.setName(it), false
        )
        ,
        new BasicMetaProperty<>(
          NAME_QUOTED, false, (com.intellij.database.dialects.clickhouse.model.CHouseUser obj) -> {return obj.isNameQuoted();},
          (obj, it) -> obj.setNameQuoted(it), false
        )
        ,
        new BasicMetaProperty<>(
          NAME_SCRIPTED, false, (com.intellij.database.dialects.clickhouse.model.CHouseUser obj) -> {return obj.isNameScripted();},
          (obj, it) -> obj.setNameScripted(it), false
        )
        ,
        new BasicMetaProperty<>(
          NAME_SURROGATE, false, (com.intellij.database.dialects.clickhouse.model.CHouseUser obj) -> {return obj.isNameSurrogate();},
          (obj, it) -> obj.setNameSurrogate(it), false
        )
        ,
        new BasicMetaProperty<>(
          OUTDATED, false, (com.intellij.database.dialects.clickhouse.model.CHouseUser obj) -> {return obj.isOutdated();},
          (obj, it) -> obj.setOutdated(it), true
        )
        ,
        new BasicMetaProperty<>(
          PASSWORD, null, (com.intellij.database.dialects.clickhouse.model.CHouseUser obj) -> {return obj.getPassword();},
          (obj, it) -> obj.setPassword(it), false
        )
      };

      /**
       * Rebuilds a user from string key/value pairs. Each absent key falls back to the default
       * that _PROPERTIES declares for it. For example, a missing "HostIp" gives an empty list and
       * a missing "Name" gives ModelConsts.NO_NAME. Keep both places in step when adding a
       * property.
       */
      static void importProperties(@NotNull CHouseUser _obj, @NotNull NameValueGetter<String> _properties) {
        // Keys are matched by their exact spelling, such as "AuthType", not through the AUTH_TYPE
        // constant.
        String _AuthType = _properties.get("AuthType");
        String _DefaultRolesAll = _properties.get("DefaultRolesAll");
        String _DefaultRolesList = _properties.get("DefaultRolesList");
        String _HostIp = _properties.get("HostIp");
        String _HostNames = _properties.get("HostNames");
        String _HostNamesLike = _properties.get("HostNamesLike");
        String _HostNamesRegexp = _properties.get("HostNamesRegexp");
        String _Name = _properties.get("Name");
        String _NameQuoted = _properties.get("NameQuoted");
        String _NameScripted = _properties.get("NameScripted");
        String _NameSurrogate = _properties.get("NameSurrogate");
        String _Outdated = _properties.get("Outdated");
        String _Password = _properties.get("Password");
        _obj.setAuthType(_AuthType != null ? PropertyConverter.importString(_AuthType) : null);
        _obj.setDefaultRolesAll(_DefaultRolesAll != null ? PropertyConverter.importBoolean(_DefaultRolesAll) : false);
        // A missing list is stored as a shared empty list, never as null.
        _obj.setDefaultRolesList(
          _DefaultRolesList != null ? PropertyConverter.importListOfString(_DefaultRolesList) : Collections.emptyList());
        _obj.setHostIp(_HostIp != null ? PropertyConverter.importListOfString(_HostIp) : Collections.emptyList());
        _obj.setHostNames(_HostNames != null ? PropertyConverter.importListOfString(_HostNames) : Collections.emptyList());
        _obj.setHostNamesLike(_HostNamesLike != null ? PropertyConverter.importListOfString(_HostNamesLike) : Collections.emptyList());
        _obj.setHostNamesRegexp(
          _HostNamesRegexp != null ? PropertyConverter.importListOfString(_HostNamesRegexp) : Collections.emptyList());
        _obj.setName(_Name != null ? PropertyConverter.importString(_Name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(_NameQuoted != null ? PropertyConverter.importBoolean(_NameQuoted) : false);
        _obj.setNameScripted(_NameScripted != null ? PropertyConverter.importBoolean(_NameScripted) : false);
        _obj.setNameSurrogate(_NameSurrogate != null ? PropertyConverter.importBoolean(_NameSurrogate) : false);
        _obj.setOutdated(_Outdated != null ? PropertyConverter.importBoolean(_Outdated) : false);
        // Only Password goes through importOneTimeString; every other string property uses
        // importString.
        _obj.setPassword(_Password != null ? PropertyConverter.importOneTimeString(_Password) : null);
      }

      /**
       * Must stay below _PROPERTIES and _REFERENCES. Static fields initialize in text order, so
       * moving it up would hand the meta object a null property array.
       */
      static BasicMetaObject<CHouseUser>
        META = new BasicMetaObject<>(ObjectKind.USER, CHouseUser.class, LightUser::new, LightUser::importProperties, _PROPERTIES,
                                     _REFERENCES, null
      );

      @Override
      public @NotNull BasicMetaObject<CHouseUser> getMetaObject() {return META;}
    }

    static final BasicMetaReference<CHouseRoot, ?>[] _REFERENCES = null;

    /**
     * The array lists the child kinds a root can hold: roles, routines, schemas and users. Reading
     * LightUser.META here makes LightUser's statics initialize before this field is assigned.
     */
    static BasicMetaObject<CHouseRoot>
      META = new BasicMetaObject<>(ObjectKind.ROOT, CHouseRoot.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES,
                                   _REFERENCES, new BasicMetaObject<?>[]{LightRole.META, LightRoutine.META, LightSchema.META,
                                                                         LightUser.META}
    );

    @Override
    public @NotNull BasicMetaObject<CHouseRoot> getMetaObject() {return META;}
  }
}
