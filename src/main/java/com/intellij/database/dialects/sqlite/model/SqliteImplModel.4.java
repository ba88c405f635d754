package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.sqlite.model.properties.SqliteFunctionType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SqliteImplModel extends BaseModel implements SqliteModel {

  /**
   * The model factory builds a new SqliteImplModel for each call, with LightRoot.META describing
   * the root.
   */
  public static final BasicMetaModel<SqliteModel> META = new BasicMetaModel<>(Dbms.SQLITE, LightRoot.META, SqliteModel.class, t -> new SqliteImplModel(t));

  static final class LightRoot extends LightBaseRoot implements SqliteRoot {

    private int myHashCode;

    /**
     * Bit layout of this byte: bit 2 holds a boolean that starts false, and bits 0-1 hold a
     * nullable enum that starts null. The enum mask is (1 << 2) - 1 = 3, so its encoded value must
     * stay within 0..3 or it would spill into bit 2.
     */
    private byte _compact0 = (byte)(0
                             | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2)
                             | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, (1 << 2) - 1)
                             );

    static final BasicMetaReference<SqliteRoot, ?>[] _REFERENCES = null;

    static final class LightModule extends LightBaseRegularElement implements SqliteModule {

      private int myHashCode;

      @Override
      @NotNull
      public ObjectKind getKind() {
        // Modules report PACKAGE as their kind, and META below is registered under the same kind.
        return ObjectKind.PACKAGE;
      }

      @Nullable
      @Override
      public Root getParent() {
        return null;
      }

      @Nullable
      @Override
      public ModNamingFamily<SqliteModule> getParentFamily() {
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
       * This hash code is stored separately from the element's properties; setting it does not go
       * through checkFrozen.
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
        return SqliteGeneratedModelUtil.getRealName(this);
      }

      @Nullable
      @Override
      public String getNaturalName() {
        return SqliteGeneratedModelUtil.getNaturalName(this);
      }

      @NotNull
      @Override
      public String identity() {
        // The no-argument form always includes the surrogate part.
        return identity(true);
      }

      @NotNull
      @Override
      public Iterable<? extends BasicElement> getPredecessors() {
        return SqliteGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @NotNull
      @Override
      public boolean isElementSurrogate() {
        return SqliteGeneratedModelUtil.isElementSurrogate(this);
      }

      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        // Elements that are not modules get order 0, so they rank level with this one.
        if (!(other instanceof SqliteModule)) {
          return 0;
        }
        return SqliteGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(SqliteModule)other);
      }

      @NotNull
      @Override
      public String identity(boolean includingSurrogate) {
        return SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @NotNull
      @Override
      public String getDisplayName() {
        return SqliteGeneratedModelUtil.getDisplayName(this);
      }

      @Nullable
      @Override
      public String getComment() {
        return SqliteGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        SqliteGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return SqliteGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Bit layout of this byte: bit 0 is outdated, bit 1 is name-quoted, bit 2 is name-scripted
       * and bit 3 is name-surrogate. All four start false, which matches the defaults in
       * _PROPERTIES and in importProperties.
       */
      private byte _compact0 = (byte)(0
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3)
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2)
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 1 << 1)
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1 << 0)
                               );

      @NotNull
      private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);

      @NotNull
      @Override
      public String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String  name) {
        // The frozen check runs before the name is deduplicated or stored, so a rejected call
        // changes nothing.
        checkFrozen();
        // Every stored name passes through deduplicate, the same as the initial value of myName.
        name = SqliteImplModel.deduplicate(name);
        myName = name;
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 1 << 1));
      }

      @Override
      public void setNameQuoted(boolean  nameQuoted) {
        // The mask 1 << 1 confines the write to bit 1, and the other flags in the byte are kept.
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 1 << 1);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1 << 2));
      }

      @Override
      public void setNameScripted(boolean  nameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 1 << 2);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));
      }

      @Override
      public void setNameSurrogate(boolean  nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 1 << 3);
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1 << 0));
      }

      @Override
      public void setOutdated(boolean  outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1 << 0);
      }

      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        String name = getName();
        // Only values that differ from their defaults are exported. A freshly created module
        // therefore exports nothing, and importProperties restores the omitted values as defaults.
        if (name != null && !SqliteImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
        boolean nameQuoted = isNameQuoted();
        if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        boolean nameScripted = isNameScripted();
        if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
        boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        boolean outdated = isOutdated();
        if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Every property is set, and a key that is absent resets that property to its default.
       * Importing therefore replaces the element's earlier state rather than merging into it.
       */
      static void importProperties(@NotNull SqliteModule _obj, @NotNull NameValueGetter<String> _properties) {
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        // A missing "Name" falls back to NO_NAME, which is the same value the field starts with
        // and the one export skips.
        _obj.setName(name != null? PropertyConverter.importString(name):ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null? PropertyConverter.importBoolean(nameQuoted):false);
        _obj.setNameScripted(nameScripted != null? PropertyConverter.importBoolean(nameScripted):false);
        _obj.setNameSurrogate(nameSurrogate != null? PropertyConverter.importBoolean(nameSurrogate):false);
        _obj.setOutdated(outdated != null? PropertyConverter.importBoolean(outdated):false);
      }

      /**
       * Each entry pairs a property key with its default, getter and setter. The defaults must
       * agree with the initial bits of _compact0 and with the fallbacks in importProperties.
       */
      @SuppressWarnings("unchecked")
      static final BasicMetaProperty<SqliteModule, ?>[] _PROPERTIES = new BasicMetaProperty[] {
        new BasicMetaProperty(LightModule.NAME, ModelConsts.NO_NAME, t -> ((BasicNamedElement)t).getName(), (t, v) -> ((BasicModNamedElement)t).setName((String)v), false),
        new BasicMetaProperty(LightModule.NAME_QUOTED, false, t -> ((BasicNamedElement)t).isNameQuoted(), (t, v) -> ((BasicModNamedElement)t).setNameQuoted((Boolean)v), false),
        new BasicMetaProperty(LightModule.NAME_SCRIPTED, false, t -> ((BasicNamedElement)t).isNameScripted(), (t, v) -> ((BasicModNamedElement)t).setNameScripted((Boolean)v), false),
        new BasicMetaProperty(LightModule.NAME_SURROGATE, false, t -> ((BasicNamedElement)t).isNameSurrogate(), (t, v) -> ((BasicModNamedElement)t).setNameSurrogate((Boolean)v), false),
        new BasicMetaProperty(LightModule.OUTDATED, false, t -> ((BasicElement)t).isOutdated(), (t, v) -> ((BasicModElement)t).setOutdated((Boolean)v), true),
      };

      static final BasicMetaReference<SqliteModule, ?>[] _REFERENCES = null;

      /**
       * This meta object creates modules through LightModule::new and fills them through the
       * static importProperties. It declares no references and no child meta objects.
       */
      static BasicMetaObject<SqliteModule> META = new BasicMetaObject<>(
          ObjectKind.PACKAGE,
          SqliteModule.class,
          LightModule::new,
          LightModule::importProperties,
          _PROPERTIES,
          _REFERENCES,
          (BasicMetaObject[])null
      );

      @NotNull
      @Override
      public BasicMetaObject<SqliteModule> getMetaObject() {
        return META;
      }

    }

    static final class LightRoutine extends LightBaseRegularElement implements SqliteRoutine {

      private int myHashCode;

      @Override
      @NotNull
      public ObjectKind getKind() {
        return ObjectKind.ROUTINE;
      }

      @Nullable
      @Override
      public Root getParent() {
        return null;
      }

      @Nullable
      @Override
      public ModNamingFamily<SqliteRoutine> getParentFamily() {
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
        // ARGUMENT is listed as the routine's only child kind.
        return Collections.singletonList(ObjectKind.ARGUMENT);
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

      @NotNull
      @Override
      public ModPositioningNamingFamily<SqliteArgument> getArguments() {
        // NullFamily.INSTANCE is cast raw here, so this always returns the same shared instance
        // for every routine.
        return (ModPositioningNamingFamily)NullFamily.INSTANCE;
      }

      @Nullable
      @Override
      public String getRealName() {
        return SqliteGeneratedModelUtil.getRealName(this);
      }

      @Nullable
      @Override
      public String getNaturalName() {
        return SqliteGeneratedModelUtil.getNaturalName(this);
      }

      @NotNull
      @Override
      public String identity() {
        return identity(true);
      }

      @NotNull
      @Override
      public Iterable<? extends BasicElement> getPredecessors() {
        return SqliteGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @NotNull
      @Override
      public boolean isElementSurrogate() {
        return SqliteGeneratedModelUtil.isElementSurrogate(this);
      }

      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        // Elements that are not routines get order 0, so they rank level with this one.
        if (!(other instanceof SqliteRoutine)) {
          return 0;
        }
        // Routines are ordered through the BasicOverloadable overload, not the plain BasicElement
        // one used for modules.
        return SqliteGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(SqliteRoutine)other);
      }

      @NotNull
      @Override
      public String identity(boolean includingSurrogate) {
        // Identity for routines also goes through the BasicOverloadable overload.
        return SqliteGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
      }

      @NotNull
      @Override
      public String getDisplayName() {
        return SqliteGeneratedModelUtil.getDisplayName(this);
      }

      @Nullable
      @Override
      public String getComment() {
        return SqliteGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        SqliteGeneratedModelUtil.setComment(this, comment);
      }

      @NotNull
      @Override
      public List<SourceError> getErrors() {
        return SqliteGeneratedModelUtil.getErrors(this);
      }

      @Override
      public void setErrors(@NotNull List<SourceError> errors) {
        SqliteGeneratedModelUtil.setErrors(this, errors);
      }

      public void setErrors(SourceError... errors) {
        // Arrays.asList gives a fixed-size list view backed by the caller's array, not a copy.
        setErrors(Arrays.asList(errors));
      }

      @Override
      public boolean isInvalid() {
        return SqliteGeneratedModelUtil.isInvalid(this);
      }

      @Override
      public void setInvalid(boolean invalid) {
        SqliteGeneratedModelUtil.setInvalid(this, invalid);
      }

      @Override
      public boolean isObfuscated() {
        return SqliteGeneratedModelUtil.isObfuscated(this);
      }

      @Override
      public void setObfuscated(boolean obfuscated) {
        SqliteGeneratedModelUtil.setObfuscated(this, obfuscated);
      }

      @NotNull
      @Override
      public DasRoutine.Kind getRoutineKind() {
        // The routine kind is fixed, and setRoutineKind below does not change it.
        return DasRoutine.Kind.FUNCTION;
      }

      @Override
      public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
        // ignored: the routine kind is always FUNCTION
      }

      @Override
      public boolean isWithDebugInfo() {
        return SqliteGeneratedModelUtil.isWithDebugInfo(this);
      }

      @Override
      public void setWithDebugInfo(boolean withDebugInfo) {
        SqliteGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
      }

      @Override
      public boolean isAutoCreated() {
        return SqliteGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Bit layout of this byte: bits 0-1 hold the function type, starting as SCALAR, and bit 3
       * holds the deterministic flag. The initializer sets bits 2 through 7 to false.
       */
      private byte _compact0 = (byte)(0
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 1 << 7)
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 1 << 6)
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 1 << 5)
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4)
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3)
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2)
                               | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(SqliteFunctionType.SCALAR), 0, (1 << 2) - 1)
                               );

      @Override
      public boolean isDeterministic() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));
      }

      @Override
      public void setDeterministic(boolean  deterministic) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(deterministic), 3, 1 << 3);
      }

      @NotNull
      @Override
      public SqliteFunctionType getFunctionType() {
        // The mask (1 << 2) - 1 = 3 gives the function type two bits. That leaves room for at most
        // four encoded values in this byte.
        return (SqliteFunctionType)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, (1 << 2) - 1), SqliteFunctionType.class);
      }

      @Override
      public void setFunctionType(@NotNull SqliteFunctionType  functionType) {
        checkFrozen();
        // Only bits 0-1 are rewritten, so the boolean flags in bits 2-7 keep their values.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(functionType), 0, (1 << 2) - 1);
      }

      @NotNull
      private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);

    }

  }

}
