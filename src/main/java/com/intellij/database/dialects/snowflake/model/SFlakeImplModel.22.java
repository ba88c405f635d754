package com.intellij.database.dialects.snowflake.model;

import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.Dbms;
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
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SFlakeImplModel extends BaseModel implements SFlakeModel {
  public static final BasicMetaModel<SFlakeModel> META = new BasicMetaModel(
    Dbms.SNOWFLAKE, LightRoot.META, SFlakeModel.class, storage -> new SFlakeImplModel((ModelTextStorage)storage)
  );

  /**
   * Root element of the light model. Its flags share one byte: auto-commit in bit 2 (mask 4) and
   * the nullable integrity level in bits 0..1 (mask 3), so the two fields never overlap.
   */
  static final class LightRoot extends LightBaseRoot implements SFlakeRoot {
    // auto-commit flag in bit 2, nullable integrity level in bits 0..1
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root declares no references, so this table is null rather than empty.
     */
    static final BasicMetaReference<SFlakeRoot, ?>[] _REFERENCES = null;

    /**
     * A user is a leaf: hasChildren is false and its meta object passes null for child kinds.
     */
    static final class LightUser extends LightBaseRegularElement implements SFlakeUser {
      @Override
      public boolean isNameScripted() {
        // Name-scripted flag lives in bit 3 (mask 8) of the packed byte. Shift and mask must match
        // the setter below.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        // Only bit 3 is rewritten; the outdated and name-surrogate bits in the same byte are kept.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
      }

      @Override
      public boolean isNameSurrogate() {
        // Name-surrogate flag lives in bit 4 (mask 16).
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
      }

      @Override
      public boolean isOutdated() {
        // Outdated flag lives in bit 1 (mask 2). Keep it apart from bits 3 and 4 used by the name
        // flags.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
      }

      @Nullable
      @Override
      public OneTimeString getPassword() {
        return myPassword;
      }

      @Override
      public void setPassword(@Nullable OneTimeString password) {
        checkFrozen();
        myPassword = password;
      }

      @Nullable
      @Override
      public SFlakeDatabase getDefaultNamespace() {
        // Only the reference is stored on this element, so this getter always returns null.
        // Callers that need the target must go through getDefaultNamespaceRef.
        return null;
      }

      @Nullable
      @Override
      public BasicReference getDefaultNamespaceRef() {
        return myDefaultNamespace;
      }

      @Override
      public void setDefaultNamespaceRef(@Nullable BasicReference ref) {
        myDefaultNamespace = ref;
      }

      @Nullable
      @Override
      public SFlakeRole getDefaultRole() {
        // Always null here; the role is held only as the reference from getDefaultRoleRef.
        return null;
      }

      @Nullable
      @Override
      public BasicReference getDefaultRoleRef() {
        return myDefaultRole;
      }

      @Override
      public void setDefaultRoleRef(@Nullable BasicReference ref) {
        myDefaultRole = ref;
      }

      @Nullable
      @Override
      public SFlakeWarehouse getDefaultWarehouse() {
        // Always null here; the warehouse is held only as the reference from
        // getDefaultWarehouseRef.
        return null;
      }

      @Nullable
      @Override
      public BasicReference getDefaultWarehouseRef() {
        return myDefaultWarehouse;
      }

      @Override
      public void setDefaultWarehouseRef(@Nullable BasicReference ref) {
        myDefaultWarehouse = ref;
      }

      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        String comment = getComment();
        if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
        boolean disabled = isDisabled();
        if (disabled) consumer.accept("Disabled", PropertyConverter.export(disabled));
        String display = getDisplay();
        if (display != null) consumer.accept("Display", PropertyConverter.export(display));
        String email = getEmail();
        if (email != null) consumer.accept("Email", PropertyConverter.export(email));
        String firstName = getFirstName();
        if (firstName != null) consumer.accept("FirstName", PropertyConverter.export(firstName));
        String lastName = getLastName();
        if (lastName != null) consumer.accept("LastName", PropertyConverter.export(lastName));
        String loginName = getLoginName();
        if (loginName != null) consumer.accept("LoginName", PropertyConverter.export(loginName));
        String name = getName();
        // A name equal to NO_NAME is treated as "no name" and omitted; import turns a missing Name
        // back into NO_NAME.
        if (name != null && !SFlakeImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
        boolean nameQuoted = isNameQuoted();
        if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        boolean nameScripted = isNameScripted();
        if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
        boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        boolean outdated = isOutdated();
        if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
        OneTimeString password = getPassword();
        // The password is exported as well, so the output carries it along with the other
        // properties.
        if (password != null) consumer.accept("Password", PropertyConverter.export(password));
        BasicReference defaultNamespaceRef = getDefaultNamespaceRef();
        // References write their own entries under the given property id, not under a single key.
        if (defaultNamespaceRef != null) defaultNamespaceRef.exportProperties(DEFAULT_NAMESPACE_REF, consumer);
        BasicReference defaultRoleRef = getDefaultRoleRef();
        if (defaultRoleRef != null) defaultRoleRef.exportProperties(DEFAULT_ROLE_REF, consumer);
        BasicReference defaultWarehouseRef = getDefaultWarehouseRef();
        if (defaultWarehouseRef != null) defaultWarehouseRef.exportProperties(DEFAULT_WAREHOUSE_REF, consumer);
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> properties) {
        importProperties(this, properties);
      }

      /**
       * Static so the importer can be registered in META and can fill any SFlakeUser, not just
       * this class. Every property is assigned, so a key missing from the input resets that
       * property to its default instead of keeping the old value.
       */
      static void importProperties(@NotNull SFlakeUser user, @NotNull NameValueGetter<String> properties) {
        String comment = properties.get("Comment");
        String disabled = properties.get("Disabled");
        String display = properties.get("Display");
        String email = properties.get("Email");
        String firstName = properties.get("FirstName");
        String lastName = properties.get("LastName");
        String loginName = properties.get("LoginName");
        String name = properties.get("Name");
        String nameQuoted = properties.get("NameQuoted");
        String nameScripted = properties.get("NameScripted");
        String nameSurrogate = properties.get("NameSurrogate");
        String outdated = properties.get("Outdated");
        String password = properties.get("Password");
        user.setComment(comment != null ? PropertyConverter.importString(comment) : null);
        // These defaults (false, null, NO_NAME) must match the defaults in _PROPERTIES and the
        // skip rules in exportProperties; otherwise a round trip changes values.
        user.setDisabled(disabled != null ? PropertyConverter.importBoolean(disabled) : false);
        user.setDisplay(display != null ? PropertyConverter.importString(display) : null);
        user.setEmail(email != null ? PropertyConverter.importString(email) : null);
        user.setFirstName(firstName != null ? PropertyConverter.importString(firstName) : null);
        user.setLastName(lastName != null ? PropertyConverter.importString(lastName) : null);
        user.setLoginName(loginName != null ? PropertyConverter.importString(loginName) : null);
        user.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        user.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        user.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        user.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        user.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        user.setPassword(password != null ? PropertyConverter.importOneTimeString(password) : null);
        // A reference absent from the input is set to whatever importReference returns for it,
        // replacing any previous reference.
        user.setDefaultNamespaceRef(SFlakeGeneratedModelUtil.importReference(user.getMetaObject(), DEFAULT_NAMESPACE_REF, properties));
        user.setDefaultRoleRef(SFlakeGeneratedModelUtil.importReference(user.getMetaObject(), DEFAULT_ROLE_REF, properties));
        user.setDefaultWarehouseRef(SFlakeGeneratedModelUtil.importReference(user.getMetaObject(), DEFAULT_WAREHOUSE_REF, properties));
      }

      @Nullable
      private OneTimeString myPassword = null;

      private BasicReference myDefaultNamespace;
      private BasicReference myDefaultRole;
      private BasicReference myDefaultWarehouse;

      /**
       * Each entry lists the property id, its default, a getter and a setter. Defaults here must
       * agree with importProperties and exportProperties.
       */
      static final BasicMetaProperty<SFlakeUser, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(COMMENT, null, n -> ((BasicNamedElement)n).getComment(), (n, value) -> ((BasicModNamedElement)n).setComment((String)value), false),
        new BasicMetaProperty(DISABLED, false, n -> ((SFlakeUser)n).isDisabled(), (n, value) -> ((SFlakeUser)n).setDisabled((Boolean)value), false),
        new BasicMetaProperty(DISPLAY, null, n -> ((SFlakeUser)n).getDisplay(), (n, value) -> ((SFlakeUser)n).setDisplay((String)value), false),
        new BasicMetaProperty(EMAIL, null, n -> ((SFlakeUser)n).getEmail(), (n, value) -> ((SFlakeUser)n).setEmail((String)value), false),
        new BasicMetaProperty(FIRST_NAME, null, n -> ((SFlakeUser)n).getFirstName(), (n, value) -> ((SFlakeUser)n).setFirstName((String)value), false),
        new BasicMetaProperty(LAST_NAME, null, n -> ((SFlakeUser)n).getLastName(), (n, value) -> ((SFlakeUser)n).setLastName((String)value), false),
        new BasicMetaProperty(LOGIN_NAME, null, n -> ((SFlakeUser)n).getLoginName(), (n, value) -> ((SFlakeUser)n).setLoginName((String)value), false),
        new BasicMetaProperty(NAME, ModelConsts.NO_NAME, n -> ((BasicNamedElement)n).getName(), (n, value) -> ((BasicModNamedElement)n).setName((String)value), false),
        new BasicMetaProperty(NAME_QUOTED, false, n -> ((BasicNamedElement)n).isNameQuoted(), (n, value) -> ((BasicModNamedElement)n).setNameQuoted((Boolean)value), false),
        new BasicMetaProperty(NAME_SCRIPTED, false, n -> ((BasicNamedElement)n).isNameScripted(), (n, value) -> ((BasicModNamedElement)n).setNameScripted((Boolean)value), false),
        new BasicMetaProperty(NAME_SURROGATE, false, n -> ((BasicNamedElement)n).isNameSurrogate(), (n, value) -> ((BasicModNamedElement)n).setNameSurrogate((Boolean)value), false),
        new BasicMetaProperty(OUTDATED, false, n -> ((BasicElement)n).isOutdated(), (n, value) -> ((BasicModElement)n).setOutdated((Boolean)value), true),
        new BasicMetaProperty(PASSWORD, null, n -> ((SFlakeUser)n).getPassword(), (n, value) -> ((SFlakeUser)n).setPassword((OneTimeString)value), false)
      };

      /**
       * Each reference entry pairs the resolved getter, which always returns null here, with the
       * raw reference getter and setter.
       */
      static final BasicMetaReference<SFlakeUser, ?>[] _REFERENCES = new BasicMetaReference[]{
        new BasicMetaReference(DEFAULT_NAMESPACE_REF, 1, n -> ((SFlakeUser)n).getDefaultNamespace(), n -> ((SFlakeUser)n).getDefaultNamespaceRef(), (n, value) -> ((SFlakeUser)n).setDefaultNamespaceRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0])),
        new BasicMetaReference(DEFAULT_ROLE_REF, 1, n -> ((SFlakeUser)n).getDefaultRole(), n -> ((SFlakeUser)n).getDefaultRoleRef(), (n, value) -> ((SFlakeUser)n).setDefaultRoleRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0])),
        new BasicMetaReference(DEFAULT_WAREHOUSE_REF, 1, n -> ((SFlakeUser)n).getDefaultWarehouse(), n -> ((SFlakeUser)n).getDefaultWarehouseRef(), (n, value) -> ((SFlakeUser)n).setDefaultWarehouseRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0]))
      };

      /**
       * Ties the USER kind to this class: the constructor, the static importer, and the property
       * and reference tables above.
       */
      static BasicMetaObject<SFlakeUser> META = new BasicMetaObject(
        ObjectKind.USER, SFlakeUser.class, LightUser::new, LightUser::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null
      );

      @Override
      public @NotNull BasicMetaObject<SFlakeUser> getMetaObject() {
        return META;
      }
    }
  }
}
