package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.Casing;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Cassandra model built on BaseModel, with light element types that stand outside any populated
 * tree.
 */
final class CassImplModel extends BaseModel implements CassModel {
  /**
   * Detached argument: parent, parent family, database and schema are always null and it owns no
   * families. Naming, display and identity calls go to CassGeneratedModelUtil.
   */
  abstract static class LightArgumentBase extends BaseModel.LightBaseRegularElement implements CassArgument {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    @Override
    public @Nullable CassRoutine getParent() {
      return null;
    }

    @Override
    public @Nullable ModPositioningNamingFamily<CassArgument>
    getParentFamily() {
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

    private int myHashCode;

    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Override
    public @Nullable String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The no-argument identity always includes the surrogate part.
     */
    @Override
    public @NotNull String identity() {
      String ret = identity(true);
      return ret;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable ret = CassGeneratedModelUtil.getPredecessors((BasicElement)this);
      return ret;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Arguments compare as equal (0) to any element that is not a CassArgument, so mixed lists
     * keep no defined order between kinds.
     */
    @Override
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof CassArgument)) return 0;
      return CassGeneratedModelUtil.getDisplayOrder(this, (CassArgument)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String ret = CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return ret;
    }

    @Override
    public @NotNull String getDisplayName() {
      String ret = CassGeneratedModelUtil.getDisplayName(this);
      return ret;
    }

