package com.intellij.database.dialects.cockroach.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseDatabase;
import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrantController;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAggregate;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCollation;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDatabase;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperator;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorClass;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorFamily;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoutine;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTablespace;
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
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CRoachImplModel extends BaseModel implements CRoachModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements CRoachRoot {
    private int myHashCode;
    // bit-packed boolean and enum flags
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                              PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
                              PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The root declares no references of its own, and this array is null rather than empty.
     */
    static final BasicMetaReference<CRoachRoot, ?>[] _REFERENCES = null;

    /**
     * Database flags share the _compact0 byte, each boolean at shift s with mask 1 << s: Template
     * at bit 1 (mask 2), Outdated at bit 3 (mask 8), NameScripted at bit 5 (mask 32) and
     * NameSurrogate at bit 6 (mask 64). The getter and setter of one flag must pass the same shift
     * and mask, or the getter reads a different bit than the setter writes.
     */
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements CRoachDatabase {
      private int myHashCode;
      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        // checkFrozen runs before the write, so if it rejects the call the old flag bits are left
        // as they were.
        checkFrozen();
        // The cast back to byte keeps every flag, since the highest mask used is 64 and the packed
        // value stays below 128.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
      }

      /**
       * Long.MIN_VALUE marks an object id that was never set. exportProperties skips it,
       * importProperties restores it when the key is absent, and the OBJECT_ID meta property uses
       * it as the default, so all three must change together.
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

      private @NotNull Set<PgRelation> myRelations = immutable(Collections.emptySet());
      @Override
      public @NotNull Set<PgRelation> getRelations() {
        return myRelations;
      }

      /**
       * The annotation lets callers pass null; the stored set always goes through immutable(), as
       * the initial empty set does.
       */
      @Override
      public void setRelations(@Nullable Set<PgRelation> relations) {
        checkFrozen();
        myRelations = immutable(relations);
      }

      @Override
      public boolean isTemplate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setTemplate(boolean template) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(template), 1, 2);
      }

      /**
       * getOwner always returns null; the owner is kept only as the reference in myOwner.
       */
      @Override
      public CRoachRole getOwner() { return null; }
      private BasicReference myOwner;
      public BasicReference getOwnerRef() { return myOwner; }
      public void setOwnerRef(@Nullable BasicReference ref) { myOwner = ref; }

      /**
       * The tablespace is not stored: both getters always return null and the setter discards its
       * argument.
       */
      @Override
      public PgGPlumBaseTablespace getTablespace() { return null; }
      @Nullable
      public BasicReference getTablespaceRef() { return null; }
      public void setTablespaceRef(@Nullable BasicReference value) { }

      /**
       * A database in this model always reports no children.
       */
      public boolean hasChildren() {
        return false;
      }

      /**
       * Each property is written only when it differs from its default: AllowConnections only when
       * false, ObjectId only when not Long.MIN_VALUE, Relations only when non-empty.
       * importProperties supplies the same defaults for absent keys, so an exported value imported
       * again comes back unchanged as long as both sides agree.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
        boolean allowConnections = isAllowConnections();
        if (!allowConnections) _properties.accept("AllowConnections", PropertyConverter.export(allowConnections));
        String comment = getComment();
        if (comment != null) _properties.accept("Comment", PropertyConverter.export(comment));
        boolean current = isCurrent();
        if (current) _properties.accept("Current", PropertyConverter.export(current));
        Grants<PgObjectGrant> grants = getGrants();
        // Grants equal to the no-grants value are left out, and import puts that value back when
        // the key is missing.
        if (grants != null && !eq(grants, PgObjectGrantController.INSTANCE.getNoGrants())) _properties.accept("Grants", PropertyConverter.export(grants));
        long introspectionStateNumber = getIntrospectionStateNumber();
        if (introspectionStateNumber != 0L) _properties.accept("IntrospectionStateNumber", PropertyConverter.export(introspectionStateNumber));
        String name = getName();
        // NO_NAME is the default name, so it is dropped here and reinstated by import.
        if (name != null && !eq(name, ModelConsts.NO_NAME)) _properties.accept("Name", PropertyConverter.export(name));
        boolean nameQuoted = isNameQuoted();
        if (nameQuoted) _properties.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        boolean nameScripted = isNameScripted();
        if (nameScripted) _properties.accept("NameScripted", PropertyConverter.export(nameScripted));
        boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) _properties.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        long objectId = getObjectId();
        if (objectId != Long.MIN_VALUE) _properties.accept("ObjectId", PropertyConverter.export(objectId));
        boolean outdated = isOutdated();
        if (outdated) _properties.accept("Outdated", PropertyConverter.export(outdated));
        Set<PgRelation> relations = getRelations();
        if (!relations.isEmpty()) _properties.accept("Relations", PgGPlumBasePropertyConverter.exportSetOfPgRelation(relations));
        boolean template = isTemplate();
        if (template) _properties.accept("Template", PropertyConverter.export(template));
        // The owner reference writes its own keys under OWNER_REF rather than a single value, and
        // only when a reference is present.
        com.intellij.database.model.properties.BasicReference owner = getOwnerRef();
        if (owner != null) owner.exportProperties(OWNER_REF, _properties);
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        CRoachImplModel.LightRoot.LightDatabase.importProperties(this, _properties);
      }

      /**
       * Static so it can fill any CRoachDatabase; the instance method delegates here. Every setter
       * is called whether or not its key is present, so importing into an existing object resets
       * each absent property to its default instead of keeping the old value.
       */
      static void importProperties(@NotNull CRoachDatabase obj, @NotNull NameValueGetter<String> _properties) {
        String allowConnections = _properties.get("AllowConnections");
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
        String relations = _properties.get("Relations");
        String template = _properties.get("Template");
        // AllowConnections is the one boolean whose default is true, matching export, which writes
        // it only when false.
        obj.setAllowConnections((allowConnections != null) ? PropertyConverter.importBoolean(allowConnections) : true);
        obj.setComment((comment != null) ? PropertyConverter.importString(comment) : null);
        obj.setCurrent((current != null) ? PropertyConverter.importBoolean(current) : false);
        obj.setGrants((grants != null) ? PgBasePropertyConverter.importGrantsPgObjectGrant(grants) : PgObjectGrantController.INSTANCE.getNoGrants());
        obj.setIntrospectionStateNumber((introspectionStateNumber != null) ? PropertyConverter.importLong(introspectionStateNumber) : 0L);
        obj.setName((name != null) ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        obj.setNameQuoted((nameQuoted != null) ? PropertyConverter.importBoolean(nameQuoted) : false);
        obj.setNameScripted((nameScripted != null) ? PropertyConverter.importBoolean(nameScripted) : false);
        obj.setNameSurrogate((nameSurrogate != null) ? PropertyConverter.importBoolean(nameSurrogate) : false);
        obj.setObjectId((objectId != null) ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
        obj.setOutdated((outdated != null) ? PropertyConverter.importBoolean(outdated) : false);
        // An absent Relations key becomes an empty set, the same value export omits.
        obj.setRelations((relations != null) ? PgGPlumBasePropertyConverter.importSetOfPgRelation(relations) : (Set<PgRelation>)Collections.emptySet());
        obj.setTemplate((template != null) ? PropertyConverter.importBoolean(template) : false);
        // The owner reference is read back from the OWNER_REF keys that exportProperties wrote.
        obj.setOwnerRef(CRoachGeneratedModelUtil.importReference(obj.getMetaObject(), OWNER_REF, _properties));
      }

      /**
       * The second argument of each entry is the default that export skips and import restores.
       * Changing a default here without changing both of those makes an export and import round
       * trip lose values.
       */
      static final BasicMetaProperty<CRoachDatabase, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(ALLOW_CONNECTIONS, true, m -> ((PgGPlumBaseDatabase)m).isAllowConnections(), (m, v) -> ((PgGPlumBaseDatabase)m).setAllowConnections((Boolean)v), false),
        new BasicMetaProperty(COMMENT, null, m -> ((BasicNamedElement)m).getComment(), (m, v) -> ((BasicModNamedElement)m).setComment((String)v), false),
        new BasicMetaProperty(CURRENT, false, m -> ((BasicNamespace)m).isCurrent(), (m, v) -> ((BasicModNamespace)m).setCurrent((Boolean)v), true),
        new BasicMetaProperty(GRANTS, PgObjectGrantController.INSTANCE.getNoGrants(), m -> ((PgBaseGrantsHolder)m).getGrants(), (m, v) -> ((PgBaseGrantsHolder)m).setGrants((Grants)v), true),
        new BasicMetaProperty(INTROSPECTION_STATE_NUMBER, 0L, m -> ((PgBaseDatabase)m).getIntrospectionStateNumber(), (m, v) -> ((PgBaseDatabase)m).setIntrospectionStateNumber((Long)v), true),
        new BasicMetaProperty(NAME, ModelConsts.NO_NAME, m -> ((BasicNamedElement)m).getName(), (m, v) -> ((BasicModNamedElement)m).setName((String)v), false),
        new BasicMetaProperty(NAME_QUOTED, false, m -> ((BasicNamedElement)m).isNameQuoted(), (m, v) -> ((BasicModNamedElement)m).setNameQuoted((Boolean)v), false),
        new BasicMetaProperty(NAME_SCRIPTED, false, m -> ((BasicNamedElement)m).isNameScripted(), (m, v) -> ((BasicModNamedElement)m).setNameScripted((Boolean)v), false),
        new BasicMetaProperty(NAME_SURROGATE, false, m -> ((BasicNamedElement)m).isNameSurrogate(), (m, v) -> ((BasicModNamedElement)m).setNameSurrogate((Boolean)v), false),
        new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, m -> ((BasicIdentifiedElement)m).getObjectId(), (m, v) -> ((BasicModIdentifiedElement)m).setObjectId((Long)v), true),
        new BasicMetaProperty(OUTDATED, false, m -> ((BasicElement)m).isOutdated(), (m, v) -> ((BasicModElement)m).setOutdated((Boolean)v), true),
        new BasicMetaProperty(RELATIONS, Collections.emptySet(), m -> ((PgGPlumBaseDatabase)m).getRelations(), (m, v) -> ((PgGPlumBaseDatabase)m).setRelations((Set)v), true),
        new BasicMetaProperty(SUBSTITUTED, false, m -> ((BasicNamespace)m).isSubstituted(), (m, v) -> ((BasicModNamespace)m).setSubstituted((Boolean)v), true),
        new BasicMetaProperty(TEMPLATE, false, m -> ((PgGPlumBaseDatabase)m).isTemplate(), (m, v) -> ((PgGPlumBaseDatabase)m).setTemplate((Boolean)v), false)
      };

      static final BasicMetaReference<CRoachDatabase, ?>[] _REFERENCES = new BasicMetaReference[]{
        new BasicMetaReference(OWNER_REF, 1, m -> ((PgBaseObjectWithOwner)m).getOwner(), m -> ((PgBaseObjectWithOwner)m).getOwnerRef(), (m, r) -> ((PgBaseObjectWithOwner)m).setOwnerRef((BasicReference)r), (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0]))
      };

      /**
       * A schema with no parent and no parent family that is its own schema, since getSchema
       * returns this.
       */
      static final class LightSchema extends BaseModel.LightBaseRegularElement implements CRoachSchema {
        private int myHashCode;
        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.SCHEMA;
        }

        @Override
        public @Nullable Database getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<CRoachSchema> getParentFamily() {
          return null;
        }

        @Override
        public CRoachSchema getSchema() {
          return this;
        }

        /**
         * The five kinds name what a schema may hold, while getFamilies returns an empty list and
         * every family getter returns NullFamily.INSTANCE. The list is fixed-size and built anew
         * on each call.
         */
        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          return Arrays.<ObjectKind>asList(
            ObjectKind.MAT_VIEW,
            ObjectKind.OBJECT_TYPE,
            ObjectKind.SEQUENCE,
            ObjectKind.TABLE,
            ObjectKind.VIEW
          );
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * Stores a hash code computed elsewhere; nothing in this class computes it.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<PgGPlumBaseAggregate> getAggregates() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<PgGPlumBaseCollation> getCollations() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<CRoachMatView> getMatViews() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<CRoachDefType> getDefTypes() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<PgGPlumBaseOperator> getOperators() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<PgGPlumBaseOperatorClass> getOperatorClasses() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<PgGPlumBaseOperatorFamily> getOperatorFamilies() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<PgGPlumBaseRoutine> getRoutines() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<CRoachSequence> getSequences() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<CRoachLocalTable> getTables() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<PgGPlumBaseForeignTable> getForeignTables() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<CRoachView> getViews() {
          return NullFamily.INSTANCE;
        }

        /**
         * Both name lookups delegate to CRoachGeneratedModelUtil.
         */
        @Override
        public @Nullable String getRealName() {
          return CRoachGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return CRoachGeneratedModelUtil.getNaturalName(this);
        }

      }
    }
  }
}
