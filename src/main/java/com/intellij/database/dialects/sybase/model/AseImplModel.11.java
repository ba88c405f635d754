package com.intellij.database.dialects.sybase.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.basic.BasicModTableOrViewColumn;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableColumn;
import com.intellij.database.model.basic.BasicTableOrViewColumn;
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

final class AseImplModel extends BaseModel implements AseModel {
  /**
   * Registers this model for Dbms.SYBASE with LightRoot.META as the root meta object. The factory
   * casts its argument to ModelTextStorage, so it must only be given that type.
   */
  public static final BasicMetaModel<AseModel> META = new BasicMetaModel<>(Dbms.SYBASE, LightRoot.META, AseModel.class, t -> new AseImplModel((ModelTextStorage) t));
  static final
  class LightRoot extends LightBaseRoot implements AseRoot {

  /**
   * Two properties share this byte. A boolean sits at shift 2 with mask 4, and a nullable enum
   * sits at shift 0 with the two-bit mask 3. Because 4 and 3 have no bit in common, writing one
   * never changes the other.
   */
  private byte _compact0 =
          (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                 PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

  static final BasicMetaReference<AseRoot, ?>[] _REFERENCES = null;
  
  static final
  class LightDatabase extends LightBaseRegularElement implements AseDatabase {

    private @NotNull String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

    static final BasicMetaReference<AseDatabase, ?>[] _REFERENCES = null;
    
    static final
    class LightSchema extends LightBaseRegularElement implements AseSchema {

      private @NotNull String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<AseSchema, ?>[] _REFERENCES = null;
      
      static final
      class LightTable extends LightBaseRegularElement implements AseTable {
        private @NotNull String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<AseTable, ?>[] _REFERENCES = null;

        static final
        class LightTableColumn extends LightBaseRegularElement implements AseTableColumn {
                    @NotNull
                    public int getDisplayOrder(@NotNull BasicElement other) {
                        // The null check runs before the type test, so a null argument is reported
                        // rather than treated as a foreign element.
                        if (other == null) {
                            $$$reportNull$$$0(5);
                        }
                        // Returns 0 when the other element is not a table column. Ordering is only
                        // decided by AseGeneratedModelUtil between two columns.
                        if (!(other instanceof AseTableColumn)) {
                            return 0;
                        }
                        return AseGeneratedModelUtil.getDisplayOrder(this, (AseTableColumn)other);
                    }

                    @Override
                    public @NotNull String identity(boolean includingSurrogate) {
                        // A null identity is reported rather than returned, keeping the @NotNull
                        // contract for callers.
                        String identity = AseGeneratedModelUtil.identity(this, includingSurrogate);
                        if (identity == null) {
                            $$$reportNull$$$0(6);
                        }
                        return identity;
                    }

                    @Override
                    public @NotNull String getDisplayName() {
                        String displayName = AseGeneratedModelUtil.getDisplayName(this);
                        if (displayName == null) {
                            $$$reportNull$$$0(7);
                        }
                        return displayName;
                    }

                    public boolean isAutoInc() {
                        return AseGeneratedModelUtil.isAutoInc(this);
                    }

                    public void setAutoInc(boolean autoInc) {
                        AseGeneratedModelUtil.setAutoInc(this, autoInc);
                    }

                    public @Nullable String getComment() {
                        return AseGeneratedModelUtil.getComment(this);
                    }

                    public void setComment(@Nullable String comment) {
                        AseGeneratedModelUtil.setComment(this, comment);
                    }

                    public boolean isAutoCreated() {
                        return AseGeneratedModelUtil.getAutoCreated(this);
                    }

        /**
         * Six flags share this byte, one bit each: NotNull mask 1, Computed 2, Outdated 4,
         * NameQuoted 8, NameScripted 16, NameSurrogate 32. The masks add up to 63, so the flags
         * never overlap and two bits stay free. A new flag needs an unused mask, and its getter,
         * setter and initializer must all use the same shift and mask.
         */
        private byte _compact0 =
                (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                       PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                       PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                       PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                       PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                       PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        /**
         * Computed is kept at shift 1 with mask 2 in _compact0.
         */
        public boolean isComputed() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        public void setComputed(boolean computed) {
          // The frozen check runs before the byte is rewritten, so a frozen column is never partly
          // changed.
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(computed), 1, 2);
        }

                   private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

                   public @NotNull DataType getDataType() {
                     // The field is read once into a local, so the check and the return see the
                     // same value.
                     DataType myDataType = this.myDataType;
                     if (myDataType == null) {
                         $$$reportNull$$$0(8);
                     }
                     return myDataType;
                   }

                   public void setDataType(@NotNull DataType dataType) {
                     // Null is reported before the frozen check. A null argument therefore fails
                     // as an argument error even on a frozen column.
                     if (dataType == null) {
                         $$$reportNull$$$0(9);
                     }
                     checkFrozen();
                     this.myDataType = dataType;
                   }

                   private @Nullable String myDefaultExpression = null;

                   /**
                    * Expression for the default column value.
                    *
                    * @return the default expression
                    */
                   public @Nullable String getDefaultExpression() {
                     return myDefaultExpression;
                   }

                   public void setDefaultExpression(@Nullable String defaultExpression) {
                     checkFrozen();
                     // Non-null text is stored through deduplicateNullable, the same way as names.
                     // Null stays null and means there is no default expression.
                     this.myDefaultExpression = AseImplModel.deduplicateNullable(defaultExpression);
                   }

                   private @NotNull String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

                   public @NotNull String getName() {
                     String myName = this.myName;
                     if (myName == null) {
                         $$$reportNull$$$0(10);
                     }
                     return myName;
                   }

                   /**
                    * @param name the new name.
                    */
                   public void setName(@NotNull String name) {
                     if (name == null) {
                         $$$reportNull$$$0(11);
                     }
                     checkFrozen();
                     // Names always go through deduplicate, including the NO_NAME initial value.
                     this.myName = AseImplModel.deduplicate(name);
                   }

        /**
         * NameQuoted is kept at shift 3 with mask 8.
         */
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
        }

        /**
         * NameScripted is kept at shift 4 with mask 16.
         */
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
        }

        /**
         * NameSurrogate is kept at shift 5 with mask 32.
         */
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
        }

                   /**
                    * NotNull is kept at shift 0 with mask 1.
                    */
                   public boolean isNotNull() {
                     return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
                   }

                   public void setNotNull(boolean notNull) {
                     checkFrozen();
                     _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
                   }

        @Override
        public boolean isOutdated() {
          // Outdated is kept at shift 2 with mask 4.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
        }

                   /**
                    * 0 is both the initial value and the import fallback, so an explicit position
                    * of 0 is not exported.
                    */
                   private short myPosition = 0;

            public short getPosition() {
              return myPosition;
            }

            public void setPosition(short position) {
              checkFrozen();
              this.myPosition = position;
            }

                   /**
                    * Null means the column has no sequence identity. It is the default and is not
                    * exported.
                    */
                   private @Nullable SequenceIdentity mySequenceIdentity = null;

                   public @Nullable SequenceIdentity getSequenceIdentity() {
                     return mySequenceIdentity;
                   }

                   public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
                     checkFrozen();
                     this.mySequenceIdentity = sequenceIdentity;
                   }

          /**
           * A column never has child elements.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
                $$$reportNull$$$0(12);
            }
            
            // A property is written only when it differs from its default: booleans only when
            // true, DataType and Name only when not the NO_ constants, Position only when nonzero,
            // and the rest only when non-null. This works because importProperties rebuilds every
            // absent key from the same defaults, so export followed by import gives the same
            // values back.
            boolean computed = isComputed();
                        if (computed) {
                          consumer.accept("Computed", PropertyConverter.export(computed));
                        }
                  

            @NotNull DataType dataType = getDataType();
                      // Comparing against NO_DATA_TYPE keeps the placeholder type out of the
                      // exported properties.
                      if (dataType != null && !AseImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                        consumer.accept("DataType", PropertyConverter.export(dataType));
                      }
                  

            @Nullable String defaultExpression = getDefaultExpression();
                      if (defaultExpression != null) {
                        consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
                      }
                  

            @NotNull String name = getName();
                      // Comparing against NO_NAME keeps an unnamed column from exporting its
                      // placeholder name.
                      if (name != null && !AseImplModel.eq(name, ModelConsts.NO_NAME)) {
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
                  

            
            boolean notNull = isNotNull();
                        if (notNull) {
                          consumer.accept("NotNull", PropertyConverter.export(notNull));
                        }
                  

            
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
              

            short position = getPosition();
                      if (position != 0) {
                        consumer.accept("Position", PropertyConverter.export(position));
                      }
                  

            @Nullable SequenceIdentity sequenceIdentity = getSequenceIdentity();
                      if (sequenceIdentity != null) {
                        consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
                      }
                  
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
                $$$reportNull$$$0(13);
            }
            // Delegates to the static overload so the same import logic serves both this instance
            // and the meta object's importer.
            importProperties(this, _properties);
          }

          /**
           * This works on any AseTableColumn through its public setters, not only on
           * LightTableColumn, so each setter's frozen check applies. All keys are read before any
           * setter runs.
           */
          static void importProperties(@NotNull AseTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
                $$$reportNull$$$0(14);
            }
            if (_properties == null) {
                $$$reportNull$$$0(15);
            }
            // Each key string must match the name used in exportProperties exactly. A key that
            // differs on one side is silently dropped on export or on import.
            String computed = _properties.get("Computed");
            String dataType = _properties.get("DataType");
            String defaultExpression = _properties.get("DefaultExpression");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String notNull = _properties.get("NotNull");
            String outdated = _properties.get("Outdated");
            String position = _properties.get("Position");
            String sequenceIdentity = _properties.get("SequenceIdentity");
            // Every property is set, including those missing from the input. A missing key resets
            // its property to the same default the field starts with, so importing into an
            // existing column replaces its whole state rather than merging. If a conversion
            // throws, the setters already called keep their new values.
            _obj.setComputed(computed != null ? PropertyConverter.importBoolean(computed) : false);
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : null);
                  }

