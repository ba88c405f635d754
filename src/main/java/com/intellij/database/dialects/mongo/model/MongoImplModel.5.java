package com.intellij.database.dialects.mongo.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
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

final class MongoImplModel extends BaseModel implements MongoModel {
  public static final BasicMetaModel<MongoModel> META = new BasicMetaModel<>(
    Dbms.MONGO,
    LightRoot.META,
    MongoModel.class,
    MongoImplModel::new
  );

  static final class LightRoot extends BaseModel.LightBaseRoot implements MongoRoot {

    /**
     * No references are declared for the root or for schemas; null is passed to the meta object
     * as-is.
     */
    static final BasicMetaReference<MongoRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements MongoSchema {

      static final BasicMetaReference<MongoSchema, ?>[] _REFERENCES = null;

      static final class LightTable extends BaseModel.LightBaseRegularElement implements MongoTable {
      }

      static BasicMetaObject<MongoSchema> META = new BasicMetaObject<>(
        ObjectKind.SCHEMA,
        MongoSchema.class,
        LightSchema::new,
        LightSchema::importProperties,
        _PROPERTIES,
        _REFERENCES,
        new BasicMetaObject[]{LightTable.META}
      );

      @NotNull
      @Override
      public BasicMetaObject<MongoSchema> getMetaObject() {
        // Every light schema shares one static meta object, which lists light tables as the only
        // child kind.
        BasicMetaObject<MongoSchema> result = META;
        return result;
      }
    }

    /**
     * The root meta object lists only the light schema meta as a child kind, which matches the
     * single schema family held by Root.
     */
    static BasicMetaObject<MongoRoot> META = new BasicMetaObject<>(
      ObjectKind.ROOT,
      MongoRoot.class,
      LightRoot::new,
      LightRoot::importProperties,
      _PROPERTIES,
      _REFERENCES,
      new BasicMetaObject[]{LightSchema.META}
    );

    @NotNull
    @Override
    public BasicMetaObject<MongoRoot> getMetaObject() {
      BasicMetaObject<MongoRoot> result = META;
      return result;
    }
  }

  static final class Root extends BaseModel.BaseRoot<MongoRoot> implements MongoRoot {
    /**
     * Schemas are the root's only child family, and every list of kinds or families below derives
     * from this one field.
     */
    private final BaseModel.BaseNamingFamily<Schema> mySchemas = new BaseModel.BaseNamingFamily<>(this, ObjectKind.SCHEMA, Schema::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    private Root(@NotNull MongoImplModel model) {
      super(model);
    }

    @Nullable
    @Override
    public BasicElement getDasParent() {
      // The DAS parent is just the model parent; for a root this may be null.
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MongoRoot)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer rather than by fields on Root,
      // and exportProperties writes them through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<@NotNull ? extends BasicModElement> result = MongoGeneratedModelUtil.getDasChildren(this, kind);
      return result;
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children are the flattened contents of all families; with only the schema family, this is
      // every schema in declaration order.
      JBIterable<@NotNull ? extends BasicModElement> result = JBIterable.from(getFamilies()).<BasicModElement>flatten(Functions.<ModFamily<? extends BasicModElement>>id());
      return result;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> result = Collections.singletonList(ObjectKind.SCHEMA);
      return result;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> result = Collections.singletonList(mySchemas);
      return result;
    }

    public boolean hasChildren() {
      return !mySchemas.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return MongoGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return MongoGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      String result = identity(true);
      return result;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> result = MongoGeneratedModelUtil.getPredecessors((BasicElement)this);
      return result;
    }

    @Override
    public boolean isElementSurrogate() {
      return MongoGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Display order is only defined between two roots; any other element compares as equal and
      // returns 0.
      if (!(other instanceof MongoRoot)) return 0;
      return MongoGeneratedModelUtil.getDisplayOrder(this, (MongoRoot)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      String result = MongoGeneratedModelUtil.identity(this, includingSurrogate);
      return result;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String result = MongoGeneratedModelUtil.getDisplayName(this);
      return result;
    }

    @Override
    public boolean isCurrent() {
      // A root always reports itself as current, and setCurrent does nothing, so the flag cannot
      // be changed.
      return true;
    }

    @Override
    public void setCurrent(boolean current) {}

    @NotNull
    @Override
    public Casing getDefaultCasing() {
      Casing result = BasicNamespace.MIXED_CASING;
      return result;
    }

    // The root always uses mixed casing, so the new value is ignored.
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    /**
     * A root is never substituted, and setSubstituted does nothing.
     */
    public boolean isSubstituted() {
      return false;
    }

    @Override
    public void setSubstituted(boolean substituted) {}

    @Override
    public boolean isAutoCreated() {
      return MongoGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // A root is not inside a schema, so it has no schema of its own.
      return null;
    }

    @NotNull
    @Override
    public Root getDatabase() {
      // The root stands as its own database, so walking up from any element ends here.
      return this;
    }

    @NotNull
    @Override
    public BasicMetaObject getMetaObject() {
      // Root reports the light root's meta object, so importProperties runs its deserializer over
      // this element.
      BasicMetaObject result = LightRoot.META;
      return result;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends MongoSchema> getSchemas() {
      BaseModel.BaseNamingFamily<? extends MongoSchema> result = mySchemas;
      return result;
    }

    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Only the schema kind maps to a family; any other kind, tables included, returns null,
      // because tables belong to schemas and not to the root.
      if (kind == ObjectKind.SCHEMA) {
        return mySchemas;
      }
      return null;
    }

    @NotNull
    @Override
    public Dbms getDbms() {
      Dbms result = ((MongoRoot)getDelegate()).getDbms();
      return result;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // Setters compare with the current value first, so an unchanged value neither marks the
      // model as modified nor reaches the delegate.
      if (getDbms().equals(dbms)) return;
      // The change is announced through modifying(true) before the delegate is written, so the
      // modification is recorded ahead of the new value being stored.
      modifying(true);
      ((MongoRoot)getDelegate()).setDbms(dbms);
    }

    @Nullable
    @Override
    public Level getIntrospectionLevel() {
      return ((MongoRoot)getDelegate()).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      // eq is used because both the current and the new level may be null; a null level set over a
      // null level is treated as no change.
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      ((MongoRoot)getDelegate()).setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public boolean isOutdated() {
      return ((MongoRoot)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((MongoRoot)getDelegate()).setOutdated(outdated);
    }

    @Nullable
    @Override
    public Version getServerVersion() {
      return ((MongoRoot)getDelegate()).getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      // The version is nullable, so it is compared with eq, the same way as the introspection
      // level.
      if (eq(getServerVersion(), serverVersion)) return;
      modifying(true);
      ((MongoRoot)getDelegate()).setServerVersion(serverVersion);
    }
  }
}
