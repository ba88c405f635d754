package com.intellij.database.dialects.redshift.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.properties.PgOperatorKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RsImplModel extends BaseModel implements RsModel {
  /**
   * The model factory only casts the storage it is given and wraps it; a storage that is not a
   * ModelTextStorage fails here with ClassCastException.
   */
  public static final BasicMetaModel<RsModel> META = new BasicMetaModel<>(Dbms.REDSHIFT, LightRoot.META, RsModel.class, textStorage -> {
    RsImplModel model = new RsImplModel((ModelTextStorage)textStorage);
    return model;
  });

  static final class LightRoot extends LightBaseRoot implements RsRoot {
    private int myHashCode;

    /**
     * Root flags share one byte, each as a (shift, mask) pair: a boolean at bit 4 (mask 16), one
     * nullable enum at bits 2-3 (mask 12) and another at bits 0-1 (mask 3). The masks do not
     * overlap, so OR-ing the prepared parts keeps every slot independent.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * A null reference table means the root declares no outgoing meta references.
     */
    static final BasicMetaReference<RsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements RsDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks an object id that has not been set, keeping 0 and negative ids usable
       * as real values.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final class LightSchema extends LightBaseRegularElement implements RsSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        /**
         * The state number starts at 0 until a loader assigns one.
         */
        private long myStateNumber = 0;

        static final class LightDefType extends LightBaseRegularElement implements RsDefType {
          static final BasicMetaReference<RsDefType, ?>[] _REFERENCES = null;

          static final class LightDefTypeAttribute extends LightBaseRegularElement implements RsDefTypeAttribute {
            static final BasicMetaReference<RsDefTypeAttribute, ?>[] _REFERENCES = null;
            /**
             * The meta object binds the attribute kind to its constructor and property importer;
             * the trailing null means attributes declare no child meta objects.
             */
            static BasicMetaObject<RsDefTypeAttribute> META = new BasicMetaObject<>(ObjectKind.OBJECT_ATTRIBUTE,
                                                                                    RsDefTypeAttribute.class,
                                                                                    LightDefTypeAttribute::new,
                                                                                    LightDefTypeAttribute::importProperties, _PROPERTIES,
                                                                                    _REFERENCES, null
            );

            @NotNull
            @Override
            public BasicMetaObject<RsDefTypeAttribute> getMetaObject() {
              // META is a static non-final field, so the null check is what enforces the @NotNull
              // contract if it was ever cleared; code 16 reports the getMetaObject message.
              BasicMetaObject object = META;
              if (object == null) {
                $$$reportNull$$$0(16);
              }
              return object;
            }

            /**
             * Maps a numeric site code to a message and throws. Codes 5, 9 and 11-15 are null
             * parameters and raise IllegalArgumentException with three format arguments
             * (parameter, class, method). Every other code is a null return and raises
             * IllegalStateException with two (class, method). Each code must stay matched across
             * all the switches, or the format receives the wrong argument count.
             */
            private static void $$$reportNull$$$0(int i) {
              String s;
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                  break;
                default:
                  s = "@NotNull method %s.%s must not return null";
                  break;
              }
              int size;
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  size = 3;
                  break;
                default:
                  size = 2;
                  break;
              }
              Object[] args = new Object[size];
              switch (i) {
                case 5:
                  args[0] = "other";
                  break;
                case 9:
                  args[0] = "dataType";
                  break;
                case 11:
                  args[0] = "name";
                  break;
                case 12:
                  args[0] = "consumer";
                  break;
                case 13:
                case 15:
                  args[0] = "_properties";
                  break;
                case 14:
                  args[0] = "_obj";
                  break;
                default:
                  // For return-value codes the class name comes first, so the message reads
                  // "@NotNull method Class.method must not return null".
                  args[0] = "com/intellij/database/dialects/redshift/model/RsImplModel$LightRoot$LightDatabase$LightSchema$LightDefType$LightDefTypeAttribute";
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
                case 15:
                  args[1] = "com/intellij/database/dialects/redshift/model/RsImplModel$LightRoot$LightDatabase$LightSchema$LightDefType$LightDefTypeAttribute";
                  break;
                case 7:
                  args[1] = "getDisplayName";
                  break;
                case 8:
                  args[1] = "getDataType";
                  break;
                case 10:
                  args[1] = "getName";
                  break;
                case 16:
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
                  args[2] = "setDataType";
                  break;
                case 11:
                  args[2] = "setName";
                  break;
                case 12:
                  args[2] = "exportProperties";
                  break;
                case 13:
                case 14:
                case 15:
                  args[2] = "importProperties";
                  break;
                default:
                  break;
              }
              // For code 13, for example, this gives "Argument for @NotNull parameter
              // '_properties' of ...LightDefTypeAttribute.importProperties must not be null".
              String message = String.format(s, args);
              RuntimeException e;
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  e = new IllegalArgumentException(message);
                  break;
                default:
                  e = new IllegalStateException(message);
                  break;
              }
              throw e;
            }
          }

          /**
           * A type's only child meta object is the attribute, so attributes are the only elements
           * nested under a type in this model.
           */
          static BasicMetaObject<RsDefType> META = new BasicMetaObject<>(ObjectKind.OBJECT_TYPE, RsDefType.class,
                                                                         LightDefType::new,
                                                                         LightDefType::importProperties,
                                                                         _PROPERTIES, _REFERENCES,
                                                                         new BasicMetaObject[]{LightDefTypeAttribute.META
                                                                         });

          @NotNull
          @Override
          public BasicMetaObject<RsDefType> getMetaObject() {
            BasicMetaObject object = META;
            if (object == null) {
              $$$reportNull$$$0(17);
            }
            return object;
          }

          /**
           * Same scheme as for attributes, but with this class's own codes: 6, 10 and 12-16 are
           * null parameters, everything else is a null return. Codes are not shared between
           * classes, so renumbering one side must not be copied to the other.
           */
          private static void $$$reportNull$$$0(int i) {
            String s;
            switch (i) {
              case 6:
              case 10:
              case 12:
              case 13:
              case 14:
              case 15:
              case 16:
                s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                s = "@NotNull method %s.%s must not return null";
                break;
            }
            int size;
            switch (i) {
              case 6:
              case 10:
              case 12:
              case 13:
              case 14:
              case 15:
              case 16:
                size = 3;
                break;
              default:
                size = 2;
                break;
            }
            Object[] args = new Object[size];
            switch (i) {
              case 6:
                args[0] = "other";
                break;
              case 10:
                args[0] = "name";
                break;
              case 12:
                args[0] = "subKind";
                break;
              case 13:
                args[0] = "consumer";
                break;
              case 14:
              case 16:
                args[0] = "_properties";
                break;
              case 15:
                args[0] = "_obj";
                break;
              default:
                args[0] = "com/intellij/database/dialects/redshift/model/RsImplModel$LightRoot$LightDatabase$LightSchema$LightDefType";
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
                args[1] = "getAttributes";
                break;
              case 4:
              case 7:
                args[1] = "identity";
                break;
              case 5:
                args[1] = "getPredecessors";
                break;
              case 6:
              case 10:
              case 12:
              case 13:
              case 14:
              case 15:
              case 16:
                args[1] = "com/intellij/database/dialects/redshift/model/RsImplModel$LightRoot$LightDatabase$LightSchema$LightDefType";
                break;
              case 8:
                args[1] = "getDisplayName";
                break;
              case 9:
                args[1] = "getName";
                break;
              case 11:
                args[1] = "getSubKind";
                break;
              case 17:
                args[1] = "getMetaObject";
                break;
              default:
                args[1] = "getKind";
                break;
            }
            switch (i) {
              case 6:
                args[2] = "getDisplayOrder";
                break;
              case 10:
                args[2] = "setName";
                break;
              case 12:
                args[2] = "setSubKind";
                break;
              case 13:
                args[2] = "exportProperties";
                break;
              case 14:
              case 15:
              case 16:
                args[2] = "importProperties";
                break;
              default:
                break;
            }
            String message = String.format(s, args);
            RuntimeException e;
            switch (i) {
              case 6:
              case 10:
              case 12:
              case 13:
              case 14:
              case 15:
              case 16:
                e = new IllegalArgumentException(message);
                break;
              default:
                e = new IllegalStateException(message);
                break;
            }
            throw e;
          }
        }

        static final class LightOperator extends LightBaseRegularElement implements RsOperator {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            // An enum constant is never null; the check only keeps the @NotNull contract explicit,
            // with code 0.
            ObjectKind kind = ObjectKind.OPERATOR;
            if (kind == null) {
              $$$reportNull$$$0(0);
            }
            return kind;
          }

          /**
           * This operator reports no parent, schema or database, so navigation upward from it
           * always ends here.
           */
          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<RsOperator> getParentFamily() {
            return null;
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
          public List<ObjectKind> getFamilyKinds() {
            // An operator has no child families, so both family lists are always empty.
            List list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(1);
            }
            return list;
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(2);
            }
            return list;
          }

          /**
           * The stored hash is a cache written by the framework; this class never computes it
           * itself.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Nullable
          @Override
          public String getRealName() {
            return RsGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return RsGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // Plain identity always includes the surrogate part.
            String s = identity(true);
            if (s == null) {
              $$$reportNull$$$0(3);
            }
            return s;
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable predecessors = RsGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) {
              $$$reportNull$$$0(4);
            }
            return predecessors;
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return RsGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Ordering is defined only against other operators; any other element compares as 0,
           * meaning no preference.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(5);
            }
            // A non-operator returns 0 before the casts below, so those casts cannot fail.
            if (!(other instanceof RsOperator)) {
              return 0;
            }
            return RsGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(RsOperator)other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            String s = RsGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
            if (s == null) {
              $$$reportNull$$$0(6);
            }
            return s;
          }

          @NotNull
          @Override
          public String getDisplayName() {
            String displayName = RsGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(7);
            }
            return displayName;
          }

          @Override
          public boolean isAutoCreated() {
            return RsGeneratedModelUtil.getAutoCreated(this);
          }

          // packed flags: operator kind (bits 0-1), hashes (2), outdated (3),
          // name quoted (4), name scripted (5), name surrogate (6)
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgOperatorKind.UNKNOWN), 0, 3));
          @Nullable
          private String myComment = null;

          @Nullable
          @Override
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // Every setter calls checkFrozen before writing, so a frozen model rejects changes
            // before any field is touched.
            checkFrozen();
            // Comments are interned through the model, so equal strings share one instance; null
            // is allowed and kept as null.
            myComment = RsImplModel.deduplicateNullable(comment);
          }

          @Override
          public boolean isHashes() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setHashes(boolean hashes) {
            checkFrozen();
            // applyCompact replaces only the bits under the mask (4 = bit 2) and leaves the other
            // flags and the operator kind as they are.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(hashes), 2, 4);
          }

          /**
           * NO_DATA_TYPE is the placeholder for an unset operand type, so the field is never null.
           * A unary operator can leave one side at this value.
           */
          @NotNull
          private DataType myLeftType = ModelConsts.NO_DATA_TYPE;

          @NotNull
          @Override
          public DataType getLeftType() {
            DataType myLeftType = this.myLeftType;
            if (myLeftType == null) {
              $$$reportNull$$$0(8);
            }
            return myLeftType;
          }

          @Override
          public void setLeftType(@NotNull DataType leftType) {
            if (leftType == null) {
              $$$reportNull$$$0(9);
            }
            checkFrozen();
            myLeftType = leftType;
          }

          @NotNull
          private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(10);
            }
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(11);
            }
            checkFrozen();
            // Names are deduplicated like comments but must not be null; a null name fails in the
            // check above before checkFrozen runs.
            myName = RsImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // The mask must match the shift: bit 4 goes with 16, bit 5 with 32 and bit 6 with 64.
            // Changing one without the other reads a neighbouring flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
          }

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

          @NotNull
          @Override
          public PgOperatorKind getOperatorKind() {
            // The operator kind uses the two low bits (mask 3), so at most four enum ordinals fit.
            // An enum with more constants than that could not be stored in this slot.
            PgOperatorKind kind = (PgOperatorKind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3),
                                                                                PgOperatorKind.class);
            // The kind is decoded from bits, so this check still matters: a slot value with no
            // matching constant would come back null here and be reported with code 12.
            if (kind == null) {
              $$$reportNull$$$0(12);
            }
            return kind;
          }

          @Override
          public void setOperatorKind(@NotNull PgOperatorKind operatorKind) {
            if (operatorKind == null) {
              $$$reportNull$$$0(13);
            }
            checkFrozen();
            // compactEnum must never receive null, which is why the null check comes first. The
            // default in the field initializer is PgOperatorKind.UNKNOWN.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(operatorKind), 0, 3);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
          }

          @NotNull
          private DataType myResultType = ModelConsts.NO_DATA_TYPE;

          @NotNull
          @Override
          public DataType getResultType() {
            DataType myResultType = this.myResultType;
            if (myResultType == null) {
              $$$reportNull$$$0(14);
            }
            return myResultType;
          }

          @Override
          public void setResultType(@NotNull DataType resultType) {
            if (resultType == null) {
              $$$reportNull$$$0(15);
            }
            checkFrozen();
            myResultType = resultType;
          }

          @NotNull
          private DataType myRightType = ModelConsts.NO_DATA_TYPE;

          @NotNull
          @Override
          public DataType getRightType() {
            DataType myRightType = this.myRightType;
            if (myRightType == null) {
              $$$reportNull$$$0(16);
            }
            return myRightType;
          }

          @Override
          public void setRightType(@NotNull DataType rightType) {
            if (rightType == null) {
              $$$reportNull$$$0(17);
            }
            checkFrozen();
            myRightType = rightType;
          }

          /**
           * The reference fields below hold unresolved links and start as null.
           */
          private long myStateNumber = 0L;
          private BasicReference myCallRoutine;
          private BasicReference myCommuteOperator;
          private BasicReference myJoinRoutine;
          private BasicReference myNegateOperator;
          private BasicReference myRestrictRoutine;

          @Override
          public long getStateNumber() {
            return myStateNumber;
          }

          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          /**
           * The resolved accessors always return null; callers must read the matching *Ref getter
           * to see the link that was stored.
           */
          @Nullable
          @Override
          public RsRoutine getCallRoutine() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getCallRoutineRef() {
            return myCallRoutine;
          }

          @Override
          public void setCallRoutineRef(@Nullable BasicReference ref) {
            // Reference setters skip checkFrozen, unlike the property setters, so a reference can
            // be changed even after the model is frozen.
            myCallRoutine = ref;
          }

          @Nullable
          @Override
          public RsOperator getCommuteOperator() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getCommuteOperatorRef() {
            return myCommuteOperator;
          }

          @Override
          public void setCommuteOperatorRef(@Nullable BasicReference ref) {
            myCommuteOperator = ref;
          }

          @Nullable
          @Override
          public RsRoutine getJoinRoutine() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getJoinRoutineRef() {
            return myJoinRoutine;
          }

          @Override
          public void setJoinRoutineRef(@Nullable BasicReference ref) {
            myJoinRoutine = ref;
          }

          @Nullable
          @Override
          public RsOperator getNegateOperator() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getNegateOperatorRef() {
            return myNegateOperator;
          }

          @Override
          public void setNegateOperatorRef(@Nullable BasicReference ref) {
            myNegateOperator = ref;
          }

          @Nullable
          @Override
          public RsRoutine getRestrictRoutine() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getRestrictRoutineRef() {
            return myRestrictRoutine;
          }

          @Override
          public void setRestrictRoutineRef(@Nullable BasicReference ref) {
            myRestrictRoutine = ref;
          }

          /**
           * Operators never have children, which agrees with the empty family lists above.
           */
          public boolean hasChildren() {
            return false;
          }
        }
      }
    }
  }
}
