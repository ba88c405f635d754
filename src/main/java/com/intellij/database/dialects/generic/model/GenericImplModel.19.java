package com.intellij.database.dialects.generic.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GenericImplModel extends BaseModel implements GenericModel {
  /**
   * The model is registered with Dbms.UNKNOWN and builds a GenericImplModel from each given
   * argument.
   */
  public static final BasicMetaModel<GenericModel> META =
    new BasicMetaModel<>(Dbms.UNKNOWN, LightRoot.META, GenericModel.class, st -> new GenericImplModel(st));

  static final class Root extends BaseRoot<GenericRoot> implements GenericRoot {
    private final BaseNamingFamily<Database> myDatabases = new BaseNamingFamily<>(this, ObjectKind.DATABASE, Database::new);

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    /**
     * Private, so roots come only from inside this model.
     */
    private Root(@NotNull GenericImplModel model) {
      super(model);
    }

    @Override
    @Nullable
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GenericRoot)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is handed to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      return GenericGeneratedModelUtil.getDasChildren((BasicModElement)this, _kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattens all families into one sequence, which here means only the databases.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.DATABASE);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myDatabases);
    }

    public boolean hasChildren() {
      return !myDatabases.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return GenericGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return GenericGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only another GenericRoot has a defined order; any other element compares as equal (0).
      if (!(other instanceof GenericRoot)) return 0;
      return GenericGeneratedModelUtil.getDisplayOrder(this, (GenericRoot)other);
    }

    @NotNull
    public String identity(boolean _includeName) {
      return GenericGeneratedModelUtil.identity(this, _includeName);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Returns null for a root with no parent.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public BasicMetaObject getMetaObject() {
      return LightRoot.META;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends GenericDatabase> getDatabases() {
      return myDatabases;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Databases are the only family here; every other kind gives null.
      if (kind == ObjectKind.DATABASE) {
        return myDatabases;
      }
      else {
        return null;
      }
    }

    @Override
    @NotNull
    public Dbms getDbms() {
      // Property state lives in the delegate, which must be a GenericRoot or this cast throws
      // ClassCastException.
      return ((GenericRoot)getDelegate()).getDbms();
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // Setters skip unchanged values so that no modification is recorded for them;
      // modifying(true) runs before the delegate write so the change is announced before the value
      // changes.
      if (getDbms().equals(dbms)) return;
      modifying(true);
      ((GenericRoot)getDelegate()).setDbms(dbms);
    }

    @Override
    @NotNull
    public Casing getDefaultCasing() {
      return ((GenericRoot)getDelegate()).getDefaultCasing();
    }

    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
      if (getDefaultCasing().equals(defaultCasing)) return;
      modifying(true);
      ((GenericRoot)getDelegate()).setDefaultCasing(defaultCasing);
    }

    @Override
    @Nullable
    public Level getIntrospectionLevel() {
      return ((GenericRoot)getDelegate()).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      // eq is used because both the current and the new level may be null; equals would fail on a
      // null current value.
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      ((GenericRoot)getDelegate()).setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public boolean isOutdated() {
      return ((GenericRoot)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GenericRoot)getDelegate()).setOutdated(outdated);
    }

    @Override
    @Nullable
    public Version getServerVersion() {
      return ((GenericRoot)getDelegate()).getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      // Null server versions are compared with eq as well, so setting null over null changes
      // nothing.
      if (eq(getServerVersion(), serverVersion)) return;
      modifying(true);
      ((GenericRoot)getDelegate()).setServerVersion(serverVersion);
    }
  }
}
