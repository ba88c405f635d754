package com.intellij.database.dialects.sybase.model;

import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.ModelConsts.NO_NAME;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.importBoolean;
import static com.intellij.database.model.properties.PropertyConverter.importLong;
import static com.intellij.database.model.properties.PropertyConverter.importString;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;

final class AseImplModel extends BaseModel implements AseModel {
  public static final BasicMetaModel<AseModel> META = new BasicMetaModel<>(Dbms.SYBASE, LightRoot.META, AseModel.class, AseImplModel::new);

  static final class LightRoot extends LightBaseRoot implements AseRoot {
    static final BasicMetaReference<AseRoot, ?>[] _REFERENCES = null;

    static final class LightLogin extends LightBaseRegularElement implements AseLogin {
      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.LOGIN;
      }

      /**
       * A login has no parent element or parent family in this model. Code that walks up from a
       * login stops here.
       */
      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingIdentifyingFamily<AseLogin> getParentFamily() {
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
       * A login has no nested families, which matches hasChildren returning false.
       */
      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        return Collections.emptyList();
      }

      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      private int myHashCode;

      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      public @Nullable String getRealName() {
        return AseGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return AseGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return AseGeneratedModelUtil.getPredecessors((BasicElement) this);
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        return AseGeneratedModelUtil.isElementSurrogate(this);
      }

