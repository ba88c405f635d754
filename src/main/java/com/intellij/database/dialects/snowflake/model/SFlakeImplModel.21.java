package com.intellij.database.dialects.snowflake.model;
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
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SFlakeImplModel extends BaseModel implements SFlakeModel {
  /**
   * Ties the Snowflake dialect to this model class, to the root's meta object and to the
   * constructor used for new model instances.
   */
  public static final BasicMetaModel<SFlakeModel> META = new BasicMetaModel<>(Dbms.SNOWFLAKE, LightRoot.META, SFlakeModel.class, SFlakeImplModel::new);

  static final class LightRoot extends BaseModel.LightBaseRoot  implements SFlakeRoot {
    private int myHashCode;
    // flags and enum values packed into bit fields
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root declares no references.
     */
    static final BasicMetaReference<SFlakeRoot, ?>[] _REFERENCES = null;

    /**
     * A role element with a comment, a name and four flags kept in _compact0.
     */
    static final class LightRole extends BaseModel.LightBaseRegularElement  implements SFlakeRole {
      private int myHashCode;

      @Override
      @NotNull
      public ObjectKind getKind() {
        return ObjectKind.ROLE;
      }
      @Override
      @Nullable
      public Root getParent() {
        // A role reports no parent, parent family, database or schema, and it owns no families.
        // hasChildren also returns false, so roles are leaves.
        return null;
      }
      @Override
      @Nullable
      public ModNamingFamily<SFlakeRole> getParentFamily() {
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
      @NotNull
      public List<ObjectKind> getFamilyKinds() {
        return Collections.emptyList();
      }
      @Override
      @NotNull
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }
      /**
       * myHashCode holds only what is passed in here and is never computed in this class.
       */
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }
      public int getStoredHashCode() {
        return myHashCode;
      }
      @Override
      @Nullable
      public String getRealName() {
        return SFlakeGeneratedModelUtil.getRealName(this);
      }
      @Override
      @Nullable
      public String getNaturalName() {
        return SFlakeGeneratedModelUtil.getNaturalName(this);
      }
      @Override
      @NotNull
      public String identity() {
        // The no-argument form always includes the surrogate part of the identity.
        return identity(true);
      }
      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
      }
      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return SFlakeGeneratedModelUtil.isElementSurrogate(this);
      }
      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        // Any element that is not a role compares as 0 with this one.
        return other instanceof SFlakeRole ? SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeRole)other) : 0;
      }
      @Override
      @NotNull
      public String identity(boolean includingSurrogate) {
        return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }
      @Override
      @NotNull
      public String getDisplayName() {
        return SFlakeGeneratedModelUtil.getDisplayName(this);
      }
      @Override
      public boolean isAutoCreated() {
        return SFlakeGeneratedModelUtil.getAutoCreated(this);
      }
      /**
       * Four one-bit flags share this byte, and each mask is 1 << index. Bit 0 (mask 1) holds
       * Outdated, bit 1 (mask 2) NameQuoted, bit 2 (mask 4) NameScripted and bit 3 (mask 8)
       * NameSurrogate, all false at start. A getter and its setter must use the same index and
       * mask. Reusing a taken index overwrites the neighbouring flag.
       */
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
      @Nullable
      private String myComment = null;

      @Override
      @Nullable
      public String getComment() {
        return myComment;
      }

      @Override
      public void setComment(@Nullable String comment) {
        // checkFrozen runs before the assignment, so when it rejects the call the field keeps its
        // old value. Every setter in these classes follows the same order.
        checkFrozen();
        myComment = deduplicateNullable(comment);
      }
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      @Override
      @NotNull
      public String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        myName = deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
      }
      public boolean hasChildren() {
        return false;
      }
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        // Each property is emitted only when it differs from its default: a null comment, NO_NAME,
        // or a false flag. importProperties puts those same defaults back for missing keys. The
        // defaults here, in importProperties and in _PROPERTIES must therefore stay in step, or a
        // round trip changes values.
        String component;
        component = getComment();
        if (component != null) consumer.accept("Comment", PropertyConverter.export(component));
        component = getName();
        if (component != null && !eq(component, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(component));
        boolean value;
        value = isNameQuoted();
        if (value) consumer.accept("NameQuoted", PropertyConverter.export(value));
        value = isNameScripted();
        if (value) consumer.accept("NameScripted", PropertyConverter.export(value));
        value = isNameSurrogate();
        if (value) consumer.accept("NameSurrogate", PropertyConverter.export(value));
        value = isOutdated();
        if (value) consumer.accept("Outdated", PropertyConverter.export(value));
      }
      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }
      /**
       * This method is static and typed on SFlakeRole so that META can use it as the import
       * function. Every property is set, including those absent from the input, which fall back to
       * their defaults. Importing onto an existing role therefore resets anything not supplied
       * rather than keeping the old value.
       */
      static void importProperties(@NotNull SFlakeRole _obj, @NotNull NameValueGetter<String> _properties) {
        final String comment = _properties.get("Comment");
        final String name = _properties.get("Name");
        final String nameQuoted = _properties.get("NameQuoted");
        final String nameScripted = _properties.get("NameScripted");
        final String nameSurrogate = _properties.get("NameSurrogate");
        final String outdated = _properties.get("Outdated");
        // All keys are read before any setter runs. Each absent key becomes the default that
        // exportProperties leaves out.
        _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
        // The name is never set to null. A missing key becomes NO_NAME, which exportProperties
        // also omits.
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      }
      /**
       * The default in each entry (null, NO_NAME, false) must equal what exportProperties skips
       * and importProperties substitutes. Only OUTDATED passes true as the last argument.
       */
      static final BasicMetaProperty<SFlakeRole, ?>[] _PROPERTIES = new BasicMetaProperty[] {
        new BasicMetaProperty<>(COMMENT, null, SFlakeRole::getComment, (_obj, _value) -> _obj.setComment((String)_value), false), 
        new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, SFlakeRole::getName, (_obj, _value) -> _obj.setName((String)_value), false), 
        new BasicMetaProperty<>(NAME_QUOTED, false, SFlakeRole::isNameQuoted, (_obj, _value) -> _obj.setNameQuoted((boolean)_value), false), 
        new BasicMetaProperty<>(NAME_SCRIPTED, false, SFlakeRole::isNameScripted, (_obj, _value) -> _obj.setNameScripted((boolean)_value), false), 
        new BasicMetaProperty<>(NAME_SURROGATE, false, SFlakeRole::isNameSurrogate, (_obj, _value) -> _obj.setNameSurrogate((boolean)_value), false), 
        new BasicMetaProperty<>(OUTDATED, false, SFlakeRole::isOutdated, (_obj, _value) -> _obj.setOutdated((boolean)_value), true)
      };
      static final BasicMetaReference<SFlakeRole, ?>[] _REFERENCES = null;
      /**
       * Registers the role kind with its constructor, the static importer and the property table.
       * It has no references and passes null as the last argument.
       */
      static BasicMetaObject<SFlakeRole> META =
        new BasicMetaObject<>(ObjectKind.ROLE, SFlakeRole.class, LightRole::new, LightRole::importProperties, _PROPERTIES, _REFERENCES, null);
      @Override
      @NotNull
      public BasicMetaObject<SFlakeRole> getMetaObject() {
        return META;
      }
    }
    /**
     * A user element with the same shape as LightRole. It adds display, email, first, last and
     * login names, and a Disabled flag.
     */
    static final class LightUser extends BaseModel.LightBaseRegularElement  implements SFlakeUser {
      private int myHashCode;

      @Override
      @NotNull
      public ObjectKind getKind() {
        return ObjectKind.USER;
      }
      @Override
      @Nullable
      public Root getParent() {
        return null;
      }
      @Override
      @Nullable
      public ModNamingFamily<SFlakeUser> getParentFamily() {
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
        return SFlakeGeneratedModelUtil.getRealName(this);
      }
      @Override
      @Nullable
      public String getNaturalName() {
        return SFlakeGeneratedModelUtil.getNaturalName(this);
      }
      @Override
      @NotNull
      public String identity() {
        return identity(true);
      }
      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
      }
      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return SFlakeGeneratedModelUtil.isElementSurrogate(this);
      }
      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        return other instanceof SFlakeUser ? SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeUser)other) : 0;
      }
      @Override
      @NotNull
      public String identity(boolean includingSurrogate) {
        return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }
      @Override
      @NotNull
      public String getDisplayName() {
        return SFlakeGeneratedModelUtil.getDisplayName(this);
      }
      @Override
      public boolean isAutoCreated() {
        return SFlakeGeneratedModelUtil.getAutoCreated(this);
      }
      /**
       * Five one-bit flags with masks 1, 2, 4, 8 and 16, all false at start. Bit 0 (mask 1) holds
       * Disabled and bit 2 (mask 4) holds NameQuoted. This layout differs from LightRole, where
       * NameQuoted sits at bit 1, so bit positions cannot be copied between the two classes.
       */
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
      @Nullable
      private String myComment = null;

      @Override
      @Nullable
      public String getComment() {
        return myComment;
      }

      @Override
      public void setComment(@Nullable String comment) {
        checkFrozen();
        myComment = deduplicateNullable(comment);
      }
      @Override
      public boolean isDisabled() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setDisabled(boolean disabled) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(disabled), 0, 1);
      }
      @Nullable
      private String myDisplay = null;

      @Override
      @Nullable
      public String getDisplay() {
        return myDisplay;
      }

      @Override
      public void setDisplay(@Nullable String display) {
        checkFrozen();
        myDisplay = deduplicateNullable(display);
      }
      @Nullable
      private String myEmail = null;

      @Override
      @Nullable
      public String getEmail() {
        return myEmail;
      }

      @Override
      public void setEmail(@Nullable String email) {
        checkFrozen();
        myEmail = deduplicateNullable(email);
      }
      @Nullable
      private String myFirstName = null;

      @Override
      @Nullable
      public String getFirstName() {
        return myFirstName;
      }

      @Override
      public void setFirstName(@Nullable String firstName) {
        checkFrozen();
        myFirstName = deduplicateNullable(firstName);
      }
      @Nullable
      private String myLastName = null;

      @Override
      @Nullable
      public String getLastName() {
        return myLastName;
      }

      @Override
      public void setLastName(@Nullable String lastName) {
        checkFrozen();
        myLastName = deduplicateNullable(lastName);
      }
      @Nullable
      private String myLoginName = null;

      @Override
      @Nullable
      public String getLoginName() {
        return myLoginName;
      }

      @Override
      public void setLoginName(@Nullable String loginName) {
        checkFrozen();
        myLoginName = deduplicateNullable(loginName);
      }
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      @Override
      @NotNull
      public String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        myName = deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
      }
    }
  }
}
