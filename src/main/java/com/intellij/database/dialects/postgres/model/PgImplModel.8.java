package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseDatabase;
import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrantController;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDatabase;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAccessMethodType;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgRelation;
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
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Postgres model holding light element classes whose properties live in plain fields and in
 * bit-packed bytes; every setter shown except the reference setters calls checkFrozen first, so
 * edits fail once the element is frozen.
 */
final class PgImplModel extends BaseModel implements PgModel {

  static final class LightRoot extends LightBaseRoot implements PgRoot {
    private int myHashCode = 0;

    // packed flags: each value occupies the given (shift, mask) bits
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root holds null here rather than an empty array.
     */
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    /**
     * Light database element. Its exportProperties, importProperties and the _PROPERTIES table
     * must agree on every default value, or a save and load round trip silently changes that
     * value.
     */
    static final class LightDatabase extends LightBaseRegularElement implements PgDatabase {
      private int myHashCode = 0;

      @Override
      public boolean isNameSurrogate() {
        // NameSurrogate uses bit 6 (mask 64). Outdated uses bit 3 (mask 8) and Template uses bit 1
        // (mask 2). A new flag must take bits no other getter or setter here uses.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        // applyCompact rewrites only the masked bit and keeps the others. With nameSurrogate true,
        // a byte of 2 (Template set) becomes 66. Every mask fits in seven bits, so the cast to
        // byte keeps the value positive.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
      }

      /**
       * Long.MIN_VALUE marks "no object id". Export skips it, and import restores it when the key
       * is absent, so 0 remains a real id.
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
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
      }

      @NotNull
      private Set<PgRelation> myRelations = PgImplModel.<PgRelation>immutable(Collections.emptySet());
      private BasicReference myOwner;
      private BasicReference myTablespace;

      @NotNull
      @Override
      public Set<PgRelation> getRelations() {
        return myRelations;
      }

      @Override
      public void setRelations(@Nullable Set<PgRelation> relations) {
        checkFrozen();
        myRelations = PgImplModel.<PgRelation>immutable(relations);
      }

      @Nullable
      private String myComment = null;

      /**
       * Defaults to NO_NAME, which export treats as "no name" and leaves out.
       */
      @NotNull
      private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      public boolean isTemplate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setTemplate(boolean template) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(template), 1, 2);
      }

      @Override
      @Nullable
      public PgRole getOwner() {
        // This element keeps only the owner reference and never resolves it here, so this always
        // returns null. Use getOwnerRef for the stored value.
        return null;
      }

      @Override
      @Nullable
      public BasicReference getOwnerRef() {
        return myOwner;
      }

      @Override
      public void setOwnerRef(@Nullable BasicReference ref) {
        myOwner = ref;
      }

      @Override
      @Nullable
      public PgTablespace getTablespace() {
        // Always null for the same reason as getOwner. Only the tablespace reference is stored.
        return null;
      }

      @Override
      @Nullable
      public BasicReference getTablespaceRef() {
        return myTablespace;
      }

      @Override
      public void setTablespaceRef(@Nullable BasicReference ref) {
        myTablespace = ref;
      }

      public boolean hasChildren() {
        return false;
      }

