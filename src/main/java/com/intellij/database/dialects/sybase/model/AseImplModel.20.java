package com.intellij.database.dialects.sybase.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class AseImplModel extends BaseModel implements AseModel {
  /**
   * The storage passed to the factory is cast to ModelTextStorage, so this model can only be
   * created over text storage.
   */
  public static final BasicMetaModel<AseModel> META = new BasicMetaModel(Dbms.SYBASE, LightRoot.META, AseModel.class,
      storage -> new AseImplModel((ModelTextStorage) storage));

  static final class LightRoot extends LightBaseRoot implements AseRoot {
    static final BasicMetaReference<AseRoot, ?>[] _REFERENCES = null;

    static final class LightRole extends LightBaseRegularElement implements AseRole {
      private int myHashCode;

      @Override
      @NotNull
      public ObjectKind getKind() {
        return ObjectKind.ROLE;
      }

      /**
       * A role has no parent, family, database or schema. The root's meta object lists it as a
       * direct child kind, alongside databases and logins.
       */
      @Override
      @Nullable
      public Root getParent() {
        return null;
      }

      @Override
      @Nullable
      public ModNamingIdentifyingFamily<AseRole> getParentFamily() {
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
        return AseGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return AseGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      @NotNull
      public String identity() {
        // The one-argument form is called with surrogates included.
        return identity(true);
      }

      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        return AseGeneratedModelUtil.getPredecessors((BasicElement) this);
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return AseGeneratedModelUtil.isElementSurrogate(this);
      }

      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        // Roles are ordered only against other roles. Any other kind compares as 0, meaning no
        // preference.
        if (!(other instanceof AseRole)) {
          return 0;
        }
        return AseGeneratedModelUtil.getDisplayOrder((BasicElement) this, other);
      }

      @Override
      @NotNull
      public String identity(boolean includingSurrogate) {
        return AseGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
      }

      @Override
      @NotNull
      public String getDisplayName() {
        return AseGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      @Nullable
      public String getComment() {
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

      // bit flags: outdated (0), name quoted (1), name scripted (2), name surrogate (3)
      private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
      @NotNull
      private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      @NotNull
      public String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        // Every stored name goes through deduplicate, including the initial NO_NAME.
        myName = AseImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        // Each name flag uses its own bit, and the mask argument is always 1 << shift: quoted is
        // shift 1 with mask 2, scripted is 2 with 4, surrogate is 3 with 8, and outdated is 0 with
        // 1. A new flag must take shift 4 with mask 16 so it does not overwrite these.
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
      }

      /**
       * Long.MIN_VALUE marks "no object id". The export check, the import fallback and the
       * OBJECT_ID meta default all use this same value, so any change must be made in all four
       * places.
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
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
      }

      /**
       * This matches the empty family lists and the null child array in META.
       */
      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        String name = getName();
        if (name != null && !AseImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));

        boolean nameQuoted = isNameQuoted();
        if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));

        boolean nameScripted = isNameScripted();
        if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));

        boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));

        long objectId = getObjectId();
        if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));

        boolean outdated = isOutdated();
        if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * All keys are read before any setter runs. A key that is absent resets its property to the
       * default that export omits, so importing into a reused element clears stale values instead
       * of keeping them.
       */
      static void importProperties(@NotNull AseRole _obj, @NotNull NameValueGetter<String> _properties) {
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String objectId = _properties.get("ObjectId");
        String outdated = _properties.get("Outdated");

        // Every setter calls checkFrozen first, so importing is subject to the same frozen check
        // as a direct edit.
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      }

      /**
       * Each default here must equal the field initializer, the export skip condition and the
       * import fallback. For example, NAME defaults to NO_NAME and OBJECT_ID to Long.MIN_VALUE.
       */
      static final BasicMetaProperty<AseRole, ?>[] _PROPERTIES = {
        new BasicMetaProperty(LightRole.NAME, ModelConsts.NO_NAME,
            element -> ((BasicNamedElement) element).getName(),
            (element, value) -> ((BasicModNamedElement) element).setName((String) value), false),
        new BasicMetaProperty(LightRole.NAME_QUOTED, false,
            element -> ((BasicNamedElement) element).isNameQuoted(),
            (element, value) -> ((BasicModNamedElement) element).setNameQuoted((Boolean) value), false),
        new BasicMetaProperty(LightRole.NAME_SCRIPTED, false,
            element -> ((BasicNamedElement) element).isNameScripted(),
            (element, value) -> ((BasicModNamedElement) element).setNameScripted((Boolean) value), false),
        new BasicMetaProperty(LightRole.NAME_SURROGATE, false,
            element -> ((BasicNamedElement) element).isNameSurrogate(),
            (element, value) -> ((BasicModNamedElement) element).setNameSurrogate((Boolean) value), false),
        new BasicMetaProperty(LightRole.OBJECT_ID, Long.MIN_VALUE,
            element -> ((BasicIdentifiedElement) element).getObjectId(),
            (element, value) -> ((BasicModIdentifiedElement) element).setObjectId((Long) value), true),
        new BasicMetaProperty(LightRole.OUTDATED, false,
            element -> ((BasicElement) element).isOutdated(),
            (element, value) -> ((BasicModElement) element).setOutdated((Boolean) value), true)
      };

      static final BasicMetaReference<AseRole, ?>[] _REFERENCES = null;

      /**
       * The null child meta array matches hasChildren returning false. The null _REFERENCES means
       * a role has no meta references.
       */
      static BasicMetaObject<AseRole> META = new BasicMetaObject<>(ObjectKind.ROLE, AseRole.class, LightRole::new,
          LightRole::importProperties, (BasicMetaProperty[]) LightRole._PROPERTIES,
          (BasicMetaReference[]) LightRole._REFERENCES, (BasicMetaObject[]) null);

      @Override
      @NotNull
      public BasicMetaObject<AseRole> getMetaObject() {
        return META;
      }
    }

    /**
     * This child array lists the kinds that can sit directly under the root. A new top-level kind
     * has to be added here as well.
     */
    static BasicMetaObject<AseRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, AseRoot.class, LightRoot::new,
        LightRoot::importProperties, (BasicMetaProperty[]) LightRoot._PROPERTIES,
        (BasicMetaReference[]) LightRoot._REFERENCES,
        new BasicMetaObject[]{LightDatabase.META, LightLogin.META, LightRole.META});

    @Override
    @NotNull
    public BasicMetaObject<AseRoot> getMetaObject() {
      return META;
    }
  }

}
