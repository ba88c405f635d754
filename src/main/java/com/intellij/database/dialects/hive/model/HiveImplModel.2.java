package com.intellij.database.dialects.hive.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.Casing;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HiveImplModel extends BaseModel implements HiveModel {
  static abstract class LightArgumentBase extends BaseModel.LightBaseRegularElement implements HiveArgument {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    @Override
    @Nullable
    public HiveFunctionBase getParent() {
      // The light argument reports no owning function or parent family. For the same reason, the
      // database and schema below are null.
      return null;
    }

    @Override
    @Nullable
    public ModPositioningNamingFamily<HiveArgument> getParentFamily() {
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

    /**
     * This value is only stored and returned here. It is never computed from the element's fields,
     * so it stays 0 until setStoredHashCode is called.
     */
    private int myHashCode;

    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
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

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      // The cast picks the overload of getPredecessors that takes BasicElement.
      return HiveGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not arguments give 0, meaning no order between them and this argument.
      if (!(other instanceof HiveArgument)) {
        return 0;
      }
      return HiveGeneratedModelUtil.getDisplayOrder(this, (HiveArgument) other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      // The cast picks the BasicElement overload, just as in getPredecessors.
      return HiveGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return HiveGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @NotNull
    public ArgumentDirection getArgumentDirection() {
      return ArgumentDirection.IN;
    }

    /**
     * The setter is ignored, so the direction always reads as IN whatever is passed.
     */
    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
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
    @Nullable
    public String getDefaultExpression() {
      return HiveGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      HiveGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return HiveGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      HiveGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Four boolean flags share this byte, one bit each: Outdated at bit 0 (mask 1), NameQuoted at
     * bit 1 (mask 2), NameScripted at bit 2 (mask 4) and NameSurrogate at bit 3 (mask 8). Every
     * mask equals 1 shifted by its offset. The offset and mask pairs here must match the getters
     * and setters below exactly, or one flag would read or overwrite another's bit. All four start
     * as false, so the byte starts at 0.
     */
    private byte _compact0 = (byte) (
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*offset*/3, /*mask*/8) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*offset*/2, /*mask*/4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*offset*/1, /*mask*/2) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*offset*/0, /*mask*/1)
    );

    @NotNull
    private DataType myDataType = ModelConsts.NO_DATA_TYPE;

    @Override
    @NotNull
    public DataType getDataType() {
      return myDataType;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // checkFrozen runs before the assignment, so the guard is applied before any field changes.
      checkFrozen();
      myDataType = dataType;
    }

    /**
     * The default name and every later name both pass through deduplicate. Keep that true if
     * another way of setting the name is added.
     */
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
      myName = deduplicate(name);
    }

    @Override
    public boolean isNameQuoted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*offset*/1, /*mask*/2));
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      // applyCompact only replaces the bits under mask 2, which leaves the other three flags
      // unchanged.
      _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), /*offset*/1, /*mask*/2);
    }

    @Override
    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*offset*/2, /*mask*/4));
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      checkFrozen();
      _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), /*offset*/2, /*mask*/4);
    }

    @Override
    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*offset*/3, /*mask*/8));
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      checkFrozen();
      _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), /*offset*/3, /*mask*/8);
    }

    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, /*offset*/0, /*mask*/1));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), /*offset*/0, /*mask*/1);
    }

    /**
     * The position is a short. It defaults to 0, and that default is omitted from export.
     */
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

    public boolean hasChildren() {
      return false;
    }

    /**
     * Only values that differ from their defaults are written. For example, position 0 and false
     * flags produce no entries, and importProperties restores them from the missing keys.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      {
        DataType _propertyValue = getDataType();
        if (_propertyValue != null && !eq(_propertyValue, ModelConsts.NO_DATA_TYPE)) {
          consumer.accept("DataType", PropertyConverter.export(_propertyValue));
        }
      }
      {
        String _propertyValue = getName();
        if (_propertyValue != null && !eq(_propertyValue, ModelConsts.NO_NAME)) {
          consumer.accept("Name", PropertyConverter.export(_propertyValue));
        }
      }
      {
        boolean _propertyValue = isNameQuoted();
        if (_propertyValue != false) {
          consumer.accept("NameQuoted", PropertyConverter.export(_propertyValue));
        }
      }
      {
        boolean _propertyValue = isNameScripted();
        if (_propertyValue != false) {
          consumer.accept("NameScripted", PropertyConverter.export(_propertyValue));
        }
      }
      {
        boolean _propertyValue = isNameSurrogate();
        if (_propertyValue != false) {
          consumer.accept("NameSurrogate", PropertyConverter.export(_propertyValue));
        }
      }
      {
        boolean _propertyValue = isOutdated();
        if (_propertyValue != false) {
          consumer.accept("Outdated", PropertyConverter.export(_propertyValue));
        }
      }
      {
        short _propertyValue = getPosition();
        if (_propertyValue != 0) {
          consumer.accept("Position", PropertyConverter.export(_propertyValue));
        }
      }
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Every property is assigned, and a missing key resets it to its default rather than keeping
     * the current value. Importing onto an existing object therefore clears anything the source
     * does not list. These defaults must stay equal to the ones exportProperties skips, so an
     * export followed by an import round-trips.
     */
    static void importProperties(@NotNull HiveArgument _obj, @NotNull NameValueGetter<String> _properties) {
      String p_DataType = _properties.get("DataType");
      String p_Name = _properties.get("Name");
      String p_NameQuoted = _properties.get("NameQuoted");
      String p_NameScripted = _properties.get("NameScripted");
      String p_NameSurrogate = _properties.get("NameSurrogate");
      String p_Outdated = _properties.get("Outdated");
      String p_Position = _properties.get("Position");
      // Every setter called below runs checkFrozen first, so importing goes through the same guard
      // as a single set.
      _obj.setDataType(p_DataType != null ? PropertyConverter.importDataType(p_DataType) : ModelConsts.NO_DATA_TYPE);
      _obj.setName(p_Name != null ? PropertyConverter.importString(p_Name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(p_NameQuoted != null ? PropertyConverter.importBoolean(p_NameQuoted) : false);
      _obj.setNameScripted(p_NameScripted != null ? PropertyConverter.importBoolean(p_NameScripted) : false);
      _obj.setNameSurrogate(p_NameSurrogate != null ? PropertyConverter.importBoolean(p_NameSurrogate) : false);
      _obj.setOutdated(p_Outdated != null ? PropertyConverter.importBoolean(p_Outdated) : false);
      _obj.setPosition(p_Position != null ? PropertyConverter.importShort(p_Position) : (short) 0);
    }

    /**
     * The defaults given here (NO_DATA_TYPE, NO_NAME, false, 0) must match the ones used by export
     * and import. The setters cast to the Mod interfaces because HiveArgument is the read-side
     * type.
     */
    static final BasicMetaProperty<HiveArgument, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty<HiveArgument, DataType>(LightArgumentBase.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                                                        t -> t.getDataType(),
                                                        (t, v) -> ((BasicModTypedElement) t).setDataType(v), false
      ),
      new BasicMetaProperty<HiveArgument, String>(LightArgumentBase.NAME, ModelConsts.NO_NAME,
                                                        t -> t.getName(),
                                                        (t, v) -> ((BasicModNamedElement) t).setName(v), false
      ),
      new BasicMetaProperty<HiveArgument, Boolean>(LightArgumentBase.NAME_QUOTED, false,
                                                        t -> t.isNameQuoted(),
                                                        (t, v) -> ((BasicModNamedElement) t).setNameQuoted(v), false
      ),
      new BasicMetaProperty<HiveArgument, Boolean>(LightArgumentBase.NAME_SCRIPTED, false,
                                                        t -> t.isNameScripted(),
                                                        (t, v) -> ((BasicModNamedElement) t).setNameScripted(v), false
      ),
      new BasicMetaProperty<HiveArgument, Boolean>(LightArgumentBase.NAME_SURROGATE, false,
                                                        t -> t.isNameSurrogate(),
                                                        (t, v) -> ((BasicModNamedElement) t).setNameSurrogate(v), false
      ),
      new BasicMetaProperty<HiveArgument, Boolean>(LightArgumentBase.OUTDATED, false,
                                                        t -> t.isOutdated(),
                                                        (t, v) -> ((BasicModElement) t).setOutdated(v), true
      ),
      new BasicMetaProperty<HiveArgument, Short>(LightArgumentBase.POSITION, (short) 0,
                                                        t -> t.getPosition(),
                                                        (t, v) -> ((BasicModArrangedElement) t).setPosition(v), true
      ),
    };
  }

  static final class LightRoot extends BaseModel.LightBaseRoot implements HiveRoot {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    @Override
    @Nullable
    public BasicModElement getParent() {
      return null;
    }

    @Override
    @Nullable
    public ModSingletonFamily<HiveRoot> getParentFamily() {
      return null;
    }

    /**
     * The root is its own database, while the schema stays null.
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
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // These four kinds are reported, yet getFamilies is empty, and each family accessor below
      // returns the shared NullFamily.
      return Arrays.asList(ObjectKind.MACRO, ObjectKind.ROLE, ObjectKind.ROUTINE, ObjectKind.SCHEMA);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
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
    @NotNull
    public ModNamingFamily<HiveMacro> getMacros() {
      // One NullFamily instance serves all four element types. The raw cast is what lets it be
      // returned under each typed signature.
      return (ModNamingFamily) NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<HiveRole> getRoles() {
      return (ModNamingFamily) NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<HiveFunction> getFunctions() {
      return (ModNamingFamily) NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<HiveSchema> getSchemas() {
      return (ModNamingFamily) NullFamily.INSTANCE;
    }

    @Override
    @Nullable
    public String getRealName() {
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return HiveGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof HiveRoot)) {
        return 0;
      }
      return HiveGeneratedModelUtil.getDisplayOrder(this, (HiveRoot) other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return HiveGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return HiveGeneratedModelUtil.getDisplayName(this);
    }

    /**
     * The root always reports itself as current, and setCurrent ignores its argument.
     */
    @Override
    public boolean isCurrent() {
      return true;
    }

    @Override
    public void setCurrent(boolean _current) {
    }

    @Override
    @NotNull
    public Casing getDefaultCasing() {
      // The casing is fixed to lower case, and the setter below ignores any other value.
      return BasicNamespace.LOWER_CASING;
    }

    @Override
    public void setDefaultCasing(@NotNull Casing _defaultCasing) {
    }

    /**
     * The root always reports false here, and the setter below ignores its argument.
     */
    @Override
    public boolean isSubstituted() {
      return false;
    }

    @Override
    public void setSubstituted(boolean _substituted) {
    }

    @Override
    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * The boolean uses bit 2 (mask 4). The nullable enum takes two bits, 0 and 1 (mask 3), so it
     * can hold up to four encoded states. Their masks must not overlap. Both start from their
     * empty values, false and null.
     */
    private byte _compact0 = (byte) (
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), /*offset*/2, /*mask*/4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), /*offset*/0, /*mask*/3)
    );

    /**
     * The DBMS is fixed to HIVE and passes through validateDbms when the field is initialised.
     */
    @NotNull
    private Dbms myDbms = validateDbms(Dbms.HIVE);
  }
}
