package com.intellij.database.dialects.h2.model;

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
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("UnusedDeclaration")
final class H2ImplModel extends BaseModel implements H2Model {
  /**
   * This ties the H2 dialect to the root meta object and the factory that builds a fresh model of
   * this class.
   */
  public static final BasicMetaModel<H2Model> META = new BasicMetaModel<>(Dbms.H2, LightRoot.META, H2Model.class, H2ImplModel::new);

  static final class LightRoot extends LightBaseRoot implements H2Root {
    private int myHashCode;

    static final BasicMetaReference<H2Root, ?>[] _REFERENCES = null;

    /**
     * Databases are the only child meta object declared for the root, so they are the only kind
     * placed directly beneath it.
     */
    static BasicMetaObject<H2Root> META = new BasicMetaObject(ObjectKind.ROOT,
                                                              H2Root.class, LightRoot::new, LightRoot::importProperties,
                                                              (BasicMetaProperty[]) LightRoot._PROPERTIES,
                                                              (BasicMetaReference[]) LightRoot._REFERENCES,
                                                              new BasicMetaObject[]{LightDatabase.META});

    static final class LightDatabase extends LightBaseRegularElement implements H2Database {
      private int myHashCode;

      @NotNull
      private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<H2Database, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements H2Schema {
        private int myHashCode;

        @NotNull
        private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<H2Schema, ?>[] _REFERENCES = null;

        static final class LightDomain extends LightBaseRegularElement implements H2Domain {

          @NotNull
          @Override
          public ObjectKind getKind() {
            // A domain reports itself as OBJECT_TYPE, and META below is registered with the same
            // kind. The two must stay in step.
            return ObjectKind.OBJECT_TYPE;
          }

          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<H2Domain> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public H2Schema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * The stored hash is kept in a plain field and is not recomputed here. The caller is
           * responsible for keeping it current.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {
            return H2GeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return H2GeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The plain identity includes the surrogate part. Call identity(false) to leave it
            // out.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return H2GeneratedModelUtil.getPredecessors(this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return H2GeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Only another H2Domain is ordered against this one. Any other kind of element
            // compares as 0.
            if (other instanceof H2Domain) {
              return H2GeneratedModelUtil.getDisplayOrder(this, (H2Domain)other);
            }
            return 0;
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return H2GeneratedModelUtil.identity(this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return H2GeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @NotNull
          public List<SourceError> getErrors() {
            return H2GeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            H2GeneratedModelUtil.setErrors(this, errors);
          }

          public void setErrors(SourceError... errors) {
            // The varargs form wraps the array in a list and then uses the list overload, so both
            // forms store errors the same way.
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return H2GeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {
            H2GeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return H2GeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            H2GeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isWithDebugInfo() {
            return H2GeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            H2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return H2GeneratedModelUtil.getAutoCreated(this);
          }

          private int myHashCode;
          // packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
          private byte _compact0 = (byte)
                                     ((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)) |
                                      (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)) |
                                      (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)) |
                                      (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1))
                                     );

          @Nullable
          private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // The frozen check runs before the field is touched, so a rejected change leaves the
            // object exactly as it was.
            checkFrozen();
            // Null is accepted and kept as null. Non-null text goes through the model's
            // deduplication so equal strings can share one instance.
            myComment = H2ImplModel.deduplicateNullable(comment);
          }

          @NotNull
          private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names are passed through the model's deduplication, the same way the initial NO_NAME
            // value is.
            myName = H2ImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Offset 1 with mask 2 selects bit 1 of _compact0. For example, with quoted and
            // surrogate both set, the byte holds 2 | 8 = 10.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Only bit 1 is rewritten. The outdated, scripted and surrogate bits sharing the byte
            // are kept, and the result is narrowed back to byte.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            // Offset 2 with mask 4 selects bit 2, the scripted flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            // Offset 3 with mask 8 selects bit 3, the surrogate flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          /**
           * The initial value is the same "no id" marker that export skips and import falls back
           * to.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            myObjectId = objectId;
          }

          @Override
          public boolean isOutdated() {
            // Offset 0 with mask 1 selects bit 0, the outdated flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          /**
           * Zero is the default length. Export omits it and import falls back to it.
           */
          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }

