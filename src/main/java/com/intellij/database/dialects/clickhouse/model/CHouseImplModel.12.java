package com.intellij.database.dialects.clickhouse.model;

import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.Dbms;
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
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// =====================================================================================================================
// === Model =====================================================================================================
// =====================================================================================================================

final class CHouseImplModel extends BaseModel implements CHouseModel {
  /**
   * The model meta ties the ClickHouse dialect to LightRoot.META and creates a new CHouseImplModel
   * on each call of the factory.
   */
  public static final BasicMetaModel<CHouseModel> META = new BasicMetaModel<>(Dbms.CLICKHOUSE, LightRoot.META, CHouseModel.class, l -> new CHouseImplModel(l));

  // =====================================================================================================================
  // === LightRoot =========================================================================================================
  // =====================================================================================================================

  static final class LightRoot extends LightBaseRoot implements CHouseRoot {
    private int myHashCode;

    // Root flags packed into one byte
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<CHouseRoot, ?>[] _REFERENCES = null;

    // =======================================================================================================================
    // == LightSchema ==============================================================================================
    // =======================================================================================================================

    static final class LightSchema extends LightBaseRegularElement implements CHouseSchema {
      static final BasicMetaReference<CHouseSchema, ?>[] _REFERENCES = null;

      // =======================================================================================================================
      // == LightView ==============================================================================================
      // =======================================================================================================================

      static final class LightView extends LightBaseRegularElement implements CHouseView {
      }

      /**
       * Schemas may contain materialized views, tables and views. These metas must already be
       * initialised when this static field is built.
       */
      static BasicMetaObject<CHouseSchema> META = new BasicMetaObject<>(ObjectKind.SCHEMA, CHouseSchema.class, LightSchema::new, LightSchema::importProperties, _PROPERTIES, _REFERENCES,
        new BasicMetaObject[]{
          LightMatView.META,
          LightTable.META,
          LightView.META,
        }
      );

      @Override
      public @NotNull BasicMetaObject<CHouseSchema> getMetaObject() {
        // One META instance is shared by every schema element.
        return META;
      }
    }

    // =======================================================================================================================
    // == LightUser ==============================================================================================
    // =======================================================================================================================

    static final class LightUser extends LightBaseRegularElement implements CHouseUser {
      /**
       * The stored hash code is a plain field that stays 0 until setStoredHashCode is called.
       */
      public int getStoredHashCode() { return myHashCode; }
      protected void setStoredHashCode(int val) { myHashCode = val; }
      private int myHashCode;

      @Override
      public final @NotNull ObjectKind getKind() {
        return ObjectKind.USER;
      }

      @Override
      public final @Nullable Root getParent() {
        // A user hangs directly off the root and not off a database or schema. Parent, database,
        // schema and parent family are all null here, so callers walking upward must stop at a
        // user rather than dereference these.
        return null;
      }

      @Override
      public final @Nullable ModNamingFamily<CHouseUser> getParentFamily() {
        return null;
      }

      @Override
      public final BasicDatabase getDatabase() {
        return null;
      }

      @Override
      public final BasicSchema getSchema() {
        return null;
      }

      @Override
      public final @NotNull List<ObjectKind> getFamilyKinds() {
        // Users have no child kinds and no child families. This matches hasChildren returning
        // false.
        return Collections.emptyList();
      }

      @Override
      public final @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      @Override
      public final @Nullable String getRealName() {
        return CHouseGeneratedModelUtil.getRealName(this);
      }

      @Override
      public final @Nullable String getNaturalName() {
        return CHouseGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public final @NotNull String identity() {
        // The no-argument identity always includes the surrogate part.
        return identity(true);
      }

      @Override
      public final @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return CHouseGeneratedModelUtil.getPredecessors((BasicElement) this);
      }

      @Override
      @NotNull
      public final boolean isElementSurrogate() {
        return CHouseGeneratedModelUtil.isElementSurrogate(this);
      }

      @NotNull
      public final int getDisplayOrder(@NotNull BasicElement other) {
        // only users are ordered among each other
        if (!(other instanceof CHouseUser)) {
          // Comparing a user with any other kind yields 0. Users get a real order only among
          // themselves.
          return 0;
        }
        return CHouseGeneratedModelUtil.getDisplayOrder(this, (CHouseUser) other);
      }

      @Override
      public final @NotNull String identity(boolean includingSurrogate) {
        return CHouseGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
      }

