package com.intellij.database.dialects.redshift.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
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

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RsImplModel extends BaseModel implements RsModel {
  public static final BasicMetaModel<RsModel> META = new BasicMetaModel<RsModel>(Dbms.REDSHIFT, LightRoot.META, RsModel.class, storage -> new RsImplModel(storage));

  static final class LightRoot extends LightBaseRoot implements RsRoot {
     private int myHashCode;
     static final BasicMetaReference<RsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements RsDatabase {
    }

    static final class LightGroup extends LightBaseRegularElement implements RsGroup {
       private int myHashCode;

       @NotNull
       @Override
       public ObjectKind getKind() {
        // Groups are standalone top-level objects: no parent, family, database or schema, so every
        // such accessor returns null or an empty list.
        return ObjectKind.GROUP;
      }

      @Nullable
      @Override
      public Root getParent() {
        return null;
      }

      @Nullable
      @Override
      public ModNamingIdentifyingFamily<RsGroup> getParentFamily() {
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

      @NotNull
      @Override
      public List<ObjectKind> getFamilyKinds() {
        return Collections.emptyList();
      }

      @NotNull
      @Override
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      /**
       * Holds a hash value handed in through this method; this class never computes it itself.
       */
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Nullable
      @Override
      public String getRealName() {
        return RsGeneratedModelUtil.getRealName(this);
      }

      @Nullable
      @Override
      public String getNaturalName() {
        return RsGeneratedModelUtil.getNaturalName(this);
      }

      @NotNull
      @Override
      public String identity() {
        // The no-argument form always includes the surrogate part of the identity.
        return identity(true);
      }

      @NotNull
      @Override
      public Iterable<? extends BasicElement> getPredecessors() {
        return RsGeneratedModelUtil.getPredecessors(this);
      }

      @NotNull
      @Override
      public boolean isElementSurrogate() {
        // The @NotNull here sits on a primitive boolean, which can never be null anyway.
        return RsGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Returns 0 for any element that is not an RsGroup; only two groups are ordered against each
       * other.
       */
      @NotNull
      public int getDisplayOrder(@NotNull final BasicElement other) {
        if (!(other instanceof RsGroup)) {
          return 0;
        }
        return RsGeneratedModelUtil.getDisplayOrder(this, (RsGroup)other);
      }

      @NotNull
      @Override
      public String identity(final boolean includingSurrogate) {
        return RsGeneratedModelUtil.identity(this, includingSurrogate);
      }

      @NotNull
      @Override
      public String getDisplayName() {
        return RsGeneratedModelUtil.getDisplayName(this);
      }

      @Nullable
      @Override
      public String getComment() {
        return RsGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable final String comment) {
        RsGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return RsGeneratedModelUtil.getAutoCreated(this);
      }


       // bit 0: outdated, bit 1: name quoted, bit 2: name scripted, bit 3: name surrogate
       private byte _compact0 =
         (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
       @NotNull
       private List<Long> myMemberIds = immutable(Collections.emptyList());
       @Override
       @NotNull
       public List<Long> getMemberIds() {
         //noinspection ConstantConditions
         return myMemberIds;
       }
       @Override
       public void setMemberIds(@Nullable final List<Long> memberIds) {
         // Every setter calls checkFrozen first, so a frozen element cannot be changed through any
         // property.
         checkFrozen();
         // Stores an immutable view, so callers cannot change the members after the freeze check.
         myMemberIds = immutable(memberIds);
       }
       @Override
       public void setMemberIds(final Long... memberIds)  { setMemberIds(Arrays.asList(memberIds)); }
       @NotNull
       private String myName = deduplicate(ModelConsts.NO_NAME);
       @Override
       @NotNull
       public String getName() {
         //noinspection ConstantConditions
         return myName;
       }
       @Override
       public void setName(@NotNull final String name) {
         checkFrozen();
         // Names are deduplicated so equal names can share one string instance across many
         // elements.
         myName = deduplicate(name);
       }
       @Override
       public boolean isNameQuoted() {
         // Bit 1 (mask 2) holds the quoted flag; it must match the bit that setNameQuoted writes.
         return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
       }
       @Override
       public void setNameQuoted(final boolean nameQuoted) {
         checkFrozen();
         _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
       }
       @Override
       public boolean isNameScripted() {
         return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
       }
       @Override
       public void setNameScripted(final boolean nameScripted) {
         checkFrozen();
         _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
       }
       @Override
       public boolean isNameSurrogate() {
         // Bit 3 (mask 8) holds the surrogate flag.
         return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
       }
       @Override
       public void setNameSurrogate(final boolean nameSurrogate) {
         checkFrozen();
         _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
       }
       private long myObjectId = Long.MIN_VALUE;
       @Override
       public long getObjectId() {
         return myObjectId;
       }
       @Override
       public void setObjectId(final long objectId) {
         checkFrozen();
          myObjectId = objectId;
       }
       @Override
       public boolean isOutdated() {
         // Bit 0 (mask 1) holds the outdated flag.
         return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
       }
       @Override
       public void setOutdated(final boolean outdated) {
         checkFrozen();
         _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
       }
      public boolean hasChildren() {
        // Groups never have children, matching the empty family lists.
        return false;
      }
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        List<Long> memberIds = this.getMemberIds();
        // Only non-default values are exported: an empty member list, false flags and the unset id
        // leave no entry at all.
        if (!memberIds.isEmpty()) {
          consumer.accept("MemberIds", PropertyConverter.exportListOfLong(memberIds));
        }
        String name = this.getName();
        if (name != null) {
          // The NO_NAME placeholder is the default and is never written out; import turns a
          // missing Name back into NO_NAME.
          if (!RsImplModel.eq(name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(name));
          }
        }
        boolean nameQuoted = this.isNameQuoted();
        if (nameQuoted) {
          consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        }
        boolean nameScripted = this.isNameScripted();
        if (nameScripted) {
          consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
        }
        boolean nameSurrogate = this.isNameSurrogate();
        if (nameSurrogate) {
          consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        }
        long objectId = this.getObjectId();
        // Long.MIN_VALUE is the "no id" default, so an element whose id was never set exports no
        // ObjectId entry.
        if (objectId != Long.MIN_VALUE) {
          consumer.accept("ObjectId", PropertyConverter.export(objectId));
        }
        boolean outdated = this.isOutdated();
        if (outdated) {
          consumer.accept("Outdated", PropertyConverter.export(outdated));
        }
      }
      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        // The instance method hands off to the static importer, which the meta object also uses to
        // fill new groups.
        importProperties(this, _properties);
      }
      static void importProperties(@NotNull RsGroup _obj, @NotNull NameValueGetter<String> _properties) {
        String memberIds = _properties.get("MemberIds");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String objectId = _properties.get("ObjectId");
        String outdated = _properties.get("Outdated");
        // Every property is set on import, even when absent, so each missing key resets that
        // property to its default rather than keeping the element's current value.
        _obj.setMemberIds(memberIds != null ? PropertyConverter.importListOfLong(memberIds) : Collections.emptyList());
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        // An absent ObjectId restores Long.MIN_VALUE, the same default the field starts with and
        // that export skips, so export then import keeps an unset id unset.
        _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      }
      /**
       * Each entry gives a default that must match the field's initial value and the import
       * fallback: an empty list, NO_NAME, false and Long.MIN_VALUE. The trailing flag is true only
       * for ObjectId and Outdated.
       */
      static final BasicMetaProperty<RsGroup, ?>[] _PROPERTIES = {
        new BasicMetaProperty<RsGroup, List<Long>>(MEMBER_IDS, Collections.emptyList(), element -> element.getMemberIds(), (element, value) -> element.setMemberIds(value), false),
        new BasicMetaProperty<RsGroup, String>(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName(value), false),
        new BasicMetaProperty<RsGroup, Boolean>(NAME_QUOTED, Boolean.FALSE, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted(value), false),
        new BasicMetaProperty<RsGroup, Boolean>(NAME_SCRIPTED, Boolean.FALSE, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted(value), false),
        new BasicMetaProperty<RsGroup, Boolean>(NAME_SURROGATE, Boolean.FALSE, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate(value), false),
        new BasicMetaProperty<RsGroup, Long>(OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement)element).setObjectId(value), true),
        new BasicMetaProperty<RsGroup, Boolean>(OUTDATED, Boolean.FALSE, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated(value), true)
      };
      static final BasicMetaReference<RsGroup, ?>[] _REFERENCES = null;
      /**
       * Built from the no-arg constructor, the static importer and the property table; this group
       * kind has no references and no child meta objects.
       */
      static BasicMetaObject<RsGroup> META = new BasicMetaObject<RsGroup>(ObjectKind.GROUP, RsGroup.class, LightGroup::new,
                                                                          LightGroup::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);
      @NotNull
      @Override
      public BasicMetaObject<RsGroup> getMetaObject() {
        //noinspection ConstantConditions
        return META;
      }
    }

    static final class LightUser extends LightBaseRegularElement implements RsUser {
       private int myHashCode;

       @NotNull
       @Override
       public ObjectKind getKind() {
        return ObjectKind.USER;
      }

      @Nullable
      @Override
      public Root getParent() {
        return null;
      }

      @Nullable
      @Override
      public ModNamingIdentifyingFamily<RsUser> getParentFamily() {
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

      @NotNull
      @Override
      public List<ObjectKind> getFamilyKinds() {
        return Collections.emptyList();
      }

      @NotNull
      @Override
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Nullable
      @Override
      public String getRealName() {
        return RsGeneratedModelUtil.getRealName(this);
      }

      @Nullable
      @Override
      public String getNaturalName() {
        return RsGeneratedModelUtil.getNaturalName(this);
      }

      @NotNull
      @Override
      public String identity() {
        return identity(true);
      }

      @NotNull
      @Override
      public Iterable<? extends BasicElement> getPredecessors() {
        return RsGeneratedModelUtil.getPredecessors(this);
      }

      @NotNull
      @Override
      public boolean isElementSurrogate() {
        return RsGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Returns 0 for any element that is not an RsUser; only two users are ordered against each
       * other.
       */
      @NotNull
      public int getDisplayOrder(@NotNull final BasicElement other) {
        if (!(other instanceof RsUser)) {
          return 0;
        }
        return RsGeneratedModelUtil.getDisplayOrder(this, (RsUser)other);
      }

      @NotNull
      @Override
      public String identity(final boolean includingSurrogate) {
        return RsGeneratedModelUtil.identity(this, includingSurrogate);
      }

    }
  }
}
