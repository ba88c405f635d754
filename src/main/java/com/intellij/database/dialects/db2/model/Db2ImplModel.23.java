package com.intellij.database.dialects.db2.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModMajorObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSynonym;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSynonym;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model
{
    /**
     * Binds the DB2 LUW dialect to this model class. Db2ImplModel::new is the factory used to
     * create instances.
     */
    public static final BasicMetaModel<Db2Model> META = new BasicMetaModel<>(Dbms.DB2_LUW, LightRoot.META,
                                                                             Db2Model.class,
                                                                             Db2ImplModel::new);

    static final class LightRoot extends BaseModel.LightBaseRoot implements Db2Root
    {
        private int myHashCode;
        /**
         * The root declares no references, so this array is null rather than empty.
         */
        static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;

        static final class LightSchema extends BaseModel.LightBaseRegularElement implements Db2Schema
        {
            private int myHashCode;

            /**
             * The schema name starts as the deduplicated NO_NAME placeholder, as the synonym name
             * does.
             */
            private @org.jetbrains.annotations.NotNull String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);
            /**
             * The schema declares no references, so this array is null rather than empty.
             */
            static final BasicMetaReference<Db2Schema, ?>[] _REFERENCES = null;

            static final class LightSynonym extends BaseModel.LightBaseRegularElement implements Db2Synonym
            {
                static final BasicMetaReference<Db2Synonym, ?>[] _REFERENCES;
                private int myHashCode;

                @NotNull
                @Override
                public ObjectKind getKind()
                {
                    return ObjectKind.SYNONYM;
                }

                /**
                 * This light element keeps no link to a parent, database or schema, so all upward
                 * navigation returns null.
                 */
                @Nullable
                @Override
                public Schema getParent()
                {
                    return null;
                }

                @Nullable
                @Override
                public ModNamingIdentifyingFamily<Db2Synonym> getParentFamily()
                {
                    return null;
                }

                @Override
                public BasicDatabase getDatabase()
                {
                    return null;
                }

                @Override
                public Db2Schema getSchema()
                {
                    return null;
                }

                @NotNull
                @Override
                public List<ObjectKind> getFamilyKinds()
                {
                    return Collections.emptyList();
                }

                @NotNull
                @Override
                public List<? extends ModFamily<? extends BasicModElement>> getFamilies()
                {
                    return Collections.emptyList();
                }

                /**
                 * Holds a hash code supplied from outside. The element does not compute it itself.
                 */
                protected void setStoredHashCode(int i)
                {
                    myHashCode = i;
                }

                public int getStoredHashCode()
                {
                    return myHashCode;
                }

                /**
                 * A synonym declares no family kinds, so it never has children.
                 */
                public boolean hasChildren()
                {
                    return false;
                }

                /**
                 * Only values that differ from their defaults are written: null comment,
                 * ModelConsts.NO_NAME, false flags and Long.MIN_VALUE object id. importProperties
                 * restores exactly these defaults for missing keys, so an export then import
                 * round-trips. A default changed here must also change in importProperties and
                 * _PROPERTIES.
                 */
                @Override
                public void exportProperties(@NotNull NameValueConsumer<String> _consumer)
                {
                    String comment = getComment();
                    if (comment != null)
                    {
                        _consumer.accept("Comment", PropertyConverter.export(comment));
                    }
                    String name = getName();
                    // A name equal to NO_NAME is the placeholder default, so it is omitted like
                    // the other defaults.
                    if (name != null && !Db2ImplModel.eq(name, ModelConsts.NO_NAME))
                    {
                        _consumer.accept("Name", PropertyConverter.export(name));
                    }
                    boolean nameQuoted = isNameQuoted();
                    if (nameQuoted)
                    {
                        _consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
                    }
                    boolean nameScripted = isNameScripted();
                    if (nameScripted)
                    {
                        _consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
                    }
                    boolean nameSurrogate = isNameSurrogate();
                    if (nameSurrogate)
                    {
                        _consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
                    }
                    long objectId = getObjectId();
                    // Long.MIN_VALUE marks an unset object id, so 0 and negative ids other than
                    // the minimum are still exported.
                    if (objectId != Long.MIN_VALUE)
                    {
                        _consumer.accept("ObjectId", PropertyConverter.export(objectId));
                    }
                    boolean outdated = isOutdated();
                    if (outdated)
                    {
                        _consumer.accept("Outdated", PropertyConverter.export(outdated));
                    }
                    BasicReference targetObjectRef = getTargetObjectRef();
                    if (targetObjectRef != null)
                    {
                        // The reference writes its own keys under TARGET_OBJECT_REF instead of a
                        // single value.
                        targetObjectRef.exportProperties(TARGET_OBJECT_REF, _consumer);
                    }
                }

                @Override
                public void importProperties(@NotNull NameValueGetter<String> _properties)
                {
                    importProperties(this, _properties);
                }

                /**
                 * META registers this static form as the importer, and the instance method
                 * delegates to it. Every key is read before any setter runs. Each absent key
                 * resets its property to the same default exportProperties skips, so importing
                 * over a populated object clears whatever the source omits.
                 */
                static void importProperties(@NotNull Db2Synonym _obj, @NotNull NameValueGetter<String> _properties)
                {
                    String Comment = _properties.get("Comment");
                    String Name = _properties.get("Name");
                    String NameQuoted = _properties.get("NameQuoted");
                    String NameScripted = _properties.get("NameScripted");
                    String NameSurrogate = _properties.get("NameSurrogate");
                    String ObjectId = _properties.get("ObjectId");
                    String Outdated = _properties.get("Outdated");
                    _obj.setComment(Comment != null ? PropertyConverter.importString(Comment) : null);
                    // A missing name becomes ModelConsts.NO_NAME rather than null, which keeps the
                    // @NotNull contract of setName.
                    _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
                    _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
                    _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
                    _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
                    _obj.setObjectId(ObjectId != null ? PropertyConverter.importLong(ObjectId) : Long.MIN_VALUE);
                    _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
                    _obj.setTargetObjectRef(Db2GeneratedModelUtil.importReference(_obj.getMetaObject(), TARGET_OBJECT_REF, _properties));
                }

                @Nullable
                @Override
                public String getRealName()
                {
                    return Db2GeneratedModelUtil.getRealName(this);
                }

                @Nullable
                @Override
                public String getNaturalName()
                {
                    return Db2GeneratedModelUtil.getNaturalName(this);
                }

                /**
                 * The no-argument identity always includes the surrogate part. Call
                 * identity(false) to leave it out.
                 */
                @NotNull
                @Override
                public String identity()
                {
                    return identity(true);
                }

                @NotNull
                @Override
                public Iterable<? extends BasicElement> getPredecessors()
                {
                    // The cast to BasicSynonym selects the synonym-specific overload of
                    // getPredecessors.
                    return Db2GeneratedModelUtil.getPredecessors((BasicSynonym) this);
                }

                /**
                 * Elements of any other type compare as equal (0), so ordering is decided only
                 * between two synonyms.
                 */
                public int getDisplayOrder(@NotNull BasicElement _other)
                {
                    return !(_other instanceof Db2Synonym)
                            ? 0
                            : Db2GeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) _other);
                }

                @NotNull
                @Override
                public String identity(boolean _includingSurrogate)
                {
                    return Db2GeneratedModelUtil.identity((BasicElement) this, _includingSurrogate);
                }

                @NotNull
                @Override
                public String getDisplayName()
                {
                    return Db2GeneratedModelUtil.getDisplayName(this);
                }

                @Override
                public boolean isElementSurrogate()
                {
                    return Db2GeneratedModelUtil.isElementSurrogate(this);
                }

                @Override
                public boolean isAutoCreated()
                {
                    return Db2GeneratedModelUtil.getAutoCreated(this);
                }

                /**
                 * Four boolean flags share this one byte, one bit each: Outdated uses shift 0 and
                 * mask 1, NameQuoted shift 1 and mask 2, NameScripted shift 2 and mask 4,
                 * NameSurrogate shift 3 and mask 8. Each getter and setter must pass the same
                 * shift and mask pair as this initializer. Reusing a pair would make two flags
                 * overwrite each other. All four start false, matching their import and meta
                 * defaults.
                 */
                private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
                private @org.jetbrains.annotations.Nullable String myComment = null;

                @Override
                public @org.jetbrains.annotations.Nullable String getComment()
                {
                    return myComment;
                }

                @Override
                public void setComment(@org.jetbrains.annotations.Nullable String _comment)
                {
                    checkFrozen();
                    // deduplicateNullable is used because a comment may be null, unlike the name.
                    myComment = Db2ImplModel.deduplicateNullable(_comment);
                }

                private @org.jetbrains.annotations.NotNull String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

                @Override
                public @org.jetbrains.annotations.NotNull String getName()
                {
                    return myName;
                }

                @Override
                public void setName(@org.jetbrains.annotations.NotNull String _name)
                {
                    checkFrozen();
                    // Goes through deduplicate, the same path as the field initializer, so every
                    // stored name is handled alike. checkFrozen runs first, so nothing is stored
                    // when it rejects the call.
                    myName = Db2ImplModel.deduplicate(_name);
                }

                @Override
                public boolean isNameQuoted()
                {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
                }

                @Override
                public void setNameQuoted(boolean _nameQuoted)
                {
                    checkFrozen();
                    _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameQuoted), 1, 2);
                }

                @Override
                public boolean isNameScripted()
                {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
                }

                @Override
                public void setNameScripted(boolean _nameScripted)
                {
                    checkFrozen();
                    _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameScripted), 2, 4);
                }

                @Override
                public boolean isNameSurrogate()
                {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
                }

                @Override
                public void setNameSurrogate(boolean _nameSurrogate)
                {
                    checkFrozen();
                    _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameSurrogate), 3, 8);
                }

                /**
                 * Starts at the Long.MIN_VALUE sentinel that export treats as "no id".
                 */
                private long myObjectId = Long.MIN_VALUE;
                private BasicReference myTargetObject;

                @Override
                public long getObjectId()
                {
                    return myObjectId;
                }

                @Override
                public void setObjectId(long _objectId)
                {
                    checkFrozen();
                    myObjectId = _objectId;
                }

                @Override
                public boolean isOutdated()
                {
                    return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
                }

                @Override
                public void setOutdated(boolean _outdated)
                {
                    checkFrozen();
                    _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_outdated), 0, 1);
                }

                @Override
                public @org.jetbrains.annotations.Nullable BasicModMajorObject getTargetObject()
                {
                    return null;
                }

                @Override
                public @org.jetbrains.annotations.Nullable BasicReference getTargetObjectRef()
                {
                    return myTargetObject;
                }

                @Override
                public void setTargetObjectRef(@org.jetbrains.annotations.Nullable BasicReference _targetObject)
                {
                    myTargetObject = _targetObject;
                }

                /**
                 * The default value in each entry must equal the fallback used in importProperties
                 * and the value skipped in exportProperties. The getter and setter references must
                 * match the same property.
                 */
                static final BasicMetaProperty<Db2Synonym, ?>[] _PROPERTIES =
                {
                        new BasicMetaProperty<>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, false),
                        new BasicMetaProperty<>(LightSynonym.NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, false),
                        new BasicMetaProperty<>(LightSynonym.NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, false),
                        new BasicMetaProperty<>(LightSynonym.NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, false),
                        new BasicMetaProperty<>(LightSynonym.NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, false),
                        new BasicMetaProperty<>(LightSynonym.OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, true),
                        new BasicMetaProperty<>(LightSynonym.OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, true),
                };
                static {
                    // _REFERENCES is final but has no initializer at its declaration, so this
                    // block is its only assignment. It runs after _PROPERTIES is built and before
                    // META reads it.
                    _REFERENCES = new BasicMetaReference[]
                      {
                        new BasicMetaReference<>(LightSynonym.TARGET_OBJECT_REF, 6, BasicSynonym::getTargetObject, BasicSynonym::getTargetObjectRef, BasicModSynonym::setTargetObjectRef, ContainerUtil.ar(new BasicMetaPropertyId[0])),
                      };
                }
                /**
                 * Static initializers run in textual order. This field must stay after the static
                 * block that fills _REFERENCES, or META would capture a null reference array.
                 */
                static BasicMetaObject<Db2Synonym> META = new BasicMetaObject<>(ObjectKind.SYNONYM, Db2Synonym.class, LightSynonym::new, LightSynonym::importProperties, _PROPERTIES, _REFERENCES, null);

                @Override
                public @NotNull BasicMetaObject<Db2Synonym> getMetaObject()
                {
                    return META;
                }
            }
            static final class LightTable extends BaseModel.LightBaseRegularElement implements Db2Table
            {
                private int myHashCode;

                @NotNull
                @Override
                public ObjectKind getKind()
                {
                    return ObjectKind.TABLE;
                }

                /**
                 * As with the synonym, the light table holds no parent, schema or database link.
                 */
                @Nullable
                @Override
                public Schema getParent()
                {
                    return null;
                }

                @Nullable
                @Override
                public ModNamingFamily<Db2Table> getParentFamily()
                {
                    return null;
                }

                @Override
                public BasicDatabase getDatabase()
                {
                    return null;
                }

                @Override
                public Db2Schema getSchema()
                {
                    return null;
                }

                /**
                 * These six kinds, in this order, correspond to the six family getters below. A
                 * kind added here needs a matching getter.
                 */
                @NotNull
                @Override
                public List<ObjectKind> getFamilyKinds()
                {
                    return Arrays.asList(
                            ObjectKind.CHECK,
                            ObjectKind.COLUMN,
                            ObjectKind.FOREIGN_KEY,
                            ObjectKind.INDEX,
                            ObjectKind.KEY,
                            ObjectKind.TRIGGER
                    );
                }

                /**
                 * No family objects are exposed here, even though getFamilyKinds names six kinds.
                 */
                @NotNull
                @Override
                public List<? extends ModFamily<? extends BasicModElement>> getFamilies()
                {
                    return Collections.emptyList();
                }

                protected void setStoredHashCode(int i)
                {
                    myHashCode = i;
                }

                public int getStoredHashCode()
                {
                    return myHashCode;
                }

                @NotNull
                @Override
                public ModNamingFamily<Db2Check> getChecks()
                {
                    // One shared NullFamily instance stands in for every family type. The raw cast
                    // is what lets a single instance satisfy each differently typed return.
                    return (ModNamingFamily) NullFamily.INSTANCE;
                }

                @NotNull
                @Override
                public ModPositioningNamingFamily<Db2TableColumn> getColumns()
                {
                    return (ModPositioningNamingFamily) NullFamily.INSTANCE;
                }

                @NotNull
                @Override
                public ModNamingFamily<Db2ForeignKey> getForeignKeys()
                {
                    return (ModNamingFamily) NullFamily.INSTANCE;
                }

                @NotNull
                @Override
                public ModNamingFamily<Db2Index> getIndices()
                {
                    return (ModNamingFamily) NullFamily.INSTANCE;
                }

                @NotNull
                @Override
                public ModNamingFamily<Db2Key> getKeys()
                {
                    return (ModNamingFamily) NullFamily.INSTANCE;
                }

                @NotNull
                @Override
                public ModNamingFamily<Db2Trigger> getTriggers()
                {
                    return (ModNamingFamily) NullFamily.INSTANCE;
                }

                @Nullable
                @Override
                public String getRealName()
                {
                    return Db2GeneratedModelUtil.getRealName(this);
                }

                @Nullable
                @Override
                public String getNaturalName()
                {
                    return Db2GeneratedModelUtil.getNaturalName(this);
                }

                @NotNull
                @Override
                public String identity()
                {
                    return identity(true);
                }

                @NotNull
                @Override
                public Iterable<? extends BasicElement> getPredecessors()
                {
                    // The table passes itself as a plain BasicElement, unlike the synonym, so it
                    // gets the general overload.
                    return Db2GeneratedModelUtil.getPredecessors((BasicElement) this);
                }

                /**
                 * Elements that are not tables compare as 0, so only table-to-table ordering is
                 * delegated.
                 */
                public int getDisplayOrder(@NotNull BasicElement _other)
                {
                    return !(_other instanceof Db2Table)
                            ? 0
                            : Db2GeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) _other);
                }
            }
        }
    }
}
