package com.intellij.database.dialects.hive.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.database.util.Version;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Unchecked warnings are suppressed because the property tables are built as raw BasicMetaProperty
 * arrays and some families are returned through raw casts.
 */
@SuppressWarnings("unchecked")
final class HiveImplModel extends BaseModel implements HiveModel {

  /**
   * Root of a Hive model. Its properties live in plain fields, each setter runs checkFrozen before
   * writing, and hasChildren always reports false.
   */
  static final class LightRoot extends LightBaseRoot implements HiveRoot {
    private int myHashCode;

    // packed flags: outdated (shift 2) and introspection level (shift 0)
    private byte _compact0 = (byte)((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4))|(PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)));

    @NotNull
    private Dbms myDbms = validateDbms(Dbms.HIVE);

    @NotNull
    @Override
    public Dbms getDbms() {
      if (myDbms == null) $$$reportNull$$$0(14);
      return myDbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      if (dbms == null) $$$reportNull$$$0(15);
      checkFrozen();
      // checkFrozen comes first, so the field is written only after that check returns.
      myDbms = validateDbms(dbms);
    }

    @Override
    @Nullable
    public Level getIntrospectionLevel() {
      // Returns null when the two level bits hold the null encoding, which is the initial state.
      return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      // applyCompact replaces only bits 0 and 1, so the outdated bit at bit 2 is kept.
      _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3));
    }

    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }

    @Override
    public void setOutdated(boolean v) {
      checkFrozen();
      _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 2, 4));
    }

    @Nullable
    private Version myServerVersion = null;

    @Override
    @Nullable
    public Version getServerVersion() {
      return myServerVersion;
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      checkFrozen();
      myServerVersion = serverVersion;
    }

    public boolean hasChildren() {
      return false;
    }

    /**
     * Writes only values that differ from their defaults: a Dbms other than HIVE, a non-null
     * level, outdated when true, and a non-null server version. importProperties maps an absent
     * key back to the same default, so an export followed by an import restores the object.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(16);
      Dbms dbms = getDbms();
      if (dbms != null && !HiveImplModel.eq(dbms, Dbms.HIVE)) {
        consumer.accept("Dbms", PropertyConverter.export(dbms));
      }
      Level lvl = getIntrospectionLevel();
      if (lvl != null) {
        consumer.accept("IntrospectionLevel", PropertyConverter.export(lvl));
      }
      boolean outdated = isOutdated();
      if (outdated) {
        consumer.accept("Outdated", PropertyConverter.export(outdated));
      }
      Version dbmsVer = getServerVersion();
      if (dbmsVer != null) {
        consumer.accept("ServerVersion", PropertyConverter.export(dbmsVer));
      }
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(17);
      importProperties(this, _properties);
    }

    /**
     * Every property is set, including those whose key is absent. A missing key resets the value
     * to its default instead of keeping the current one, so properties that are not exported are
     * never carried over.
     */
    static void importProperties(@NotNull HiveRoot _obj, @NotNull NameValueGetter<String> _properties) {
      if (_obj == null) $$$reportNull$$$0(18);
      if (_properties == null) $$$reportNull$$$0(19);
      String dbms = _properties.get("Dbms");
      String ilvl = _properties.get("IntrospectionLevel");
      String outdated = _properties.get("Outdated");
      String dbmsVer = _properties.get("ServerVersion");
      _obj.setDbms(dbms != null ? PropertyConverter.importDbms(dbms) : Dbms.HIVE);
      _obj.setIntrospectionLevel(ilvl != null ? PropertyConverter.importLevel(ilvl) : null);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setServerVersion(dbmsVer != null ? PropertyConverter.importVersion(dbmsVer) : null);
    }

    /**
     * The default given for each entry (HIVE, null, false, null) must match the defaults used by
     * exportProperties and importProperties. Otherwise a value that was skipped on export would
     * come back different on import.
     */
    static final BasicMetaProperty<HiveRoot, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty(LightRoot.DBMS, Dbms.HIVE, o -> (((BasicRoot)o)).getDbms(), (o, v) -> (((BasicModRoot)o)).setDbms((Dbms)v), true),
      new BasicMetaProperty(LightRoot.INTROSPECTION_LEVEL, null, o -> (((BasicIntrospectableArea)o)).getIntrospectionLevel(), (o, v) -> (((BasicModIntrospectableArea)o)).setIntrospectionLevel((Level)v), true),
      new BasicMetaProperty(LightRoot.OUTDATED, false, o -> (((BasicElement)o)).isOutdated(), (o, v) -> (((BasicModElement)o)).setOutdated((Boolean)v), true),
      new BasicMetaProperty(LightRoot.SERVER_VERSION, null, o -> (((BasicRoot)o)).getServerVersion(), (o, v) -> (((BasicModRoot)o)).setServerVersion((Version)v), true)
    };

    static final BasicMetaReference<HiveRoot, ?>[] _REFERENCES = null;

    /**
     * Macro element whose values are stored in plain fields. Most routine attributes, such as
     * comment, errors, flags and routine kind, are delegated to HiveGeneratedModelUtil.
     */
    static final class LightMacro extends LightBaseRegularElement implements HiveMacro {
      private int myHashCode;

      @NotNull
      @Override
      public ObjectKind getKind() {
        return ObjectKind.MACRO;
      }

      @Override
      public Root getParent() {
        return null;
      }

      @Override
      public ModNamingFamily<HiveMacro> getParentFamily() {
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
      public List<ObjectKind> getFamilyKinds() {
        // Reports ARGUMENT as its only family kind, while getFamilies returns an empty list and
        // getArguments returns the shared NullFamily.
        return Collections.singletonList(ObjectKind.ARGUMENT);
      }

      @Override
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      protected void setStoredHashCode(int code) {
        myHashCode = code;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      public ModPositioningNamingFamily<HiveMacroArgument> getArguments() {
        // The raw cast lets the single NullFamily instance serve as the argument family for this
        // generic type.
        return (ModPositioningNamingFamily)NullFamily.INSTANCE;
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

      @NotNull
      @Override
      public String identity() {
        return identity(true);
      }

      @Override
      public Iterable<? extends BasicElement> getPredecessors() {
        return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      public boolean isElementSurrogate() {
        return HiveGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Macros are ordered only against other macros. Any other kind of element compares as 0.
       */
      public int getDisplayOrder(@NotNull BasicElement other) {
        if (other == null) $$$reportNull$$$0(6);
        return other instanceof HiveMacro ? HiveGeneratedModelUtil.getDisplayOrder((BasicElement)this, other) : 0;
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @NotNull
      @Override
      public String getDisplayName() {
        final String displayName = HiveGeneratedModelUtil.getDisplayName(this);
        // HiveGeneratedModelUtil must return a non-null name here, because this method is declared
        // @NotNull.
        if (displayName == null) $$$reportNull$$$0(8);
        return displayName;
      }

      @Override
      public String getComment() {
        return HiveGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(String s) {
        HiveGeneratedModelUtil.setComment(this, s);
      }

      @Override
      public boolean isDeterministic() {
        return HiveGeneratedModelUtil.isDeterministic(this);
      }

      @Override
      public void setDeterministic(boolean b) {
        HiveGeneratedModelUtil.setDeterministic(this, b);
      }

      @NotNull
      @Override
      public List<SourceError> getErrors() {
        return HiveGeneratedModelUtil.getErrors(this);
      }

      @Override
      public void setErrors(@NotNull List<SourceError> errors) {
        if (errors == null) $$$reportNull$$$0(10);
        HiveGeneratedModelUtil.setErrors(this, errors);
      }

      /**
       * Goes through the List overload, so the same null check applies to every call. A null array
       * makes Arrays.asList throw before that check is reached.
       */
      public void setErrors(SourceError... errors) {
        setErrors(Arrays.asList(errors));
      }

      @Override
      public boolean isInvalid() {
        return HiveGeneratedModelUtil.isInvalid(this);
      }

      @Override
      public void setInvalid(boolean b) {
        HiveGeneratedModelUtil.setInvalid(this, b);
      }

      @Override
      public boolean isObfuscated() {
        return HiveGeneratedModelUtil.isObfuscated(this);
      }

      @Override
      public void setObfuscated(boolean b) {
        HiveGeneratedModelUtil.setObfuscated(this, b);
      }

      @NotNull
      @Override
      public DasRoutine.Kind getRoutineKind() {
        return HiveGeneratedModelUtil.getRoutineKind(this);
      }

      @Override
      public void setRoutineKind(@NotNull DasRoutine.Kind kind) {
        if (kind == null) $$$reportNull$$$0(12);
        HiveGeneratedModelUtil.setRoutineKind(this, kind);
      }

      @Override
      public boolean isWithDebugInfo() {
        return HiveGeneratedModelUtil.isWithDebugInfo(this);
      }

      @Override
      public void setWithDebugInfo(boolean b) {
        HiveGeneratedModelUtil.setWithDebugInfo(this, b);
      }

      @Override
      public boolean isAutoCreated() {
        return HiveGeneratedModelUtil.getAutoCreated(this);
      }

      // packed flags: name surrogate (3), name scripted (2), name quoted (1), outdated (0)
      private byte _compact0 = (byte)((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),3, 8))|(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),2, 4))|(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),1, 2))|(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),0, 1)));

      @NotNull
      private String myName = HiveImplModel.deduplicate(ModelConsts.NO_NAME);

      @NotNull
      @Override
      public String getName() {
        if (myName == null) $$$reportNull$$$0(13);
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        if (name == null) $$$reportNull$$$0(14);
        checkFrozen();
        myName = HiveImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setNameQuoted(boolean v) {
        checkFrozen();
        // applyCompact changes only the bit under the given mask, so the other three flags are
        // kept.
        _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 1, 2));
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameScripted(boolean v) {
        checkFrozen();
        _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 2, 4));
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameSurrogate(boolean v) {
        checkFrozen();
        _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 3, 8));
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setOutdated(boolean v) {
        checkFrozen();
        _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 0, 1));
      }

      /**
       * A default of 0 means no length is recorded. The export skips 0, and the import maps a
       * missing key back to 0.
       */
      private int mySourceTextLength = 0;

      @Override
      public int getSourceTextLength() {
        return mySourceTextLength;
      }

      @Override
      public void setSourceTextLength(int length) {
        checkFrozen();
        mySourceTextLength = length;
      }

      public boolean hasChildren() {
        return false;
      }

      /**
       * Writes only values that differ from their defaults: a name other than NO_NAME, flags that
       * are true, and a non-zero source text length.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        if (consumer == null) $$$reportNull$$$0(15);
        String name = getName();
        if (name != null && !HiveImplModel.eq(name, ModelConsts.NO_NAME)) {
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
        int sourceTextLength = getSourceTextLength();
        if (sourceTextLength != 0) {
          consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        if (_properties == null) $$$reportNull$$$0(16);
        importProperties(this, _properties);
      }

      /**
       * Every property is assigned, so a missing key resets it to its default: NO_NAME, false, or
       * 0.
       */
      static void importProperties(@NotNull HiveMacro _obj, @NotNull NameValueGetter<String> _properties) {
        if (_obj == null) $$$reportNull$$$0(17);
        if (_properties == null) $$$reportNull$$$0(18);
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        String sourceTextLength = _properties.get("SourceTextLength");
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
      }

      /**
       * The defaults here must match the ones used by exportProperties and importProperties.
       * Otherwise a skipped value would come back different after a round trip.
       */
      static final BasicMetaProperty<HiveMacro, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(LightMacro.NAME, ModelConsts.NO_NAME, o -> (((BasicNamedElement)o)).getName(), (o, v) -> (((BasicModNamedElement)o)).setName((String)v), false),
        new BasicMetaProperty(LightMacro.NAME_QUOTED, false, o -> (((BasicNamedElement)o)).isNameQuoted(), (o, v) -> (((BasicModNamedElement)o)).setNameQuoted((Boolean)v), false),
        new BasicMetaProperty(LightMacro.NAME_SCRIPTED, false, o -> (((BasicNamedElement)o)).isNameScripted(), (o, v) -> (((BasicModNamedElement)o)).setNameScripted((Boolean)v), false),
        new BasicMetaProperty(LightMacro.NAME_SURROGATE, false, o -> (((BasicNamedElement)o)).isNameSurrogate(), (o, v) -> (((BasicModNamedElement)o)).setNameSurrogate((Boolean)v), false),
        new BasicMetaProperty(LightMacro.OUTDATED, false, o -> (((BasicElement)o)).isOutdated(), (o, v) -> (((BasicModElement)o)).setOutdated((Boolean)v), true),
        new BasicMetaProperty(LightMacro.SOURCE_TEXT_LENGTH, 0, o -> (((BasicSourceAware)o)).getSourceTextLength(), (o, v) -> (((BasicModSourceAware)o)).setSourceTextLength((Integer)v), true)
      };

      static final BasicMetaReference<HiveMacro, ?>[] _REFERENCES = null;

    }
  }
}
