package com.intellij.database.dialects.sqlite.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.properties.Level;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SqliteImplModel extends BaseModel implements SqliteModel {

    /**
     * Schema node of the model: owns three named child families (tables, views, virtual tables)
     * and forwards most stored properties to its delegate, calling modifying(true) before each
     * real change.
     */
    static final class Schema extends BaseRegularElement<SqliteSchema> implements SqliteSchema {
        private final BaseNamingFamily<Table> myTables;
        private final BaseNamingFamily<VirtualTable> myVirtualTables;

        private final BaseNamingFamily<View> myViews;

        /**
         * Held on this object rather than the delegate, unlike the other flags, and starts as
         * false in the constructor.
         */
        private boolean mySubstituted;

        public boolean isSubstituted() {
            return this.mySubstituted;
        }

        @Override
        public void setSubstituted(boolean substituted) {
            // Setting the current value is a no-op, so modifying is not called and the util is not
            // notified.
            if (isSubstituted() == substituted) {
                return;
            }
            // Passes false here, while every delegate-backed setter passes true; keep the argument
            // as is when editing this setter.
            modifying(false);
            this.mySubstituted = substituted;
            // Runs after the field is written, so the util sees the new value.
            SqliteGeneratedModelUtil.setSubstituted(this);
        }

        @NotNull
        public ObjectKind getKind() {
            ObjectKind objectKind = ObjectKind.SCHEMA;
            if (objectKind == null) {
                $$$reportNull$$$0(0);
            }
            return objectKind;
        }

        /**
         * Each family is created with this schema as owner and a constructor reference as element
         * factory, so children made through a family get this schema as parent.
         */
        private Schema(@NotNull BaseFamily<Schema> family, int id) {
            super(family, id);
            this.mySubstituted = false;
            if (family == null) {
                $$$reportNull$$$0(1);
            }
            // Creation order is tables, views, virtual tables, matching getFamilyKinds and
            // getFamilies.
            this.myTables = new BaseNamingFamily<>(this, ObjectKind.TABLE, Table::new);
            this.myViews = new BaseNamingFamily<>(this, ObjectKind.VIEW, View::new);
            this.myVirtualTables = new BaseNamingFamily<>(this, ObjectKind.VIRTUAL_TABLE, VirtualTable::new);
        }

        @Override
        @NotNull
        public Root getParent() {
            // The owner of the parent family is cast to Root, so a schema placed under any other
            // owner fails here with ClassCastException.
            Root root = (Root) getParentFamily().owner;
            if (root == null) {
                $$$reportNull$$$0(2);
            }
            return root;
        }

        @Override
        @NotNull
        public BaseNamingFamily<Schema> getParentFamily() {
            BaseNamingFamily<Schema> baseNamingFamily = (BaseNamingFamily) super.getParentFamily();
            if (baseNamingFamily == null) {
                $$$reportNull$$$0(3);
            }
            return baseNamingFamily;
        }

        @Override
        @NotNull
        public BasicElement getDasParent() {
            Root parent = getParent();
            if (parent == null) {
                $$$reportNull$$$0(4);
            }
            return parent;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
            if (_properties == null) {
                $$$reportNull$$$0(5);
            }
            ((SqliteSchema) getDelegate()).exportProperties(_properties);
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
                $$$reportNull$$$0(6);
            }
            // Import goes through the meta object's deserializer, while export goes straight to
            // the delegate; a change to one path does not affect the other.
            getMetaObject().dataDeserializer.accept(this, _properties);
        }

        @Override
        @NotNull
        public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind objectKind) {
            JBIterable<? extends BasicModElement> dasChildren = SqliteGeneratedModelUtil.getDasChildren(this, objectKind);
            if (dasChildren == null) {
                $$$reportNull$$$0(7);
            }
            return dasChildren;
        }

        @Override
        @NotNull
        public JBIterable<? extends BasicModElement> getChildren() {
            // Children come out family by family in the order from getFamilies: all tables, then
            // views, then virtual tables.
            JBIterable<? extends BasicModElement> flatten = JBIterable.from(getFamilies()).flatten(Functions.id());
            if (flatten == null) {
                $$$reportNull$$$0(8);
            }
            return flatten;
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
            // Position i here must describe the family at position i in getFamilies; reorder both
            // together.
            List<ObjectKind> asList = Arrays.asList(ObjectKind.TABLE, ObjectKind.VIEW, ObjectKind.VIRTUAL_TABLE);
            if (asList == null) {
                $$$reportNull$$$0(9);
            }
            return asList;
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            // A new fixed-size list on each call; callers cannot add or remove families through
            // it.
            List<? extends ModFamily<? extends BasicModElement>> asList = Arrays.asList(this.myTables, this.myViews, this.myVirtualTables);
            if (asList == null) {
                $$$reportNull$$$0(10);
            }
            return asList;
        }

        @Override
        public boolean hasChildren() {
            // True as soon as any of the three families holds an element.
            return (this.myTables.isEmpty() && this.myViews.isEmpty() && this.myVirtualTables.isEmpty()) ? false : true;
        }

        @Override
        @Nullable
        public String getRealName() {
            return SqliteGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
            return SqliteGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
            // The no-argument form always includes the surrogate part.
            String identity = identity(true);
            if (identity == null) {
                $$$reportNull$$$0(11);
            }
            return identity;
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable predecessors = SqliteGeneratedModelUtil.getPredecessors((BasicElement) this);
            if (predecessors == null) {
                $$$reportNull$$$0(12);
            }
            return predecessors;
        }

        @Override
        public boolean isElementSurrogate() {
            return SqliteGeneratedModelUtil.isElementSurrogate(this);
        }

        public int getDisplayOrder(@NotNull BasicElement element) {
            if (element == null) {
                $$$reportNull$$$0(13);
            }
            // Elements that are not schemas all get order 0, so they compare equal among
            // themselves.
            if (!(element instanceof SqliteSchema)) {
                return 0;
            }
            return SqliteGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (SqliteSchema) element);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
            String identity = SqliteGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            if (identity == null) {
                $$$reportNull$$$0(14);
            }
            return identity;
        }

        @Override
        @NotNull
        public String getDisplayName() {
            String displayName = SqliteGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
                $$$reportNull$$$0(15);
            }
            return displayName;
        }

        @Override
        @Nullable
        public String getComment() {
            return SqliteGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String _comment) {
            SqliteGeneratedModelUtil.setComment(this, _comment);
        }

        @Override
        public boolean isAutoCreated() {
            return SqliteGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public BasicDatabase getDatabase() {
            BasicElement parent = getParent();
            if (parent != null) {
                return parent.getDatabase();
            }
            return null;
        }

        @Override
        @Nullable
        public SqliteSchema getSchema() {
            return this;
        }

        @Override
        @NotNull
        public ModNamingFamily<? extends SqliteTable> getTables() {
            BaseNamingFamily<Table> baseNamingFamily = this.myTables;
            if (baseNamingFamily == null) {
                $$$reportNull$$$0(16);
            }
            return baseNamingFamily;
        }

        @Override
        @NotNull
        public ModNamingFamily<? extends SqliteView> getViews() {
            BaseNamingFamily<View> baseNamingFamily = this.myViews;
            if (baseNamingFamily == null) {
                $$$reportNull$$$0(17);
            }
            return baseNamingFamily;
        }

        @Override
        @NotNull
        public ModNamingFamily<? extends SqliteVirtualTable> getVirtualTables() {
            BaseNamingFamily<VirtualTable> baseNamingFamily = this.myVirtualTables;
            if (baseNamingFamily == null) {
                $$$reportNull$$$0(18);
            }
            return baseNamingFamily;
        }

        @Override
        @Nullable
        public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
            if (kind == null) {
                $$$reportNull$$$0(19);
            }
            // Only the three child kinds map to a family; any other kind, including SCHEMA, yields
            // null.
            if (kind == ObjectKind.TABLE) {
                return this.myTables;
            }
            if (kind == ObjectKind.VIEW) {
                return this.myViews;
            }
            if (kind == ObjectKind.VIRTUAL_TABLE) {
                return this.myVirtualTables;
            }
            return null;
        }

        @Override
        public boolean isCurrent() {
            return ((SqliteSchema) getDelegate()).isCurrent();
        }

        @Override
        public void setCurrent(boolean _value) {
            // Like the other setters, an unchanged value returns before modifying, so repeated
            // sets cause no change notification.
            if (isCurrent() == _value) {
                return;
            }
            modifying(true);
            ((SqliteSchema) getDelegate()).setCurrent(_value);
        }

        @Override
        @Nullable
        public Level getIntrospectionLevel() {
            return ((SqliteSchema) getDelegate()).getIntrospectionLevel();
        }

        @Override
        public void setIntrospectionLevel(@Nullable Level _value) {
            // Compared with SqliteImplModel.eq rather than ==, so a nullable value is checked
            // through that helper before anything is marked as modified.
            if (!SqliteImplModel.eq(getIntrospectionLevel(), _value)) {
                modifying(true);
                ((SqliteSchema) getDelegate()).setIntrospectionLevel(_value);
            }
        }

        @Override
        @Nullable
        public Date getIntrospectionTimestamp() {
            return ((SqliteSchema) getDelegate()).getIntrospectionTimestamp();
        }

        @Override
        public void setIntrospectionTimestamp(@Nullable Date _value) {
            if (!SqliteImplModel.eq(getIntrospectionTimestamp(), _value)) {
                modifying(true);
                ((SqliteSchema) getDelegate()).setIntrospectionTimestamp(_value);
            }
        }

        @Override
        public int getIntrospectionVersion() {
            return ((SqliteSchema) getDelegate()).getIntrospectionVersion();
        }

        @Override
        public void setIntrospectionVersion(int _value) {
            if (getIntrospectionVersion() == _value) {
                return;
            }
            modifying(true);
            ((SqliteSchema) getDelegate()).setIntrospectionVersion(_value);
        }

        @Override
        @NotNull
        public String getName() {
            String nameImpl = getNameImpl();
            if (nameImpl == null) {
                $$$reportNull$$$0(20);
            }
            return nameImpl;
        }

        @Override
        public void setName(@NotNull String _value) {
            if (_value == null) {
                $$$reportNull$$$0(21);
            }
            // A null name has already thrown IllegalArgumentException above, so equals is never
            // called with null.
            if (getName().equals(_value)) {
                return;
            }
            modifying(true);
            // Read after modifying but before the delegate is updated, so this is still the
            // previous name.
            String name = getName();
            ((SqliteSchema) getDelegate()).setName(_value);
            // Receives the previous name, so the rename handling can compare old and new; moving
            // this read after setName would pass the new name twice.
            SqliteGeneratedModelUtil.handleRename(this, name);
        }

        @Override
        public boolean isNameQuoted() {
            return ((SqliteSchema) getDelegate()).isNameQuoted();
        }

        @Override
        public void setNameQuoted(boolean _value) {
            if (isNameQuoted() == _value) {
                return;
            }
            modifying(true);
            ((SqliteSchema) getDelegate()).setNameQuoted(_value);
        }

        @Override
        public boolean isNameScripted() {
            return ((SqliteSchema) getDelegate()).isNameScripted();
        }

        @Override
        public void setNameScripted(boolean _value) {
            if (isNameScripted() == _value) {
                return;
            }
            modifying(true);
            ((SqliteSchema) getDelegate()).setNameScripted(_value);
        }

        @Override
        public boolean isNameSurrogate() {
            return ((SqliteSchema) getDelegate()).isNameSurrogate();
        }

        @Override
        public void setNameSurrogate(boolean _value) {
            if (isNameSurrogate() == _value) {
                return;
            }
            modifying(true);
            ((SqliteSchema) getDelegate()).setNameSurrogate(_value);
        }

        @Override
        public boolean isOutdated() {
            return ((SqliteSchema) getDelegate()).isOutdated();
        }

        @Override
        public void setOutdated(boolean _value) {
            if (isOutdated() == _value) {
                return;
            }
            modifying(true);
            ((SqliteSchema) getDelegate()).setOutdated(_value);
        }

        // Throws for a null @NotNull argument (IllegalArgumentException) or return value (IllegalStateException).
        private static void $$$reportNull$$$0(int i) {
            String s;
            // Indices 1, 5, 6, 13, 19 and 21 are argument checks, and every other index is a
            // return-value check; each switch below repeats this split.
            switch (i) {
                case 1:
                case 5:
                case 6:
                case 13:
                case 19:
                case 21:
                    s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                    break;
                default:
                    s = "@NotNull method %s.%s must not return null";
                    break;
            }
            int i1;
            switch (i) {
                case 1:
                case 5:
                case 6:
                case 13:
                case 19:
                case 21:
                    i1 = 3;
                    break;
                default:
                    i1 = 2;
                    break;
            }
            // Three slots for the argument message (parameter, class, method) and two for the
            // return message (class, method), matching the placeholders in s.
            Object[] os = new Object[i1];
            switch (i) {
                case 1:
                    os[0] = "parentFamily";
                    break;
                case 5:
                    os[0] = "consumer";
                    break;
                case 6:
                    os[0] = "_properties";
                    break;
                case 13:
                    os[0] = "other";
                    break;
                case 19:
                    os[0] = "kind";
                    break;
                case 21:
                    os[0] = "name";
                    break;
                default:
                    os[0] = "com/intellij/database/dialects/sqlite/model/SqliteImplModel$Schema";
                    break;
            }
            switch (i) {
                case 1:
                case 5:
                case 6:
                case 13:
                case 19:
                case 21:
                    os[1] = "com/intellij/database/dialects/sqlite/model/SqliteImplModel$Schema";
                    break;
                case 2:
                    os[1] = "getParent";
                    break;
                case 3:
                    os[1] = "getParentFamily";
                    break;
                case 4:
                    os[1] = "getDasParent";
                    break;
                case 7:
                    os[1] = "getDasChildren";
                    break;
                case 8:
                    os[1] = "getChildren";
                    break;
                case 9:
                    os[1] = "getFamilyKinds";
                    break;
                case 10:
                    os[1] = "getFamilies";
                    break;
                case 11:
                case 14:
                    os[1] = "identity";
                    break;
                case 12:
                    os[1] = "getPredecessors";
                    break;
                case 15:
                    os[1] = "getDisplayName";
                    break;
                case 16:
                    os[1] = "getTables";
                    break;
                case 17:
                    os[1] = "getViews";
                    break;
                case 18:
                    os[1] = "getVirtualTables";
                    break;
                case 20:
                    os[1] = "getName";
                    break;
                default:
                    os[1] = "getKind";
                    break;
            }
            switch (i) {
                case 1:
                    os[2] = "<init>";
                    break;
                case 5:
                    os[2] = "exportProperties";
                    break;
                case 6:
                    os[2] = "importProperties";
                    break;
                case 13:
                    os[2] = "getDisplayOrder";
                    break;
                case 19:
                    os[2] = "familyOf";
                    break;
                case 21:
                    os[2] = "setName";
                    break;
                default:
                    break;
            }
            // For i = 19 this gives "Argument for @NotNull parameter 'kind' of
            // com/intellij/database/dialects/sqlite/model/SqliteImplModel$Schema.familyOf must not
            // be null". For i = 0 it gives "@NotNull method
            // com/intellij/database/dialects/sqlite/model/SqliteImplModel$Schema.getKind must not
            // return null".
            String s1 = String.format(s, os);
            RuntimeException e;
            // An index added to the argument group above must be added here too, or it would throw
            // IllegalStateException with an argument message.
            switch (i) {
                case 1:
                case 5:
                case 6:
                case 13:
                case 19:
                case 21:
                    e = new IllegalArgumentException(s1);
                    break;
                default:
                    e = new IllegalStateException(s1);
                    break;
            }
            throw e;
        }
    }
}
