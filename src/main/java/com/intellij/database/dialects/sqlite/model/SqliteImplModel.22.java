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
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SqliteImplModel extends BaseModel implements SqliteModel {

    /**
     * A table element that owns six child families: checks, columns, foreign keys, indices, keys
     * and triggers. Only the columns family keeps positions; the others are keyed by name alone.
     */
    static final class Table extends BaseRegularElement<SqliteTable> implements SqliteTable {
        private final BaseNamingFamily<Trigger> myTriggers;
        private final BasePositioningNamingFamily<TableColumn> myColumns;
        private final BaseNamingFamily<Index> myIndices;
        private final BaseNamingFamily<Key> myKeys;
        private final BaseNamingFamily<ForeignKey> myForeignKeys;
        /**
         * This family is built by a field initializer, so it already exists when the constructor
         * body creates the other five. Every family uses this table as its owner.
         */
        private final BaseNamingFamily<Check> myChecks = new BaseNamingFamily<>(this, ObjectKind.CHECK, Check::new);

        @Override
        public @NotNull ObjectKind getKind() {return ObjectKind.TABLE;}

        private Table(@NotNull BaseFamily<Table> parentFamily, int entityId) {
            super(parentFamily, entityId);
            myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
            myForeignKeys = new BaseNamingFamily<ForeignKey>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);
            myIndices = new BaseNamingFamily<>(this, ObjectKind.INDEX, Index::new);
            myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, Key::new);
            myTriggers = new BaseNamingFamily<Trigger>(this, ObjectKind.TRIGGER, Trigger::new);
        }

        @Override
        public @NotNull Schema getParent() {return (Schema)getParentFamily().owner;}

        @Override
        public @NotNull BaseNamingFamily<Table> getParentFamily() {return (BaseNamingFamily<Table>)super.getParentFamily();}

        @Override
        public @NotNull BasicElement getDasParent() {return getParent();}

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {getDelegate().exportProperties(consumer);}

        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
            // Import goes through the meta object's deserializer, while export goes through the
            // delegate.
            getMetaObject().dataDeserializer.accept(this, properties);
        }

        @Override
        public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
            return SqliteGeneratedModelUtil.getDasChildren(this, kind);
        }

        @Override
        public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
            // Children come out family by family in the order of getFamilies. All checks come
            // first, then columns, foreign keys, indices, keys and triggers.
            return JBIterable.from(getFamilies()).flatten(Functions.id());
        }

        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
            // Keep this list in the same order as getFamilies and the kinds handled by familyOf.
            // Each kind here must correspond to the family at the same index.
            return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX,
                                 ObjectKind.KEY, ObjectKind.TRIGGER);
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            // Same order as getFamilyKinds: CHECK, COLUMN, FOREIGN_KEY, INDEX, KEY, TRIGGER.
            return Arrays.asList(myChecks, myColumns, myForeignKeys, myIndices, myKeys, myTriggers);
        }

        public boolean hasChildren() {
            // Stops at the first non-empty family, so later families are not inspected once one
            // has elements.
            return !myChecks.isEmpty() ||
                   !myColumns.isEmpty() ||
                   !myForeignKeys.isEmpty() ||
                   !myIndices.isEmpty() ||
                   !myKeys.isEmpty() ||
                   !myTriggers.isEmpty();
        }

        @Override
        public @Nullable String getRealName() {return SqliteGeneratedModelUtil.getRealName(this);}

        @Override
        public @Nullable String getNaturalName() {return SqliteGeneratedModelUtil.getNaturalName(this);}

        @Override
        public @NotNull String identity() {return identity(true);}

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {return SqliteGeneratedModelUtil.getPredecessors(this);}

        @Override
        public @NotNull boolean isElementSurrogate() {return SqliteGeneratedModelUtil.isElementSurrogate(this);}

        /**
         * Elements that are not tables get 0, so no relative order is computed against other
         * kinds.
         */
        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {return !(other instanceof SqliteTable) ? 0 : SqliteGeneratedModelUtil.getDisplayOrder(this, (SqliteTable)other);}

        @Override
        public @NotNull String identity(boolean withSurrogate) {return SqliteGeneratedModelUtil.identity(this, withSurrogate);}

        @Override
        public @NotNull String getDisplayName() {return SqliteGeneratedModelUtil.getDisplayName(this);}

        @Override
        public @Nullable String getComment() {return SqliteGeneratedModelUtil.getComment(this);}

        @Override
        public void setComment(@Nullable String comment) {SqliteGeneratedModelUtil.setComment(this, comment);}

        @Override
        public @NotNull List<SourceError> getErrors() {return SqliteGeneratedModelUtil.getErrors(this);}

        @Override
        public void setErrors(@NotNull List<SourceError> sourceErrors) {SqliteGeneratedModelUtil.setErrors(this, sourceErrors);}

        /**
         * Arrays.asList returns a fixed-size list backed by the varargs array; it is not a copy.
         */
        public void setErrors(SourceError... sourceErrors) {setErrors(Arrays.asList(sourceErrors));}

        @Override
        public boolean isInvalid() {return SqliteGeneratedModelUtil.isInvalid(this);}

        @Override
        public void setInvalid(boolean invalid) {SqliteGeneratedModelUtil.setInvalid(this, invalid);}

        @Override
        public boolean isObfuscated() {return SqliteGeneratedModelUtil.isObfuscated(this);}

        @Override
        public void setObfuscated(boolean obfuscated) {SqliteGeneratedModelUtil.setObfuscated(this, obfuscated);}

        @Override
        public boolean isWithDebugInfo() {return SqliteGeneratedModelUtil.isWithDebugInfo(this);}

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {SqliteGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);}

        @Override
        public boolean isAutoCreated() {return SqliteGeneratedModelUtil.getAutoCreated(this);}

        @Override
        public BasicDatabase getDatabase() {BasicElement parent =getParent();return parent != null ? parent.getDatabase() : null;}

        @Override
        public @NotNull ModNamingFamily<? extends SqliteCheck> getChecks() {
            return myChecks;
        }

        @Override
        public @NotNull ModPositioningNamingFamily<? extends SqliteTableColumn> getColumns() {
            return myColumns;
        }

        @Override
        public @NotNull ModNamingFamily<? extends SqliteForeignKey> getForeignKeys() {
            return myForeignKeys;
        }

        @Override
        public @NotNull ModNamingFamily<? extends SqliteIndex> getIndices() {
            return myIndices;
        }

        @Override
        public @NotNull ModNamingFamily<? extends SqliteKey> getKeys() {
            return myKeys;
        }

        @Override
        public @NotNull ModNamingFamily<? extends SqliteTrigger> getTriggers() {
            return myTriggers;
        }

        @Override
        public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
            // Returns null for any kind outside the six families this table owns. Callers must
            // handle that case.
            if (kind == ObjectKind.CHECK) return myChecks;
            if (kind == ObjectKind.COLUMN) return myColumns;
            if (kind == ObjectKind.FOREIGN_KEY) return myForeignKeys;
            if (kind == ObjectKind.INDEX) return myIndices;
            if (kind == ObjectKind.KEY) return myKeys;
            if (kind == ObjectKind.TRIGGER) return myTriggers;
            return null;
        }

        @Override
        public @NotNull String getName() {return getNameImpl();}

        @Override
        public void setName(@NotNull String value) {
            // An unchanged name returns early, so modifying(true) and handleRename run only when
            // the name actually differs.
            if (getName().equals(value)) {
                return;
            }
            // modifying(true) is called before the delegate changes. This is the same order used
            // by every setter below.
            modifying(true);
            // The old name must be read before the delegate is updated; afterwards getName already
            // returns the new value, and handleRename would not see the previous one.
            String oldName = getName();
            getDelegate().setName(value);
            SqliteGeneratedModelUtil.handleRename(this, oldName);
        }

        @Override
        public boolean isNameQuoted() {return getDelegate().isNameQuoted();}

        @Override
        public void setNameQuoted(boolean value) {
            // As with the other setters, an equal value returns before modifying(true), so writing
            // the current value is a no-op.
            if (isNameQuoted() == value) {
                return;
            }
            modifying(true);
            getDelegate().setNameQuoted(value);
        }

        @Override
        public boolean isNameScripted() {return getDelegate().isNameScripted();}

        @Override
        public void setNameScripted(boolean value) {
            if (isNameScripted() == value) {
                return;
            }
            modifying(true);
            getDelegate().setNameScripted(value);
        }

        @Override
        public boolean isNameSurrogate() {return getDelegate().isNameSurrogate();}

        @Override
        public void setNameSurrogate(boolean value) {
            if (isNameSurrogate() == value) {
                return;
            }
            modifying(true);
            getDelegate().setNameSurrogate(value);
        }

        @Override
        public boolean isOutdated() {return getDelegate().isOutdated();}

        @Override
        public void setOutdated(boolean value) {
            if (isOutdated() == value) {
                return;
            }
            modifying(true);
            getDelegate().setOutdated(value);
        }

        @Override
        public int getSourceTextLength() {return getDelegate().getSourceTextLength();}

        @Override
        public void setSourceTextLength(int value) {
            if (getSourceTextLength() == value) {
                return;
            }
            modifying(true);
            getDelegate().setSourceTextLength(value);
        }

        @Override
        public boolean isSystem() {return getDelegate().isSystem();}

        @Override
        public void setSystem(boolean value) {
            if (isSystem() == value) {
                return;
            }
            modifying(true);
            getDelegate().setSystem(value);
        }

        @Override
        public boolean isTemporary() {return getDelegate().isTemporary();}

        @Override
        public void setTemporary(boolean value) {
            if (isTemporary() == value) {
                return;
            }
            modifying(true);
            getDelegate().setTemporary(value);
        }

        @Override
        public boolean isWithoutRowId() {return getDelegate().isWithoutRowId();}

        @Override
        public void setWithoutRowId(boolean value) {
            if (isWithoutRowId() == value) {
                return;
            }
            modifying(true);
            getDelegate().setWithoutRowId(value);
        }
    }
}
