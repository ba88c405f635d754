package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTrigger;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SqliteImplModel extends BaseModel implements SqliteModel {
  abstract static class LightTriggerBase extends LightBaseRegularElement implements SqliteTrigger {
    /**
     * Entries are in alphabetical order of their property constants. The second argument of each
     * entry is that property's default value.
     */
    static final BasicMetaProperty<SqliteTrigger, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty(COL_NAMES, Collections.emptyList(),
                              e -> ((BasicColumniation)e).getColNames(), (e, v) -> ((BasicModColumniation)e).setColNames((List<String>)v),
                              false),
      new BasicMetaProperty(CONDITION, null,
                              e -> ((BasicTrigger)e).getCondition(), (e, v) -> ((BasicModTrigger)e).setCondition((String)v), false),
      new BasicMetaProperty(EVENTS, Collections.emptySet(),
                              e -> ((BasicTrigger)e).getEvents(), (e, v) -> ((BasicModTrigger)e).setEvents((Set)v), false),
      new BasicMetaProperty(NAME, ModelConsts.NO_NAME,
                              e -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName((String)v),
                              false),
      new BasicMetaProperty(NAME_QUOTED, false,
                              e -> ((BasicNamedElement)e).isNameQuoted(),
                              (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
      new BasicMetaProperty(NAME_SCRIPTED, false,
                              e -> ((BasicNamedElement)e).isNameScripted(),
                              (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
      new BasicMetaProperty(NAME_SURROGATE, false,
                              e -> ((BasicNamedElement)e).isNameSurrogate(),
                              (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
      new BasicMetaProperty(OUTDATED, false,
                              e -> ((BasicElement)e).isOutdated(),
                              (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
      new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0,
                              e -> ((BasicSourceAware)e).getSourceTextLength(),
                              (e, v) -> ((BasicModSourceAware)e).setSourceTextLength((Integer)v), true),
      new BasicMetaProperty(TURN, null,
                              e -> ((BasicTrigger)e).getTurn(), (e, v) -> ((BasicModTrigger)e).setTurn((TrigTurn)v), false),
    };
  }

  static final class LightRoot extends LightBaseRoot implements SqliteRoot {

    /**
     * This stays 0 until setStoredHashCode is called. Nothing here computes it.
     */
    private int myHashCode;

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    @Override
    public @Nullable BasicModElement getParent() {
      // The root is the top of the tree, so it has neither a parent nor a parent family.
      return null;
    }

    @Override
    public @Nullable ModSingletonFamily<SqliteRoot> getParentFamily() {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      // The root also serves as its own database. It belongs to no schema, so getSchema returns
      // null.
      return this;
    }

    @Override
    public BasicSchema getSchema() {
      return null;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // All four kinds are listed, but every family getter below returns the shared NullFamily
      // instance and getFamilies is empty, so this root never holds children of these kinds.
      // hasChildren agrees.
      return Arrays.asList(ObjectKind.COLLATION, ObjectKind.PACKAGE, ObjectKind.ROUTINE, ObjectKind.SCHEMA);
    }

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
    public @NotNull ModNamingFamily<SqliteCollation> getCollations() {
      // This is an unchecked cast of one shared instance, and the same instance is returned for
      // every family type.
      return (ModNamingFamily<SqliteCollation>)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<SqliteModule> getModules() {
      return (ModNamingFamily<SqliteModule>)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<SqliteRoutine> getRoutines() {
      return (ModNamingFamily<SqliteRoutine>)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<SqliteSchema> getSchemas() {
      return (ModNamingFamily<SqliteSchema>)NullFamily.INSTANCE;
    }

    @Override
    public @Nullable String getRealName() {
      return SqliteGeneratedModelUtil.getRealName(this);
    }

    public @Nullable String getNaturalName() {
      return SqliteGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes surrogate names.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SqliteGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SqliteGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement element) {
      // Only another SQLite root is ranked. Any other element gets order 0.
      if (element instanceof SqliteRoot) {
        return SqliteGeneratedModelUtil.getDisplayOrder(this, (SqliteRoot)element);
      }
      else {
        return 0;
      }
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return SqliteGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return SqliteGeneratedModelUtil.getDisplayName(this);
    }

    /**
     * This is always true, and setCurrent ignores its argument.
     */
    @Override
    public boolean isCurrent() {
      return true;
    }

    public void setCurrent(boolean current) {}

    @Override
    public @NotNull Casing getDefaultCasing() {
      // Casing is fixed to mixed, and setDefaultCasing ignores its argument.
      return BasicNamespace.MIXED_CASING;
    }

    public void setDefaultCasing(@NotNull Casing defaultCasing) {}

    /**
     * This is always false, and setSubstituted ignores its argument.
     */
    public boolean isSubstituted() {
      return false;
    }

    public void setSubstituted(boolean substituted) {}

    @Override
    public boolean isAutoCreated() {
      return SqliteGeneratedModelUtil.getAutoCreated(this);
    }

    // Outdated flag and introspection level packed into a single byte.
    private byte compact = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                  PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The initial value is passed through the same validation as values given to setDbms.
     */
    private @NotNull Dbms myDbms = validateDbms(Dbms.SQLITE);

    @Override
    public @NotNull Dbms getDbms() {
      return myDbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // Like the other setters here, this checks the frozen state before changing anything. A new
      // setter should do the same.
      checkFrozen();
      myDbms = validateDbms(dbms);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(compact, 0, 3), Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      compact = (byte)PropertyConverter.applyCompact(compact, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
    }

    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(compact, 2, 4));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      compact = (byte)PropertyConverter.applyCompact(compact, PropertyConverter.compactBoolean(outdated), 2, 4);
    }

    private @Nullable Version myServerVersion = null;

    @Override
    public @Nullable Version getServerVersion() {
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

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      // Only values that differ from their defaults are written, so the default root exports
      // nothing. The keys must match the ones importProperties reads.
      Dbms dbms = getDbms();
      if (dbms != null && !SqliteImplModel.eq(dbms, Dbms.SQLITE)) {
        consumer.accept("Dbms", PropertyConverter.export(dbms));
      }
      Level introspectionLevel = getIntrospectionLevel();
      if (introspectionLevel != null) {
        consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
      }
      boolean outdated = isOutdated();
      if (outdated) {
        consumer.accept("Outdated", PropertyConverter.export(outdated));
      }
      Version serverVersion = getServerVersion();
      if (serverVersion != null) {
        consumer.accept("ServerVersion", PropertyConverter.export(serverVersion));
      }
    }

    public void importProperties(@NotNull NameValueGetter<String> properties) {
      importProperties(this, properties);
    }

    static void importProperties(@NotNull SqliteRoot obj, @NotNull NameValueGetter<String> properties) {
      String dbmsValue = properties.get("Dbms");
      String introspectionLevelValue = properties.get("IntrospectionLevel");
      String outdatedValue = properties.get("Outdated");
      String serverVersionValue = properties.get("ServerVersion");
      // Every property is set, so a key that is absent resets that property to its default
      // (SQLite, no level, not outdated, no version) rather than keeping the previous value. The
      // defaults must match the ones exportProperties omits, or an export followed by an import
      // changes the root.
      obj.setDbms(dbmsValue != null ? PropertyConverter.importDbms(dbmsValue) : Dbms.SQLITE);
      obj.setIntrospectionLevel(introspectionLevelValue != null ? PropertyConverter.importLevel(introspectionLevelValue) : null);
      obj.setOutdated(outdatedValue != null ? PropertyConverter.importBoolean(outdatedValue) : false);
      obj.setServerVersion(serverVersionValue != null ? PropertyConverter.importVersion(serverVersionValue) : null);
    }

    /**
     * Defaults here match the ones that importProperties applies for missing keys and that
     * exportProperties skips. Entries are in alphabetical order of their property constants.
     */
    static final BasicMetaProperty<SqliteRoot, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty(DBMS, Dbms.SQLITE,
                              e -> ((BasicRoot)e).getDbms(), (e, v) -> ((BasicModRoot)e).setDbms((Dbms)v), true),
      new BasicMetaProperty(INTROSPECTION_LEVEL, null,
                              e -> ((BasicIntrospectableArea)e).getIntrospectionLevel(),
                              (e, v) -> ((BasicModIntrospectableArea)e).setIntrospectionLevel((Level)v), true),
      new BasicMetaProperty(OUTDATED, false,
                              e -> ((BasicElement)e).isOutdated(),
                              (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
      new BasicMetaProperty(SERVER_VERSION, null,
                              e -> ((BasicRoot)e).getServerVersion(), (e, v) -> ((BasicModRoot)e).setServerVersion((Version)v), true),
    };
    /**
     * This is null, not an empty array, so callers must check for null before reading it.
     */
    static final BasicMetaReference<SqliteRoot, ?>[] _REFERENCES = null;
  }
}