      /**
       * Writes only properties that differ from their defaults, so a fresh element exports
       * nothing. Every skip condition below mirrors the fallback in importProperties. Change both
       * together.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        boolean allowConnections = isAllowConnections();
        // AllowConnections defaults to true, so unlike the other flags it is written only when
        // false.
        if (!allowConnections) {
          consumer.accept("AllowConnections", PropertyConverter.export(allowConnections));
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
        // Grants equal to the controller's no-grants value count as default and are left out.
        if (grants != null && !PgImplModel.eq(grants, PgObjectGrantController.INSTANCE.getNoGrants())) {
          consumer.accept("Grants", PropertyConverter.export(grants));
        }
        long introspectionStateNumber = getIntrospectionStateNumber();
        if (introspectionStateNumber != 0) {
          consumer.accept("IntrospectionStateNumber", PropertyConverter.export(introspectionStateNumber));
        }
        String name = getName();
        // Both null and NO_NAME are skipped. Import maps a missing Name back to NO_NAME.
        if (name != null && !PgImplModel.eq(name, ModelConsts.NO_NAME)) {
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
        // Compared against the Long.MIN_VALUE sentinel, not 0.
        if (objectId != Long.MIN_VALUE) {
          consumer.accept("ObjectId", PropertyConverter.export(objectId));
        }
        boolean outdated = isOutdated();
        if (outdated) {
          consumer.accept("Outdated", PropertyConverter.export(outdated));
        }
        Set<PgRelation> relations = getRelations();
        if (!relations.isEmpty()) {
          consumer.accept("Relations", PgGPlumBasePropertyConverter.exportSetOfPgRelation(relations));
        }
        boolean template = isTemplate();
        if (template) {
          consumer.accept("Template", PropertyConverter.export(template));
        }
        BasicReference owner = getOwnerRef();
        if (owner != null) {
          // References export their own keys under the OWNER_REF and TABLESPACE_REF ids rather
          // than a single property string.
          owner.exportProperties(OWNER_REF, consumer);
        }
        BasicReference tablespace = getTablespaceRef();
        if (tablespace != null) {
          tablespace.exportProperties(TABLESPACE_REF, consumer);
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Every property is assigned, and a missing key resets it to its default instead of keeping
       * the old value. Importing into a used element therefore fully overwrites these fields. This
       * method is static so it can fill any PgDatabase, not only this class.
       */
      static void importProperties(@NotNull PgDatabase obj, @NotNull NameValueGetter<String> properties) {
        String allowConnections = properties.get("AllowConnections");
        String comment = properties.get("Comment");
        String current = properties.get("Current");
        String grants = properties.get("Grants");
        String introspectionStateNumber = properties.get("IntrospectionStateNumber");
        String name = properties.get("Name");
        String nameQuoted = properties.get("NameQuoted");
        String nameScripted = properties.get("NameScripted");
        String nameSurrogate = properties.get("NameSurrogate");
        String objectId = properties.get("ObjectId");
        String outdated = properties.get("Outdated");
        String relations = properties.get("Relations");
        String template = properties.get("Template");
        // Missing AllowConnections means true, matching the export rule that writes only false.
        obj.setAllowConnections(allowConnections != null ? PropertyConverter.importBoolean(allowConnections) : true);
        obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
        obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        obj.setGrants(grants != null
                      ? PgBasePropertyConverter.importGrantsPgObjectGrant(grants)
                      : PgObjectGrantController.INSTANCE.getNoGrants());
        obj.setIntrospectionStateNumber(introspectionStateNumber != null
                                        ? PropertyConverter.importLong(introspectionStateNumber)
                                        : 0);
        obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        // A missing ObjectId restores the Long.MIN_VALUE sentinel, not 0.
        obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
        obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        obj.setRelations(relations != null ? PgGPlumBasePropertyConverter.importSetOfPgRelation(relations) : Collections.emptySet());
        obj.setTemplate(template != null ? PropertyConverter.importBoolean(template) : false);
        // References are read through the element's meta object and the reference id, which
        // matches how exportProperties writes them.
        obj.setOwnerRef(PgGeneratedModelUtil.importReference(obj.getMetaObject(), OWNER_REF, properties));
        obj.setTablespaceRef(PgGeneratedModelUtil.importReference(obj.getMetaObject(), TABLESPACE_REF, properties));
      }

