package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {
  /**
   * The storage factory casts its argument to ModelTextStorage, so this model can only be built
   * over text storage.
   */
  public static final BasicMetaModel<PgModel> META = new BasicMetaModel(Dbms.POSTGRES, LightRoot.META, PgModel.class,
    storage -> new PgImplModel((ModelTextStorage) storage));

  static final class LightRoot extends LightBaseRoot implements PgRoot {
    private int myHashCode;

    /**
     * Three fields share this byte without overlap. Mask 16 is bit 4 and holds a boolean. Mask 12
     * is bits 2 and 3, and mask 3 is bits 0 and 1; each holds a nullable enum code in two bits.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root declares no references.
     */
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements PgDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks an object id that was never set, as in the collation's field.
       */
      private long myObjectId = Long.MIN_VALUE;
      private BasicReference myOwner;

      static final class LightSchema extends LightBaseRegularElement implements PgSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        private long myStateNumber = 0L;
        private BasicReference myOwner;

        static final class LightAggregate extends LightBaseRegularElement implements PgAggregate {

          static final class LightAggregateArgument extends LightBaseRegularElement implements PgAggregateArgument {
            static final BasicMetaReference<PgAggregateArgument, ?>[] _REFERENCES = null;
            /**
             * The null child array makes an aggregate argument a leaf in the meta tree.
             */
            static BasicMetaObject<PgAggregateArgument> META = new BasicMetaObject(ObjectKind.ARGUMENT,
              PgAggregateArgument.class, LightAggregateArgument::new, LightAggregateArgument::importProperties,
              LightAggregateArgument._PROPERTIES, LightAggregateArgument._REFERENCES, (BasicMetaObject<?>[]) null);

            @Override
            @NotNull
            public BasicMetaObject<PgAggregateArgument> getMetaObject() {
              return META;
            }
          }

          /**
           * Aggregate arguments are the only child kind registered for an aggregate.
           */
          static BasicMetaObject<PgAggregate> META = new BasicMetaObject(ObjectKind.AGGREGATE,
            PgAggregate.class, LightAggregate::new, LightAggregate::importProperties,
            LightAggregate._PROPERTIES, LightAggregate._REFERENCES,
            new BasicMetaObject[]{LightAggregateArgument.META});

          @Override
          @NotNull
          public BasicMetaObject<PgAggregate> getMetaObject() {
            return META;
          }
        }

        static final class LightCollation extends LightBaseRegularElement implements PgCollation {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.COLLATION;
          }

          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<PgCollation> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public PgSchema getSchema() {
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

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {
            return PgGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return PgGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * The no-argument form includes surrogate parts of the identity.
           */
          @Override
          @NotNull
          public String identity() {
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return PgGeneratedModelUtil.getPredecessors((BasicElement) this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return PgGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Comparing with anything that is not a collation gives 0, so only collations are
           * ordered against each other.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof PgCollation)) {
              return 0;
            }
            return PgGeneratedModelUtil.getDisplayOrder((BasicElement) this, other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return PgGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return PgGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isAutoCreated() {
            return PgGeneratedModelUtil.getAutoCreated(this);
          }

          // Boolean flags packed into one byte: outdated (bit 0), nameQuoted (bit 1),
          // nameScripted (bit 2), nameSurrogate (bit 3)
          private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Nullable
          private String myCType = null;

          @Override
          @Nullable
          public String getCType() {
            return myCType;
          }

          @Override
          public void setCType(@Nullable String cType) {
            // The frozen check runs before the field is assigned, as in the other setters that
            // call it.
            checkFrozen();
            myCType = PgImplModel.deduplicateNullable(cType);
          }

          @Nullable
          private String myCollate = null;

          @Override
          @Nullable
          public String getCollate() {
            return myCollate;
          }

          @Override
          public void setCollate(@Nullable String collate) {
            checkFrozen();
            myCollate = PgImplModel.deduplicateNullable(collate);
          }

          @Nullable
          private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = PgImplModel.deduplicateNullable(comment);
          }

          @NotNull
          private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names go through deduplicate rather than deduplicateNullable because the field is
            // declared not null.
            myName = PgImplModel.deduplicate(name);
          }

          /**
           * Each getter and setter must use the same shift and mask pair as the initializer above.
           * A mismatched pair would read or overwrite a different flag.
           */
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact works on a wider type, so the result is narrowed back to the byte
            // field. All four flag masks fit in bits 0 to 3, so nothing is lost.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0,
              PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0,
              PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0,
              PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          /**
           * Long.MIN_VALUE means no object id. exportProperties omits the property while it holds
           * this value.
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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0,
              PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          /**
           * Zero is the default state number, and export skips it.
           */
          private long myStateNumber = 0L;
          private BasicReference myOwner;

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
          @Nullable
          public PgRole getOwner() {
            return null;
          }

          @Override
          @Nullable
          public BasicReference getOwnerRef() {
            return myOwner;
          }

          @Override
          public void setOwnerRef(@Nullable BasicReference ref) {
            myOwner = ref;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written. A null string is skipped,
           * NO_NAME is skipped, false flags are skipped, an object id of Long.MIN_VALUE is
           * skipped, and a state number of 0 is skipped. A reader must therefore treat a missing
           * property as its default. For example, a collation with only a name "c1" and nameQuoted
           * set exports exactly two entries, Name and NameQuoted.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String cType = getCType();
            if (cType != null) {
              consumer.accept("CType", PropertyConverter.export(cType));
            }
            String collate = getCollate();
            if (collate != null) {
              consumer.accept("Collate", PropertyConverter.export(collate));
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String name = getName();
            // The placeholder NO_NAME is the initial value, so an unnamed collation exports no
            // Name entry.
            if (name != null && !PgImplModel.eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            boolean nameScripted = isNameScripted();
            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            long objectId = getObjectId();
            // Zero and negative ids other than Long.MIN_VALUE are still exported.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            long stateNumber = getStateNumber();
            if (stateNumber != 0L) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            BasicReference owner = getOwnerRef();
            if (owner != null) {
              // The owner reference writes its own entries under the OWNER_REF key instead of a
              // single name and value pair.
              owner.exportProperties(OWNER_REF, consumer);
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // This delegates to the static importProperties, the same routine the meta objects
            // register for new elements.
            importProperties(this, _properties);
          }
        }
      }
    }
  }
}