      public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
        // Compared with an element of any other kind, a login reports order 0. Only two logins are
        // ordered through AseGeneratedModelUtil.
        if (!(other instanceof AseLogin)) return 0;
        return AseGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) other);
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return AseGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return AseGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public @Nullable String getComment() {
        return AseGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        AseGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return AseGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Four boolean flags are packed into this one byte, each with its own shift and mask:
       * Outdated 0/1, NameQuoted 1/2, NameScripted 2/4, NameSurrogate 3/8. The getter, the setter
       * and this initializer must use the same pair for a flag, and the masks must not overlap, or
       * one flag will overwrite another. All four start false.
       */
      private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 3, 8) | prepareCompact(compactBoolean(false), 2, 4) | prepareCompact(compactBoolean(false), 1, 2) | prepareCompact(compactBoolean(false), 0, 1));
      private @Nullable String myFullName = null;

      @Override
      public @Nullable String getFullName() {
        return myFullName;
      }

      @Override
      public void setFullName(@Nullable String fullName) {
        checkFrozen();
        myFullName = deduplicateNullable(fullName);
      }

      private @Nullable String myLanguage = null;

      @Override
      public @Nullable String getLanguage() {
        return myLanguage;
      }

      @Override
      public void setLanguage(@Nullable String language) {
        checkFrozen();
        myLanguage = deduplicateNullable(language);
      }

      /**
       * Long.MIN_VALUE means no login script id has been set.
       */
      private long myLoginScriptId = Long.MIN_VALUE;

      @Override
      public long getLoginScriptId() {
        return myLoginScriptId;
      }

      @Override
      public void setLoginScriptId(long loginScriptId) {
        checkFrozen();
        myLoginScriptId = loginScriptId;
      }

      /**
       * Starts at the shared NO_NAME marker, so that an unnamed login can be told apart and
       * skipped on export.
       */
      private @NotNull String myName = deduplicate(NO_NAME);

      @Override
      public @NotNull String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        myName = deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        return extractBoolean(extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 1, 2);
      }

      @Override
      public boolean isNameScripted() {
        return extractBoolean(extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 2, 4);
      }

      @Override
      public boolean isNameSurrogate() {
        return extractBoolean(extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 3, 8);
      }

      /**
       * Long.MIN_VALUE means no object id has been set.
       */
      private long myObjectId = Long.MIN_VALUE;

      @Override
      public long getObjectId() {
        return myObjectId;
      }

      @Override
      public void setObjectId(long objectId) {
        checkFrozen();
        myObjectId = objectId;
      }

      @Override
      public boolean isOutdated() {
        return extractBoolean(extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 0, 1);
      }

      private @Nullable OneTimeString myPassword = null;

      @Override
      public @Nullable OneTimeString getPassword() {
        return myPassword;
      }

      @Override
      public void setPassword(@Nullable OneTimeString password) {
        checkFrozen();
        myPassword = password;
      }

      private BasicReference myDefaultDatabase;

      @Override
      public @Nullable AseDatabase getDefaultDatabase() {
        return null;
      }

      @Override
      public @Nullable BasicReference getDefaultDatabaseRef() {
        return myDefaultDatabase;
      }

      @Override
      public void setDefaultDatabaseRef(@Nullable BasicReference ref) {
        myDefaultDatabase = ref;
      }

      public boolean hasChildren() {
        return false;
      }

      /**
       * Only non-default values are written: null strings, Long.MIN_VALUE ids, NO_NAME and false
       * flags are all left out. Password is never written here, and importProperties never reads
       * it, so it does not survive an export and import through these two methods.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        {
          String value = getFullName();
          if (value != null) {
            consumer.accept("FullName", PropertyConverter.export(value));
          }
        }
        {
          String value = getLanguage();
          if (value != null) {
            consumer.accept("Language", PropertyConverter.export(value));
          }
        }
        {
          long value = getLoginScriptId();
          if (value != Long.MIN_VALUE) {
            consumer.accept("LoginScriptId", PropertyConverter.export(value));
          }
        }
        {
          String value = getName();
          if (value != null && !eq(value, NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(value));
          }
        }
        {
          boolean value = isNameQuoted();
          if (value) {
            consumer.accept("NameQuoted", PropertyConverter.export(value));
          }
        }
        {
          boolean value = isNameScripted();
          if (value) {
            consumer.accept("NameScripted", PropertyConverter.export(value));
          }
        }
        {
          boolean value = isNameSurrogate();
          if (value) {
            consumer.accept("NameSurrogate", PropertyConverter.export(value));
          }
        }
        {
          long value = getObjectId();
          if (value != Long.MIN_VALUE) {
            consumer.accept("ObjectId", PropertyConverter.export(value));
          }
        }
        {
          boolean value = isOutdated();
          if (value) {
            consumer.accept("Outdated", PropertyConverter.export(value));
          }
        }
        {
          BasicReference value = getDefaultDatabaseRef();
          if (value != null) {
            value.exportProperties(DEFAULT_DATABASE_REF, consumer);
          }
        }
      }

      @SuppressWarnings("Duplicates")
      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Every property is assigned, including ones missing from the input. Importing into an
       * existing login therefore resets absent values to their defaults instead of leaving them as
       * they were. The fallbacks used here must match the skip conditions in exportProperties, so
       * that a value left out on export comes back unchanged.
       */
      @SuppressWarnings({"UnnecessaryLocalVariable"})
      static void importProperties(@NotNull AseLogin _obj, @NotNull NameValueGetter<String> _properties) {
        String v_FullName_ = _properties.get("FullName");
        String v_Language_ = _properties.get("Language");
        String v_LoginScriptId_ = _properties.get("LoginScriptId");
        String v_Name_ = _properties.get("Name");
        String v_NameQuoted_ = _properties.get("NameQuoted");
        String v_NameScripted_ = _properties.get("NameScripted");
        String v_NameSurrogate_ = _properties.get("NameSurrogate");
        String v_ObjectId_ = _properties.get("ObjectId");
        String v_Outdated_ = _properties.get("Outdated");
        _obj.setFullName(v_FullName_ != null ? importString(v_FullName_) : null);
        _obj.setLanguage(v_Language_ != null ? importString(v_Language_) : null);
        // Long.MIN_VALUE marks an unset id. Export skips it and import restores it when the key is
        // absent, so an unset id survives a round trip as unset rather than becoming a real
        // number.
        _obj.setLoginScriptId(v_LoginScriptId_ != null ? importLong(v_LoginScriptId_) : Long.MIN_VALUE);
        // NO_NAME is the default name. Export never writes it, so an unnamed login reads back as
        // NO_NAME rather than as an empty or missing name.
        _obj.setName(v_Name_ != null ? importString(v_Name_) : NO_NAME);
        _obj.setNameQuoted(v_NameQuoted_ != null ? importBoolean(v_NameQuoted_) : false);
        _obj.setNameScripted(v_NameScripted_ != null ? importBoolean(v_NameScripted_) : false);
        _obj.setNameSurrogate(v_NameSurrogate_ != null ? importBoolean(v_NameSurrogate_) : false);
        _obj.setObjectId(v_ObjectId_ != null ? importLong(v_ObjectId_) : Long.MIN_VALUE);
        _obj.setOutdated(v_Outdated_ != null ? importBoolean(v_Outdated_) : false);
        // The reference is read back under the same DEFAULT_DATABASE_REF key that exportProperties
        // writes it with.
        _obj.setDefaultDatabaseRef(AseGeneratedModelUtil.importReference(_obj.getMetaObject(), DEFAULT_DATABASE_REF, _properties));
      }

      /**
       * The defaults given here (null, Long.MIN_VALUE, NO_NAME, false) must agree with the
       * fallbacks in importProperties and the skip conditions in exportProperties.
       */
      final static BasicMetaProperty<AseLogin, ?> @NotNull [] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<>(FULL_NAME, null, (b) -> b.getFullName(), AseLogin::setFullName, false),
              new BasicMetaProperty<>(LANGUAGE, null, (b) -> b.getLanguage(), AseLogin::setLanguage, false),
              new BasicMetaProperty<>(LOGIN_SCRIPT_ID, Long.MIN_VALUE, (b) -> b.getLoginScriptId(), AseLogin::setLoginScriptId, true),
              new BasicMetaProperty<>(NAME, NO_NAME, (b) -> b.getName(), BasicModNamedElement::setName, false),
              new BasicMetaProperty<>(NAME_QUOTED, false, (b) -> b.isNameQuoted(), BasicModNamedElement::setNameQuoted, false),
              new BasicMetaProperty<>(NAME_SCRIPTED, false, (b) -> b.isNameScripted(), BasicModNamedElement::setNameScripted, false),
              new BasicMetaProperty<>(NAME_SURROGATE, false, (b) -> b.isNameSurrogate(), BasicModNamedElement::setNameSurrogate, false),
              new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, (b) -> b.getObjectId(), BasicModIdentifiedElement::setObjectId, true),
              new BasicMetaProperty<>(OUTDATED, false, (b) -> b.isOutdated(), BasicModElement::setOutdated, true),
              new BasicMetaProperty<>(PASSWORD, null, (b) -> b.getPassword(), AseLogin::setPassword, false)
      };

      final static BasicMetaReference<AseLogin, ?> @NotNull [] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference<>(DEFAULT_DATABASE_REF, 1, (b) -> b.getDefaultDatabase(), (b) -> b.getDefaultDatabaseRef(), AseLogin::setDefaultDatabaseRef, ContainerUtil.ar(new BasicMetaPropertyId[0]))
      };

      /**
       * The factory and the import function registered here are what build and fill a LightLogin
       * from stored properties. They use the same _PROPERTIES and _REFERENCES tables as the
       * instance methods.
       */
      static BasicMetaObject<AseLogin> META = new BasicMetaObject<>(
              ObjectKind.LOGIN, AseLogin.class, LightLogin::new, LightLogin::importProperties,
              _PROPERTIES, _REFERENCES, null
      );

      @Override
      public @NotNull BasicMetaObject<AseLogin> getMetaObject() {
        return META;
      }
    }
  }

}