          /**
           * The default in each entry must match the field initializer, the export check and the
           * import fallback for that property. If they differ, an omitted value reads back as
           * something else. Entries are in the same alphabetical order as the export and import
           * keys.
           */
          @SuppressWarnings("unchecked")
          static final BasicMetaProperty<AseTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<AseTableColumn, Boolean>(
              LightTableColumn.COMPUTED,
              false,
              t -> ((BasicTableOrViewColumn)t).isComputed(),
              (t, v) -> ((BasicModTableOrViewColumn)t).setComputed(v),
              false
            ),
            new BasicMetaProperty<AseTableColumn, DataType>(
              LightTableColumn.DATA_TYPE,
              ModelConsts.NO_DATA_TYPE,
              t -> ((BasicTypedElement)t).getDataType(),
              (t, v) -> ((BasicModTypedElement)t).setDataType(v),
              false
            ),
            new BasicMetaProperty<AseTableColumn, @Nullable String>(
              LightTableColumn.DEFAULT_EXPRESSION,
              null,
              t -> ((BasicTypedElement)t).getDefaultExpression(),
              (t, v) -> ((BasicModTypedElement)t).setDefaultExpression(v),
              false
            ),
            new BasicMetaProperty<AseTableColumn, @NotNull String>(
              LightTableColumn.NAME,
              ModelConsts.NO_NAME,
              t -> ((BasicNamedElement)t).getName(),
              (t, v) -> ((BasicModNamedElement)t).setName(v),
              false
            ),
            new BasicMetaProperty<AseTableColumn, Boolean>(
              LightTableColumn.NAME_QUOTED,
              false,
              t -> ((BasicNamedElement)t).isNameQuoted(),
              (t, v) -> ((BasicModNamedElement)t).setNameQuoted(v),
              false
            ),
            new BasicMetaProperty<AseTableColumn, Boolean>(
              LightTableColumn.NAME_SCRIPTED,
              false,
              t -> ((BasicNamedElement)t).isNameScripted(),
              (t, v) -> ((BasicModNamedElement)t).setNameScripted(v),
              false
            ),
            new BasicMetaProperty<AseTableColumn, Boolean>(
              LightTableColumn.NAME_SURROGATE,
              false,
              t -> ((BasicNamedElement)t).isNameSurrogate(),
              (t, v) -> ((BasicModNamedElement)t).setNameSurrogate(v),
              false
            ),
            new BasicMetaProperty<AseTableColumn, Boolean>(
              LightTableColumn.NOT_NULL,
              false,
              t -> ((BasicTypedElement)t).isNotNull(),
              (t, v) -> ((BasicModTypedElement)t).setNotNull(v),
              false
            ),
                    new BasicMetaProperty<AseTableColumn, Boolean>(
                            LightTableColumn.OUTDATED,
                            false,
                            t -> ((BasicElement)t).isOutdated(),
                            (t, v) -> ((BasicModElement)t).setOutdated(v),
                    true
                            ),
                new BasicMetaProperty<AseTableColumn, Short>(
                LightTableColumn.POSITION,
                (short)0,
                t -> ((BasicArrangedElement)t).getPosition(),
                (t, v) -> ((BasicModArrangedElement)t).setPosition(v),
                true
              ),
                new BasicMetaProperty<AseTableColumn, @Nullable SequenceIdentity>(
            LightTableColumn.SEQUENCE_IDENTITY,
            null,
            t -> ((BasicTableColumn)t).getSequenceIdentity(),
            (t, v) -> ((BasicModTableColumn)t).setSequenceIdentity(v),
            false
          )
                  };

          static final BasicMetaReference<AseTableColumn, ?>[] _REFERENCES = null;

          /**
           * The column meta object is registered as ObjectKind.COLUMN. It creates instances with
           * the no-argument constructor and imports with the static importProperties. Its parent
           * meta array is null.
           */
          @SuppressWarnings("unchecked")
          static BasicMetaObject<AseTableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, AseTableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject<? super AseTableColumn>[])null);

                    @Override
                    public @NotNull BasicMetaObject<AseTableColumn> getMetaObject() {
                        BasicMetaObject<AseTableColumn> metaObject = META;
                        if (metaObject == null) {
                            $$$reportNull$$$0(16);
                        }
                        return metaObject;
                    }

          private static void $$$reportNull$$$0(int index) {
              String format;
              switch (index) {
                  default: {
                      format = "@NotNull method %s.%s must not return null";
                      break;
                  }
                  case 5:
                  case 9:
                  case 11:
                  case 12:
                  case 13:
                  case 14:
                  case 15: {
                      format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                      break;
                  }
              }
              int argCount;
              switch (index) {
                  default: {
                      argCount = 2;
                      break;
                  }
                  case 5:
                  case 9:
                  case 11:
                  case 12:
                  case 13:
                  case 14:
                  case 15: {
                      argCount = 3;
                      break;
                  }
              }
              Object[] args = new Object[argCount];
              switch (index) {
                  default: {
                      args[0] = "com/intellij/database/dialects/sybase/model/AseImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightTableColumn";
                      break;
                  }
                  case 5: {
                      args[0] = "other";
                      break;
                  }
                  case 9: {
                      args[0] = "dataType";
                      break;
                  }
                  case 11: {
                      args[0] = "name";
                      break;
                  }
                  case 12: {
                      args[0] = "consumer";
                      break;
                  }
                  case 13: 
                  case 15: {
                      args[0] = "_properties";
                      break;
                  }
                  case 14: {
                      args[0] = "_obj";
                      break;
                  }
              }
              // For return checks this picks the method name. Index 0 falls to the default
              // "getKind". For parameter checks the class name goes here instead, because args[0]
              // holds the parameter name.
              switch (index) {
                  default: {
                      args[1] = "getKind";
                      break;
                  }
                  case 1: {
                      args[1] = "getFamilyKinds";
                      break;
                  }
                  case 2: {
                      args[1] = "getFamilies";
                      break;
                  }
                  case 3: 
                  case 6: {
                      args[1] = "identity";
                      break;
                  }
                  case 4: {
                      args[1] = "getPredecessors";
                      break;
                  }
                  case 5: 
                  case 9: 
                  case 11: 
                  case 12: 
                  case 13: 
                  case 14: 
                  case 15: {
                      args[1] = "com/intellij/database/dialects/sybase/model/AseImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightTableColumn";
                      break;
                  }
                  case 7: {
                      args[1] = "getDisplayName";
                      break;
                  }
                  case 8: {
                      args[1] = "getDataType";
                      break;
                  }
                  case 10: {
                      args[1] = "getName";
                      break;
                  }
                  case 16: {
                      args[1] = "getMetaObject";
                      break;
                  }
              }
              // Only parameter checks reach a third argument. Return-check indices leave this
              // switch without a match and need just two arguments.
              switch (index) {
                  case 5: {
                      args[2] = "getDisplayOrder";
                      break;
                  }
                  case 9: {
                      args[2] = "setDataType";
                      break;
                  }
                  case 11: {
                      args[2] = "setName";
                      break;
                  }
                  case 12: {
                      args[2] = "exportProperties";
                      break;
                  }
                  case 13: 
                  case 14: 
                  case 15: {
                      args[2] = "importProperties";
                      break;
                  }
              }
              String message = String.format(format, args);
              // Parameter-check cases fall through to the IllegalArgumentException below.
              switch (index) {
                  default: {
                      throw new IllegalStateException(message);
                  }
                  case 5: 
                  case 9: 
                  case 11: 
                  case 12: 
                  case 13: 
                  case 14: 
                  case 15: 
              }
              throw new IllegalArgumentException(message);
          }
        }

        static final class LightForeignKey extends LightBaseRegularElement implements AseForeignKey {
        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          // This element always reports its kind as FOREIGN_KEY.
          ObjectKind objectKind = ObjectKind.FOREIGN_KEY;
          if (objectKind == null) {
              $$$reportNull$$$0(0);
          }
          return objectKind;
        }

        @Override
        public @Nullable Table getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<AseForeignKey> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

          @Override
          public AseSchema getSchema() {
            return null;
          }

        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          // Returns an empty list, so this element declares no child family kinds.
          List<ObjectKind> list = Collections.emptyList();
          if (list == null) {
              $$$reportNull$$$0(1);
          }
          return list;
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List<ModFamily<? extends BasicModElement>> list = Collections.emptyList();
          if (list == null) {
              $$$reportNull$$$0(2);
          }
          return list;
        }
        }
      }
    }
  }
  }
}
