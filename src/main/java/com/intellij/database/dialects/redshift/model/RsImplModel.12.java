package com.intellij.database.dialects.redshift.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.properties.PgDataTypeSubKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RsImplModel extends BaseModel implements RsModel {
  /**
   * Binds the Redshift model to its root meta object and to the constructor used to create new
   * model instances.
   */
  public static final BasicMetaModel<RsModel> META = new BasicMetaModel<>(Dbms.REDSHIFT, LightRoot.META, RsModel.class, RsImplModel::new);
  
  static final class LightRoot extends LightBaseRoot implements RsRoot {
    private int myHashCode;

    /**
     * Packs three root properties into one byte: a boolean at bit 4 (mask 16), a nullable enum in
     * bits 2..3 (mask 12) and another in bits 0..1 (mask 3). Each nullable enum has only two bits,
     * so null plus its constants must fit in four codes.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * Null means the root declares no references.
     */
    static final BasicMetaReference<RsRoot, ?>[] _REFERENCES = null;
    static final class LightDatabase extends LightBaseRegularElement implements RsDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks an object id that was never set.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final class LightSchema extends LightBaseRegularElement implements RsSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        /**
         * 0 is the unset state number.
         */
        private long myStateNumber = 0;

        static final class LightAggregate extends LightBaseRegularElement implements RsAggregate {
          @Override
          @NotNull
          public BasicMetaObject<RsAggregate> getMetaObject() {
            return META;
          }
          /**
           * Registers the aggregate kind with its constructor, importer, property and reference
           * tables, and LightAggregateArgument as its only child kind.
           */
          static BasicMetaObject<RsAggregate> META = new BasicMetaObject<>(ObjectKind.AGGREGATE,
                                                                         RsAggregate.class,
                                                                         LightAggregate::new,
                                                                         LightAggregate::importProperties,
                                                                         _PROPERTIES,
                                                                         _REFERENCES,
                                                                         new BasicMetaObject<?>[]{LightAggregateArgument.META});

          static final class LightAggregateArgument extends LightBaseRegularElement implements RsAggregateArgument {
            @Override
            @NotNull
            public BasicMetaObject<RsAggregateArgument> getMetaObject() {
              return META;
            }
          }
        }

        static final class LightDefType extends LightBaseRegularElement implements RsDefType {
          private int myHashCode;
          /**
           * Holds a cached hash code that stays stored across reads; it is not recomputed from the
           * fields.
           */
          public int getStoredHashCode() {
            return myHashCode;
          }
          protected void setStoredHashCode(int value) {
            myHashCode = value;
          }

          // Boolean flags (bits 3..7) and the sub kind (bits 0..2) packed into one byte
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgDataTypeSubKind.NONE), 0, 7));
          @Nullable
          private String myComment = null;
          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }
          @Override
          public void setComment(@Nullable String comment) {
            // Every setter checks the frozen state before assigning, so a frozen element throws
            // and keeps its old value.
            checkFrozen();
            // Comment, expression and definition strings are deduplicated so equal texts can share
            // one instance. Null is passed through as null.
            myComment = deduplicateNullable(comment);
          }

          @Nullable
          private String myDefaultExpression = null;
          @Override
          @Nullable
          public String getDefaultExpression() {
            return myDefaultExpression;
          }
          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            checkFrozen();
            myDefaultExpression = deduplicateNullable(defaultExpression);
          }

          @Nullable
          private String myDefinition = null;
          @Override
          @Nullable
          public String getDefinition() {
            return myDefinition;
          }
          @Override
          public void setDefinition(@Nullable String definition) {
            checkFrozen();
            myDefinition = deduplicateNullable(definition);
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);
          @Override
          @NotNull
          public String getName() {
            return myName;
          }
          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Name is never null; an unnamed element holds NO_NAME, which export leaves out.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Each flag setter rewrites only its own mask in the shared byte and leaves the other
            // four flags and the sub kind as they were. The cast back to byte keeps the low eight
            // bits, which hold every mask up to 128.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 32);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }
          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 64);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            // Bit 7 is the byte's sign bit, so _compact0 reads as negative when nameSurrogate is
            // set. Reads go through the mask, not through a sign test.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 128);
          }

          @Override
          public boolean isNotNull() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }
          @Override
          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 3, 8);
          }

          /**
           * Long.MIN_VALUE marks an object id that was never set, not a real id.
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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }
          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 16);
          }

          /**
           * 0 is the unset state number and is not exported.
           */
          private long myStateNumber = 0;
          @Override
          public long getStateNumber() {
            return myStateNumber;
          }
          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          @Override
          @NotNull
          public PgDataTypeSubKind getSubKind() {
            return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), PgDataTypeSubKind.class);
          }
          @Override
          public void setSubKind(@NotNull PgDataTypeSubKind subKind) {
            checkFrozen();
            // The sub kind gets three bits (mask 7), so at most eight encoded values fit. A larger
            // code would be cut by the mask rather than spill into the flag bits.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(subKind), 0, 7);
          }

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.OBJECT_TYPE;
          }
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // OBJECT_ATTRIBUTE is reported as the family kind even though getAttributes gives an
            // empty family.
            return Collections.singletonList(ObjectKind.OBJECT_ATTRIBUTE);
          }
          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            // No child families exist, matching hasChildren returning false.
            return Collections.emptyList();
          }
          @Override
          @NotNull
          @SuppressWarnings("unchecked")
          public ModPositioningNamingFamily<RsDefTypeAttribute> getAttributes() {
            // Types have no attribute family here, so the shared empty NullFamily stands in. The
            // raw cast is needed because NullFamily is not typed for RsDefTypeAttribute.
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }
          @Override
          @Nullable
          public String getRealName() {
            return RsGeneratedModelUtil.getRealName(this);
          }
          @Override
          @Nullable
          public String getNaturalName() {
            return RsGeneratedModelUtil.getNaturalName(this);
          }
          @Override
          @Nullable
          public Schema getParent() {
            // This element is not attached to a schema, so parent, parent family, database and
            // schema all return null.
            return null;
          }
          @Override
          @Nullable
          public ModNamingIdentifyingFamily<RsDefType> getParentFamily() {
            return null;
          }
          public boolean hasChildren() {
            return false;
          }
          @Override
          public BasicDatabase getDatabase() {
            return null;
          }
          @Override
          public RsSchema getSchema() {
            return null;
          }
          @Override
          @NotNull
          public String identity() {
            // The default identity includes surrogate naming.
            return identity(true);
          }
          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return RsGeneratedModelUtil.getPredecessors((BasicElement)this);
          }
          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return RsGeneratedModelUtil.isElementSurrogate(this);
          }
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Elements of other kinds are not ordered relative to a type and compare as equal (0).
            if (!(other instanceof RsDefType)) return 0;
            return RsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(RsDefType)other);
          }
          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }
          @Override
          @NotNull
          public String getDisplayName() {
            return RsGeneratedModelUtil.getDisplayName(this);
          }
          @Override
          public boolean isAutoCreated() {
            return RsGeneratedModelUtil.getAutoCreated(this);
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            String defaultExpression = getDefaultExpression();
            if (defaultExpression != null) consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
            String definition = getDefinition();
            if (definition != null) consumer.accept("Definition", PropertyConverter.export(definition));
            String name = getName();
            // Export writes a property only when it differs from its field default: NO_NAME for
            // the name, false for flags, Long.MIN_VALUE for the object id, 0 for the state number
            // and NONE for the sub kind. Import must restore these defaults for absent keys, or a
            // round trip changes the element.
            if (name != null && !RsImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            boolean notNull = isNotNull();
            if (notNull) consumer.accept("NotNull", PropertyConverter.export(notNull));
            long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            long stateNumber = getStateNumber();
            if (stateNumber != 0L) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            PgDataTypeSubKind subKind = getSubKind();
            if (subKind != null && !RsImplModel.eq(subKind, PgDataTypeSubKind.NONE)) consumer.accept("SubKind", PropertyConverter.export(subKind));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Delegates to the static importer that is also registered in the meta object, so both
            // paths share one mapping.
            importProperties(this, _properties);
          }
        }
      }
    }
  }
}
