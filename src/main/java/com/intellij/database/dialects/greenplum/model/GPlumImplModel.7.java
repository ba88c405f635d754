package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresbase.model.PgBaseRoot;
import com.intellij.database.dialects.postgresbase.model.properties.PgDateInputStyle;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrantController;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoot;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgRelation;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.Version;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    // packed: one boolean at bit 4, two nullable enums at bits 2-3 and 0-1
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    @NotNull
    private Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();

    private long myIntrospectionStateNumber = 0L;

    /**
     * Each entry gives the property, its default value, a getter and a setter. The defaults must
     * match the field initializers: DBMS defaults to GREENPLUM, grants to the no-grants value, and
     * the state number to 0L. Here only STARTUP_TIME passes false as the final flag.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _PROPERTIES = {
      new BasicMetaProperty(LightRoot.DATE_STYLE, null,
                            given0 -> ((PgBaseRoot)given0).getDateStyle(),
                            (given0, given1) -> ((PgBaseRoot)given0).setDateStyle((PgDateInputStyle)given1), true),
      new BasicMetaProperty(LightRoot.DBMS, Dbms.GREENPLUM,
                            given0 -> ((BasicRoot)given0).getDbms(),
                            (given0, given1) -> ((BasicModRoot)given0).setDbms((Dbms)given1), true),
      new BasicMetaProperty(LightRoot.GRANTS, PgObjectGrantController.INSTANCE.getNoGrants(),
                            given0 -> ((PgBaseGrantsHolder)given0).getGrants(),
                            (given0, given1) -> ((PgBaseGrantsHolder)given0).setGrants((Grants)given1), true),
      new BasicMetaProperty(LightRoot.INTROSPECTION_LEVEL, null,
                            given0 -> ((BasicIntrospectableArea)given0).getIntrospectionLevel(),
                            (given0, given1) -> ((BasicModIntrospectableArea)given0).setIntrospectionLevel((Level)given1), true),
      new BasicMetaProperty(LightRoot.INTROSPECTION_STATE_NUMBER, 0L,
                            given0 -> ((PgBaseRoot)given0).getIntrospectionStateNumber(),
                            (given0, given1) -> ((PgBaseRoot)given0).setIntrospectionStateNumber((Long)given1), true),
      new BasicMetaProperty(LightRoot.OUTDATED, false,
                            given0 -> ((BasicElement)given0).isOutdated(),
                            (given0, given1) -> ((BasicModElement)given0).setOutdated((Boolean)given1), true),
      new BasicMetaProperty(LightRoot.SERVER_VERSION, null,
                            given0 -> ((BasicRoot)given0).getServerVersion(),
                            (given0, given1) -> ((BasicModRoot)given0).setServerVersion((Version)given1), true),
      new BasicMetaProperty(LightRoot.STARTUP_TIME, 0L,
                            given0 -> ((PgGPlumBaseRoot)given0).getStartupTime(),
                            (given0, given1) -> ((PgGPlumBaseRoot)given0).setStartupTime((Long)given1), false),
      new BasicMetaProperty(LightRoot.TIME_ZONES, Collections.emptyMap(),
                            given0 -> ((PgBaseRoot)given0).getTimeZones(),
                            (given0, given1) -> ((PgBaseRoot)given0).setTimeZones((Map)given1), true)
    };
    /**
     * The root declares no meta references, and this array is null rather than empty.
     */
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      /**
       * A light database is the top of its own tree. It has no parent or parent family, it reports
       * itself as its database, and it has no schema.
       */
      @Override
      public final @NotNull ObjectKind getKind() {
        return ObjectKind.DATABASE;
      }
      @Override
      public final @Nullable Root getParent() {
        return null;
      }
      @Override
      public final @Nullable ModNamingIdentifyingFamily<GPlumDatabase> getParentFamily() {
        return null;
      }
      @Override
      public BasicDatabase getDatabase() {
        return this;
      }
      @Override
      public BasicSchema getSchema() {
        return null;
      }
      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        // Six child kinds are declared, but this light element keeps no children. Every family
        // getter below returns the shared NullFamily, getFamilies is empty and hasChildren is
        // false.
        return Arrays.asList(ObjectKind.ACCESS_METHOD, ObjectKind.CAST, ObjectKind.EXTENSION, ObjectKind.FOREIGN_DATA_WRAPPER, ObjectKind.LANGUAGE, ObjectKind.SCHEMA);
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
      public @NotNull ModNamingIdentifyingFamily<GPlumAccessMethod> getAccessMethods() {
        // The raw cast lets the one shared NullFamily instance serve for every typed family
        // getter.
        return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;
      }
      @Override
      public @NotNull ModNamingIdentifyingFamily<GPlumCast> getCasts() {
        return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;
      }
      @Override
      public @NotNull ModNamingIdentifyingFamily<GPlumExtension> getExtensions() {
        return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;
      }
      @Override
      public @NotNull ModNamingIdentifyingFamily<GPlumForeignDataWrapper> getForeignDataWrappers() {
        return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;
      }
      @Override
      public @NotNull ModNamingIdentifyingFamily<GPlumLanguage> getLanguages() {
        return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;
      }
      @Override
      public @NotNull ModNamingIdentifyingFamily<GPlumSchema> getSchemas() {
        return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;
      }
      @Nullable
      @Override public String getRealName() {return GPlumGeneratedModelUtil.getRealName(this);}
      @Nullable
      @Override public String getNaturalName() {return GPlumGeneratedModelUtil.getNaturalName(this);}
      /**
       * The plain identity includes the surrogate part. It is the same as identity(true).
       */
      @NotNull
      @Override public String identity() {return identity(true);}
      @NotNull
      @Override public Iterable<? extends BasicElement> getPredecessors() {return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);}
      @NotNull
      @Override public boolean isElementSurrogate() {return GPlumGeneratedModelUtil.isElementSurrogate(this);}
      /**
       * Any element that is not a GPlumDatabase gets order 0 against this one. Only two databases
       * are ordered by the shared helper.
       */
      @NotNull
      public int getDisplayOrder(@NotNull final BasicElement other) {
        if (!(other instanceof GPlumDatabase)) return 0;
        return GPlumGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
      }
      @NotNull @Override public String identity(boolean includingSurrogate) {return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);}
      @NotNull @Override public String getDisplayName() {return GPlumGeneratedModelUtil.getDisplayName(this);}
      @Override public boolean isAutoCreated() {return GPlumGeneratedModelUtil.getAutoCreated(this);}
      /**
       * Substitution is not tracked here. The setter ignores its argument, and isSubstituted
       * always reports false.
       */
      public void setSubstituted(boolean substituted) {}
      public boolean isSubstituted() {return false;}
      /**
       * Seven booleans share one byte, each at the bit position given by its shift, with mask 1 <<
       * shift (shift 4 has mask 16). Only bit 0, AllowConnections, starts set, so the initial byte
       * is 1. Bit 7 is free. A new flag must take an unused shift and matching mask, or it will
       * overwrite a neighbour.
       */
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                      | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                      | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                      | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                      | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                      | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                      | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(true), 0, 1));
      // isAllowConnections <- 1 bits started at 0
      // isTemplate <- 1 bits started at 1
      // isNameQuoted <- 1 bits started at 4
      // isOutdated <- 1 bits started at 3
      // isNameScripted <- 1 bits started at 5
      // isCurrent <- 1 bits started at 2
      // isNameSurrogate <- 1 bits started at 6
      // Unused <- 1 bits started at 7
      @Override
      public boolean isAllowConnections() {
        // Each flag getter reads one bit of _compact0 by the same shift and mask that its setter
        // writes. For example, setTemplate(true) on the initial byte 1 gives 3.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }
      @Override
      public void setAllowConnections(boolean allowConnections) {
        // Each property setter calls checkFrozen before changing any state.
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(allowConnections), 0, 1);
      }
      @Nullable
      private String myComment = null;
      @Override
      public @Nullable String getComment() {
        return myComment;
      }
      @Override
      public void setComment(@Nullable String comment) {
        checkFrozen();
        // A null comment is kept as null. Export leaves out the Comment entry when it is null.
        myComment = GPlumImplModel.deduplicateNullable(comment);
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
       * Long.MIN_VALUE marks an object id that was never set, and export skips it. An id of 0 is a
       * real value and is exported.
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
      private Set<PgRelation> myRelations = GPlumImplModel.immutable(Collections.emptySet());
      private BasicReference myOwner;
      private BasicReference myTablespace;
      @Override
      public @NotNull Set<PgRelation> getRelations() {
        return myRelations;
      }
      @Override
      public void setRelations(@Nullable Set<PgRelation> relations) {
        checkFrozen();
        myRelations = GPlumImplModel.immutable(relations);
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
      @Override
      public @Nullable GPlumRole getOwner() {
        return null;
      }
      @Override
      public @Nullable BasicReference getOwnerRef() {
        return myOwner;
      }
      @Override
      public void setOwnerRef(@Nullable BasicReference ref) {
        myOwner = ref;
      }
      @Override
      public @Nullable GPlumTablespace getTablespace() {
        return null;
      }
      @Override
      public @Nullable BasicReference getTablespaceRef() {
        return myTablespace;
      }
      @Override
      public void setTablespaceRef(@Nullable BasicReference ref) {
        myTablespace = ref;
      }
      @NotNull
      private Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();
      @Override
      public @NotNull Grants<PgObjectGrant> getGrants() {
        return myGrants;
      }
      @Override
      public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
        checkFrozen();
        myGrants = grants;
      }
      @NotNull
      private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);
      @Override
      public @NotNull String getName() {
        return myName;
      }
      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        myName = GPlumImplModel.deduplicate(name);
      }
      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }
      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
      }
      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
      }
      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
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
      @Override
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }
      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
      }
      public boolean hasChildren() {
        return false;
      }

      /**
       * Each property is written only when it differs from its field default, such as ObjectId
       * Long.MIN_VALUE, IntrospectionStateNumber 0, Name NO_NAME, no grants and empty relations.
       * If a default changes here, the matching skip test must change too, or values will be lost
       * or written needlessly. Keys go out in alphabetical order, then the owner and tablespace
       * references.
       */
      @Override
      public void exportProperties(@NotNull final NameValueConsumer<String> _consumer) {
        final boolean allowConnections = isAllowConnections();
        // AllowConnections is the only flag whose default is true, so it is written only when
        // false. An element that has no "AllowConnections" entry must therefore be read back as
        // true.
        if (!allowConnections) _consumer.accept("AllowConnections", PropertyConverter.export(allowConnections));
        final String comment = getComment();
        if (null != comment) _consumer.accept("Comment", PropertyConverter.export(comment));
        final boolean current = isCurrent();
        if (current) _consumer.accept("Current", PropertyConverter.export(current));
        final Grants<PgObjectGrant> grants = getGrants();
        // Grants equal to the controller's no-grants value count as the default and are not
        // exported.
        if (grants != null && !eq(grants, PgObjectGrantController.INSTANCE.getNoGrants())) _consumer.accept("Grants", PropertyConverter.export(grants));
        final long introspectionStateNumber = getIntrospectionStateNumber();
        if (introspectionStateNumber != 0) _consumer.accept("IntrospectionStateNumber", PropertyConverter.export(introspectionStateNumber));
        final String name = getName();
        if (null != name && !eq(name, ModelConsts.NO_NAME)) _consumer.accept("Name", PropertyConverter.export(name));
        final boolean nameQuoted = isNameQuoted();
        if (nameQuoted) _consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        final boolean nameScripted = isNameScripted();
        if (nameScripted) _consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
        final boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) _consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        final long objectId = getObjectId();
        if (objectId != Long.MIN_VALUE) _consumer.accept("ObjectId", PropertyConverter.export(objectId));
        final boolean outdated = isOutdated();
        if (outdated) _consumer.accept("Outdated", PropertyConverter.export(outdated));
        final Set<PgRelation> relations = getRelations();
        if (!relations.isEmpty()) _consumer.accept("Relations", PgGPlumBasePropertyConverter.exportSetOfPgRelation(relations));
        final boolean template = isTemplate();
        if (template) _consumer.accept("Template", PropertyConverter.export(template));
        final BasicReference _ref_owner = getOwnerRef();
        // References are written under their own keys through the reference's exportProperties,
        // and only when a reference is present.
        if (_ref_owner != null) _ref_owner.exportProperties(OWNER_REF, _consumer);
        final BasicReference _ref_tablespace = getTablespaceRef();
        if (_ref_tablespace != null) _ref_tablespace.exportProperties(TABLESPACE_REF, _consumer);
      }
      @Override
      public void importProperties(@NotNull final NameValueGetter<String> _properties) {
        // Reading goes through the model's shared import routine. That routine must treat each
        // absent key as the default that exportProperties skipped.
        GPlumImplModel.importProperties(this, _properties);
      }
    }
  }
}
