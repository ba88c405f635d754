package com.intellij.database.dialects.mysql.model;
import com.intellij.database.Dbms;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlObjectGrant;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model for the MySQL dialect; META builds it from a ModelTextStorage and uses LightRoot.META as
 * its root meta object.
 */
final class MysqlImplModel extends BaseModel implements MysqlModel {
  public static final BasicMetaModel<MysqlModel> META = new BasicMetaModel<MysqlModel>(
    Dbms.MYSQL,
    LightRoot.META,
    MysqlModel.class,
    st -> new MysqlImplModel((ModelTextStorage)st));

  static final class LightRoot extends LightBaseRoot implements MysqlRoot {

    @Override
    public @NotNull BasicMetaObject<MysqlRoot> getMetaObject() {
      return META;
    }
  }

  /**
   * Root of the MySQL model, holding the collation, schema and user families; its properties live
   * in a delegate.
   */
  static final class Root extends BaseRoot<MysqlRoot> implements MysqlRoot {
    private final BaseNamingFamily<Schema> mySchemas;
    /**
     * The collation family is set at declaration, while schemas and users are set in the
     * constructor, all from this root.
     */
    private final BaseNamingFamily<Collation> myCollations = new BaseNamingFamily<Collation>(this, ObjectKind.COLLATION, Collation::new) ;
    private final BaseNamingFamily<User> myUsers;

    @Override
    public @NotNull ObjectKind getKind() {return ObjectKind.ROOT;}

    private Root(@NotNull MysqlImplModel model) {
      super(model);
      this.mySchemas = new BaseNamingFamily<Schema>(this, ObjectKind.SCHEMA, Schema::new);
      this.myUsers = new BaseNamingFamily<User>(this, ObjectKind.USER, User::new);
    }

    @Override
    public @Nullable BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization goes through the meta object's dataDeserializer, while export goes
      // straight to the delegate; both sides must agree on the property names.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MysqlGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children are the three families flattened in getFamilies order: collations, then schemas,
      // then users.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must list the same kinds in the same order as getFamilies and familyOf, or kind lookups
      // and iteration fall out of step.
      return Arrays.asList(ObjectKind.COLLATION, ObjectKind.SCHEMA, ObjectKind.USER);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // A new list is built on each call; the family objects inside are the root's own fields.
      return Arrays.asList(myCollations, mySchemas, myUsers);
    }

    public boolean hasChildren() {
      // True as soon as any one of the three families holds an element.
      return !(myCollations.isEmpty() && mySchemas.isEmpty() && myUsers.isEmpty());
    }

    @Override
    public @Nullable String getRealName() {
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not MysqlRoot get 0, so they count as equal in order to this root.
      return other instanceof MysqlRoot ? MysqlGeneratedModelUtil.getDisplayOrder((BasicElement)this, other) : 0;
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return MysqlGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MysqlGeneratedModelUtil.getDisplayName(this);
    }

    /**
     * The root always counts as current, and setting it does nothing.
     */
    @Override
    public boolean isCurrent() {
      return true;
    }

    @Override
    public void setCurrent(boolean current) {
    }

    /**
     * The root is never substituted, and the setter ignores its argument.
     */
    public boolean isSubstituted() {
      return false;
    }

    @Override
    public void setSubstituted(boolean substituted) {
    }

    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // The root sits above schemas, so it has no schema of its own.
      return null;
    }

    @Override
    public @NotNull Root getDatabase() {
      // The root is its own database.
      return this;
    }

    @Override
    public @NotNull BasicMetaObject getMetaObject() {
      // Root reports the light root's meta object, so a full root and a light root share the same
      // meta description.
      return LightRoot.META;
    }

    @Override
    public @NotNull ModNamingFamily<? extends MysqlCollation> getCollations() {
      return myCollations;
    }

    @Override
    public @NotNull ModNamingFamily<? extends MysqlSchema> getSchemas() {
      return mySchemas;
    }

    @Override
    public @NotNull ModNamingFamily<? extends MysqlUser> getUsers() {
      return myUsers;
    }

    /**
     * Returns null for any kind other than collation, schema or user.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.COLLATION) return myCollations;
      if (kind == ObjectKind.SCHEMA) return mySchemas;
      if (kind == ObjectKind.USER) return myUsers;
      return null;
    }

    @Override
    public @NotNull Dbms getDbms() {
      return getDelegate().getDbms();
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // Setters compare first and return early on an equal value, so only a real change calls
      // modifying(true) and writes to the delegate; the same holds for every setter below.
      if (getDbms().equals(dbms)) return;
      // modifying(true) runs before the delegate is written, so the change is announced while the
      // old value is still in place.
      modifying(true);
      getDelegate().setDbms(dbms);
    }

    @Override
    public @NotNull Casing getDefaultCasing() {
      return getDelegate().getDefaultCasing();
    }

    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
      if (getDefaultCasing().equals(defaultCasing)) return;
      modifying(true);
      getDelegate().setDefaultCasing(defaultCasing);
    }

    @Override
    public @Nullable String getDefaultEngine() {
      return getDelegate().getDefaultEngine();
    }

    @Override
    public void setDefaultEngine(@Nullable String defaultEngine) {
      // eq is used here rather than equals because both the stored and the new engine may be null.
      if (MysqlImplModel.eq(getDefaultEngine(), defaultEngine)) return;
      modifying(true);
      getDelegate().setDefaultEngine(defaultEngine);
    }

    @Override
    public @Nullable String getDefaultTmpEngine() {
      return getDelegate().getDefaultTmpEngine();
    }

    @Override
    public void setDefaultTmpEngine(@Nullable String defaultTmpEngine) {
      if (MysqlImplModel.eq(getDefaultTmpEngine(), defaultTmpEngine)) return;
      modifying(true);
      getDelegate().setDefaultTmpEngine(defaultTmpEngine);
    }

    @Override
    public @NotNull Grants<MysqlObjectGrant> getGrants() {
      return getDelegate().getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<MysqlObjectGrant> grants) {
      if (getGrants().equals(grants)) return;
      modifying(true);
      getDelegate().setGrants(grants);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (MysqlImplModel.eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      // Same early return as the other setters, with a primitive comparison since outdated is a
      // boolean.
      if (isOutdated() == outdated) return;

      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public @Nullable Version getServerVersion() {
      return getDelegate().getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      if (MysqlImplModel.eq(getServerVersion(), serverVersion)) return;

      modifying(true);
      getDelegate().setServerVersion(serverVersion);
    }
  }

}
