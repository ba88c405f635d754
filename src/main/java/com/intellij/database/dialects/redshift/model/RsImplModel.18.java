package com.intellij.database.dialects.redshift.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.redshift.model.properties.RsTableBackupMode;
import com.intellij.database.dialects.redshift.model.properties.RsTableDistStyle;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RsImplModel extends BaseModel implements RsModel {
  /**
   * Binds the Redshift dialect to the light root metadata and builds each new model from the given
   * ModelTextStorage.
   */
  public static final BasicMetaModel<RsModel> META = new BasicMetaModel(
    Dbms.REDSHIFT,
    LightRoot.META,
    RsModel.class,
    (storage) -> new RsImplModel((ModelTextStorage)storage)
  );

  static final class LightRoot extends BaseModel.LightBaseRoot implements RsRoot {
    private int myHashCode;

    // boolean flag and two nullable enum values packed into bits
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    /**
     * The root has no references, so this array is null rather than empty.
     */
    static final BasicMetaReference<RsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements RsDatabase {
      private int myHashCode;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      @Nullable
      private String myComment = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements RsSchema {
        private int myHashCode;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        @Nullable
        private String myComment = null;

        static final class LightRoutine extends BaseModel.LightBaseRegularElement implements RsRoutine {
          static final class LightRoutineArgument extends BaseModel.LightBaseRegularElement implements RsRoutineArgument {
            /**
             * The array has exactly eight slots, indexes 0 through 7. Adding a property means
             * increasing this size as well.
             */
            static final BasicMetaProperty<RsRoutineArgument, ?>[] _PROPERTIES = new BasicMetaProperty[8];
            static {
              _PROPERTIES[0] = new BasicMetaProperty(
                LightRoutineArgument.ARGUMENT_DIRECTION,
                ArgumentDirection.IN,
                (obj) -> ((BasicArgument)obj).getArgumentDirection(),
                (obj, value) -> ((BasicModArgument)obj).setArgumentDirection(
                  (ArgumentDirection)value
                ),
                false
              );

              _PROPERTIES[1] = new BasicMetaProperty(
                LightRoutineArgument.DATA_TYPE,
                ModelConsts.NO_DATA_TYPE,
                (obj) -> ((BasicTypedElement)obj).getDataType(),
                (obj, value) -> ((BasicModTypedElement)obj).setDataType(
                  (DataType)value
                ),
                false
              );

              _PROPERTIES[2] = new BasicMetaProperty(
                LightRoutineArgument.NAME,
                ModelConsts.NO_NAME,
                (obj) -> ((BasicNamedElement)obj).getName(),
                (obj, value) -> ((BasicModNamedElement)obj).setName(
                  (String)value
                ),
                false
              );

              _PROPERTIES[3] = new BasicMetaProperty(
                LightRoutineArgument.NAME_QUOTED,
                false,
                (obj) -> ((BasicNamedElement)obj).isNameQuoted(),
                (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted(
                  (boolean)value
                ),
                false
              );

              _PROPERTIES[4] = new BasicMetaProperty(
                LightRoutineArgument.NAME_SCRIPTED,
                false,
                (obj) -> ((BasicNamedElement)obj).isNameScripted(),
                (obj, value) -> ((BasicModNamedElement)obj).setNameScripted(
                  (boolean)value
                ),
                false
              );

              _PROPERTIES[5] = new BasicMetaProperty(
                LightRoutineArgument.NAME_SURROGATE,
                false,
                (obj) -> ((BasicNamedElement)obj).isNameSurrogate(),
                (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate(
                  (boolean)value
                ),
                false
              );

              // Only OUTDATED and POSITION pass true as the last argument; the other six
              // properties pass false.
              _PROPERTIES[6] = new BasicMetaProperty(
                LightRoutineArgument.OUTDATED,
                false,
                (obj) -> ((BasicElement)obj).isOutdated(),
                (obj, value) -> ((BasicModElement)obj).setOutdated(
                  (boolean)value
                ),
                true
              );

              // Position is stored as a short and defaults to 0, so the lambda unboxes the value
              // as short, not int.
              _PROPERTIES[7] = new BasicMetaProperty(
                LightRoutineArgument.POSITION,
                (short)0,
                (obj) -> ((BasicArrangedElement)obj).getPosition(),
                (obj, value) -> ((BasicModArrangedElement)obj).setPosition(
                  (short)value
                ),
                true
              );

            }

            static final BasicMetaReference<RsRoutineArgument, ?>[] _REFERENCES = null;

            /**
             * An argument has no child meta objects, so the children are null; the routine's META
             * below lists this object as its only child.
             */
            static BasicMetaObject<RsRoutineArgument> META = new BasicMetaObject(
              ObjectKind.ARGUMENT, RsRoutineArgument.class,
              LightRoutineArgument::new,
              LightRoutineArgument::importProperties,
              LightRoutineArgument._PROPERTIES,
              LightRoutineArgument._REFERENCES,
              (BasicMetaObject[])null
            );

            @NotNull
            @Override
            public BasicMetaObject<RsRoutineArgument> getMetaObject() {
              return META;
            }
          }

          /**
           * The routine's only child kind is the argument, which is registered through
           * LightRoutineArgument.META.
           */
          static BasicMetaObject<RsRoutine> META = new BasicMetaObject(
            ObjectKind.ROUTINE, RsRoutine.class,
            LightRoutine::new,
            LightRoutine::importProperties,
            LightRoutine._PROPERTIES,
            LightRoutine._REFERENCES,
            new BasicMetaObject[] {
              LightRoutineArgument.META
            }
          );

          @NotNull
          @Override
          public BasicMetaObject<RsRoutine> getMetaObject() {
            return META;
          }
        }

        static final class LightTable extends BaseModel.LightBaseRegularElement implements RsTable {
          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.TABLE;
          }

          /**
           * This light table reports no parent, database or schema, so callers have to cope with
           * null from each of these.
           */
          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<RsTable> getParentFamily() {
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

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            // Reports column, foreign key and key kinds even though getFamilies returns an empty
            // list and each family getter returns NullFamily.INSTANCE.
            return Arrays.asList(
              ObjectKind.COLUMN,
              ObjectKind.FOREIGN_KEY,
              ObjectKind.KEY
            );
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

          @NotNull
          @Override
          public ModFamily<BasicModIndex> getIndices() {
            // Every family getter casts the single shared NullFamily.INSTANCE to the requested
            // family type, so all of them return the same object.
            return (ModFamily)NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModCheck> getChecks() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModPositioningNamingFamily<RsTableColumn> getColumns() {
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<RsForeignKey> getForeignKeys() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<RsKey> getKeys() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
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
            // Same as identity(true): the identity includes surrogate parts.
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return RsGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          /**
           * The result is a primitive boolean, so it can never be null and the NotNull annotation
           * has no effect on it.
           */
          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return RsGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * The result is a primitive int, so it can never be null and the NotNull annotation has
           * no effect on it.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // An element of any other type is treated as equal in display order, returning 0,
            // instead of being handed to the table comparison.
            if (!(other instanceof RsTable)) return 0;
            return RsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(RsTable)other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return RsGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isAutoCreated() {
            return RsGeneratedModelUtil.getAutoCreated(this);
          }

          // boolean flags, backup mode and dist style packed into bits
          private short _compact0 = (short)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactEnum(RsTableBackupMode.ON), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactEnum(RsTableDistStyle.EVEN), 0, 3)
          );

          @NotNull
          @Override
          public RsTableBackupMode getBackupMode() {
            // Reads the backup mode from the 1-bit field at shift 3 (mask 8), so the enum must
            // keep at most two constants; the initializer puts RsTableBackupMode.ON there.
            return (RsTableBackupMode)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 3, 8), RsTableBackupMode.class);
          }

          @Override
          public void setBackupMode(@NotNull RsTableBackupMode backupMode) {
            checkFrozen();
            // Rewrites only the bits under mask 8 at shift 3, so the boolean flags and the dist
            // style packed into the same short keep their values.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(backupMode), 3, 8);
          }

          @Nullable
          private String myComment = null;

          @Nullable
          @Override
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            // Comments pass through deduplicateNullable so that null is accepted, while names go
            // through deduplicate, which takes NotNull input.
            myComment = deduplicateNullable(comment);
          }

          @NotNull
          @Override
          public RsTableDistStyle getDistStyle() {
            // Dist style has the low two bits (shift 0, mask 3), so it can hold only four
            // ordinals, 0 through 3; a fifth constant would spill into the boolean at shift 2.
            return (RsTableDistStyle)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), RsTableDistStyle.class);
          }

          @Override
          public void setDistStyle(@NotNull RsTableDistStyle distStyle) {
            checkFrozen();
            // The update is limited to mask 3, so the neighbouring backup-mode bit and boolean
            // flags in _compact0 stay as they were.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(distStyle), 0, 3);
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
            // checkFrozen comes before the assignment, so a frozen model rejects the change before
            // the field is touched; this order holds for every setter here.
            myName = deduplicate(name);
          }
        }
      }
    }
  }
}
