package com.intellij.database.dialects.hsql.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HsqlImplModel extends BaseModel implements HsqlModel {

  /**
   * Lightweight root of the Hsql model. Its only state is the packed byte, holding a boolean at
   * bit 2 and a nullable enum in bits 0 and 1.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements HsqlRoot {
    private int myHashCode;

    // packed flags: singleDb at bit 2, uri scheme enum in bits 0..1
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * Null means the root declares no meta references. Callers must not iterate it without a null
     * check.
     */
    static final BasicMetaReference<HsqlRoot, ?>[] _REFERENCES = null;

    /**
     * Lightweight database element. It holds just a deduplicated name that defaults to NO_NAME.
     */
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements HsqlDatabase {
      private int myHashCode;

      @NotNull
      private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<HsqlDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements HsqlSchema {
        private int myHashCode;

        @NotNull
        private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<HsqlSchema, ?>[] _REFERENCES = null;

        /**
         * Lightweight view. Most behaviour is delegated to HsqlGeneratedModelUtil, and only
         * comment, name, object id, source length and five packed flags are stored in fields.
         */
        static final class LightView extends BaseModel.LightBaseRegularElement implements HsqlView {
          private int myHashCode;

          @Override
          @NotNull
          public ModNamingFamily<BasicModCheck> getChecks() {
            // A view stores no checks. The shared NullFamily singleton is returned through a raw
            // cast because it carries no element type.
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModPositioningNamingFamily<HsqlViewColumn> getColumns() {
            // Columns are not held here either. The same empty singleton stands in for the view's
            // column family.
            return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          @Nullable
          public String getRealName() {
            return HsqlGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return HsqlGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The no-argument form always includes the surrogate part of the identity.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return HsqlGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return HsqlGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Elements of another kind compare as 0, so this imposes no order between a view and
           * anything that is not an HsqlView.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof HsqlView)) {
              return 0;
            }
            return HsqlGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(HsqlView)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return HsqlGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @NotNull
          public List<SourceError> getErrors() {
            return HsqlGeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            HsqlGeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * Varargs convenience. Arrays.asList wraps the array in a fixed-size list before it is
           * handed to setErrors.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return HsqlGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {
            HsqlGeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return HsqlGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            HsqlGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isTemporary() {
            return HsqlGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            HsqlGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override
          public boolean isWithDebugInfo() {
            return HsqlGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            HsqlGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return HsqlGeneratedModelUtil.getAutoCreated(this);
          }

          // packed flags: nameSurrogate (bit 4), nameScripted (3), nameQuoted (2), outdated (1), system (0)
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Nullable
          private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // Each setter calls checkFrozen before assigning, so a frozen element rejects the
            // change before any field is touched.
            checkFrozen();
            // deduplicateNullable keeps null as null, so a missing comment stays distinct from an
            // empty one.
            myComment = HsqlImplModel.deduplicateNullable(comment);
          }

          @NotNull
          private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names are deduplicated on every set, so equal names can share one instance.
            myName = HsqlImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Reads bit 2 through mask 4. For example, a packed byte of 5 (binary 00101) has bits
            // 0 and 2 set, so nameQuoted and system are true and the other three flags are false.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact rewrites only the bits under mask 4 and keeps the other four flags. The
            // narrowing cast loses nothing because every mask in this byte is at most 16.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }

          /**
           * Long.MIN_VALUE marks an unset id. exportProperties skips it and importProperties
           * restores it when the key is absent, so a real id must never be Long.MIN_VALUE.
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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }

          /**
           * 0 is the unset value. It is not written on export and is restored on import when the
           * key is absent.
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

          @Override
          public boolean isSystem() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 0, 1);
          }

          /**
           * A view here never reports children, which matches its empty check and column families.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written, so a default element exports
           * nothing. The keys have to match the ones importProperties reads.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            String name = getName();
            // NO_NAME is the default and is not exported.
            if (name != null && !HsqlImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            boolean system = isSystem();
            if (system) consumer.accept("System", PropertyConverter.export(system));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is set, and a missing key resets it to its default. An import therefore
           * replaces the previous state rather than merging into it. All keys are read before any
           * setter runs, but a value that fails to parse part way leaves the earlier setters
           * applied.
           */
          static void importProperties(@NotNull HsqlView _obj, @NotNull NameValueGetter<String> _properties) {
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String sourceTextLength = _properties.get("SourceTextLength");
            String system = _properties.get("System");
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // A missing name falls back to NO_NAME. That matches the field default and the value
            // exportProperties omits.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // Long.MIN_VALUE again means unset.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
          }

          /**
           * Each default here has to equal the field initializer, the skip test in
           * exportProperties and the fallback in importProperties. If they differ, a value equal
           * to one default but not the other is lost on a round trip.
           */
          static final BasicMetaProperty<HsqlView, ?>[] _PROPERTIES = {
            new BasicMetaProperty(LightView.COMMENT, null,   e -> ((BasicNamedElement)e).getComment(),  (e, v) -> ((BasicModNamedElement)e).setComment((String)v), false),
            new BasicMetaProperty(LightView.NAME, ModelConsts.NO_NAME,   e -> ((BasicNamedElement)e).getName(),  (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
            new BasicMetaProperty(LightView.NAME_QUOTED, false,  e -> ((BasicNamedElement)e).isNameQuoted(),  (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(LightView.NAME_SCRIPTED, false,  e -> ((BasicNamedElement)e).isNameScripted(),  (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(LightView.NAME_SURROGATE, false,  e -> ((BasicNamedElement)e).isNameSurrogate(),  (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(LightView.OBJECT_ID, Long.MIN_VALUE,   e -> ((BasicIdentifiedElement)e).getObjectId(),  (e, v) -> ((BasicModIdentifiedElement)e).setObjectId((Long)v), true),
            new BasicMetaProperty(LightView.OUTDATED, false,  e -> ((BasicElement)e).isOutdated(),  (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
            new BasicMetaProperty(LightView.SOURCE_TEXT_LENGTH, 0,   e -> ((BasicSourceAware)e).getSourceTextLength(),  (e, v) -> ((BasicModSourceAware)e).setSourceTextLength((Integer)v), true),
            new BasicMetaProperty(LightView.SYSTEM, false,  e -> ((BasicTableOrView)e).isSystem(),  (e, v) -> ((BasicModTableOrView)e).setSystem((Boolean)v), true)
          };

          static final BasicMetaReference<HsqlView, ?>[] _REFERENCES = null;

          /**
           * Lightweight view column with no parent, database, schema or families. Its flag
           * accessors are delegated to HsqlGeneratedModelUtil.
           */
          static final class LightViewColumn extends BaseModel.LightBaseRegularElement implements HsqlViewColumn {
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            /**
             * Always null. As a static nested class, the column holds no reference to an enclosing
             * view.
             */
            @Override
            @Nullable
            public View getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<HsqlViewColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public HsqlSchema getSchema() {
              return null;
            }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * Stores a precomputed hash in myHashCode. Only this column class exposes accessors
             * for that field.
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
              return HsqlGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return HsqlGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return HsqlGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return HsqlGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Unlike the view, columns are compared as arranged elements, so their order follows
              // position rather than the plain element ordering. Non-columns give 0.
              if (!(other instanceof HsqlViewColumn)) {
                return 0;
              }
              return HsqlGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(HsqlViewColumn)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return HsqlGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isComputed() {
              return HsqlGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              HsqlGeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            @Nullable
            public String getDefaultExpression() {
              return HsqlGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              HsqlGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            @Override
            public boolean isAutoCreated() {
              return HsqlGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Same layout as the view's packed flags: five booleans at bits 0 to 4 with masks 1,
             * 2, 4, 8 and 16. All start false, so the initial byte is 0. No method in this class
             * reads or writes these bits.
             */
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          }
        }
      }
    }
  }
}
