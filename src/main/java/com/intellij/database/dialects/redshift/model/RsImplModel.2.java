package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseDatabase;
import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.PgBaseRole;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgCastContext;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrantController;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RsImplModel extends BaseModel implements RsModel {
  static final class LightRoot extends BaseModel.LightBaseRoot implements RsRoot {
    private int myHashCode;

    /**
     * Packs the root's flag and two nullable enums into one byte using the same bit layout as
     * LightCast below, bit 4 and bits 2..3 / 0..1.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
        | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
        | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    private long myIntrospectionStateNumber = 0L;
    static final BasicMetaReference<RsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements RsDatabase {
      private int myHashCode;

      @NotNull
      @Override
      public ModNamingIdentifyingFamily<RsExternalSchema> getExternalSchemas() {
        // Databases in this light model hold no children. Each family accessor returns the shared
        // empty NullFamily, cast to the wanted family type.
        BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
        if (family == null) {
          $$$reportNull$$$0(4);
        }
        return (ModNamingIdentifyingFamily) family;
      }
      @NotNull
      @Override
      public ModNamingIdentifyingFamily<RsLanguage> getLanguages() {
        BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
        if (family == null) {
          $$$reportNull$$$0(5);
        }
        return (ModNamingIdentifyingFamily) family;
      }
      @NotNull
      @Override
      public ModNamingIdentifyingFamily<RsSchema> getSchemas() {
        BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
        if (family == null) {
          $$$reportNull$$$0(6);
        }
        return (ModNamingIdentifyingFamily) family;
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
        String s = identity(true);
        if (s == null) {
          $$$reportNull$$$0(7);
        }
        return s;
      }
      @NotNull
      @Override
      public Iterable<? extends BasicElement> getPredecessors() {
        JBIterable predecessors = RsGeneratedModelUtil.getPredecessors((BasicElement) this);
        if (predecessors == null) {
          $$$reportNull$$$0(8);
        }
        return predecessors;
      }
      @NotNull
      @Override
      public boolean isElementSurrogate() {
        return RsGeneratedModelUtil.isElementSurrogate(this);
      }
      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        if (other == null) {
          $$$reportNull$$$0(9);
        }
        // Elements of other kinds are not ordered against a database and compare as equal (0).
        if (!(other instanceof RsDatabase)) {
          return 0;
        }
        return RsGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (RsDatabase) other);
      }
      @NotNull
      @Override
      public String identity(boolean includingSurrogate) {
        String s = RsGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
        if (s == null) {
          $$$reportNull$$$0(10);
        }
        return s;
      }
      @NotNull
      @Override
      public String getDisplayName() {
        String displayName = RsGeneratedModelUtil.getDisplayName(this);
        if (displayName == null) {
          $$$reportNull$$$0(11);
        }
        return displayName;
      }
      @Override
      public boolean isAutoCreated() {
        return RsGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * No-op paired with isSubstituted returning false, so the SUBSTITUTED meta property always
       * reads false and writes are dropped.
       */
      public void setSubstituted(boolean substituted) {}

      public boolean isSubstituted() {
        return false;
      }

      // bit flags: 0 current, 1 outdated, 2 name quoted, 3 name scripted, 4 name surrogate
      private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
      @Nullable
      private String myComment = null;

      @Nullable
      @Override
      public String getComment() {
        return myComment;
      }
      @Override
      public void setComment(@Nullable String comment) {
        checkFrozen();
        // Comments and names go through the model's deduplicate helpers, which can share equal
        // string instances across elements.
        myComment = RsImplModel.deduplicateNullable(comment);
      }
      @Override
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }
      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 0, 1);
      }

      @NotNull
      private Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();

      @NotNull
      @Override
      public Grants<PgObjectGrant> getGrants() {
        // Copied to a local so the null check and the return see the same value.
        Grants<PgObjectGrant> myGrants = this.myGrants;
        if (myGrants == null) {
          $$$reportNull$$$0(12);
        }
        return myGrants;
      }
      @Override
      public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
        if (grants == null) {
          $$$reportNull$$$0(13);
        }
        checkFrozen();
        myGrants = grants;
      }

      private long myIntrospectionStateNumber = 0L;

      @Override
      public long getIntrospectionStateNumber() {
        return myIntrospectionStateNumber;
      }
      @Override
      public void setIntrospectionStateNumber(long introspectionStateNumber) {
        checkFrozen();
        myIntrospectionStateNumber = introspectionStateNumber;
      }

      @NotNull
      private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

      @NotNull
      @Override
      public String getName() {
        String myName = this.myName;
        if (myName == null) {
          $$$reportNull$$$0(14);
        }
        return myName;
      }
      @Override
      public void setName(@NotNull String name) {
        if (name == null) {
          $$$reportNull$$$0(15);
        }
        checkFrozen();
        myName = RsImplModel.deduplicate(name);
      }
      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }
      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
      }
      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }
      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
      }
      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }
      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
      }

      private long myObjectId = Long.MIN_VALUE;
      private BasicReference myOwner;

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
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }
      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
      }
      /**
       * Always null, even when an owner reference is stored. Resolving the role from getOwnerRef
       * is left to callers.
       */
      @Nullable
      @Override
      public PgBaseRole getOwner() {
        return null;
      }
      @Nullable
      @Override
      public BasicReference getOwnerRef() {
        return myOwner;
      }
      /**
       * Unlike the other setters this one does not call checkFrozen, so the owner reference can
       * still change on a frozen element.
       */
      @Override
      public void setOwnerRef(@Nullable BasicReference ref) {
        myOwner = ref;
      }

      /**
       * A light database has no children, which fits the empty families above.
       */
      public boolean hasChildren() {
        return false;
      }

      /**
       * Writes only values that differ from their defaults, so a fresh element exports nothing.
       * importProperties rebuilds the skipped ones from the same defaults.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        if (consumer == null) {
          $$$reportNull$$$0(16);
        }
        String comment = getComment();
        if (comment != null) {
          consumer.accept("Comment", PropertyConverter.export(comment));
        }
        boolean current = isCurrent();
        if (current) {
          consumer.accept("Current", PropertyConverter.export(current));
        }
        Grants<PgObjectGrant> grants = getGrants();
        // Grants are compared with the shared "no grants" value of PgObjectGrantController, so an
        // empty grant set that is a different object still counts as non-default when eq tells
        // them apart.
        if (grants != null && !RsImplModel.eq(grants, PgObjectGrantController.INSTANCE.getNoGrants())) {
          consumer.accept("Grants", PropertyConverter.export(grants));
        }
        long introspectionStateNumber = getIntrospectionStateNumber();
        if (introspectionStateNumber != 0L) {
          consumer.accept("IntrospectionStateNumber", PropertyConverter.export(introspectionStateNumber));
        }
        String name = getName();
        // ModelConsts.NO_NAME is the unnamed default and is never exported. A name equal to it is
        // lost on export and comes back as NO_NAME.
        if (name != null && !RsImplModel.eq(name, ModelConsts.NO_NAME)) {
          consumer.accept("Name", PropertyConverter.export(name));
        }
        boolean nameQuoted = isNameQuoted();
        if (nameQuoted) {
          consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        }
        boolean nameScripted = isNameScripted();
        if (nameScripted) {
          consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
        }
        boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) {
          consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        }
        long objectId = getObjectId();
        // Long.MIN_VALUE marks "no object id", matching the field's initial value and the import
        // default.
        if (objectId != Long.MIN_VALUE) {
          consumer.accept("ObjectId", PropertyConverter.export(objectId));
        }
        boolean outdated = isOutdated();
        if (outdated) {
          consumer.accept("Outdated", PropertyConverter.export(outdated));
        }
        BasicReference owner = getOwnerRef();
        if (owner != null) {
          owner.exportProperties(OWNER_REF, consumer);
        }
      }
      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        if (_properties == null) {
          $$$reportNull$$$0(17);
        }
        importProperties(this, _properties);
      }

      /**
       * Static so it can fill any RsDatabase, not only this light class. Each setter calls
       * checkFrozen (setOwnerRef aside), so a frozen target rejects the import.
       */
      static void importProperties(@NotNull RsDatabase _obj, @NotNull NameValueGetter<String> _properties) {
        if (_obj == null) {
          $$$reportNull$$$0(18);
        }
        if (_properties == null) {
          $$$reportNull$$$0(19);
        }
        String comment = _properties.get("Comment");
        String current = _properties.get("Current");
        String grants = _properties.get("Grants");
        String introspectionStateNumber = _properties.get("IntrospectionStateNumber");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String objectId = _properties.get("ObjectId");
        String outdated = _properties.get("Outdated");
        // Every property is set even when its key is missing, so importing resets unlisted fields
        // to their defaults rather than keeping old values. All keys are read before any setter
        // runs.
        _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
        _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        _obj.setGrants(grants != null ? PgBasePropertyConverter.importGrantsPgObjectGrant(grants)
                                      : PgObjectGrantController.INSTANCE.getNoGrants());
        _obj.setIntrospectionStateNumber(introspectionStateNumber != null
                                         ? PropertyConverter.importLong(introspectionStateNumber) : 0L);
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        // An absent ObjectId turns back into Long.MIN_VALUE, the same marker exportProperties
        // skips, so "no id" survives a round trip. Zero is a real id here and is written out.
        _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        // The owner reference is read by the shared helper under OWNER_REF, the prefix that
        // exportProperties passes to owner.exportProperties.
        _obj.setOwnerRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
      }

      /**
       * Table of metadata for each stored property, holding the default that applies when it is
       * left out, a getter and a setter. The defaults must stay equal to the fallbacks in
       * importProperties and the skip checks in exportProperties, or a value written out and read
       * back will change.
       */
      static final BasicMetaProperty<RsDatabase, ?>[] _PROPERTIES = {
        new BasicMetaProperty(LightDatabase.COMMENT, null,
                              self -> ((BasicNamedElement) self).getComment(),
                              (self, value) -> ((BasicModNamedElement) self).setComment((String) value), false),
        new BasicMetaProperty(LightDatabase.CURRENT, false,
                              self -> ((BasicNamespace) self).isCurrent(),
                              (self, value) -> ((BasicModNamespace) self).setCurrent((Boolean) value), true),
        new BasicMetaProperty(LightDatabase.GRANTS, PgObjectGrantController.INSTANCE.getNoGrants(),
                              self -> ((PgBaseGrantsHolder) self).getGrants(),
                              (self, value) -> ((PgBaseGrantsHolder) self).setGrants((Grants) value), true),
        new BasicMetaProperty(LightDatabase.INTROSPECTION_STATE_NUMBER, 0L,
                              self -> ((PgBaseDatabase) self).getIntrospectionStateNumber(),
                              (self, value) -> ((PgBaseDatabase) self).setIntrospectionStateNumber((Long) value), true),
        new BasicMetaProperty(LightDatabase.NAME, ModelConsts.NO_NAME,
                              self -> ((BasicNamedElement) self).getName(),
                              (self, value) -> ((BasicModNamedElement) self).setName((String) value), false),
        new BasicMetaProperty(LightDatabase.NAME_QUOTED, false,
                              self -> ((BasicNamedElement) self).isNameQuoted(),
                              (self, value) -> ((BasicModNamedElement) self).setNameQuoted((Boolean) value), false),
        new BasicMetaProperty(LightDatabase.NAME_SCRIPTED, false,
                              self -> ((BasicNamedElement) self).isNameScripted(),
                              (self, value) -> ((BasicModNamedElement) self).setNameScripted((Boolean) value), false),
        new BasicMetaProperty(LightDatabase.NAME_SURROGATE, false,
                              self -> ((BasicNamedElement) self).isNameSurrogate(),
                              (self, value) -> ((BasicModNamedElement) self).setNameSurrogate((Boolean) value), false),
        new BasicMetaProperty(LightDatabase.OBJECT_ID, Long.MIN_VALUE,
                              self -> ((BasicIdentifiedElement) self).getObjectId(),
                              (self, value) -> ((BasicModIdentifiedElement) self).setObjectId((Long) value), true),
        new BasicMetaProperty(LightDatabase.OUTDATED, false,
                              self -> ((BasicElement) self).isOutdated(),
                              (self, value) -> ((BasicModElement) self).setOutdated((Boolean) value), true),
        new BasicMetaProperty(LightDatabase.SUBSTITUTED, false,
                              self -> ((BasicNamespace) self).isSubstituted(),
                              (self, value) -> ((BasicModNamespace) self).setSubstituted((Boolean) value), true)
      };
      /**
       * The single reference, OWNER_REF, maps the resolved owner (always null here) and its raw
       * reference. The empty property-id array means no other property depends on it.
       */
      static final BasicMetaReference<RsDatabase, ?>[] _REFERENCES = {
        new BasicMetaReference(LightDatabase.OWNER_REF, 1,
                               self -> ((PgBaseObjectWithOwner) self).getOwner(),
                               self -> ((PgBaseObjectWithOwner) self).getOwnerRef(),
                               (self, value) -> ((PgBaseObjectWithOwner) self).setOwnerRef((BasicReference) value),
                               (BasicMetaPropertyId[]) ContainerUtil.ar(new BasicMetaPropertyId[0]))
      };

      /**
       * Casts hang off no parent, schema or family. All structural accessors return null or empty
       * lists.
       */
      static final class LightCast extends BaseModel.LightBaseRegularElement implements RsCast {
        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          ObjectKind kind = ObjectKind.CAST;
          if (kind == null) {
            $$$reportNull$$$0(0);
          }
          return kind;
        }
        @Nullable
        @Override
        public Database getParent() {
          return null;
        }
        @Nullable
        @Override
        public ModNamingIdentifyingFamily<RsCast> getParentFamily() {
          return null;
        }
        @Override
        public BasicSchema getSchema() {
          return null;
        }
        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          List<ObjectKind> list = Collections.emptyList();
          if (list == null) {
            $$$reportNull$$$0(1);
          }
          return list;
        }
        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
          if (list == null) {
            $$$reportNull$$$0(2);
          }
          return list;
        }

        /**
         * Keeps a hash computed elsewhere. The class never computes it itself, so it stays 0 until
         * this is called.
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
          String s = identity(true);
          if (s == null) {
            $$$reportNull$$$0(3);
          }
          return s;
        }
        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable predecessors = RsGeneratedModelUtil.getPredecessors((BasicElement) this);
          if (predecessors == null) {
            $$$reportNull$$$0(4);
          }
          return predecessors;
        }
        @NotNull
        @Override
        public boolean isElementSurrogate() {
          return RsGeneratedModelUtil.isElementSurrogate(this);
        }
        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) {
            $$$reportNull$$$0(5);
          }
          // Casts only compare with other casts. Any other kind gives 0.
          if (!(other instanceof RsCast)) {
            return 0;
          }
          return RsGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (RsCast) other);
        }
        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          String s = RsGeneratedModelUtil.identity(this, includingSurrogate);
          if (s == null) {
            $$$reportNull$$$0(6);
          }
          return s;
        }
        @NotNull
        @Override
        public String getDisplayName() {
          String displayName = RsGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) {
            $$$reportNull$$$0(7);
          }
          return displayName;
        }
        @Override
        public boolean isAutoCreated() {
          return RsGeneratedModelUtil.getAutoCreated(this);
        }

        // bits 4..7 hold boolean flags, bits 2..3 the cast context, bits 0..1 another nullable enum
        private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
            | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
            | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
        @Nullable
        private String myComment = null;

        @Nullable
        @Override
        public String getComment() {
          return myComment;
        }
        @Override
        public void setComment(@Nullable String comment) {
          checkFrozen();
          myComment = RsImplModel.deduplicateNullable(comment);
        }
        @Nullable
        @Override
        public PgCastContext getContext() {
          // Reads only bits 2..3. Null is stored as the "no value" code set at construction, so
          // getContext is null until a value is written.
          return (PgCastContext) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 2, 12),
                                                                       PgCastContext.class);
        }
      }
    }
  }
}
