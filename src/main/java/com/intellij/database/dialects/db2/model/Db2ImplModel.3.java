package com.intellij.database.dialects.db2.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.db2.model.properties.Db2ObjectGrant;
import com.intellij.database.dialects.db2.model.properties.Db2ObjectGrantController;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.Casing;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {

  /**
   * A light attribute has no parent, database, schema or child families; callers walking upward
   * get null and must handle it.
   */
  abstract static class LightDefTypeAttributeBase extends BaseModel.LightBaseRegularElement implements Db2DefTypeAttribute {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.OBJECT_ATTRIBUTE;
    }

    @Override
    public @Nullable Db2LikeDefType getParent() {
      return null;
    }

    @Override
    public @Nullable ModPositioningNamingFamily<Db2DefTypeAttribute> getParentFamily() {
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

    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Override
    public @Nullable String getRealName() {
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Sort order used when displaying elements
     */
    public int getDisplayOrder(@NotNull BasicElement o) {
      // Elements that are not attributes compare as equal (0) and keep their relative order.
      if (!(o instanceof Db2DefTypeAttribute)) return 0;

      return Db2GeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(Db2DefTypeAttribute)o);
    }

    @Override
    public @NotNull String identity(boolean f) {
      return Db2GeneratedModelUtil.identity((BasicElement)this, f);
    }

    public @NotNull String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return Db2GeneratedModelUtil.getComment(this);
    }

    public void setComment(@Nullable String v) {
      Db2GeneratedModelUtil.setComment(this, v);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return Db2GeneratedModelUtil.getDefaultExpression(this);
    }

    public void setDefaultExpression(@Nullable String v) {
      Db2GeneratedModelUtil.setDefaultExpression(this, v);
    }

    @Override
    public boolean isNotNull() {
      return Db2GeneratedModelUtil.isNotNull(this);
    }

    public void setNotNull(boolean v) {
      Db2GeneratedModelUtil.setNotNull(this, v);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Packs four flags into one byte; each pair of numbers is a bit position and its mask (shift 0
     * mask 1 is Outdated, shift 1 mask 2 NameQuoted, shift 2 mask 4 NameScripted, shift 3 mask 8
     * NameSurrogate). Masks must not overlap, and the same pair must be used by the getter and
     * setter of each flag.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
    private int myHashCode;
    private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

    public @NotNull DataType getDataType() {
      return myDataType;
    }

    public void setDataType(@NotNull DataType v) {
      // The frozen check runs before the field is written, so a frozen element keeps its old value
      // when the call is refused.
      checkFrozen();
      myDataType = v;
    }

    /**
     * Names pass through deduplicate both here and in the setter, so every stored name has gone
     * through it.
     */
    private @NotNull String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

    public @NotNull String getName() {
      return myName;
    }

    public void setName(@NotNull String v) {
      checkFrozen();
      myName = Db2ImplModel.deduplicate(v);
    }

    public boolean isNameQuoted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
    }

    public void setNameQuoted(boolean v) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 1, 2);
    }

    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }

    public void setNameScripted(boolean v) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 2, 4);
    }

    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
    }

    public void setNameSurrogate(boolean v) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 3, 8);
    }

    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
    }

    public void setOutdated(boolean v) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 0, 1);
    }

    private short myPosition = 0;

    public short getPosition() {
      return myPosition;
    }

    public void setPosition(short v) {
      checkFrozen();
      myPosition = v;
    }

    public boolean hasChildren() {
      return false;
    }

    /**
     * Writes only properties that differ from their defaults (no data type, no name, false,
     * position 0), so an element left at its defaults exports nothing.
     */
    public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
      DataType v0 = getDataType();
      if (v0 != null && !Db2ImplModel.eq(v0, ModelConsts.NO_DATA_TYPE)) {
        _consumer.accept("DataType", PropertyConverter.export(v0));
      }
      String v1 = getName();
      if (v1 != null && !Db2ImplModel.eq(v1, ModelConsts.NO_NAME)) {
        _consumer.accept("Name", PropertyConverter.export(v1));
      }
      boolean v2 = isNameQuoted();
      if (v2) {
        _consumer.accept("NameQuoted", PropertyConverter.export(v2));
      }
      boolean v3 = isNameScripted();
      if (v3) {
        _consumer.accept("NameScripted", PropertyConverter.export(v3));
      }
      boolean v4 = isNameSurrogate();
      if (v4) {
        _consumer.accept("NameSurrogate", PropertyConverter.export(v4));
      }
      boolean v5 = isOutdated();
      if (v5) {
        _consumer.accept("Outdated", PropertyConverter.export(v5));
      }
      short v6 = getPosition();
      // Position 0 is the default and is left out, matching the import's fallback of (short)0.
      if (v6 != 0) {
        _consumer.accept("Position", PropertyConverter.export(v6));
      }
    }

    public void importProperties(@NotNull NameValueGetter<String> _getter) {
      importProperties(this, _getter);
    }

    /**
     * Takes the interface rather than this class, so any Db2DefTypeAttribute can be filled from
     * the same key names the export writes.
     */
    static void importProperties(@NotNull Db2DefTypeAttribute _obj, @NotNull NameValueGetter<String> _getter) {
      String v0 = _getter.get("DataType");
      String v1 = _getter.get("Name");
      String v2 = _getter.get("NameQuoted");
      String v3 = _getter.get("NameScripted");
      String v4 = _getter.get("NameSurrogate");
      String v5 = _getter.get("Outdated");
      String v6 = _getter.get("Position");
      // A key missing from the getter resets that property to its default instead of keeping the
      // current value. Together with the export, this makes an export followed by an import
      // restore the element exactly. If a conversion throws, the properties set before it keep
      // their new values.
      _obj.setDataType(v0 != null ? PropertyConverter.importDataType(v0) : ModelConsts.NO_DATA_TYPE);
      _obj.setName(v1 != null ? PropertyConverter.importString(v1) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(v2 != null ? PropertyConverter.importBoolean(v2) : false);
      _obj.setNameScripted(v3 != null ? PropertyConverter.importBoolean(v3) : false);
      _obj.setNameSurrogate(v4 != null ? PropertyConverter.importBoolean(v4) : false);
      _obj.setOutdated(v5 != null ? PropertyConverter.importBoolean(v5) : false);
      _obj.setPosition(v6 != null ? PropertyConverter.importShort(v6) : (short)0);
    }

    /**
     * The defaults listed here must match the values the export skips and the import falls back
     * to, or a round trip would change the element.
     */
    static final BasicMetaProperty<Db2DefTypeAttribute, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty<Db2DefTypeAttribute, DataType>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, (obj) -> obj.getDataType(), (obj,v) -> obj.setDataType(v), false),
                                                                                                   new BasicMetaProperty<Db2DefTypeAttribute, String>(NAME, ModelConsts.NO_NAME, (obj) -> obj.getName(), (obj,v) -> obj.setName(v), false),
                                                                                                   new BasicMetaProperty<Db2DefTypeAttribute, Boolean>(NAME_QUOTED, false, (obj) -> obj.isNameQuoted(), (obj,v) -> obj.setNameQuoted(v), false),
                                                                                                   new BasicMetaProperty<Db2DefTypeAttribute, Boolean>(NAME_SCRIPTED, false, (obj) -> obj.isNameScripted(), (obj,v) -> obj.setNameScripted(v), false),
                                                                                                   new BasicMetaProperty<Db2DefTypeAttribute, Boolean>(NAME_SURROGATE, false, (obj) -> obj.isNameSurrogate(), (obj,v) -> obj.setNameSurrogate(v), false),
                                                                                                   new BasicMetaProperty<Db2DefTypeAttribute, Boolean>(OUTDATED, false, (obj) -> obj.isOutdated(), (obj,v) -> obj.setOutdated(v), true),
                                                                                                   new BasicMetaProperty<Db2DefTypeAttribute, Short>(POSITION, (short)0, (obj) -> obj.getPosition(), (obj,v) -> obj.setPosition(v), true)};
  }

  static final class LightRoot extends BaseModel.LightBaseRoot implements Db2Root {

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    @Override
    public @Nullable BasicModElement getParent() {
      return null;
    }

    @Override
    public @Nullable ModSingletonFamily<Db2Root> getParentFamily() {
      return null;
    }

    /**
     * The root serves as its own database, while its schema is null.
     */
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
      // The three child kinds are listed, but the role, schema and user accessors below return the
      // shared empty NullFamily, so a light root never holds children of these kinds.
      return Arrays.asList(ObjectKind.ROLE, ObjectKind.SCHEMA, ObjectKind.USER);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<Db2Role> getRoles() {
      // The cast of the shared NullFamily instance is unchecked; it works only while that instance
      // holds no elements.
      return (ModNamingIdentifyingFamily<Db2Role>)BaseModel.NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<Db2Schema> getSchemas() {
      return (ModNamingFamily<Db2Schema>)BaseModel.NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<Db2User> getUsers() {
      return (ModNamingFamily<Db2User>)BaseModel.NullFamily.INSTANCE;
    }

    @Override
    public @Nullable String getRealName() {
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Sort order used when displaying elements
     */
    public int getDisplayOrder(@NotNull BasicElement o) {
      if (!(o instanceof Db2Root)) return 0;

      return Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(Db2Root)o);
    }

    public @NotNull String identity(boolean f) {
      return Db2GeneratedModelUtil.identity(this, f);
    }

    public @NotNull String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    /**
     * These flags are fixed: the root is always current, uses upper casing and is never
     * substituted. The matching setters ignore their argument.
     */
    public boolean isCurrent() {
      return true;
    }

    public void setCurrent(boolean v) {
    }

    public @NotNull Casing getDefaultCasing() {
      return BasicNamespace.UPPER_CASING;
    }

    public void setDefaultCasing(@NotNull Casing v) {
    }

    public boolean isSubstituted() {
      return false;
    }

    public void setSubstituted(boolean v) {
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Bits 0 and 1 (mask 3) hold the introspection level as a nullable enum, and bit 2 (mask 4)
     * holds one boolean. The enum field is two bits wide, so it must not be widened without moving
     * the boolean.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    private int myHashCode;
    /**
     * The initial value goes through the same validation as the setter, so myDbms never holds a
     * value that validateDbms has not seen.
     */
    private @NotNull Dbms myDbms = validateDbms(Dbms.DB2_LUW);

    public @NotNull Dbms getDbms() {
      return myDbms;
    }

    public void setDbms(@NotNull Dbms v) {
      checkFrozen();
      myDbms = validateDbms(v);
    }

    /**
     * Starts from the controller's shared no-grants value rather than null, so the getter never
     * returns null.
     */
    private @NotNull Grants<Db2ObjectGrant> myGrants = Db2ObjectGrantController.INSTANCE.getNoGrants();

    public @NotNull Grants<Db2ObjectGrant> getGrants() {
      return myGrants;
    }

    public void setGrants(@NotNull Grants<Db2ObjectGrant> v) {
      checkFrozen();
      myGrants = v;
    }

    /**
     * Returns null while the two level bits still hold their initial null encoding.
     */
    public @Nullable Level getIntrospectionLevel() {
      return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
    }
  }
}
