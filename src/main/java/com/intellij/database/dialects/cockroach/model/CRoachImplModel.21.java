package com.intellij.database.dialects.cockroach.model;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgRoleGrant;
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
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CRoachImplModel extends BaseModel implements CRoachModel {
  static final class LightRoot extends LightBaseRoot implements CRoachRoot {
    /**
     * Layout of _compact0 below: the boolean is bit 4 (mask 16), the first enum is bits 2 to 3
     * (mask 12), and the second enum is bits 0 to 1 (mask 3). Each enum therefore has only four
     * codes, null included.
     */
    private int myHashCode;
    // one boolean flag and two nullable enums packed into a single byte
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements CRoachDatabase {
    }
    static final class LightRole extends BaseModel.LightBaseRegularElement implements CRoachRole {
      private int myHashCode;
      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.ROLE;
      }
      @Override
      public @Nullable Root getParent() {
        return null;
      }
      @Override
      public @Nullable ModNamingIdentifyingFamily<CRoachRole> getParentFamily() {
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
      public @NotNull List<ObjectKind> getFamilyKinds() {
        return Collections.emptyList();
      }
      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }
      /**
       * Stores a hash value that was computed elsewhere; it is not recomputed here.
       * getStoredHashCode returns exactly what was last stored, or 0 if nothing was.
       */
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }
      public int getStoredHashCode() {
        return myHashCode;
      }
      @Override
      public @Nullable String getRealName() {
        return CRoachGeneratedModelUtil.getRealName(this);
      }
      @Override
      public @Nullable String getNaturalName() {
        return CRoachGeneratedModelUtil.getNaturalName(this);
      }
      @Override
      public @NotNull String identity() {
        return identity(true);
      }
      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
      }
      @Override
      public boolean isElementSurrogate() {
        return CRoachGeneratedModelUtil.isElementSurrogate(this);
      }
      /**
       * Roles are only ordered against other CRoachRole elements. Any other element compares as 0,
       * meaning equal order.
       */
      public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
        return other instanceof CRoachRole ? CRoachGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)((CRoachRole)other)) : 0;
      }
      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }
      @Override
      public @NotNull String getDisplayName() {
        return CRoachGeneratedModelUtil.getDisplayName(this);
      }
      @Override
      public @Nullable String getComment() {
        return CRoachGeneratedModelUtil.getComment(this);
      }
      @Override
      public void setComment(@Nullable String comment) {
        CRoachGeneratedModelUtil.setComment(this, comment);
      }
      @Override
      public @NotNull List<String> getConfig() {
        return CRoachGeneratedModelUtil.getConfig(this);
      }
      @Override
      public void setConfig(@NotNull List<String> config) {
        CRoachGeneratedModelUtil.setConfig(this, config);
      }
      @Override
      public void setConfig(String... config) {
        // The varargs overload forwards to the List overload, so both take the same path.
        // Arrays.asList gives a fixed-size view over the caller's array.
        setConfig(Arrays.asList(config));
      }
      @Override
      public long getConnectionLimit() {
        return CRoachGeneratedModelUtil.getConnectionLimit(this);
      }
      @Override
      public void setConnectionLimit(long connectionLimit) {
        CRoachGeneratedModelUtil.setConnectionLimit(this, connectionLimit);
      }
      @Override
      public boolean isInherit() {
        return CRoachGeneratedModelUtil.isInherit(this);
      }
      @Override
      public void setInherit(boolean inherit) {
        CRoachGeneratedModelUtil.setInherit(this, inherit);
      }
      @Override
      public boolean isSuperRole() {
        return CRoachGeneratedModelUtil.isSuperRole(this);
      }
      @Override
      public void setSuperRole(boolean superRole) {
        CRoachGeneratedModelUtil.setSuperRole(this, superRole);
      }
      @Override
      public boolean isAutoCreated() {
        // This reads getAutoCreated from the util class, and this class shows no setter for it.
        return CRoachGeneratedModelUtil.getAutoCreated(this);
      }
      /**
       * Thirteen role flags share this one short, one bit each. Each mask equals 1 << shift:
       * CanLogin uses shift 6 with mask 0x0040 = 64, and NameSurrogate uses shift 12 with mask
       * 0x1000 = 4096. Bits 13 to 15 are free, so a new flag would take shift 13 with mask 0x2000.
       * Keep the shift and mask of every accessor equal to the pair used here, or two flags will
       * overwrite each other.
       */
      private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*NameSurrogate*/12, 0x1000) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*NameScripted*/11, 0x0800) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*NameQuoted*/10, 0x0400) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*Outdated*/9, 0x0200) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*CreateDb*/8, 0x0100) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*CreateRole*/7, 0x0080) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*CanLogin*/6, 0x0040) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*CreateLogin*/5, 0x0020) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*ControlJob*/4, 0x0010) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*CancelQuery*/3, 0x0008) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*ViewActivity*/2, 0x0004) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*ControlChangefeed*/1, 0x0002) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*ModifyClusterSetting*/0, 0x0001));
      @Override
      public boolean isCanLogin() {
        // extractCompact with shift 6 and mask 0x0040 isolates bit 6 alone. No other flag affects
        // the result.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*CanLogin*/6, 0x0040));
      }
      @Override
      public void setCanLogin(boolean canLogin) {
        checkFrozen();
        // The cast back to short keeps the low 16 bits, which hold all thirteen flags. Every flag
        // setter calls checkFrozen first, so a frozen role throws before any bit changes.
        _compact0 = (short)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(canLogin), /*CanLogin*/6, 0x0040));
      }
      @Override
      public boolean isCancelQuery() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*CancelQuery*/3, 0x0008));
      }
      @Override
      public void setCancelQuery(boolean cancelQuery) {
        checkFrozen();
        _compact0 = (short)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(cancelQuery), /*CancelQuery*/3, 0x0008));
      }
      @Override
      public boolean isControlChangefeed() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*ControlChangefeed*/1, 0x0002));
      }
      @Override
      public void setControlChangefeed(boolean controlChangefeed) {
        checkFrozen();
        _compact0 = (short)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(controlChangefeed), /*ControlChangefeed*/1, 0x0002));
      }
      @Override
      public boolean isControlJob() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*ControlJob*/4, 0x0010));
      }
      @Override
      public void setControlJob(boolean controlJob) {
        checkFrozen();
        _compact0 = (short)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(controlJob), /*ControlJob*/4, 0x0010));
      }
      @Override
      public boolean isCreateDb() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*CreateDb*/8, 0x0100));
      }
      @Override
      public void setCreateDb(boolean createDb) {
        checkFrozen();
        _compact0 = (short)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(createDb), /*CreateDb*/8, 0x0100));
      }
      @Override
      public boolean isCreateLogin() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*CreateLogin*/5, 0x0020));
      }
      @Override
      public void setCreateLogin(boolean createLogin) {
        checkFrozen();
        _compact0 = (short)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(createLogin), /*CreateLogin*/5, 0x0020));
      }
      @Override
      public boolean isCreateRole() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*CreateRole*/7, 0x0080));
      }
      @Override
      public void setCreateRole(boolean createRole) {
        checkFrozen();
        _compact0 = (short)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(createRole), /*CreateRole*/7, 0x0080));
      }
      @Override
      public boolean isModifyClusterSetting() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*ModifyClusterSetting*/0, 0x0001));
      }
      @Override
      public void setModifyClusterSetting(boolean modifyClusterSetting) {
        checkFrozen();
        _compact0 = (short)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(modifyClusterSetting), /*ModifyClusterSetting*/0, 0x0001));
      }
      /**
       * The default NO_NAME is passed through deduplicate just like names given to setName.
       * exportProperties compares the name against NO_NAME to decide whether to emit it.
       */
      private @NotNull String myName = CRoachImplModel.deduplicate(ModelConsts.NO_NAME);
      @Override
      public @NotNull String getName() {
        return myName;
      }
      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        myName = CRoachImplModel.deduplicate(name);
      }
      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*NameQuoted*/10, 0x0400));
      }
      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (short)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), /*NameQuoted*/10, 0x0400));
      }
      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*NameScripted*/11, 0x0800));
      }
      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (short)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), /*NameScripted*/11, 0x0800));
      }
      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*NameSurrogate*/12, 0x1000));
      }
      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (short)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), /*NameSurrogate*/12, 0x1000));
      }
      /**
       * Long.MIN_VALUE marks an object id that was never set. exportProperties skips exactly this
       * value, so a real id must never be Long.MIN_VALUE.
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
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*Outdated*/9, 0x0200));
      }
      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (short)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), /*Outdated*/9, 0x0200));
      }
      /**
       * Starts as an empty list, so getRoleGrants can always return a non-null list. setRoleGrants
       * runs every new list through immutable() as well.
       */
      private @NotNull List<PgRoleGrant> myRoleGrants = CRoachImplModel.immutable(Collections.<PgRoleGrant>emptyList());
      @Override
      public @NotNull List<PgRoleGrant> getRoleGrants() {
        return myRoleGrants;
      }
      @Override
      public void setRoleGrants(@Nullable List<PgRoleGrant> roleGrants) {
        checkFrozen();
        myRoleGrants = CRoachImplModel.immutable(roleGrants);
      }
      @Override
      public void setRoleGrants(PgRoleGrant... roleGrants) {
        // Forwards to the List overload, which checks the frozen state and wraps the list with
        // immutable().
        setRoleGrants(Arrays.asList(roleGrants));
      }
      private @Nullable String myValidUntil = null;
      @Override
      public @Nullable String getValidUntil() {
        return myValidUntil;
      }
      @Override
      public void setValidUntil(@Nullable String validUntil) {
        checkFrozen();
        // Unlike the name, ValidUntil may stay null. Null means the value is absent, and export
        // skips it.
        myValidUntil = CRoachImplModel.deduplicateNullable(validUntil);
      }
      @Override
      public boolean isViewActivity() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*ViewActivity*/2, 0x0004));
      }
      @Override
      public void setViewActivity(boolean viewActivity) {
        checkFrozen();
        _compact0 = (short)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(viewActivity), /*ViewActivity*/2, 0x0004));
      }
      /**
       * Matches the empty family lists: a role never holds child elements.
       */
      public boolean hasChildren() {
        return false;
      }
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        boolean canLogin = isCanLogin();
        if (canLogin) consumer.accept("CanLogin", PropertyConverter.export(canLogin));
        boolean cancelQuery = isCancelQuery();
        if (cancelQuery) consumer.accept("CancelQuery", PropertyConverter.export(cancelQuery));
        boolean controlChangefeed = isControlChangefeed();
        if (controlChangefeed) consumer.accept("ControlChangefeed", PropertyConverter.export(controlChangefeed));
        boolean controlJob = isControlJob();
        if (controlJob) consumer.accept("ControlJob", PropertyConverter.export(controlJob));
        boolean createDb = isCreateDb();
        if (createDb) consumer.accept("CreateDb", PropertyConverter.export(createDb));
        boolean createLogin = isCreateLogin();
        if (createLogin) consumer.accept("CreateLogin", PropertyConverter.export(createLogin));
        boolean createRole = isCreateRole();
        if (createRole) consumer.accept("CreateRole", PropertyConverter.export(createRole));
        boolean modifyClusterSetting = isModifyClusterSetting();
        if (modifyClusterSetting) consumer.accept("ModifyClusterSetting", PropertyConverter.export(modifyClusterSetting));
        String name = getName();
        if (name != null && !CRoachImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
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
        List<PgRoleGrant> roleGrants = getRoleGrants();
        // Grants are written by the PgGPlumBase list converter, not by PropertyConverter.export.
        // The grant type is shared with the Postgres and Greenplum models.
        if (!roleGrants.isEmpty()) consumer.accept("RoleGrants", PgGPlumBasePropertyConverter.exportListOfPgRoleGrant(roleGrants));
        String validUntil = getValidUntil();
        if (validUntil != null) consumer.accept("ValidUntil", PropertyConverter.export(validUntil));
        boolean viewActivity = isViewActivity();
        if (viewActivity) consumer.accept("ViewActivity", PropertyConverter.export(viewActivity));
      }
      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        // Export is written inline above, but import is delegated to the shared model-level
        // routine. Keep the keys used there matching the names emitted by exportProperties.
        CRoachImplModel.importProperties(this, _properties);
      }
    }
  }
}
