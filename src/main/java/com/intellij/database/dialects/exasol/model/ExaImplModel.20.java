package com.intellij.database.dialects.exasol.model;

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
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ExaImplModel extends BaseModel implements ExaModel {
    /**
     * The factory casts the storage to ModelTextStorage, so it must always be given one.
     */
    public static final BasicMetaModel<ExaModel> META = new BasicMetaModel<>(Dbms.EXASOL, LightRoot.META,
        ExaModel.class, textStorage -> new ExaImplModel((ModelTextStorage)textStorage));

    static final class Root extends BaseRoot<ExaRoot> implements ExaRoot {
        private final BaseNamingFamily<Database> myDatabases;
        private final BaseNamingFamily<User> myUsers;
        private final BaseNamingFamily<Role> myRoles;
        private final BaseNamingFamily<Connection> myConnections;

        private Root(@NotNull ExaImplModel model) {
            super(model);
            // Each family is bound to this root and creates its elements through the given
            // constructor reference.
            myConnections = new BaseNamingFamily<>(this, ObjectKind.CONNECTION, Connection::new);
            myDatabases = new BaseNamingFamily<>(this, ObjectKind.DATABASE, Database::new);
            myRoles = new BaseNamingFamily<>(this, ObjectKind.ROLE, Role::new);
            myUsers = new BaseNamingFamily<>(this, ObjectKind.USER, User::new);
        }

        @Nullable
        @Override
        public BasicElement getDasParent() {
            return getParent();
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            // Properties are written straight from the delegate.
            getDelegate().exportProperties(consumer);
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
            //noinspection ConstantConditions
            getMetaObject().dataDeserializer.accept(this, _properties);
        }

        @Override
        @NotNull
        public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
            return ExaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
        }

        @NotNull
        @Override
        public JBIterable<? extends BasicModElement> getChildren() {
            // Walks every family in getFamilies order; empty families add nothing.
            return JBIterable.from(getFamilies()).flatten(Functions.id());
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
            // Must list the same kinds in the same order as getFamilies, so that the position of a
            // kind matches the position of its family.
            return Arrays.asList(ObjectKind.CONNECTION, ObjectKind.DATABASE, ObjectKind.ROLE, ObjectKind.USER);
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            // This order (connections, databases, roles, users) also drives the order of
            // getChildren.
            return Arrays.asList(myConnections, myDatabases, myRoles, myUsers);
        }

        public boolean hasChildren() {
            // True as soon as any one family holds an element; all four empty means no children.
            return !myConnections.isEmpty() || !myDatabases.isEmpty() || !myRoles.isEmpty() || !myUsers.isEmpty();
        }

        @Nullable @Override public String getRealName() { return ExaGeneratedModelUtil.getRealName(this); }
        @Nullable @Override public String getNaturalName() { return ExaGeneratedModelUtil.getNaturalName(this); }
        @NotNull @Override public String identity() { return identity(true); }
        @NotNull @Override public Iterable<? extends BasicElement> getPredecessors() { return ExaGeneratedModelUtil.getPredecessors((BasicElement)this); }
        @NotNull @Override public boolean isElementSurrogate() { return ExaGeneratedModelUtil.isElementSurrogate(this); }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
            // Only another ExaRoot is ranked; any other element compares as 0.
            if (other instanceof ExaRoot) return ExaGeneratedModelUtil.getDisplayOrder(this, (ExaRoot)other);
            return 0;
        }

        @NotNull
        public String identity(boolean includingSurrogate) {
            return ExaGeneratedModelUtil.identity(this, includingSurrogate);
        }

        @NotNull
        @Override
        public ObjectKind getKind() {
            return ObjectKind.ROOT;
        }

        @NotNull
        @Override
        public String getDisplayName() {
            return ExaGeneratedModelUtil.getDisplayName(this);
        }

        @NotNull
        @Override
        public Casing getDefaultCasing() {
            // The root reports upper casing whatever setDefaultCasing is given.
            return BasicNamespace.UPPER_CASING;
        }

        @Override
        public void setDefaultCasing(@NotNull Casing defaultCasing) {
            // the root always uses upper casing, so the value is ignored
        }

        @Override
        public boolean isAutoCreated() {
            return ExaGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public BasicDatabase getDatabase() {
            // A root without a parent has no database, so this returns null rather than failing.
            BasicElement parent = getParent();
            return parent == null ? null : parent.getDatabase();
        }

        @NotNull
        @Override
        public BasicMetaObject getMetaObject() {
            // Every root shares the single LightRoot meta object.
            return LightRoot.META;
        }

        @NotNull
        @Override
        public ModNamingFamily<? extends ExaConnection> getConnections() {
            return myConnections;
        }

        @NotNull
        @Override
        public ModNamingFamily<? extends ExaDatabase> getDatabases() {
            return myDatabases;
        }

        @NotNull
        @Override
        public ModNamingFamily<? extends ExaRole> getRoles() {
            return myRoles;
        }

        @NotNull
        @Override
        public ModNamingFamily<? extends ExaUser> getUsers() {
            return myUsers;
        }

        @Nullable
        @Override
        public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
            // Each supported kind maps to exactly one family; any other kind, including ROOT
            // itself, yields null.
            if (kind == ObjectKind.CONNECTION) return myConnections;
            if (kind == ObjectKind.DATABASE) return myDatabases;
            if (kind == ObjectKind.ROLE) return myRoles;
            if (kind == ObjectKind.USER) return myUsers;
            return null;
        }

        @Override
        @NotNull
        public Dbms getDbms() {
            return getDelegate().getDbms();
        }

        @Override
        public void setDbms(@NotNull Dbms dbms) {
            // Setting the same Dbms again returns early and never reaches modifying(true).
            if (getDbms().equals(dbms)) return;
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
            // Equal values return early, so modifying(true) runs only on a real change; eq is used
            // because both the current and the new level may be null.
            if (eq(getIntrospectionLevel(), introspectionLevel)) return;
            // modifying(true) is called before the delegate is written, so the change is announced
            // while the old value is still in place.
            modifying(true);
            getDelegate().setIntrospectionLevel(introspectionLevel);
        }

        @Override
        public boolean isOutdated() {
            return getDelegate().isOutdated();
        }

        @Override
        public void setOutdated(boolean outdated) {
            // A repeated call with the same flag leaves the model unmarked.
            if (isOutdated() == outdated) return;
            modifying(true);
            getDelegate().setOutdated(outdated);
        }

        @Nullable @Override public Version getServerVersion() { return getDelegate().getServerVersion(); }
        @Override public void setServerVersion(@Nullable Version serverVersion) {
            // The version may be null on either side, hence eq rather than equals.
            if (eq(getServerVersion(), serverVersion)) return;
            modifying(true);
            getDelegate().setServerVersion(serverVersion);
        }

    }
}
