package com.intellij.database.dialects.vertica.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelTextStorage;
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
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class VertImplModel extends BaseModel implements VertModel {
  /**
   * The factory builds a fresh model from the given text storage, with LightRoot's meta as the
   * root meta.
   */
  public static final BasicMetaModel<VertModel> META = new BasicMetaModel<>(Dbms.VERTICA, LightRoot.META,
                                                                           VertModel.class,
                                                                           (final @NotNull ModelTextStorage textStorage) -> new VertImplModel(
                                                                             textStorage));

  /**
   * Root element of the model; its properties are held by the delegate and its only family is the databases.
   */
  static final class Root extends BaseRoot<VertRoot> implements VertRoot {
    private final BaseNamingIdentifyingFamily<Database> myDatabases = new BaseNamingIdentifyingFamily<>(Root.this, ObjectKind.DATABASE,
                                                                                                        Database::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    private Root(final @NotNull VertImplModel model) {
      super(model);
    }

    @Override
    public @Nullable BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
      ((VertRoot)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(final @NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is handed to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(final @Nullable ObjectKind filter) {
      return VertGeneratedModelUtil.getDasChildren((BasicModElement)this, filter);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // The children are the union of all families, which here means just the databases.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // This list must stay aligned with getFamilies and familyOf: databases are the only child
      // kind of the root.
      return Collections.singletonList(ObjectKind.DATABASE);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myDatabases);
    }

    public boolean hasChildren() {
      // This matches getChildren being empty, since databases are the only family.
      return !myDatabases.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The plain identity includes surrogate elements.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(final @NotNull BasicElement other) {
      // Against any element that is not a VertRoot the order is 0, so the two sort as equal.
      if (!(other instanceof VertRoot)) return 0;
      return VertGeneratedModelUtil.getDisplayOrder(this, (VertRoot)other);
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return VertGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull Casing getDefaultCasing() {
      return BasicNamespace.MIXED_CASING;
    }

    /**
     * The setter stores nothing, so getDefaultCasing always returns mixed casing whatever is
     * passed in.
     */
    @Override
    public void setDefaultCasing(final @NotNull Casing defaultCasing) {
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A root with no parent has no database and returns null.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull BasicMetaObject getMetaObject() {
      return LightRoot.META;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends VertDatabase> getDatabases() {
      return myDatabases;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(final @NotNull ObjectKind kind) {
      // Only the database kind has a family here; every other kind yields null.
      if (kind == ObjectKind.DATABASE) return myDatabases;
      return null;
    }

    @Override
    public @NotNull Dbms getDbms() {
      return ((VertRoot)getDelegate()).getDbms();
    }

    @Override
    public void setDbms(final @NotNull Dbms dbms) {
      // Setters return early when the value is unchanged, so modifying(true) runs only for a real
      // change. It is called before the delegate is written.
      if (getDbms().equals(dbms)) return;
      modifying(true);
      ((VertRoot)getDelegate()).setDbms(dbms);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return ((VertRoot)getDelegate()).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(final @Nullable Level introspectionLevel) {
      // eq compares the two levels, and null is a valid value here, so clearing an already null
      // level is a no-op.
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      ((VertRoot)getDelegate()).setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public boolean isOutdated() {
      return ((VertRoot)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(final boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((VertRoot)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @Nullable Version getServerVersion() {
      return ((VertRoot)getDelegate()).getServerVersion();
    }

    @Override
    public void setServerVersion(final @Nullable Version serverVersion) {
      // The server version may be null as well. Setting null twice marks nothing as modified.
      if (eq(getServerVersion(), serverVersion)) return;
      modifying(true);
      ((VertRoot)getDelegate()).setServerVersion(serverVersion);
    }

  }
}
