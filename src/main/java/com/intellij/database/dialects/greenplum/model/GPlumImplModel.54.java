package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.properties.PgDateInputStyle;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTablespace;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Casing;
import com.intellij.util.Functions;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("Duplicates")
final class GPlumImplModel extends BaseModel implements GPlumModel {
    /**
     * Registers this model for Dbms.GREENPLUM, with LightRoot.META as the root meta object. The
     * factory casts its argument to ModelTextStorage, so any other type fails with
     * ClassCastException.
     */
    public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(
            Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, o -> new GPlumImplModel((ModelTextStorage) o));

    /**
     * Modifiable root holding three families: databases, roles and tablespaces. Property values
     * live in the delegate. Each setter returns early when the new value equals the current one,
     * so an unchanged set never marks the model as modified.
     */
    static final class Root extends BaseRoot<GPlumRoot> implements GPlumRoot {
        /**
         * The family order here must match getFamilyKinds, getFamilies, familyOf and the child
         * list in LightRoot.META. Iteration and kind lookups rely on the same order.
         */
        private final BaseNamingIdentifyingFamily<GPlumImplModel.Database> myDatabases = new BaseNamingIdentifyingFamily<>(this, ObjectKind.DATABASE, GPlumImplModel.Database::new);
        private final BaseNamingIdentifyingFamily<GPlumImplModel.Role> myRoles = new BaseNamingIdentifyingFamily<>(this, ObjectKind.ROLE, GPlumImplModel.Role::new);
        private final BaseNamingIdentifyingFamily<GPlumImplModel.Tablespace> myTablespaces = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TABLESPACE, GPlumImplModel.Tablespace::new);

        
        @NotNull 
        @Override 
        public ObjectKind getKind() {
            ObjectKind kind = ObjectKind.ROOT;
            if (kind == null) $$$reportNull$$$0(0);
            return kind;
        }

        /**
         * Private, so roots are created only from within this model class.
         */
        private Root(@NotNull GPlumImplModel _model) {
            super(_model);
            if (_model == null) $$$reportNull$$$0(1);
        }

        @Override
        @Nullable 
        public BasicElement getDasParent() {
            return getParent();
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) $$$reportNull$$$0(2);
            