      @Override
      public final @NotNull String getDisplayName() {
        return CHouseGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public final @Nullable String getComment() {
        return CHouseGeneratedModelUtil.getComment(this);
      }

      @Override
      public final void setComment(@Nullable String comment) {
        CHouseGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public final boolean isAutoCreated() {
        return CHouseGeneratedModelUtil.getAutoCreated(this);
      }

      // Boolean properties packed into one byte
      private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(defaultNameSurrogate), no_nameSurrogate_SHIFT, nbits_nameSurrogate)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(defaultNameScripted), no_nameScripted_SHIFT, nbits_nameScripted)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(defaultNameQuoted), no_nameQuoted_SHIFT, nbits_nameQuoted)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(defaultOutdated), nO_outdated_SHIFT, nbits_outdated)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(defaultDefaultRolesAll), no_defaultRolesAll_SHIFT, nbits_defaultRolesAll));

      @Nullable
      private String myAuthType = null;

      @Override
      public final @Nullable String getAuthType() {
        return myAuthType;
      }

      @Override
      public final void setAuthType(@Nullable String value) {
        // Every setter calls checkFrozen before touching a field, so a rejected change leaves the
        // element as it was.
        checkFrozen();
        // Null is a legal auth type. It stays null, and the export then omits it.
        myAuthType = deduplicateNullable(value);
      }

      /**
       * Shifts 0 to 4 are used by the five user flags: DefaultRolesAll, Outdated, NameQuoted,
       * NameScripted, NameSurrogate. A new flag must not reuse one of these positions.
       */
      private static final int no_defaultRolesAll_SHIFT = 0;
      private static final int nbits_defaultRolesAll = 1;
      private static final boolean defaultDefaultRolesAll = false;

      @Override
      public final boolean isDefaultRolesAll() {
        // The five boolean flags share _compact0. Each is read from its own shift and width, so a
        // getter and its setter must use the same pair of constants.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, no_defaultRolesAll_SHIFT, nbits_defaultRolesAll));
      }

      @Override
      public final void setDefaultRolesAll(boolean value) {
        checkFrozen();
        // applyCompact rewrites only this flag's field inside _compact0 and carries the other
        // flags over unchanged.
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), no_defaultRolesAll_SHIFT, nbits_defaultRolesAll);
      }

      @NotNull
      private List<String> myDefaultRolesList = immutable(Collections.<String>emptyList());

      @Override
      public final @NotNull List<String> getDefaultRolesList() {
        return myDefaultRolesList;
      }

      @Override
      public final void setDefaultRolesList(@Nullable List<String> value) {
        checkFrozen();
        // The incoming list goes through immutable before it is stored, and every list setter
        // follows this pattern.
        myDefaultRolesList = immutable(value);
      }

      @Override
      public final void setDefaultRolesList(String ... values) {
        // Arrays.asList wraps the varargs array before delegating, so passing a null array throws
        // NullPointerException instead of clearing the list.
        setDefaultRolesList(Arrays.asList(values));
      }

      @NotNull
      private List<String> myHostIp = immutable(Collections.<String>emptyList());

      @Override
      public final @NotNull List<String> getHostIp() {
        return myHostIp;
      }

      @Override
      public final void setHostIp(@Nullable List<String> value) {
        checkFrozen();
        myHostIp = immutable(value);
      }

      @Override
      public final void setHostIp(String ... values) {
        setHostIp(Arrays.asList(values));
      }

      @NotNull
      private List<String> myHostNames = immutable(Collections.<String>emptyList());

      @Override
      public final @NotNull List<String> getHostNames() {
        return myHostNames;
      }

      @Override
      public final void setHostNames(@Nullable List<String> value) {
        checkFrozen();
        myHostNames = immutable(value);
      }

      @Override
      public final void setHostNames(String ... values) {
        setHostNames(Arrays.asList(values));
      }

      @NotNull
      private List<String> myHostNamesLike = immutable(Collections.<String>emptyList());

      @Override
      public final @NotNull List<String> getHostNamesLike() {
        return myHostNamesLike;
      }

      @Override
      public final void setHostNamesLike(@Nullable List<String> value) {
        checkFrozen();
        myHostNamesLike = immutable(value);
      }

      @Override
      public final void setHostNamesLike(String ... values) {
        setHostNamesLike(Arrays.asList(values));
      }

      @NotNull
      private List<String> myHostNamesRegexp = immutable(Collections.<String>emptyList());

      @Override
      public final @NotNull List<String> getHostNamesRegexp() {
        return myHostNamesRegexp;
      }

      @Override
      public final void setHostNamesRegexp(@Nullable List<String> value) {
        checkFrozen();
        myHostNamesRegexp = immutable(value);
      }

      @Override
      public final void setHostNamesRegexp(String ... values) {
        setHostNamesRegexp(Arrays.asList(values));
      }

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      @Override
      public final @NotNull String getName() {
        return myName;
      }

      @Override
      public final void setName(@NotNull String value) {
        checkFrozen();
        myName = deduplicate(value);
      }

      private static final int no_nameQuoted_SHIFT = 2;
      private static final int nbits_nameQuoted = 4;
      private static final boolean defaultNameQuoted = false;

      @Override
      public final boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, no_nameQuoted_SHIFT, nbits_nameQuoted));
      }

      @Override
      public final void setNameQuoted(boolean value) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), no_nameQuoted_SHIFT, nbits_nameQuoted);
      }

      private static final int no_nameScripted_SHIFT = 3;
      private static final int nbits_nameScripted = 8;
      private static final boolean defaultNameScripted = false;

      @Override
      public final boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, no_nameScripted_SHIFT, nbits_nameScripted));
      }

      @Override
      public final void setNameScripted(boolean value) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), no_nameScripted_SHIFT, nbits_nameScripted);
      }

      private static final int no_nameSurrogate_SHIFT = 4;
      private static final int nbits_nameSurrogate = 16;
      private static final boolean defaultNameSurrogate = false;

      @Override
      public final boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, no_nameSurrogate_SHIFT, nbits_nameSurrogate));
      }

      @Override
      public final void setNameSurrogate(boolean value) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), no_nameSurrogate_SHIFT, nbits_nameSurrogate);
      }

      private static final int nO_outdated_SHIFT = 1;
      private static final int nbits_outdated = 2;
      private static final boolean defaultOutdated = false;

      @Override
      public final boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, nO_outdated_SHIFT, nbits_outdated));
      }

      @Override
      public final void setOutdated(boolean value) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), nO_outdated_SHIFT, nbits_outdated);
      }

      @Nullable
      private OneTimeString myPassword = null;

      @Override
      public final @Nullable OneTimeString getPassword() {
        return myPassword;
      }

      @Override
      public final void setPassword(@Nullable OneTimeString value) {
        checkFrozen();
        // The password is kept as the given reference and is not deduplicated, unlike the string
        // properties.
        myPassword = value;
      }

      public final boolean hasChildren() {
        return false;
      }

      @Override
      public final void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
        {
          String _value = getAuthType();
          if (_value != null) {
            _consumer.accept("AuthType", PropertyConverter.export(_value));
          }
        }
        {
          boolean _value = isDefaultRolesAll();
          if (_value != defaultDefaultRolesAll) {
            _consumer.accept("DefaultRolesAll", PropertyConverter.export(_value));
          }
        }
        {
          List<String> _value = getDefaultRolesList();
          if (!_value.isEmpty()) {
            _consumer.accept("DefaultRolesList", PropertyConverter.exportListOfString(_value));
          }
        }
        {
          List<String> _value = getHostIp();
          if (!_value.isEmpty()) {
            _consumer.accept("HostIp", PropertyConverter.exportListOfString(_value));
          }
        }
        {
          List<String> _value = getHostNames();
          if (!_value.isEmpty()) {
            _consumer.accept("HostNames", PropertyConverter.exportListOfString(_value));
          }
        }
        {
          List<String> _value = getHostNamesLike();
          if (!_value.isEmpty()) {
            _consumer.accept("HostNamesLike", PropertyConverter.exportListOfString(_value));
          }
        }
        {
          List<String> _value = getHostNamesRegexp();
          if (!_value.isEmpty()) {
            _consumer.accept("HostNamesRegexp", PropertyConverter.exportListOfString(_value));
          }
        }
        {
          String _value = getName();
          // An unnamed user keeps NO_NAME from construction, and this check keeps that placeholder
          // out of the export, so only a name that was really set is written.
          if (_value != null && !eq(_value, ModelConsts.NO_NAME)) {
            _consumer.accept("Name", PropertyConverter.export(_value));
          }
        }
        {
          boolean _value = isNameQuoted();
          if (_value != defaultNameQuoted) {
            _consumer.accept("NameQuoted", PropertyConverter.export(_value));
          }
        }
        {
          boolean _value = isNameScripted();
          if (_value != defaultNameScripted) {
            _consumer.accept("NameScripted", PropertyConverter.export(_value));
          }
        }
        {
          boolean _value = isNameSurrogate();
          if (_value != defaultNameSurrogate) {
            _consumer.accept("NameSurrogate", PropertyConverter.export(_value));
          }
        }
        {
          boolean _value = isOutdated();
          if (_value != defaultOutdated) {
            _consumer.accept("Outdated", PropertyConverter.export(_value));
          }
        }
        {
          OneTimeString _value = getPassword();
          if (_value != null) {
            // A set password is exported along with the other properties whenever it is non-null.
            _consumer.accept("Password", PropertyConverter.export(_value));
          }
        }
      }


      @Override
      public final void importProperties(@NotNull NameValueGetter<String> _properties) {
        // The instance import delegates to the static importProperties with this element as the
        // target.
        importProperties(this, _properties);
      }
    }
  }
}