      /**
       * Meta table of database properties. Each entry takes an id, a default value, a getter and a
       * setter. The getter and setter cast to the interface that declares the property, so one
       * entry serves any implementing element. Each default must equal the one used in export and
       * import.
       */
      static final BasicMetaProperty<PgDatabase,?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(
          LightDatabase.ALLOW_CONNECTIONS, true,
          pgGPlumBaseDatabase -> ((PgGPlumBaseDatabase)pgGPlumBaseDatabase).isAllowConnections(),
          (pgGPlumBaseDatabase, value) -> ((PgGPlumBaseDatabase)pgGPlumBaseDatabase).setAllowConnections((Boolean)value), false),
        new BasicMetaProperty(
          LightDatabase.COMMENT, null,
          basicNamedElement -> ((BasicNamedElement)basicNamedElement).getComment(),
          (basicNamedElement, value) -> ((BasicModNamedElement)basicNamedElement).setComment((String)value), false),
        new BasicMetaProperty(
          LightDatabase.CURRENT, false,
          basicNamespace -> ((BasicNamespace)basicNamespace).isCurrent(),
          (basicNamespace, value) -> ((BasicModNamespace)basicNamespace).setCurrent((Boolean)value), true),
        new BasicMetaProperty(
          LightDatabase.GRANTS, PgObjectGrantController.INSTANCE.getNoGrants(),
          pgBaseGrantsHolder -> ((PgBaseGrantsHolder)pgBaseGrantsHolder).getGrants(),
          (pgBaseGrantsHolder, value) -> ((PgBaseGrantsHolder)pgBaseGrantsHolder).setGrants((Grants<PgObjectGrant>)value), true),
        new BasicMetaProperty(
          LightDatabase.INTROSPECTION_STATE_NUMBER, 0L,
          pgBaseDatabase -> ((PgBaseDatabase)pgBaseDatabase).getIntrospectionStateNumber(),
          (pgBaseDatabase, value) -> ((PgBaseDatabase)pgBaseDatabase).setIntrospectionStateNumber((Long)value), true),
        new BasicMetaProperty(
          LightDatabase.NAME, ModelConsts.NO_NAME,
          basicNamedElement -> ((BasicNamedElement)basicNamedElement).getName(),
          (basicNamedElement, value) -> ((BasicModNamedElement)basicNamedElement).setName((String)value), false),
        new BasicMetaProperty(
          LightDatabase.NAME_QUOTED, false,
          basicNamedElement -> ((BasicNamedElement)basicNamedElement).isNameQuoted(),
          (basicNamedElement, value) -> ((BasicModNamedElement)basicNamedElement).setNameQuoted((Boolean)value), false),
        new BasicMetaProperty(
          LightDatabase.NAME_SCRIPTED, false,
          basicNamedElement -> ((BasicNamedElement)basicNamedElement).isNameScripted(),
          (basicNamedElement, value) -> ((BasicModNamedElement)basicNamedElement).setNameScripted((Boolean)value), false),
        new BasicMetaProperty(
          LightDatabase.NAME_SURROGATE, false,
          basicNamedElement -> ((BasicNamedElement)basicNamedElement).isNameSurrogate(),
          (basicNamedElement, value) -> ((BasicModNamedElement)basicNamedElement).setNameSurrogate((Boolean)value), false),
        new BasicMetaProperty(
          LightDatabase.OBJECT_ID, Long.MIN_VALUE,
          basicIdentifiedElement -> ((BasicIdentifiedElement)basicIdentifiedElement).getObjectId(),
          (basicIdentifiedElement, value) -> ((BasicModIdentifiedElement)basicIdentifiedElement).setObjectId((Long)value), true),
        new BasicMetaProperty(
          LightDatabase.OUTDATED, false,
          basicElement -> ((BasicElement)basicElement).isOutdated(),
          (basicElement, value) -> ((BasicModElement)basicElement).setOutdated((Boolean)value), true),
        new BasicMetaProperty(
          LightDatabase.RELATIONS, Collections.emptySet(),
          pgGPlumBaseDatabase -> ((PgGPlumBaseDatabase)pgGPlumBaseDatabase).getRelations(),
          (pgGPlumBaseDatabase, value) -> ((PgGPlumBaseDatabase)pgGPlumBaseDatabase).setRelations((Set<PgRelation>)value), true),
        new BasicMetaProperty(
          LightDatabase.SUBSTITUTED, false,
          basicNamespace -> ((BasicNamespace)basicNamespace).isSubstituted(),
          (basicNamespace, value) -> ((BasicModNamespace)basicNamespace).setSubstituted((Boolean)value), true),
        new BasicMetaProperty(
          LightDatabase.TEMPLATE, false,
          pgGPlumBaseDatabase -> ((PgGPlumBaseDatabase)pgGPlumBaseDatabase).isTemplate(),
          (pgGPlumBaseDatabase, value) -> ((PgGPlumBaseDatabase)pgGPlumBaseDatabase).setTemplate((Boolean)value), false),
      };

      /**
       * Meta table of the owner and tablespace references, each backed by the Ref getter and
       * setter above. The resolving getters return null in this class.
       */
      static final BasicMetaReference<PgDatabase, ?>[] _REFERENCES = new BasicMetaReference[]{
        new BasicMetaReference(
          LightDatabase.OWNER_REF, 1,
          pgBaseObjectWithOwner -> ((PgBaseObjectWithOwner)pgBaseObjectWithOwner).getOwner(),
          pgBaseObjectWithOwner -> ((PgBaseObjectWithOwner)pgBaseObjectWithOwner).getOwnerRef(),
          (pgBaseObjectWithOwner, value) -> ((PgBaseObjectWithOwner)pgBaseObjectWithOwner).setOwnerRef((BasicReference)value),
          ContainerUtil.ar(new BasicMetaPropertyId[0])),
        new BasicMetaReference(
          LightDatabase.TABLESPACE_REF, 1,
          pgGPlumBaseDatabase -> ((PgGPlumBaseDatabase)pgGPlumBaseDatabase).getTablespace(),
          pgGPlumBaseDatabase -> ((PgGPlumBaseDatabase)pgGPlumBaseDatabase).getTablespaceRef(),
          (pgGPlumBaseDatabase, value) -> ((PgGPlumBaseDatabase)pgGPlumBaseDatabase).setTablespaceRef((BasicReference)value),
          ContainerUtil.ar(new BasicMetaPropertyId[0])),
      };

      /**
       * Light access method element. It has no parent, schema or child families, and its kind is
       * always ACCESS_METHOD.
       */
      static final class LightAccessMethod extends LightBaseRegularElement implements PgAccessMethod {
        private int myHashCode = 0;

        @NotNull
        @Override
        public ObjectKind getKind() {
          return ObjectKind.ACCESS_METHOD;
        }

        @Nullable
        @Override
        public Database getParent() {
          return null;
        }

        @Nullable
        @Override
        public ModNamingIdentifyingFamily<PgAccessMethod> getParentFamily() {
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
         * Cached hash code. It starts at 0 and is set only through this method.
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
          return PgGeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return PgGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          // The no-argument form always includes surrogate parts in the identity.
          return identity(true);
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          return PgGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @NotNull
        @Override
        public boolean isElementSurrogate() {
          return PgGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // Other element kinds compare as equal (0), so the helper orders access methods only
          // among themselves.
          if (!(other instanceof PgAccessMethod)) {
            return 0;
          }
          return PgGeneratedModelUtil.getDisplayOrder((BasicElement)this, (PgAccessMethod)other);
        }

        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          return PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @NotNull
        @Override
        public String getDisplayName() {
          return PgGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isAutoCreated() {
          return PgGeneratedModelUtil.getAutoCreated(this);
        }

        // packed flags: each value occupies the given (shift, mask) bits
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgAccessMethodType.UNKNOWN), 0, 3));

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
          // Null passes through deduplicateNullable, and non-null values go through deduplication
          // like the name.
          myComment = PgImplModel.deduplicateNullable(comment);
        }

        @NotNull
        private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

        @NotNull
        @Override
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          myName = PgImplModel.deduplicate(name);
        }

        /**
         * Flag layout in this element's _compact0: bit 5 (32) NameSurrogate, bit 4 (16)
         * NameScripted, bit 3 (8) NameQuoted, bit 2 (4) Outdated. Bits 0 and 1 (mask 3) hold the
         * access method type, initially UNKNOWN, so that enum's compact codes must fit in two
         * bits.
         */
        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Replaces only bit 3. For example, with only NameScripted set (16), setting nameQuoted
          // true gives 24.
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

        /**
         * Same Long.MIN_VALUE "no id" sentinel as the database element.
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
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
        }

        private long myStateNumber = 0L;
        private BasicReference myHandler;

        @Override
        public long getStateNumber() {
          return myStateNumber;
        }
      }
    }
  }
}