                ((GPlumRoot)getDelegate()).exportProperties(consumer);
            
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) $$$reportNull$$$0(3);
            
                // Import goes through the meta object's deserializer, which fills this element
                // from the given name/value pairs.
                getMetaObject().dataDeserializer.accept(this, _properties);
            
        }

        @NotNull 
        @Override 
        public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
            JBIterable<@NotNull ? extends BasicModElement> dasChildren = GPlumGeneratedModelUtil.getDasChildren(this, _kind);
            if (dasChildren == null) $$$reportNull$$$0(4);
            return dasChildren;
        }

        @NotNull 
        @Override 
        public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
            // Flattens the families in list order, so children come out as all databases, then all
            // roles, then all tablespaces.
            JBIterable<@NotNull ? extends BasicModElement> children = JBIterable.from(getFamilies()).flatten(Functions.id());
            if (children == null) $$$reportNull$$$0(5);
            return children;
        }

        @NotNull 
        @Override 
        public List<ObjectKind> getFamilyKinds() {
            // Must list the same kinds, in the same order, as getFamilies.
            List<ObjectKind> _familyKinds = Arrays.<ObjectKind>asList(ObjectKind.DATABASE, ObjectKind.ROLE, ObjectKind.TABLESPACE);
            if (_familyKinds == null) $$$reportNull$$$0(6);
            return _familyKinds;
        }

        @NotNull 
        @Override 
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> families = Arrays.<ModFamily<? extends BasicModElement>>asList(myDatabases, myRoles, myTablespaces);
            if (families == null) $$$reportNull$$$0(7);
            return families;
        }

        
        public boolean hasChildren() {
            // True as soon as any family is non-empty. An empty root reports false.
            return !myDatabases.isEmpty() || !myRoles.isEmpty() || !myTablespaces.isEmpty();
        }

        
        @Nullable 
        @Override 
        public String getRealName() {
            return GPlumGeneratedModelUtil.getRealName(this);
        }

        
        @Nullable 
        @Override 
        public String getNaturalName() {
            return GPlumGeneratedModelUtil.getNaturalName(this);
        }

        
        @NotNull 
        @Override 
        public String identity() {
            // The plain identity always includes surrogate parts. Call identity(false) to leave
            // them out.
            String identity = identity(true);
            if (identity == null) $$$reportNull$$$0(8);
            return identity;
        }

        @NotNull 
        @Override 
        public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<? extends BasicElement> predecessors = GPlumGeneratedModelUtil.getPredecessors(this);
            if (predecessors == null) $$$reportNull$$$0(9);
            return predecessors;
        }

        
        @NotNull 
        @Override 
        public boolean isElementSurrogate() {
            return GPlumGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Siblings that are not GPlumRoot get order 0, so they rank equal to this root.
         */
        @NotNull 
        public int getDisplayOrder(@NotNull BasicElement sibling) {
            if (sibling == null) $$$reportNull$$$0(10);
            if (!(sibling instanceof GPlumRoot)) {
                return 0;
            }
            return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumRoot)sibling);
        }

        
        @NotNull 
        public String identity(boolean includeSurrogate) {
            String identity = GPlumGeneratedModelUtil.identity(this, includeSurrogate);
            if (identity == null) $$$reportNull$$$0(11);
            return identity;
        }

        
        @NotNull 
        @Override 
        public String getDisplayName() {
            String displayName = GPlumGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) $$$reportNull$$$0(12);
            return displayName;
        }

        @NotNull 
        @Override 
        public Casing getDefaultCasing() {
            // Casing is fixed to plain lower case regardless of what setDefaultCasing receives.
            Casing casing = BasicNamespace.PLAIN_LOWER_CASING;
            if (casing == null) $$$reportNull$$$0(13);
            return casing;
        }

        /**
         * Only checks the argument for null and stores nothing. The casing stays
         * PLAIN_LOWER_CASING.
         */
        @Override 
        public void setDefaultCasing(@NotNull Casing value) {
            if (value == null) $$$reportNull$$$0(14);
        }

        @Override 
        public boolean isAutoCreated() {
            return GPlumGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * The database comes from the parent. A root without a parent returns null.
         */
        @Override 
        public BasicDatabase getDatabase() {
            BasicElement parent = getParent();
            return parent != null ? parent.getDatabase() : null;
        }

        @NotNull 
        @Override 
        public BasicMetaObject<GPlumRoot> getMetaObject() {
            BasicMetaObject<GPlumRoot> object = LightRoot.META;
            if (object == null) $$$reportNull$$$0(15);
            return object;
        }

        @NotNull 
        @Override 
        public ModNamingIdentifyingFamily<? extends GPlumDatabase> getDatabases() {
            BaseNamingIdentifyingFamily<GPlumImplModel.Database> match = myDatabases;
            if (match == null) $$$reportNull$$$0(16);
            return match;
        }

        @NotNull 
        @Override 
        public ModNamingIdentifyingFamily<? extends GPlumRole> getRoles() {
            BaseNamingIdentifyingFamily<GPlumImplModel.Role> match = myRoles;
            if (match == null) $$$reportNull$$$0(17);
            return match;
        }

        @NotNull 
        @Override 
        public ModNamingIdentifyingFamily<? extends GPlumTablespace> getTablespaces() {
            BaseNamingIdentifyingFamily<GPlumImplModel.Tablespace> match = myTablespaces;
            if (match == null) $$$reportNull$$$0(18);
            return match;
        }

        @Nullable 
        @Override 
        public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
            if (kind == null) $$$reportNull$$$0(19);
            // Only DATABASE, ROLE and TABLESPACE map to a family. Any other kind, including ROOT,
            // returns null.
            return kind == ObjectKind.DATABASE ? myDatabases :
                   kind == ObjectKind.ROLE ? myRoles :
                   kind == ObjectKind.TABLESPACE ? myTablespaces :
                   null;
        }

        @Nullable 
        @Override 
        public PgDateInputStyle getDateStyle() {
            // The date style is read straight from the delegate and may be null.
            return ((GPlumRoot)getDelegate()).getDateStyle();
        }

        @Override 
        public void setDateStyle(@Nullable PgDateInputStyle value) {
            // Compares before writing, so setting the current value is a no-op and does not call
            // modifying(true).
            if (eq(getDateStyle(), value)) return;
            // The change is announced through modifying(true) before the delegate is updated.
            modifying(true);
            ((GPlumRoot)getDelegate()).setDateStyle(value);
        }

        @NotNull 
        @Override 
        public Dbms getDbms() {
            Dbms dbms = ((GPlumRoot)getDelegate()).getDbms();
            if (dbms == null) $$$reportNull$$$0(20);
            return dbms;
        }

        @Override 
        public void setDbms(@NotNull Dbms value) {
            if (value == null) $$$reportNull$$$0(21);
            // The null check above comes first, so equals is never called with a null argument.
            if (getDbms().equals(value)) return;
            modifying(true);
            ((GPlumRoot)getDelegate()).setDbms(value);
        }

        @NotNull 
        @Override 
        public Grants<PgObjectGrant> getGrants() {
            Grants<PgObjectGrant> grants = ((GPlumRoot)getDelegate()).getGrants();
            if (grants == null) $$$reportNull$$$0(22);
            return grants;
        }

        @Override 
        public void setGrants(@NotNull Grants<PgObjectGrant> value) {
            if (value == null) $$$reportNull$$$0(23);
            // Grants are compared with equals. An equal but distinct Grants instance is not
            // written.
            if (getGrants().equals(value)) return;
            modifying(true);
            ((GPlumRoot)getDelegate()).setGrants(value);
        }

        @Nullable 
        @Override 
        public Level getIntrospectionLevel() {
            // The introspection level may be null when none has been stored.
            return ((GPlumRoot)getDelegate()).getIntrospectionLevel();
        }

        @Override 
        public void setIntrospectionLevel(@Nullable Level value) {
            if (eq(getIntrospectionLevel(), value)) return;
            modifying(true);
            ((GPlumRoot)getDelegate()).setIntrospectionLevel(value);
        }

        @Override 
        public long getIntrospectionStateNumber() {
            return ((GPlumRoot)getDelegate()).getIntrospectionStateNumber();
        }

        @Override 
        public void setIntrospectionStateNumber(long value) {
            // A primitive comparison. Writing the same state number again records no modification.
            if (getIntrospectionStateNumber() == value) return;
            modifying(true);
            ((GPlumRoot)getDelegate()).setIntrospectionStateNumber(value);
        }

        @Override 
        public boolean isOutdated() {
            // Outdated state is read-only here; Root has no setter for it.
            return ((GPlumRoot)getDelegate()).isOutdated();
        }
    }

    static final class LightRoot extends LightBaseRoot implements GPlumRoot {
        /**
         * The root declares no references, so META is built with a null reference array.
         */
        static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

        /**
         * Child meta objects are listed in the same order as the Root families: databases, roles,
         * then tablespaces.
         */
        static BasicMetaObject<GPlumRoot> META = new BasicMetaObject<>(
                ObjectKind.ROOT, GPlumRoot.class, LightRoot::new, LightRoot::importProperties,
                (BasicMetaProperty[]) LightRoot._PROPERTIES, (BasicMetaReference[]) LightRoot._REFERENCES, 
                new BasicMetaObject[] {
                        LightDatabase.META,
                        LightRole.META,
                        LightTablespace.META
                });

        @NotNull 
        @Override 
        public BasicMetaObject<GPlumRoot> getMetaObject() {
            BasicMetaObject<GPlumRoot> object = META;
            if (object == null) $$$reportNull$$$0(22);
            return object;
        }

        /**
         * Always throws and never returns. Each null-check code selects a message template, its
         * arguments and the exception type. Cases 8, 12, 14, 16, 18, 19, 20 and 21 are null
         * parameters and get IllegalArgumentException. Every other code is a null return value and
         * gets IllegalStateException. The same case list appears in five switches, so adding or
         * moving a code means editing all of them.
         */
        private static void $$$reportNull$$$0(int i) {
            String format;
            switch (i) {
                case 8:
                case 12:
                case 14:
                case 16:
                case 18:
                case 19:
                case 20:
                case 21:
                    format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                    break;
                default:
                    format = "@NotNull method %s.%s must not return null";
                    break;
            }
            // Parameter messages take three arguments (parameter name, class, method). Return
            // messages take two (class, method). The array length must match the number of %s
            // placeholders in the chosen template.
            int argCount;
            switch (i) {
                case 8:
                case 12:
                case 14:
                case 16:
                case 18:
                case 19:
                case 20:
                case 21:
                    argCount = 3;
                    break;
                default:
                    argCount = 2;
                    break;
            }
            Object[] args = new Object[argCount];
            // For code 14 the result reads "Argument for @NotNull parameter 'dbms' of
            // com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot.setDbms must
            // not be null".
            switch (i) {
                case 8:
                    args[0] = "other";
                    break;
                case 12:
                    args[0] = "defaultCasing";
                    break;
                case 14:
                    args[0] = "dbms";
                    break;
                case 16:
                    args[0] = "grants";
                    break;
                case 18:
                    args[0] = "consumer";
                    break;
                case 19:
                case 21:
                    args[0] = "_properties";
                    break;
                case 20:
                    args[0] = "_obj";
                    break;
                default:
                    // For return-value codes the first argument is the class name. For code 22 the
                    // message reads "@NotNull method
                    // com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot.getMetaObject
                    // must not return null".
                    args[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot";
                    break;
            }
            switch (i) {
                case 1:
                    args[1] = "getFamilyKinds";
                    break;
                case 2:
                    args[1] = "getFamilies";
                    break;
                case 3:
                    args[1] = "getDatabases";
                    break;
                case 4:
                    args[1] = "getRoles";
                    break;
                case 5:
                    args[1] = "getTablespaces";
                    break;
                case 6:
                case 9:
                    args[1] = "identity";
                    break;
                case 7:
                    args[1] = "getPredecessors";
                    break;
                case 8:
                case 12:
                case 14:
                case 16:
                case 18:
                case 19:
                case 20:
                case 21:
                    args[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot";
                    break;
                case 10:
                    args[1] = "getDisplayName";
                    break;
                case 11:
                    args[1] = "getDefaultCasing";
                    break;
                case 13:
                    args[1] = "getDbms";
                    break;
                case 15:
                    args[1] = "getGrants";
                    break;
                case 17:
                    args[1] = "getTimeZones";
                    break;
                case 22:
                    args[1] = "getMetaObject";
                    break;
                default:
                    args[1] = "getKind";
                    break;
            }
            // Only parameter codes fill a third slot. The default branch writes nothing, because
            // those arrays have length two.
            switch (i) {
                case 8:
                    args[2] = "getDisplayOrder";
                    break;
                case 12:
                    args[2] = "setDefaultCasing";
                    break;
                case 14:
                    args[2] = "setDbms";
                    break;
                case 16:
                    args[2] = "setGrants";
                    break;
                case 18:
                    args[2] = "exportProperties";
                    break;
                case 19:
                case 20:
                case 21:
                    args[2] = "importProperties";
                    break;
                default:
                    break;
            }
            String message = String.format(format, args);
            RuntimeException exception;
            switch (i) {
                case 8:
                case 12:
                case 14:
                case 16:
                case 18:
                case 19:
                case 20:
                case 21:
                    exception = new IllegalArgumentException(message);
                    break;
                default:
                    exception = new IllegalStateException(message);
                    break;
            }
            throw exception;
        }

        static final class LightTablespace extends LightBaseRegularElement implements GPlumTablespace {
            /**
             * Property table for tablespaces. Each entry gives the property id, its default value,
             * a getter, a setter and a flag. The setters cast the incoming value to a fixed type,
             * such as String, Boolean, Long or List. A value of any other type fails with
             * ClassCastException. Entries are kept in alphabetical order of their ids.
             */
            static final BasicMetaProperty<GPlumTablespace, ?>[] _PROPERTIES = new BasicMetaProperty[] {
                            new BasicMetaProperty(
                                    LightTablespace.COMMENT,
                                    null,
                                    el -> ((BasicNamedElement) el).getComment(),
                                    (el, v) -> ((BasicModNamedElement) el).setComment((String) v),
                                    false
                            ),
                            new BasicMetaProperty(
                                    LightTablespace.LOCATION,
                                    null,
                                    el -> ((PgGPlumBaseTablespace) el).getLocation(),
                                    (el, v) -> ((PgGPlumBaseTablespace) el).setLocation((String) v),
                                    false
                            ),
                            new BasicMetaProperty(
                                    LightTablespace.NAME,
                                    ModelConsts.NO_NAME,
                                    el -> ((BasicNamedElement) el).getName(),
                                    (el, v) -> ((BasicModNamedElement) el).setName((String) v),
                                    false
                            ),
                            new BasicMetaProperty(
                                    LightTablespace.NAME_QUOTED,
                                    false,
                                    el -> ((BasicNamedElement) el).isNameQuoted(),
                                    (el, v) -> ((BasicModNamedElement) el).setNameQuoted((Boolean) v),
                                    false
                            ),
                            new BasicMetaProperty(
                                    LightTablespace.NAME_SCRIPTED,
                                    false,
                                    el -> ((BasicNamedElement) el).isNameScripted(),
                                    (el, v) -> ((BasicModNamedElement) el).setNameScripted((Boolean) v),
                                    false
                            ),
                            new BasicMetaProperty(
                                    LightTablespace.NAME_SURROGATE,
                                    false,
                                    el -> ((BasicNamedElement) el).isNameSurrogate(),
                                    (el, v) -> ((BasicModNamedElement) el).setNameSurrogate((Boolean) v),
                                    false
                            ),
                            new BasicMetaProperty(
                                    LightTablespace.OBJECT_ID,
                                    Long.MIN_VALUE,
                                    el -> ((BasicIdentifiedElement) el).getObjectId(),
                                    (el, v) -> ((BasicModIdentifiedElement) el).setObjectId((Long) v),
                                    true
                            ),
                            new BasicMetaProperty(
                                    LightTablespace.OPTIONS,
                                    Collections.emptyList(),
                                    el -> ((PgGPlumBaseTablespace) el).getOptions(),
                                    (el, v) -> ((PgGPlumBaseTablespace) el).setOptions((List) v),
                                    false
                            ),
                            new BasicMetaProperty(
                                    LightTablespace.OUTDATED,
                                    false,
                                    el -> ((BasicElement) el).isOutdated(),
                                    (el, v) -> ((BasicModElement) el).setOutdated((Boolean) v),
                                    true
                            ),
                            new BasicMetaProperty(
                                    LightTablespace.STATE_NUMBER,
                                    0L,
                                    el -> ((PgBaseCatalogObject) el).getStateNumber(),
                                    (el, v) -> ((PgBaseCatalogObject) el).setStateNumber((Long) v),
                                    true
                            )
                    };

            /**
             * The only reference is the owner. The getter, reference getter and reference setter
             * all cast the element to PgBaseObjectWithOwner. The trailing id array is empty.
             */
            @SuppressWarnings("unchecked")
            static final BasicMetaReference<GPlumTablespace, ?>[] _REFERENCES = new BasicMetaReference[] {
                    new BasicMetaReference(LightTablespace.OWNER_REF, 1,
                            el -> ((PgBaseObjectWithOwner) el).getOwner(),
                            el -> ((PgBaseObjectWithOwner) el).getOwnerRef(),
                            (el, v) -> ((PgBaseObjectWithOwner) el).setOwnerRef((BasicReference) v),
                            (BasicMetaPropertyId[]) ContainerUtil.ar(new BasicMetaPropertyId[0])
                    )
            };

            /**
             * Child meta list is null because tablespaces have no child families.
             */
            static BasicMetaObject<GPlumTablespace> META = new BasicMetaObject<>(
                    ObjectKind.TABLESPACE, GPlumTablespace.class, LightTablespace::new, LightTablespace::importProperties,
                    (BasicMetaProperty[]) LightTablespace._PROPERTIES, (BasicMetaReference[]) LightTablespace._REFERENCES, null);

            @NotNull 
            @Override 
            public BasicMetaObject<GPlumTablespace> getMetaObject() {
                BasicMetaObject<GPlumTablespace> object = LightTablespace.META;
                if (object == null) $$$reportNull$$$0(15);
                return object;
            }

            private static void $$$reportNull$$$0(int i) {
                String format;
                switch (i) {
                    case 5:
                    case 9:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                        break;
                    default:
                        format = "@NotNull method %s.%s must not return null";
                        break;
                }
                // Three format arguments for parameter codes and two for return codes. This must
                // stay in step with the template choice above.
                int argCount;
                switch (i) {
                    case 5:
                    case 9:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        argCount = 3;
                        break;
                    default:
                        argCount = 2;
                        break;
                }
                Object[] args = new Object[argCount];
                switch (i) {
                    case 5:
                        args[0] = "other";
                        break;
                    case 9:
                        args[0] = "name";
                        break;
                    case 11:
                        args[0] = "consumer";
                        break;
                    case 12:
                    case 14:
                        args[0] = "_properties";
                        break;
                    case 13:
                        args[0] = "_obj";
                        break;
                    default:
                        args[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightTablespace";
                        break;
                }
                switch (i) {
                    case 1:
                        args[1] = "getFamilyKinds";
                        break;
                    case 2:
                        args[1] = "getFamilies";
                        break;
                    case 3:
                    case 6:
                        args[1] = "identity";
                        break;
                    case 4:
                        args[1] = "getPredecessors";
                        break;
                    case 5:
                    case 9:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        args[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightTablespace";
                        break;
                    case 7:
                        args[1] = "getDisplayName";
                        break;
                    case 8:
                        args[1] = "getName";
                        break;
                    case 10:
                        args[1] = "getOptions";
                        break;
                    case 15:
                        args[1] = "getMetaObject";
                        break;
                    default:
                        args[1] = "getKind";
                        break;
                }
                switch (i) {
                    case 5:
                        args[2] = "getDisplayOrder";
                        break;
                    case 9:
                        args[2] = "setName";
                        break;
                    case 11:
                        args[2] = "exportProperties";
                        break;
                    case 12:
                    case 13:
                    case 14:
                        args[2] = "importProperties";
                        break;
                    default:
                        break;
                }
                String message = String.format(format, args);
                RuntimeException exception;
                switch (i) {
                    case 5:
                    case 9:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        exception = new IllegalArgumentException(message);
                        break;
                    default:
                        exception = new IllegalStateException(message);
                        break;
                }
                throw exception;
            }
        }
    }
}