          /**
           * A domain never holds child elements.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            // A comment is exported only when present, and a missing "Comment" key imports back as
            // null.
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            String name = getName();
            // The NO_NAME placeholder is never written out. On import a missing "Name" key falls
            // back to NO_NAME, so export and import agree on what an unnamed domain looks like.
            if (name == null || H2ImplModel.eq(name, ModelConsts.NO_NAME)) {}
            else consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            // Boolean flags are exported only when true. Absent keys import as false, so false
            // values never need to be written.
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            long objectId = getObjectId();
            // Long.MIN_VALUE is the "no object id" marker. It is left out of the export, and
            // importProperties restores the same value when the key is absent, so an unset id
            // survives a round trip unchanged.
            if (objectId == Long.MIN_VALUE) {}
            else consumer.accept("ObjectId", PropertyConverter.export(objectId));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            int sourceTextLength = getSourceTextLength();
            // A zero length is skipped, matching the zero default on import.
            if (sourceTextLength == 0) {}
            else consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // This delegates to the static form so META can import into any H2Domain through
            // LightDomain::importProperties, not only into this class.
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, even when its key is absent. A missing key resets the
           * field to its default rather than keeping the old value, so importing into an existing
           * object fully replaces its state.
           */
          static void importProperties(@NotNull H2Domain _obj, @NotNull NameValueGetter<String> _properties) {
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String sourceTextLength = _properties.get("SourceTextLength");
            // Each fallback here must match both the default in _PROPERTIES and the value that
            // exportProperties skips. If one of them changes alone, a property can be lost or
            // invented on a round trip.
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // When no name is given, the domain falls back to the placeholder, never to null.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // An id that is present is parsed as a long. When it is absent, the "no id" marker is
            // used.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          }

          static final BasicMetaReference<H2Domain, ?>[] _REFERENCES = null;
          /**
           * Each entry pairs a default with getter and setter lambdas that cast the target to the
           * interface declaring the property. The defaults here are the same values
           * exportProperties omits and importProperties falls back to.
           */
          static final BasicMetaProperty<H2Domain, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(COMMENT, null, target -> ((BasicNamedElement)target).getComment(), (target, value) -> ((BasicModNamedElement)target).setComment((String)value), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, target -> ((BasicNamedElement)target).getName(), (target, value) -> ((BasicModNamedElement)target).setName((String)value), false),
            new BasicMetaProperty(NAME_QUOTED, false, target -> ((BasicNamedElement)target).isNameQuoted(), (target, value) -> ((BasicModNamedElement)target).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, target -> ((BasicNamedElement)target).isNameScripted(), (target, value) -> ((BasicModNamedElement)target).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(NAME_SURROGATE, false, target -> ((BasicNamedElement)target).isNameSurrogate(), (target, value) -> ((BasicModNamedElement)target).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, target -> ((BasicIdentifiedElement)target).getObjectId(), (target, value) -> ((BasicModIdentifiedElement)target).setObjectId((Long)value), true),
            new BasicMetaProperty(OUTDATED, false, target -> ((BasicElement)target).isOutdated(), (target, value) -> ((BasicModElement)target).setOutdated((Boolean)value), true),
            new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0, target -> ((BasicSourceAware)target).getSourceTextLength(), (target, value) -> ((BasicModSourceAware)target).setSourceTextLength((Integer)value), true)
          };

          /**
           * No child meta objects are listed, which matches hasChildren returning false and
           * getFamilies being empty.
           */
          static BasicMetaObject<H2Domain> META = new BasicMetaObject(ObjectKind.OBJECT_TYPE,
                                                                      H2Domain.class, LightDomain::new, LightDomain::importProperties,
                                                                      (BasicMetaProperty[]) LightDomain._PROPERTIES,
                                                                      (BasicMetaReference[]) LightDomain._REFERENCES,
                                                                      (BasicMetaObject[]) null);

          @Override
          @NotNull
          public BasicMetaObject<H2Domain> getMetaObject() {
            return META;
          }
        }
        static final class LightRoutine extends LightBaseRegularElement implements H2Routine {

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.ROUTINE;
          }

          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingFamily<H2Routine> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public H2Schema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            // ARGUMENT is the one child kind declared for a routine. getFamilies still returns no
            // family instances, and getArguments hands back the shared null family.
            return Collections.singletonList(ObjectKind.ARGUMENT);
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @NotNull
          public ModPositioningNamingFamily<H2Argument> getArguments() {
            // The shared NullFamily instance is returned through a raw cast, so every routine of
            // this class gets the same object and none holds arguments of its own.
            return (ModPositioningNamingFamily) BaseModel.NullFamily.INSTANCE;
          }

          @Override
          @Nullable
          public String getRealName() {
            return H2GeneratedModelUtil.getRealName(this);
          }

          private int myHashCode;
        }
      }
    }
  }
}
