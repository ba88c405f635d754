package com.intellij.database.dialects.couchbase.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CouchbaseImplModel extends BaseModel implements CouchbaseModel {
  public static final BasicMetaModel<CouchbaseModel> META = new BasicMetaModel<>(
    Dbms.COUCHBASE_QUERY, LightRoot.META, CouchbaseModel.class, (storage) -> new CouchbaseImplModel((ModelTextStorage)storage)
  );

  static final class Root extends BaseRoot<CouchbaseRoot> implements CouchbaseRoot {
    /**
     * Schemas are the only child family of the root; getFamilyKinds, getFamilies, familyOf and
     * hasChildren all assume this single family.
     */
    private final BaseNamingFamily<Schema> mySchemas = new BaseNamingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
    
    private Root(@NotNull CouchbaseImplModel model) {
      super(model);
    }

    @Nullable
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.SCHEMA);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(mySchemas);
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read back through the meta object's deserializer rather than being assigned
      // field by field here.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      return CouchbaseGeneratedModelUtil.getDasChildren(this, _kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are the schemas of every family flattened in family order; with no schemas this
      // is empty.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    public boolean hasChildren() {
      // The root reports children only when at least one schema exists.
      return !mySchemas.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return CouchbaseGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return CouchbaseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return CouchbaseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return CouchbaseGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement e) {
      // Elements that are not roots get order 0, so they never reach the root-specific comparison.
      if (!(e instanceof CouchbaseRoot))
        return 0;
      return CouchbaseGeneratedModelUtil.getDisplayOrder(this, (CouchbaseRoot)e);
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return CouchbaseGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CouchbaseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isCurrent() {
      // The root always reports itself as current; setCurrent has no effect, so the flag cannot be
      // turned off.
      return true;
    }

    @Override
    public void setCurrent(boolean current) {
    }

    @Override
    public @NotNull Casing getDefaultCasing() {
      return BasicNamespace.MIXED_CASING;
    }

    // The root always uses mixed casing, so there is nothing to store.
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    /**
     * The root is never substituted, and setSubstituted ignores its argument.
     */
    public boolean isSubstituted() {
      return false;
    }

    @Override
    public void setSubstituted(boolean substituted) {
    }

    @Override
    public boolean isAutoCreated() {
      return CouchbaseGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // A root sits above schemas, so it has no schema of its own.
      return null;
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    @Override
    public @NotNull Root getDatabase() {
      // The root is its own database.
      return this;
    }

    @Override
    public @NotNull BasicMetaObject getMetaObject() {
      // Persistence uses the light root's meta object, shared with LightRoot, so both import and
      // export through the same property set.
      return LightRoot.META;
    }

    @Override
    public @NotNull ModNamingFamily<? extends CouchbaseSchema> getSchemas() {
      return mySchemas;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than SCHEMA has no family under the root and yields null.
      if (kind == ObjectKind.SCHEMA)
        return mySchemas;
      return null;
    }

    @Override
    public @NotNull Dbms getDbms() {
      return getDelegate().getDbms();
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // Setters return early when the value is unchanged, so modifying(true) only runs on a real
      // change and no-op writes never mark the model as modified.
      if (getDbms().equals(dbms)) return;
      // modifying(true) is called before the delegate is written, so the change is flagged before
      // the stored value moves.
      modifying(true);
      getDelegate().setDbms(dbms);
    }

    @Nullable
    @Override
    public Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      // eq compares the nullable levels, so setting null over null is treated as no change.
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      // Outdated is a plain boolean, so direct comparison is enough to skip redundant writes.
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Nullable
    @Override
    public Version getServerVersion() {
      return getDelegate().getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      // The server version may be null; eq keeps a null-to-null write from counting as a
      // modification.
      if (eq(getServerVersion(), serverVersion)) return;
      modifying(true);
      getDelegate().setServerVersion(serverVersion);
    }
  }

  static final class LightRoot extends LightBaseRoot implements CouchbaseRoot {
    /**
     * The meta object names LightSchema as the only child kind, matching the single schema family
     * of Root.
     */
    static BasicMetaObject<CouchbaseRoot> META = new BasicMetaObject<>(
      ObjectKind.ROOT, CouchbaseRoot.class, LightRoot::new, LightRoot::importProperties,
      LightRoot._PROPERTIES, LightRoot._REFERENCES, new BasicMetaObject[]{LightSchema.META}
    );

    @NotNull
    @Override
    public BasicMetaObject<CouchbaseRoot> getMetaObject() {
      return META;
    }

    static final class LightSchema extends LightBaseRegularElement implements CouchbaseSchema {
    }

    /**
     * The root declares no references to other objects.
     */
    static final BasicMetaReference<CouchbaseRoot, ?>[] _REFERENCES = null;
  }
}