    @Override
    public @Nullable String getComment() {
      return CassGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CassGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return CassGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      CassGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return CassGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      CassGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Five properties packed into one byte. Bits 0-2 (mask 7) hold the argument direction. Bits 3,
     * 4, 5 and 6 hold outdated, nameQuoted, nameScripted and nameSurrogate. The start value is
     * direction IN with every flag false. A new field in this byte needs a bit not already covered
     * by these masks.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 1 << 6)|
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 1 << 5)|
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4)|
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3)|
                                    PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 7));

    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      // Reads only the low three bits, so the other flags in the byte do not affect the direction.
      ArgumentDirection ret = (ArgumentDirection)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), ArgumentDirection.class);
      return ret;
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      // Like every setter here, this checks the frozen state before writing anything.
      checkFrozen();
      // Rewrites only bits 0-2. The four flags in bits 3-6 keep their values.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 7);
    }

    private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

    @Override
    public @NotNull DataType getDataType() {
      return myDataType;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      checkFrozen();
      myDataType = dataType;
    }

    /**
     * Names pass through deduplicate both here and in setName, so every stored name goes through
     * the same path.
     */
    private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

    @Override
    public @NotNull String getName() {
      return myName;
    }

    @Override
    public void setName(@NotNull String name) {
      checkFrozen();
      myName = deduplicate(name);
    }

    @Override
    public boolean isNameQuoted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1 << 4));
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      // Touches only bit 4 of the shared byte.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 1 << 4);
    }

    @Override
    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 1 << 5));
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      checkFrozen();
      // Touches only bit 5 of the shared byte.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 1 << 5);
    }

    @Override
    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 1 << 6));
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      checkFrozen();
      // Touches only bit 6 of the shared byte.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 1 << 6);
    }

    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      // Touches only bit 3 of the shared byte.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 1 << 3);
    }

    private short myPosition = 0;

    @Override
    public short getPosition() {
      return myPosition;
    }

    @Override
    public void setPosition(short position) {
      checkFrozen();
      myPosition = position;
    }

    @Override
    public boolean hasChildren() {
      return false;
    }

    /**
     * Writes only values that differ from their defaults (IN, NO_DATA_TYPE, NO_NAME, false, 0). An
     * absent key therefore means "default". These defaults must stay the same as the fallbacks in
     * importProperties and the entries in _PROPERTIES, or an export/import round trip changes the
     * element.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ArgumentDirection argumentDirection = getArgumentDirection();
      if (argumentDirection != null && !eq(argumentDirection, ArgumentDirection.IN)) {
        consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
      }
      DataType dataType = getDataType();
      if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
        consumer.accept("DataType", PropertyConverter.export(dataType));
      }
      String name = getName();
      if (name != null && !eq(name, ModelConsts.NO_NAME)) {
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
      boolean outdated = isOutdated();
      if (outdated) {
        consumer.accept("Outdated", PropertyConverter.export(outdated));
      }
      short position = getPosition();
      if (position != 0) {
        consumer.accept("Position", PropertyConverter.export(position));
      }
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Sets every property, not just the keys that are present. A missing key resets that property
     * to its default instead of keeping the current value, so importing an empty getter returns
     * the argument to its initial state. Each setter checks the frozen state, so importing into a
     * frozen argument does not succeed.
     */
    static void importProperties(@NotNull CassArgument _obj, @NotNull NameValueGetter<String> _properties) {
      // All keys are read before any setter runs.
      String argumentDirection = _properties.get("ArgumentDirection");
      String dataType = _properties.get("DataType");
      String name = _properties.get("Name");
      String nameQuoted = _properties.get("NameQuoted");
      String nameScripted = _properties.get("NameScripted");
      String nameSurrogate = _properties.get("NameSurrogate");
      String outdated = _properties.get("Outdated");
      String position = _properties.get("Position");
      _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection) : ArgumentDirection.IN);
      _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
      _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
      _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
      _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setPosition(position != null ? PropertyConverter.importShort(position) : 0);
    }

    /**
     * Per-property metadata with default, getter and setter. The defaults repeat those used by
     * exportProperties and importProperties. OUTDATED and POSITION are the only entries with the
     * last flag set to true.
     */
    static final BasicMetaProperty<CassArgument, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty(
        ARGUMENT_DIRECTION,
        ArgumentDirection.IN,
        (_obj) -> ((BasicArgument)_obj).getArgumentDirection(),
        (_obj, _value) -> ((BasicModArgument)_obj).setArgumentDirection((ArgumentDirection)_value),
        false),
      new BasicMetaProperty(
        DATA_TYPE,
        ModelConsts.NO_DATA_TYPE,
        (_obj) -> ((BasicTypedElement)_obj).getDataType(),
        (_obj, _value) -> ((BasicModTypedElement)_obj).setDataType((DataType)_value),
        false),
      new BasicMetaProperty(
        NAME,
        ModelConsts.NO_NAME,
        (_obj) -> ((BasicNamedElement)_obj).getName(),
        (_obj, _value) -> ((BasicModNamedElement)_obj).setName((String)_value),
        false),
      new BasicMetaProperty(
        NAME_QUOTED,
        false,
        (_obj) -> ((BasicNamedElement)_obj).isNameQuoted(),
        (_obj, _value) -> ((BasicModNamedElement)_obj).setNameQuoted((Boolean)_value),
        false),
      new BasicMetaProperty(
        NAME_SCRIPTED,
        false,
        (_obj) -> ((BasicNamedElement)_obj).isNameScripted(),
        (_obj, _value) -> ((BasicModNamedElement)_obj).setNameScripted((Boolean)_value),
        false),
      new BasicMetaProperty(
        NAME_SURROGATE,
        false,
        (_obj) -> ((BasicNamedElement)_obj).isNameSurrogate(),
        (_obj, _value) -> ((BasicModNamedElement)_obj).setNameSurrogate((Boolean)_value),
        false),
      new BasicMetaProperty(
        OUTDATED,
        false,
        (_obj) -> ((BasicElement)_obj).isOutdated(),
        (_obj, _value) -> ((BasicModElement)_obj).setOutdated((Boolean)_value),
        true),
      new BasicMetaProperty(
        POSITION,
        (short)0,
        (_obj) -> ((BasicArrangedElement)_obj).getPosition(),
        (_obj, _value) -> ((BasicModArrangedElement)_obj).setPosition((Short)_value),
        true)
    };
  }

  /**
   * Root of the light model. It acts as its own database, has no schema and no parent, and its
   * role and schema families are always empty.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements CassRoot {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    @Override
    public @Nullable BasicModElement getParent() {
      return null;
    }

    @Override
    public @Nullable ModSingletonFamily<CassRoot>
    getParentFamily() {
      return null;
    }

    /**
     * The root is its own database.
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
      // ROLE and SCHEMA are listed as family kinds, yet getFamilies is always empty and the
      // accessors below return the empty null family.
      return Arrays.asList(ObjectKind.ROLE, ObjectKind.SCHEMA);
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
    public @NotNull ModNamingFamily<CassRole> getRoles() {
      // One shared NullFamily instance serves both roles and schemas. The raw cast lets it stand
      // in for either element type.
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<CassSchema> getSchemas() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @Nullable String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      String ret = identity(true);
      return ret;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable ret = CassGeneratedModelUtil.getPredecessors(this);
      return ret;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    @Override
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof CassRoot)) return 0;
      return CassGeneratedModelUtil.getDisplayOrder(this, (CassRoot)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String ret = CassGeneratedModelUtil.identity(this, includingSurrogate);
      return ret;
    }

    @Override
    public @NotNull String getDisplayName() {
      String ret = CassGeneratedModelUtil.getDisplayName(this);
      return ret;
    }

    /**
     * The root always reports itself as current, and setCurrent ignores its argument.
     */
    @Override
    public boolean isCurrent() {
      return true;
    }

    public void setCurrent(boolean current) {
    }

    /**
     * Casing is fixed to plain lower case, and setDefaultCasing ignores its argument.
     */
    @Override
    public @NotNull Casing getDefaultCasing() {
      return BasicNamespace.PLAIN_LOWER_CASING;
    }

    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    /**
     * Never substituted, and setSubstituted ignores its argument.
     */
    public boolean isSubstituted() {
      return false;
    }

    public void setSubstituted(boolean substituted) {
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Packed byte with a false flag at bit 2 (mask 1 << 2) and an absent enum value in bits 0-1
     * (mask 3).
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2)|
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The DBMS is fixed to Cassandra and passes through validateDbms when the root is created.
     */
    private @NotNull Dbms myDbms = validateDbms(Dbms.CASSANDRA);
  }
}
