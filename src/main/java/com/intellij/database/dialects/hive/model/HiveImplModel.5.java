package com.intellij.database.dialects.hive.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HiveImplModel extends BaseModel implements HiveModel {

  /**
   * The factory turns the given storage into a new HiveImplModel; LightRoot.META is the meta
   * object for the root.
   */
  public static final BasicMetaModel<HiveModel> META = new BasicMetaModel(Dbms.HIVE, LightRoot.META,
                                                                         HiveModel.class, s -> new HiveImplModel((ModelTextStorage)s));

  static final class LightRoot extends LightBaseRoot implements HiveRoot {
    private int myHashCode;
    static final BasicMetaReference<HiveRoot, ?>[] _REFERENCES = null;

    static final class LightRole extends LightBaseRegularElement implements HiveRole {

      @Override
      @NotNull
      public ObjectKind getKind() {
        // Roles report no parent, parent family, database or schema.
        return ObjectKind.ROLE;
      }

      @Override
      @Nullable
      public Root getParent() {
        return null;
      }

      @Override
      @Nullable
      public ModNamingFamily<HiveRole> getParentFamily() {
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
        this.myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      private int myHashCode;

      @Override
      @Nullable
      public String getRealName() {
        return HiveGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return HiveGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      @NotNull
      public String identity() {
        // Same as identity(true), so surrogate parts are included.
        return identity(true);
      }

      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return HiveGeneratedModelUtil.isElementSurrogate(this);
      }

      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        // A role is ordered only against other roles; for any other element this returns 0.
        if (other instanceof HiveRole) return HiveGeneratedModelUtil.getDisplayOrder(this, ((HiveRole)other));
        return 0;
      }

      @Override
      @NotNull
      public String identity(boolean includingSurrogate) {
        return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @Override
      @NotNull
      public String getDisplayName() {
        return HiveGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      @Nullable
      public String getComment() {
        return HiveGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        HiveGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return HiveGeneratedModelUtil.getAutoCreated(this);
      }

      // Boolean properties packed into one byte, one bit each
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

      /**
       * Bit layout of _compact0, shared by all flag getters and setters: bit 0 (mask 1) CanLogin,
       * bit 1 (2) SuperRole, bit 2 (4) Outdated, bit 3 (8) NameQuoted, bit 4 (16) NameScripted,
       * bit 5 (32) NameSurrogate. In each pair the mask equals 1 << index, and a getter and its
       * setter must use the same pair; two flags on one bit would overwrite each other. Only bits
       * 6 and 7 (masks 64 and 128) are still free in the byte.
       */
      @Override
      public boolean isCanLogin() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setCanLogin(boolean canLogin) {
        checkFrozen();
        // The result is cast back to byte; every mask in use is below 256, so no flag is lost by
        // the cast. Every setter calls checkFrozen before writing any field.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(canLogin), 0, 1);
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
        // Every name goes through deduplicate, the NO_NAME initial value included.
        myName = deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
      }

      @Override
      public boolean isSuperRole() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setSuperRole(boolean superRole) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(superRole), 1, 2);
      }

      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        {
          boolean value = isCanLogin();
          if (value) consumer.accept("CanLogin", PropertyConverter.export(value));
        }
        {
          String value = getName();
          // A role whose name is still NO_NAME produces no Name entry.
          if (value != null && !eq(value, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(value));
        }
        {
          boolean value = isNameQuoted();
          if (value) consumer.accept("NameQuoted", PropertyConverter.export(value));
        }
        {
          boolean value = isNameScripted();
          if (value) consumer.accept("NameScripted", PropertyConverter.export(value));
        }
        {
          boolean value = isNameSurrogate();
          if (value) consumer.accept("NameSurrogate", PropertyConverter.export(value));
        }
        {
          boolean value = isOutdated();
          if (value) consumer.accept("Outdated", PropertyConverter.export(value));
        }
        {
          boolean value = isSuperRole();
          if (value) consumer.accept("SuperRole", PropertyConverter.export(value));
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Static so that META can use it as the import function; it works on any HiveRole, not only
       * LightRole. A missing key sets that property back to its default instead of keeping the
       * current value, so importing into a filled role replaces all seven properties.
       */
      static void importProperties(@NotNull HiveRole _obj, @NotNull NameValueGetter<String> _properties) {
        String CanLogin = _properties.get("CanLogin"); // NON-NLS
        String Name = _properties.get("Name"); // NON-NLS
        String NameQuoted = _properties.get("NameQuoted"); // NON-NLS
        String NameScripted = _properties.get("NameScripted"); // NON-NLS
        String NameSurrogate = _properties.get("NameSurrogate"); // NON-NLS
        String Outdated = _properties.get("Outdated"); // NON-NLS
        String SuperRole = _properties.get("SuperRole"); // NON-NLS
        // Each setter calls checkFrozen first, so this sequence runs its writes only on a role
        // that is not frozen.
        _obj.setCanLogin(CanLogin != null ? PropertyConverter.importBoolean(CanLogin) : false);
        _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
        _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
        _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
        _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
        _obj.setSuperRole(SuperRole != null ? PropertyConverter.importBoolean(SuperRole) : false);
      }

      /**
       * Defaults here (false, NO_NAME) are the same ones that exportProperties skips and
       * importProperties falls back to.
       */
      static final BasicMetaProperty<HiveRole, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(CAN_LOGIN, false, (obj) -> ((HiveRole)obj).isCanLogin(), (obj, val) -> ((HiveRole)obj).setCanLogin((Boolean)val), true),
        new BasicMetaProperty(NAME, ModelConsts.NO_NAME, (obj) -> ((BasicNamedElement)obj).getName(), (obj, val) -> ((BasicModNamedElement)obj).setName((String)val), false),
        new BasicMetaProperty(NAME_QUOTED, false, (obj) -> ((BasicNamedElement)obj).isNameQuoted(), (obj, val) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)val), false),
        new BasicMetaProperty(NAME_SCRIPTED, false, (obj) -> ((BasicNamedElement)obj).isNameScripted(), (obj, val) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)val), false),
        new BasicMetaProperty(NAME_SURROGATE, false, (obj) -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, val) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)val), false),
        new BasicMetaProperty(OUTDATED, false, (obj) -> ((BasicElement)obj).isOutdated(), (obj, val) -> ((BasicModElement)obj).setOutdated((Boolean)val), true),
        new BasicMetaProperty(SUPER_ROLE, false, (obj) -> ((HiveRole)obj).isSuperRole(), (obj, val) -> ((HiveRole)obj).setSuperRole((Boolean)val), true)
      };

      static final BasicMetaReference<HiveRole, ?>[] _REFERENCES = null;

      /**
       * No references and no child meta objects, in line with hasChildren() returning false and
       * the empty family lists.
       */
      static BasicMetaObject<HiveRole> META = new BasicMetaObject(ObjectKind.ROLE, HiveRole.class, LightRole::new, LightRole::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

      @Override
      @NotNull
      public BasicMetaObject<HiveRole> getMetaObject() {
        return META;
      }
    }

    static final class LightFunction extends LightBaseRegularElement implements HiveFunction {

      @Override
      @NotNull
      public ObjectKind getKind() {
        return ObjectKind.ROUTINE;
      }

      @Override
      @Nullable
      public Root getParent() {
        return null;
      }

      @Override
      @Nullable
      public ModNamingFamily<HiveFunction> getParentFamily() {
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
        // ARGUMENT is reported as a family kind even though getFamilies returns an empty list.
        return Collections.singletonList(ObjectKind.ARGUMENT);
      }

      @Override
      @NotNull
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      protected void setStoredHashCode(int hashCode) {
        this.myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      private int myHashCode;

      @Override
      @NotNull
      public ModPositioningNamingFamily<HiveArgument> getArguments() {
        // All functions share NullFamily.INSTANCE; the raw cast lets that one instance serve as
        // the typed argument family.
        return (ModPositioningNamingFamily)NullFamily.INSTANCE;
      }

      @Override
      @Nullable
      public String getRealName() {
        return HiveGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return HiveGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      @NotNull
      public String identity() {
        return identity(true);
      }
    }

    static final class LightMacro extends LightBaseRegularElement implements HiveMacro {
    }
  }
}
