package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.properties.PgOperatorKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {
  /**
   * The factory casts the given storage to ModelTextStorage, so any other storage type fails here.
   */
  public static final BasicMetaModel<PgModel> META =
    new BasicMetaModel(Dbms.POSTGRES, LightRoot.META, PgModel.class, storage -> new PgImplModel((ModelTextStorage)storage));

  /**
   * The root packs a boolean at bit 4 (mask 16), an enum at bits 2..3 (mask 12) and an enum at
   * bits 0..1 (mask 3). Both enums start as null.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements PgRoot {
    private int myHashCode;

    // one boolean flag and two nullable enums packed into a single byte
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root declares no reference properties.
     */
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements PgDatabase {
      private int myHashCode;

      private @Nullable String myComment = null;

      private @NotNull String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * As with the operator, Long.MIN_VALUE is the initial object id of a database.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements PgSchema {
        private int myHashCode;

        private @Nullable String myComment = null;

        /**
         * Schema names start as the deduplicated NO_NAME.
         */
        private @NotNull String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        static final class LightDefType extends BaseModel.LightBaseRegularElement implements PgDefType {

          static final class LightDefTypeAttribute extends BaseModel.LightBaseRegularElement implements PgDefTypeAttribute {

            /**
             * Each entry holds a property, its default, and a getter and setter that cast the
             * element to the matching basic interface. The setter also casts the value, so a value
             * of the wrong type fails with ClassCastException.
             */
            static final BasicMetaProperty<PgDefTypeAttribute, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(COMMENT, null,
                                    element -> ((BasicNamedElement)element).getComment(),
                                    (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
              new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                                    element -> ((BasicTypedElement)element).getDataType(),
                                    (element, value) -> ((BasicModTypedElement)element).setDataType((DataType)value), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME,
                                    element -> ((BasicNamedElement)element).getName(),
                                    (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
              new BasicMetaProperty(NAME_QUOTED, false,
                                    element -> ((BasicNamedElement)element).isNameQuoted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty(NAME_SCRIPTED, false,
                                    element -> ((BasicNamedElement)element).isNameScripted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
              new BasicMetaProperty(NAME_SURROGATE, false,
                                    element -> ((BasicNamedElement)element).isNameSurrogate(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty(OUTDATED, false,
                                    element -> ((BasicElement)element).isOutdated(),
                                    (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
              new BasicMetaProperty(POSITION, (short)0,
                                    element -> ((BasicArrangedElement)element).getPosition(),
                                    (element, value) -> ((BasicModArrangedElement)element).setPosition((Short)value), true)
            };
            /**
             * Null here means the attribute declares no reference properties.
             */
            static final BasicMetaReference<PgDefTypeAttribute, ?>[] _REFERENCES = null;
            /**
             * The null child array means an attribute has no nested object kinds.
             */
            static BasicMetaObject<PgDefTypeAttribute> META = new BasicMetaObject(ObjectKind.OBJECT_ATTRIBUTE, PgDefTypeAttribute.class,
                                                                                  LightDefTypeAttribute::new,
                                                                                  LightDefTypeAttribute::importProperties,
                                                                                  (BasicMetaProperty[])LightDefTypeAttribute._PROPERTIES,
                                                                                  (BasicMetaReference[])LightDefTypeAttribute._REFERENCES,
                                                                                  (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<PgDefTypeAttribute> getMetaObject() {return META;}
          }

          // child object kinds: checks and attributes
          static BasicMetaObject<PgDefType> META = new BasicMetaObject(ObjectKind.OBJECT_TYPE, PgDefType.class,
                                                                       LightDefType::new, LightDefType::importProperties,
                                                                       (BasicMetaProperty[])LightDefType._PROPERTIES,
                                                                       (BasicMetaReference[])LightDefType._REFERENCES,
                                                                       new BasicMetaObject[]{LightDefTypeCheck.META, LightDefTypeAttribute.META});

          @Override
          public @NotNull BasicMetaObject<PgDefType> getMetaObject() {return META;}
        }

        /**
         * This light operator keeps no parent link. Its parent, database and schema are always
         * null, and it has no child families.
         */
        static final class LightOperator extends BaseModel.LightBaseRegularElement implements PgOperator {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {return ObjectKind.OPERATOR;}

          @Override
          public @Nullable Schema getParent() {return null;}

          @Override
          public @Nullable ModNamingIdentifyingFamily<PgOperator> getParentFamily() {return null;}

          @Override
          public BasicDatabase getDatabase() {return null;}

          @Override
          public PgSchema getSchema() {return null;}

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {return Collections.emptyList();}

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {return Collections.emptyList();}

          /**
           * This only stores the hash code it is given and computes nothing. getStoredHashCode
           * returns the value last stored, or 0.
           */
          protected void setStoredHashCode(int hashCode) {myHashCode = hashCode;}

          public int getStoredHashCode() {return myHashCode;}

          @Override
          public @Nullable String getRealName() {return PgGeneratedModelUtil.getRealName(this);}

          @Override
          public @Nullable String getNaturalName() {return PgGeneratedModelUtil.getNaturalName(this);}

          /**
           * The no-argument identity always includes the surrogate part. Use identity(false) to
           * leave it out.
           */
          @Override
          public @NotNull String identity() {return identity(true);}

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return PgGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public boolean isElementSurrogate() {return PgGeneratedModelUtil.isElementSurrogate(this);}

          /**
           * Only another PgOperator gets a real order. Any other kind compares as 0, meaning no
           * preference.
           */
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof PgOperator)) {
              return 0;
            }
            // Both sides are ordered as overloadables, so overloads sharing a name get a stable
            // relative order.
            return PgGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return PgGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {return PgGeneratedModelUtil.getDisplayName(this);}

          @Override
          public boolean isAutoCreated() {return PgGeneratedModelUtil.getAutoCreated(this);}

          // bits 7..2: nameSurrogate, nameScripted, nameQuoted, outdated, hashes, merges; bits 1..0: operator kind
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgOperatorKind.UNKNOWN), 0, 3));
          private @Nullable String myComment = null;

          @Override
          public @Nullable String getComment() {return myComment;}

          /**
           * A comment may be null, so the nullable variant of deduplicate is used here. The name
           * setter uses the non-null one.
           */
          @Override
          public void setComment(@Nullable String comment) {checkFrozen(); myComment = PgImplModel.deduplicateNullable(comment);}

          /**
           * Hashes lives in bit 3 (mask 8). Getter, setter and initializer must use the same shift
           * and mask, or this flag would read or overwrite a neighbouring property's bit.
           */
          @Override
          public boolean isHashes() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));}

          @Override
          public void setHashes(boolean hashes) {
            // Every setter calls checkFrozen before it touches any field or bit, so the check
            // always precedes the write.
            checkFrozen();
            // applyCompact rewrites only the masked bit and keeps the other seven. With only
            // hashes set, the byte is 8.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(hashes), 3, 8);
          }

          private @NotNull DataType myLeftType = ModelConsts.NO_DATA_TYPE;

          @Override
          public @NotNull DataType getLeftType() {return myLeftType;}

          /**
           * Data types are stored as given, without deduplication. NO_DATA_TYPE is the default for
           * both the left and the result type.
           */
          @Override
          public void setLeftType(@NotNull DataType leftType) {checkFrozen(); myLeftType = leftType;}

          /**
           * Merges uses bit 2 (mask 4), directly above the two operator-kind bits.
           */
          @Override
          public boolean isMerges() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));}

          @Override
          public void setMerges(boolean merges) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(merges), 2, 4);
          }

          private @NotNull String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {return myName;}

          /**
           * Names are passed through deduplicate, including the NO_NAME default, so repeated names
           * can share one String instance.
           */
          @Override
          public void setName(@NotNull String name) {checkFrozen(); myName = PgImplModel.deduplicate(name);}

          /**
           * Name quoted uses bit 5 (mask 32), and name scripted uses bit 6 (mask 64).
           */
          @Override
          public boolean isNameQuoted() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));}

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 32);
          }

          @Override
          public boolean isNameScripted() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));}

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 64);
          }

          /**
           * Name surrogate sits in bit 7 (mask 128). When it is set, the (byte) cast makes the
           * stored byte negative. Reads go through the same mask.
           */
          @Override
          public boolean isNameSurrogate() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));}

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            // The shift 7 and mask 128 must match isNameSurrogate and the field initializer.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 128);
          }

          /**
           * Long.MIN_VALUE is the object id until setObjectId is called.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {return myObjectId;}

          @Override
          public void setObjectId(long objectId) {checkFrozen(); myObjectId = objectId;}

          @Override
          public @NotNull PgOperatorKind getOperatorKind() {
            // The operator kind has two bits (shift 0, mask 3), so at most four packed values fit.
            // Widening it would collide with merges at bit 2.
            return (PgOperatorKind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), PgOperatorKind.class);
          }

          @Override
          public void setOperatorKind(@NotNull PgOperatorKind operatorKind) {
            checkFrozen();
            // The mask 3 must stay disjoint from the boolean masks 4..128. Otherwise setting the
            // kind would clear or set flags.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(operatorKind), 0, 3);
          }

          /**
           * Outdated uses bit 4 (mask 16).
           */
          @Override
          public boolean isOutdated() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));}

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 16);
          }

          private @NotNull DataType myResultType = ModelConsts.NO_DATA_TYPE;

          @Override
          public @NotNull DataType getResultType() {return myResultType;}
        }
      }
    }
  }
}
