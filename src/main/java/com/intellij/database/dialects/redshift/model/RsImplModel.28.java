package com.intellij.database.dialects.redshift.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.properties.PgDateInputStyle;
import com.intellij.database.dialects.postgresbase.model.properties.PgTimeZone;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Redshift model whose root holds three name-identified families: databases, groups and users.
 */
final class RsImplModel extends BaseModel implements RsModel {

  /**
   * The factory builds a fresh model from the given text storage; the root uses LightRoot.META as
   * its meta object.
   */
  public static final BasicMetaModel<RsModel> META = new BasicMetaModel<>(Dbms.REDSHIFT, LightRoot.META, RsModel.class, textStorage -> new RsImplModel(textStorage));

  /**
   * The root object. Its properties live in the delegate, and each setter first checks for a real
   * change and then marks the model as modified.
   */
  final static class Root extends BaseRoot<RsRoot> implements RsRoot {

    @NotNull
    @Override
    public ObjectKind getKind() { return ObjectKind.ROOT; }

    private final BaseNamingIdentifyingFamily<Database> myDatabases = new BaseNamingIdentifyingFamily<>(this, ObjectKind.DATABASE, Database::new);
    /**
     * No initializer here; the constructor assigns it after the database and group families are
     * built.
     */
    private final BaseNamingIdentifyingFamily<User> myUsers;
    private final BaseNamingIdentifyingFamily<Group> myGroups = new BaseNamingIdentifyingFamily<>(this, ObjectKind.GROUP, Group::new);

    private Root(@NotNull RsImplModel model) {
      super(model);
      // created after the database and group families
      myUsers = new BaseNamingIdentifyingFamily<>(this, ObjectKind.USER, User::new);
    }


    @Nullable
    @Override
    public BasicElement getDasParent() { return getParent(); }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      // Export goes straight to the delegate, while import runs through the meta object's
      // deserializer.
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      //noinspection unchecked
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.<BasicModElement>getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Flattens the families as getFamilies lists them, so every database, group and user appears
      // once.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }


    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // Keep this order in step with getFamilies: databases, groups, users.
      return Arrays.asList(ObjectKind.DATABASE, ObjectKind.GROUP, ObjectKind.USER);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // This order, not field order, decides how getChildren lists children: all databases, then
      // groups, then users.
      return Arrays.<BaseFamily<?>>asList(myDatabases, myGroups, myUsers);
    }

    public boolean hasChildren() {
      // True when at least one of the three families holds an element.
      return !myDatabases.isEmpty() || !myGroups.isEmpty() || !myUsers.isEmpty();
    }
    @Nullable
    @Override
    public String getRealName() { return RsGeneratedModelUtil.getRealName(this); }

    @Nullable
    @Override
    public String getNaturalName() { return RsGeneratedModelUtil.getNaturalName(this); }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Roots of other dialects have no relative order, so 0 is returned rather than a cast
      // failure.
      if (!(other instanceof RsRoot)) return 0;
      return RsGeneratedModelUtil.getDisplayOrder(this, (RsRoot)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @NotNull
    public Casing getDefaultCasing() {
      return BasicNamespace.LOWER_CASING;
    }

    /**
     * Ignored on purpose: getDefaultCasing always returns lower casing, whatever is passed.
     */
    @Override
    public void setDefaultCasing(@NotNull Casing _defaultCasing) { }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      // A root without a parent has no database and returns null.
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public BasicMetaObject getMetaObject() { return LightRoot.META; }


    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends RsDatabase> getDatabases() { return myDatabases; }


    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends RsGroup> getGroups() { return myGroups; }


    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends RsUser> getUsers() { return myUsers; }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind _kind) {
      // Checked by identity; any kind outside these three gets null, matching getFamilyKinds.
      if (_kind == ObjectKind.DATABASE) return myDatabases;
      if (_kind == ObjectKind.GROUP) return myGroups;
      if (_kind == ObjectKind.USER) return myUsers;
      return null;
    }


    @Nullable
    @Override
    public PgDateInputStyle getDateStyle() {return getDelegate().getDateStyle(); }

    @Override
    public void setDateStyle(@Nullable PgDateInputStyle _dateStyle) {
      if (eq(getDateStyle(), _dateStyle)) return;
      // Every setter returns before this when the value is unchanged, so modifying(true) runs only
      // for real changes and always before the delegate is written.
      modifying(true);
      getDelegate().setDateStyle(_dateStyle);
    }


    @NotNull
    @Override
    public Dbms getDbms() {return getDelegate().getDbms(); }

    @Override
    public void setDbms(@NotNull Dbms _dbms) {
      // getDbms is not null, so calling equals on it is enough; a null argument counts as a
      // change.
      if (getDbms().equals(_dbms)) return;
      modifying(true);
      getDelegate().setDbms(_dbms);
    }


    @Nullable
    @Override
    public Level getIntrospectionLevel() {return getDelegate().getIntrospectionLevel(); }

    @Override
    public void setIntrospectionLevel(@Nullable Level _introspectionLevel) {
      if (eq(getIntrospectionLevel(), _introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(_introspectionLevel);
    }


    @Override
    public long getIntrospectionStateNumber() {return getDelegate().getIntrospectionStateNumber(); }

    @Override
    public void setIntrospectionStateNumber(long _introspectionStateNumber) {
      // Compared by value as a primitive; any differing number, including zero, counts as a
      // change.
      if (getIntrospectionStateNumber() == _introspectionStateNumber) return;
      modifying(true);
      getDelegate().setIntrospectionStateNumber(_introspectionStateNumber);
    }


    @Override
    public boolean isOutdated() {return getDelegate().isOutdated(); }

    @Override
    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) return;
      modifying(true);
      getDelegate().setOutdated(_outdated);
    }


    @Nullable
    @Override
    public Version getServerVersion() {return getDelegate().getServerVersion(); }

    @Override
    public void setServerVersion(@Nullable Version _serverVersion) {
      if (eq(getServerVersion(), _serverVersion)) return;
      modifying(true);
      getDelegate().setServerVersion(_serverVersion);
    }


    @NotNull
    @Override
    public Map<String, PgTimeZone> getTimeZones() {return getDelegate().getTimeZones(); }

    @Override
    public void setTimeZones(@Nullable Map<String, PgTimeZone> _timeZones) {
      // Skips only when both the incoming and the current map are empty. Any non-empty map on
      // either side marks the model as modified, even if it equals the current one.
      if (_timeZones.isEmpty() && getTimeZones().isEmpty()) return;
      modifying(true);
      getDelegate().setTimeZones(_timeZones);
    }
  }
}
