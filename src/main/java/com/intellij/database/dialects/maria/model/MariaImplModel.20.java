package com.intellij.database.dialects.maria.model;

import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.Dbms;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseUser;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlBasePropertyConverter;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlRoleGrant;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlSslType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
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

final class MariaImplModel extends BaseModel implements MariaModel {
  public static final BasicMetaModel<MariaModel> META = new BasicMetaModel<>(
    Dbms.MARIA, LightRoot.META, MariaModel.class, storage -> new MariaImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements MariaRoot {
    // small property values packed into one byte
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<MariaRoot, ?>[] _REFERENCES = null;

    static final class LightUser extends LightBaseRegularElement implements MariaUser {
      @NotNull private List<MysqlRoleGrant> myRoleGrants = MariaImplModel.immutable(Collections.emptyList());
      @Nullable private String mySslCipher = null;
      @Nullable private String myX509Issuer = null;
      @Nullable private String myX509Subject = null;

      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        {
          boolean canLogin = isCanLogin();
          // CanLogin defaults to true, so only false is written, unlike the other flags, which are
          // written only when true.
          if (!canLogin) consumer.accept("CanLogin", PropertyConverter.export(canLogin));
        }
        {
          String host = getHost();
          if (host != null) consumer.accept("Host", PropertyConverter.export(host));
        }
        {
          int maxConnections = getMaxConnections();
          if (maxConnections != 0) consumer.accept("MaxConnections", PropertyConverter.export(maxConnections));
        }
        {
          int maxQuestions = getMaxQuestions();
          if (maxQuestions != 0) consumer.accept("MaxQuestions", PropertyConverter.export(maxQuestions));
        }
        {
          int maxUpdates = getMaxUpdates();
          if (maxUpdates != 0) consumer.accept("MaxUpdates", PropertyConverter.export(maxUpdates));
        }
        {
          int maxUserConnections = getMaxUserConnections();
          if (maxUserConnections != 0) consumer.accept("MaxUserConnections", PropertyConverter.export(maxUserConnections));
        }
        {
          String name = getName();
          // A NO_NAME name is left out because import restores NO_NAME when the key is absent.
          if (name != null && !MariaImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
        }
        {
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        }
        {
          boolean nameScripted = isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
        }
        {
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        }
        {
          boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
        }
        {
          String plugin = getPlugin();
          if (plugin != null) consumer.accept("Plugin", PropertyConverter.export(plugin));
        }
        {
          List<MysqlRoleGrant> roleGrants = getRoleGrants();
          // An empty grant list is omitted; import turns a missing key back into an empty list.
          if (!roleGrants.isEmpty()) consumer.accept("RoleGrants", MysqlBasePropertyConverter.exportListOfMysqlRoleGrant(roleGrants));
        }
        {
          String sslCipher = getSslCipher();
          if (sslCipher != null) consumer.accept("SslCipher", PropertyConverter.export(sslCipher));
        }
        {
          MysqlSslType sslType = getSslType();
          // NONE is the default and is omitted; a null is also skipped, though the getter is
          // declared non-null.
          if (sslType != null && !MariaImplModel.eq(sslType, MysqlSslType.NONE)) consumer.accept("SslType", PropertyConverter.export(sslType));
        }
        {
          String x509Issuer = getX509Issuer();
          if (x509Issuer != null) consumer.accept("X509Issuer", PropertyConverter.export(x509Issuer));
        }
        {
          String x509Subject = getX509Subject();
          if (x509Subject != null) consumer.accept("X509Subject", PropertyConverter.export(x509Subject));
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Static so the meta object can import into any MariaUser through
       * LightUser::importProperties. Every key is read before any setter runs. Every property is
       * set, using its default when the key is absent, so values from earlier state never survive
       * an import.
       */
      static void importProperties(@NotNull MariaUser _obj, @NotNull NameValueGetter<String> _properties) {
        String canLogin = _properties.get("CanLogin");
        String host = _properties.get("Host");
        String maxConnections = _properties.get("MaxConnections");
        String maxQuestions = _properties.get("MaxQuestions");
        String maxUpdates = _properties.get("MaxUpdates");
        String maxUserConnections = _properties.get("MaxUserConnections");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        String plugin = _properties.get("Plugin");
        String roleGrants = _properties.get("RoleGrants");
        String sslCipher = _properties.get("SslCipher");
        String sslType = _properties.get("SslType");
        String x509Issuer = _properties.get("X509Issuer");
        String x509Subject = _properties.get("X509Subject");
        _obj.setCanLogin((canLogin != null ? PropertyConverter.importBoolean(canLogin) : true));
        _obj.setHost((host != null ? PropertyConverter.importString(host) : null));
        _obj.setMaxConnections((maxConnections != null ? PropertyConverter.importInt(maxConnections) : 0));
        _obj.setMaxQuestions((maxQuestions != null ? PropertyConverter.importInt(maxQuestions) : 0));
        _obj.setMaxUpdates((maxUpdates != null ? PropertyConverter.importInt(maxUpdates) : 0));
        _obj.setMaxUserConnections((maxUserConnections != null ? PropertyConverter.importInt(maxUserConnections) : 0));
        _obj.setName((name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME));
        _obj.setNameQuoted((nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false));
        _obj.setNameScripted((nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false));
        _obj.setNameSurrogate((nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false));
        _obj.setOutdated((outdated != null ? PropertyConverter.importBoolean(outdated) : false));
        _obj.setPlugin((plugin != null ? PropertyConverter.importString(plugin) : null));
        _obj.setRoleGrants((roleGrants != null ? MysqlBasePropertyConverter.importListOfMysqlRoleGrant(roleGrants) : Collections.emptyList()));
        _obj.setSslCipher((sslCipher != null ? PropertyConverter.importString(sslCipher) : null));
        // A missing SslType key becomes NONE, matching the export rule that leaves NONE out.
        _obj.setSslType((sslType != null ? MysqlBasePropertyConverter.importMysqlSslType(sslType) : MysqlSslType.NONE));
        _obj.setX509Issuer((x509Issuer != null ? PropertyConverter.importString(x509Issuer) : null));
        _obj.setX509Subject((x509Subject != null ? PropertyConverter.importString(x509Subject) : null));
      }

      /**
       * Defaults here must match the fallbacks in importProperties and the skip rules in
       * exportProperties. PASSWORD is registered but is neither exported nor imported as text, so
       * it never enters the name/value form. The unchecked casts assume each setter receives the
       * matching value type.
       */
      static final BasicMetaProperty<MariaUser, ?>[] _PROPERTIES = {
        new BasicMetaProperty<>(
          CAN_LOGIN, true, o->((MysqlBaseUser)o).isCanLogin(), (o, v)->((MysqlBaseUser)o).setCanLogin((Boolean)v), false),
        new BasicMetaProperty<>(
          HOST, null, o->((MysqlBaseUser)o).getHost(), (o, v)->((MysqlBaseUser)o).setHost((String)v), false),
        new BasicMetaProperty<>(
          MAX_CONNECTIONS, 0, o->((MysqlBaseUser)o).getMaxConnections(), (o, v)->((MysqlBaseUser)o).setMaxConnections((Integer)v), false),
        new BasicMetaProperty<>(
          MAX_QUESTIONS, 0, o->((MysqlBaseUser)o).getMaxQuestions(), (o, v)->((MysqlBaseUser)o).setMaxQuestions((Integer)v), false),
        new BasicMetaProperty<>(
          MAX_UPDATES, 0, o->((MysqlBaseUser)o).getMaxUpdates(), (o, v)->((MysqlBaseUser)o).setMaxUpdates((Integer)v), false),
        new BasicMetaProperty<>(
          MAX_USER_CONNECTIONS, 0, o->((MysqlBaseUser)o).getMaxUserConnections(), (o, v)->((MysqlBaseUser)o).setMaxUserConnections((Integer)v), false),
        new BasicMetaProperty<>(
          NAME, ModelConsts.NO_NAME, o->((BasicNamedElement)o).getName(), (o, v)->((BasicModNamedElement)o).setName((String)v), false),
        new BasicMetaProperty<>(
          NAME_QUOTED, false, o->((BasicNamedElement)o).isNameQuoted(), (o, v)->((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
        new BasicMetaProperty<>(
          NAME_SCRIPTED, false, o->((BasicNamedElement)o).isNameScripted(), (o, v)->((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
        new BasicMetaProperty<>(
          NAME_SURROGATE, false, o->((BasicNamedElement)o).isNameSurrogate(), (o, v)->((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
        new BasicMetaProperty<>(
          OUTDATED, false, o->((BasicElement)o).isOutdated(), (o, v)->((BasicModElement)o).setOutdated((Boolean)v), true),
        new BasicMetaProperty<>(
          PASSWORD, null, o->((MysqlBaseUser)o).getPassword(), (o, v)->((MysqlBaseUser)o).setPassword((OneTimeString)v), false),
        new BasicMetaProperty<>(
          PLUGIN, null, o->((MysqlBaseUser)o).getPlugin(), (o, v)->((MysqlBaseUser)o).setPlugin((String)v), false),
        new BasicMetaProperty<>(
          ROLE_GRANTS, Collections.emptyList(), o->((MysqlBaseUser)o).getRoleGrants(), (o, v)->((MysqlBaseUser)o).setRoleGrants((List<MysqlRoleGrant>)v), true),
        new BasicMetaProperty<>(
          SSL_CIPHER, null, o->((MysqlBaseUser)o).getSslCipher(), (o, v)->((MysqlBaseUser)o).setSslCipher((String)v), false),
        new BasicMetaProperty<>(
          SSL_TYPE, MysqlSslType.NONE, o->((MysqlBaseUser)o).getSslType(), (o, v)->((MysqlBaseUser)o).setSslType((MysqlSslType)v), false),
        new BasicMetaProperty<>(
          X509_ISSUER, null, o->((MysqlBaseUser)o).getX509Issuer(), (o, v)->((MysqlBaseUser)o).setX509Issuer((String)v), false),
        new BasicMetaProperty<>(
          X509_SUBJECT, null, o->((MysqlBaseUser)o).getX509Subject(), (o, v)->((MysqlBaseUser)o).setX509Subject((String)v), false)
      };

      /**
       * Users hold no references to other objects.
       */
      static final BasicMetaReference<MariaUser, ?>[] _REFERENCES = null;

      @Override
      public void setRoleGrants(@Nullable List<MysqlRoleGrant> roleGrants) {
        // Throws when the element is frozen; every setter checks this before it changes any state.
        checkFrozen();
        // Wrapped as immutable so callers cannot change the stored list; a null argument is passed
        // on to immutable as it stands.
        myRoleGrants = MariaImplModel.immutable(roleGrants);
      }

      @Override
      public void setRoleGrants(MysqlRoleGrant... roleGrants) {
        // The varargs form goes through the list setter, so the frozen check and the wrapping
        // still apply.
        setRoleGrants(Arrays.asList(roleGrants));
      }

      @Nullable
      @Override
      public String getSslCipher() {
        return mySslCipher;
      }

      @Override
      public void setSslCipher(@Nullable String sslCipher) {
        checkFrozen();
        // Strings are passed through deduplicateNullable before they are stored; null is allowed
        // and exported as an absent key.
        mySslCipher = MariaImplModel.deduplicateNullable(sslCipher);
      }

      @NotNull
      @Override
      public MysqlSslType getSslType() {
        // SslType is read from bits 0..2 of _compact0, so the enum must fit the code width
        // applyCompact uses with the same offset and width; changing either pair alone corrupts
        // the neighbouring packed value.
        return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), MysqlSslType.class);
      }

      @Override
      public void setSslType(@NotNull MysqlSslType sslType) {
        checkFrozen();
        // Rewrites only bits 0..2 of the shared byte and leaves the other packed property
        // untouched; the cast back to byte is needed because applyCompact's result is stored in a
        // byte field.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(sslType), 0, 3);
      }

      @Nullable
      @Override
      public String getX509Issuer() {
        return myX509Issuer;
      }

      @Override
      public void setX509Issuer(@Nullable String x509Issuer) {
        checkFrozen();
        myX509Issuer = MariaImplModel.deduplicateNullable(x509Issuer);
      }

      @Nullable
      @Override
      public String getX509Subject() {
        return myX509Subject;
      }

      @Override
      public void setX509Subject(@Nullable String x509Subject) {
        checkFrozen();
        myX509Subject = MariaImplModel.deduplicateNullable(x509Subject);
      }

      /**
       * The user meta object has no child kinds (null), which fits hasChildren returning false.
       */
      static BasicMetaObject<MariaUser> META = new BasicMetaObject<>(
        ObjectKind.USER,
        MariaUser.class,
        LightUser::new,
        LightUser::importProperties,
        _PROPERTIES,
        _REFERENCES,
        null
      );

      @Override
      @NotNull
      public BasicMetaObject<MariaUser> getMetaObject() {
        return META;
      }
    }

    /**
     * Root children are registered in this order: collations, schemas, users.
     */
    static BasicMetaObject<MariaRoot> META = new BasicMetaObject<>(
      ObjectKind.ROOT,
      MariaRoot.class,
      LightRoot::new,
      LightRoot::importProperties,
      LightRoot._PROPERTIES,
      LightRoot._REFERENCES,
      new BasicMetaObject[] {LightCollation.META, LightSchema.META, LightUser.META}
    );

    @Override
    @NotNull
    public BasicMetaObject<MariaRoot> getMetaObject() {
      return META;
    }
  }
}
