package com.intellij.database.dialects.mysql.model;

import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.Dbms;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlBasePropertyConverter;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlRoleGrant;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlSslType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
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

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactEnum;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.export;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.extractEnum;
import static com.intellij.database.model.properties.PropertyConverter.importBoolean;
import static com.intellij.database.model.properties.PropertyConverter.importInt;
import static com.intellij.database.model.properties.PropertyConverter.importString;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;

final class MysqlImplModel extends BaseModel implements MysqlModel {
  public static final BasicMetaModel<MysqlModel> META = new BasicMetaModel<>(Dbms.MYSQL, LightRoot.META, MysqlModel.class, MysqlImplModel::new);
  static final class LightRoot extends LightBaseRoot implements MysqlRoot {
    /**
     * Packs several small properties into one byte. Bits 0-1 (mask 3) hold a nullable enum,
     * starting as null, and bit 2 (mask 4) holds a boolean, starting false. A mask of 3 leaves
     * room for four enum codes, so an enum stored here must encode into two bits.
     */
    private byte _compact0 = (byte) (prepareCompact(compactBoolean(false), 2, 4) | prepareCompact(compactNullableEnum(null), 0, 3));
    static final @Nullable BasicMetaReference<MysqlRoot, ?>[] _REFERENCES = null;
    static final class LightUser extends LightBaseRegularElement implements MysqlUser {
      /**
       * Names are deduplicated so that many users with the same name share one String instance.
       * NO_NAME marks a user whose name has not been set.
       */
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
      @Override
      public @NotNull String getName() { return myName; }
      @Override
      public void setName(@NotNull String name) { checkFrozen(); myName = deduplicate(name); }
      @Override
      public boolean isNameQuoted() { return extractBoolean(extractCompact(_compact0, 4, 16)); }
      @Override
      public void setNameQuoted(boolean nameQuoted) { checkFrozen(); _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameQuoted), 4, 16); }
      @Override
      public boolean isNameScripted() { return extractBoolean(extractCompact(_compact0, 5, 32)); }
      @Override
      public void setNameScripted(boolean nameScripted) { checkFrozen(); _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameScripted), 5, 32); }
      @Override
      public boolean isNameSurrogate() { return extractBoolean(extractCompact(_compact0, 6, 64)); }
      @Override
      public void setNameSurrogate(boolean nameSurrogate) { checkFrozen(); _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameSurrogate), 6, 64); }
      /**
       * Outdated is bit 3 (shift 3, mask 8 = 1 << 3). The shift and mask must agree: with shift 3,
       * the mask is 2^3.
       */
      @Override
      public boolean isOutdated() { return extractBoolean(extractCompact(_compact0, 3, 8)); }
      @Override
      public void setOutdated(boolean outdated) { checkFrozen(); _compact0 = (byte) applyCompact(_compact0, compactBoolean(outdated), 3, 8); }
      private @Nullable OneTimeString myPassword = null;
      @Override
      public @Nullable OneTimeString getPassword() { return myPassword; }
      @Override
      public void setPassword(@Nullable OneTimeString password) { checkFrozen(); myPassword = password; }
      private @Nullable String myPlugin = null;
      @Override
      public @Nullable String getPlugin() { return myPlugin; }
      /**
       * Null is passed through as null, so "no plugin" stays distinct from any string value.
       */
      @Override
      public void setPlugin(@Nullable String plugin) { checkFrozen(); myPlugin = deduplicateNullable(plugin); }
      /**
       * The list starts as an immutable empty list, so the getter never returns null and callers
       * cannot change it.
       */
      private @NotNull List<MysqlRoleGrant> myRoleGrants = immutable(Collections.emptyList());
      @Override
      public @NotNull List<MysqlRoleGrant> getRoleGrants() { return myRoleGrants; }
      @Override
      public void setRoleGrants(@Nullable List<MysqlRoleGrant> roleGrants) { checkFrozen(); myRoleGrants = immutable(roleGrants); }
      @Override
      public void setRoleGrants(MysqlRoleGrant... roleGrants) { setRoleGrants(Arrays.asList(roleGrants)); }
      private @Nullable String mySslCipher = null;
      @Override
      public @Nullable String getSslCipher() { return mySslCipher; }
      @Override
      public void setSslCipher(@Nullable String sslCipher) { checkFrozen(); mySslCipher = deduplicateNullable(sslCipher); }
      /**
       * SSL type lives in bits 0-1 of the packed byte (shift 0, mask 3). The other flags use bits
       * 3-6, so changing this shift or mask would corrupt them.
       */
      @Override
      public @NotNull MysqlSslType getSslType() { return (MysqlSslType) extractEnum(extractCompact(_compact0, 0, 3), MysqlSslType.class); }
      /**
       * Only bits 0-1 are rewritten here, so the boolean flags in the same byte keep their values.
       */
      @Override
      public void setSslType(@NotNull MysqlSslType sslType) { checkFrozen(); _compact0 = (byte) applyCompact(_compact0, compactEnum(sslType), 0, 3); }
      private @Nullable String myX509Issuer = null;
      @Override
      public @Nullable String getX509Issuer() { return myX509Issuer; }
      @Override
      public void setX509Issuer(@Nullable String x509Issuer) { checkFrozen(); myX509Issuer = deduplicateNullable(x509Issuer); }
      private @Nullable String myX509Subject = null;
      @Override
      public @Nullable String getX509Subject() { return myX509Subject; }
      @Override
      public void setX509Subject(@Nullable String x509Subject) { checkFrozen(); myX509Subject = deduplicateNullable(x509Subject); }
      /**
       * Users are leaf objects in this model and never have children.
       */
      public boolean hasChildren() { return false; }
      /**
       * Writes only the properties that differ from their defaults; a missing key means "default".
       * The defaults here must match the fallbacks in importProperties and the defaults in
       * _PROPERTIES, or a round trip would change values. Password is neither exported nor
       * imported, so it never reaches the name/value form.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        // CanLogin defaults to true, so it is written only when it is false. This is the reverse
        // of the other boolean flags.
        final boolean canLogin = this.isCanLogin(); if (!canLogin)  consumer.accept("CanLogin", export(canLogin));
        final @Nullable String host = this.getHost(); if (host != null)  consumer.accept("Host", export(host));
        // Zero is the default for every limit, so a limit set to zero is dropped on export and
        // reads back as zero on import.
        final int maxConnections = this.getMaxConnections(); if (maxConnections != 0)  consumer.accept("MaxConnections", export(maxConnections));
        final int maxQuestions = this.getMaxQuestions(); if (maxQuestions != 0)  consumer.accept("MaxQuestions", export(maxQuestions));
        final int maxUpdates = this.getMaxUpdates(); if (maxUpdates != 0)  consumer.accept("MaxUpdates", export(maxUpdates));
        final int maxUserConnections = this.getMaxUserConnections(); if (maxUserConnections != 0)  consumer.accept("MaxUserConnections", export(maxUserConnections));
        // The name is written only when it is not the NO_NAME placeholder; on import a missing
        // name becomes NO_NAME again.
        final @NotNull String name = this.getName(); if (!eq(name, ModelConsts.NO_NAME))  consumer.accept("Name", export(name));
        final boolean nameQuoted = this.isNameQuoted(); if (nameQuoted)  consumer.accept("NameQuoted", export(nameQuoted));
        final boolean nameScripted = this.isNameScripted(); if (nameScripted)  consumer.accept("NameScripted", export(nameScripted));
        final boolean nameSurrogate = this.isNameSurrogate(); if (nameSurrogate)  consumer.accept("NameSurrogate", export(nameSurrogate));
        final boolean outdated = this.isOutdated(); if (outdated)  consumer.accept("Outdated", export(outdated));
        final @Nullable String plugin = this.getPlugin(); if (plugin != null)  consumer.accept("Plugin", export(plugin));
        // Role grants use the dialect's own list converter on both export and import, so the two
        // formats must stay in step.
        final @NotNull List<MysqlRoleGrant> roleGrants = this.getRoleGrants(); if (!roleGrants.isEmpty())  consumer.accept("RoleGrants", MysqlBasePropertyConverter.exportListOfMysqlRoleGrant(roleGrants));
        final @Nullable String sslCipher = this.getSslCipher(); if (sslCipher != null)  consumer.accept("SslCipher", export(sslCipher));
        // NONE is the default SSL type and is left out of the output.
        final @NotNull MysqlSslType sslType = this.getSslType(); if (!eq(sslType, MysqlSslType.NONE))  consumer.accept("SslType", export(sslType));
        final @Nullable String x509Issuer = this.getX509Issuer(); if (x509Issuer != null)  consumer.accept("X509Issuer", export(x509Issuer));
        final @Nullable String x509Subject = this.getX509Subject(); if (x509Subject != null)  consumer.accept("X509Subject", export(x509Subject));
      }
      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) { importProperties(this, _properties); }
      /**
       * Static so it can fill any MysqlUser, not only this class; the metaobject uses it as the
       * importer. All keys are read before any setter runs.
       */
      static void importProperties(@NotNull MysqlUser _obj, @NotNull NameValueGetter<String> _properties) {
        final @Nullable String canLogin = _properties.get("CanLogin");
        final @Nullable String host = _properties.get("Host");
        final @Nullable String maxConnections = _properties.get("MaxConnections");
        final @Nullable String maxQuestions = _properties.get("MaxQuestions");
        final @Nullable String maxUpdates = _properties.get("MaxUpdates");
        final @Nullable String maxUserConnections = _properties.get("MaxUserConnections");
        final @Nullable String name = _properties.get("Name");
        final @Nullable String nameQuoted = _properties.get("NameQuoted");
        final @Nullable String nameScripted = _properties.get("NameScripted");
        final @Nullable String nameSurrogate = _properties.get("NameSurrogate");
        final @Nullable String outdated = _properties.get("Outdated");
        final @Nullable String plugin = _properties.get("Plugin");
        final @Nullable String roleGrants = _properties.get("RoleGrants");
        final @Nullable String sslCipher = _properties.get("SslCipher");
        final @Nullable String sslType = _properties.get("SslType");
        final @Nullable String x509Issuer = _properties.get("X509Issuer");
        final @Nullable String x509Subject = _properties.get("X509Subject");
        // Every setter runs, even when its key is absent, so an absent key resets that property to
        // its default rather than leaving the old value. For example, importing only "Name" leaves
        // SslType at NONE and MaxConnections at 0.
        _obj.setCanLogin(canLogin != null ? importBoolean(canLogin) : true);
        _obj.setHost(host != null ? importString(host) : null);
        _obj.setMaxConnections(maxConnections != null ? importInt(maxConnections) : 0);
        _obj.setMaxQuestions(maxQuestions != null ? importInt(maxQuestions) : 0);
        _obj.setMaxUpdates(maxUpdates != null ? importInt(maxUpdates) : 0);
        _obj.setMaxUserConnections(maxUserConnections != null ? importInt(maxUserConnections) : 0);
        _obj.setName(name != null ? importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
        _obj.setPlugin(plugin != null ? importString(plugin) : null);
        // An absent key gives an empty list, matching export, which skips empty lists.
        _obj.setRoleGrants(roleGrants != null ? MysqlBasePropertyConverter.importListOfMysqlRoleGrant(roleGrants) : Collections.emptyList());
        _obj.setSslCipher(sslCipher != null ? importString(sslCipher) : null);
        _obj.setSslType(sslType != null ? MysqlBasePropertyConverter.importMysqlSslType(sslType) : MysqlSslType.NONE);
        _obj.setX509Issuer(x509Issuer != null ? importString(x509Issuer) : null);
        _obj.setX509Subject(x509Subject != null ? importString(x509Subject) : null);
      }
      /**
       * One entry per property, holding its default, getter and setter. Each default must equal
       * the value exportProperties treats as omitted.
       */
      static final @NotNull BasicMetaProperty<MysqlUser, ?>[] _PROPERTIES = new BasicMetaProperty[] {
        new BasicMetaProperty<>(CAN_LOGIN, true, o -> ((MysqlUser)o).isCanLogin(), (o, v) -> ((MysqlUser)o).setCanLogin((Boolean)v), false),
        new BasicMetaProperty<>(HOST, null, o -> ((MysqlUser)o).getHost(), (o, v) -> ((MysqlUser)o).setHost((String)v), false),
        new BasicMetaProperty<>(MAX_CONNECTIONS, 0, o -> ((MysqlUser)o).getMaxConnections(), (o, v) -> ((MysqlUser)o).setMaxConnections((Integer)v), false),
        new BasicMetaProperty<>(MAX_QUESTIONS, 0, o -> ((MysqlUser)o).getMaxQuestions(), (o, v) -> ((MysqlUser)o).setMaxQuestions((Integer)v), false),
        new BasicMetaProperty<>(MAX_UPDATES, 0, o -> ((MysqlUser)o).getMaxUpdates(), (o, v) -> ((MysqlUser)o).setMaxUpdates((Integer)v), false),
        new BasicMetaProperty<>(MAX_USER_CONNECTIONS, 0, o -> ((MysqlUser)o).getMaxUserConnections(), (o, v) -> ((MysqlUser)o).setMaxUserConnections((Integer)v), false),
        new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
        new BasicMetaProperty<>(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
        new BasicMetaProperty<>(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
        new BasicMetaProperty<>(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
        new BasicMetaProperty<>(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
        new BasicMetaProperty<>(PASSWORD, null, o -> ((MysqlUser)o).getPassword(), (o, v) -> ((MysqlUser)o).setPassword((OneTimeString)v), false),
        new BasicMetaProperty<>(PLUGIN, null, o -> ((MysqlUser)o).getPlugin(), (o, v) -> ((MysqlUser)o).setPlugin((String)v), false),
        new BasicMetaProperty<>(ROLE_GRANTS, Collections.emptyList(), o -> ((MysqlUser)o).getRoleGrants(), (o, v) -> ((MysqlUser)o).setRoleGrants((List<MysqlRoleGrant>)v), true),
        new BasicMetaProperty<>(SSL_CIPHER, null, o -> ((MysqlUser)o).getSslCipher(), (o, v) -> ((MysqlUser)o).setSslCipher((String)v), false),
        new BasicMetaProperty<>(SSL_TYPE, MysqlSslType.NONE, o -> ((MysqlUser)o).getSslType(), (o, v) -> ((MysqlUser)o).setSslType((MysqlSslType)v), false),
        new BasicMetaProperty<>(X509_ISSUER, null, o -> ((MysqlUser)o).getX509Issuer(), (o, v) -> ((MysqlUser)o).setX509Issuer((String)v), false),
        new BasicMetaProperty<>(X509_SUBJECT, null, o -> ((MysqlUser)o).getX509Subject(), (o, v) -> ((MysqlUser)o).setX509Subject((String)v), false),
      };
      static final @Nullable BasicMetaReference<MysqlUser, ?>[] _REFERENCES = null;
      /**
       * Builds the user metaobject from the constructor, the importer, the property table and no
       * references. The last argument is null because users have no child kinds.
       */
      static BasicMetaObject<MysqlUser> META = new BasicMetaObject<>(ObjectKind.USER, MysqlUser.class, LightUser::new, LightUser::importProperties,
        _PROPERTIES, _REFERENCES, null);
      @Override
      public @NotNull BasicMetaObject<MysqlUser> getMetaObject() { return META; }
    }
    /**
     * The root lists collation, schema and user as its child kinds. An object kind missing from
     * this array has no place under a root.
     */
    static BasicMetaObject<MysqlRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, MysqlRoot.class, LightRoot::new, LightRoot::importProperties,
      _PROPERTIES, _REFERENCES, new BasicMetaObject[] { LightCollation.META, LightSchema.META, LightUser.META });
  }
}
