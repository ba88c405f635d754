package com.intellij.database.dialects.mysql.model;

import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.RoutineSqlAccess;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MysqlImplModel extends BaseModel implements MysqlModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements MysqlRoot {
    private int myHashCode;

    /**
     * Packed root flags: a boolean at bit 2 (mask 4) and a nullable enum at bits 0-1 (mask 3).
     * Each prepareCompact shifts the encoded value into its own slot, so the OR-ed slots must
     * never overlap.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<MysqlRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements MysqlSchema {
      private int myHashCode;
      private @NotNull String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightRoutine extends BaseModel.LightBaseRegularElement implements MysqlRoutine {
        private int myHashCode;

        @Override
        public boolean isDeterministic() {
          // Routine flag layout in _compact0: sqlAccess at bits 0-1 (mask 3), routineKind at bits
          // 2-3 (mask 12), securityDefiner at bit 4 (16), deterministic at bit 5 (32), outdated at
          // bit 6 (64), nameQuoted at bit 7 (128), nameScripted at bit 8 (256) and nameSurrogate
          // at bit 9 (512). The shift and the mask must always agree, for example shift 5 with
          // mask 32 = 1 << 5.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setDeterministic(boolean deterministic) {
          checkFrozen();
          // applyCompact replaces only the masked slot and leaves the other packed flags as they
          // were. checkFrozen comes first, so a frozen element is rejected before any bit changes.
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(deterministic), 5, 32);
        }

        private @NotNull String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          // The field is read into a local so the @NotNull check and the return use the same
          // value.
          String myName = this.myName;
          if (myName == null) {
            // Reports a broken @NotNull contract; the value is still returned afterwards.
            $$$reportNull$$$0(11);
          }
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name == null) {
            $$$reportNull$$$0(12);
          }
          // checkFrozen runs after the null check, so a null name is reported even on a frozen
          // element.
          checkFrozen();
          // Names are deduplicated so that equal strings can share one instance across the model.
          myName = MysqlImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 7, 128);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 8, 256);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 9, 512);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 6, 64);
        }

        @Override
        public @NotNull DasRoutine.Kind getRoutineKind() {
          // The enum comes back from its two-bit slot by ordinal, so an enum with more than four
          // constants would not fit in mask 12.
          DasRoutine.Kind kind = (DasRoutine.Kind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 2, 12), DasRoutine.Kind.class);
          if (kind == null) {
            $$$reportNull$$$0(13);
          }
          return kind;
        }

        @Override
        public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
          if (routineKind == null) {
            $$$reportNull$$$0(14);
          }
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(routineKind), 2, 12);
        }

        @Override
        public boolean isSecurityDefiner() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setSecurityDefiner(boolean securityDefiner) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(securityDefiner), 4, 16);
        }

        private int mySourceTextLength = 0;

        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        @Override
        public void setSourceTextLength(int sourceTextLength) {
          checkFrozen();
          // No range check is done here; any int, including a negative one, is stored as given.
          mySourceTextLength = sourceTextLength;
        }

        @Override
        public @NotNull RoutineSqlAccess getSqlAccess() {
          // Two bits at mask 3 hold the RoutineSqlAccess ordinal, so at most four constants can be
          // stored.
          RoutineSqlAccess access = (RoutineSqlAccess)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), RoutineSqlAccess.class);
          if (access == null) {
            $$$reportNull$$$0(15);
          }
          return access;
        }

        @Override
        public void setSqlAccess(@NotNull RoutineSqlAccess sqlAccess) {
          if (sqlAccess == null) {
            $$$reportNull$$$0(16);
          }
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(sqlAccess), 0, 3);
        }

        /**
         * Routines in this light model report no children.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) {
            $$$reportNull$$$0(17);
          }
          // Only values that differ from the defaults are exported
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          String definer = getDefiner();
          if (definer != null) {
            consumer.accept("Definer", PropertyConverter.export(definer));
          }
          boolean deterministic = isDeterministic();
          if (deterministic) {
            consumer.accept("Deterministic", PropertyConverter.export(deterministic));
          }
          String name = getName();
          // Name is omitted when it equals ModelConsts.NO_NAME, which is also the value
          // importProperties restores when the key is missing.
          if (name != null && !MysqlImplModel.eq(name, ModelConsts.NO_NAME)) {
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
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          DasRoutine.Kind routineKind = getRoutineKind();
          // RoutineKind NONE is the default and is not exported.
          if (routineKind != null && !MysqlImplModel.eq(routineKind, DasRoutine.Kind.NONE)) {
            consumer.accept("RoutineKind", PropertyConverter.export(routineKind));
          }
          boolean securityDefiner = isSecurityDefiner();
          // SecurityDefiner defaults to true, so it is exported only when false; this is the one
          // boolean whose stored default is not false.
          if (!securityDefiner) {
            consumer.accept("SecurityDefiner", PropertyConverter.export(securityDefiner));
          }
          int sourceTextLength = getSourceTextLength();
          // A zero length is the default and produces no entry.
          if (sourceTextLength != 0) {
            consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }
          RoutineSqlAccess sqlAccess = getSqlAccess();
          // CONTAINS_SQL is the default access and is not written.
          if (sqlAccess != null && !MysqlImplModel.eq(sqlAccess, RoutineSqlAccess.CONTAINS_SQL)) {
            consumer.accept("SqlAccess", PropertyConverter.export(sqlAccess));
          }
        }

        @Override
        public void importProperties(final @NotNull NameValueGetter<String> properties) {
          if (properties == null) {
            $$$reportNull$$$0(18);
          }
          // Delegates to the static form so that any MysqlRoutine can be filled from the same key
          // set.
          importProperties(this, properties);
        }

        /**
         * Reads every key before setting anything. Each absent key resets its property to the
         * default rather than keeping the current value, so importing an empty getter returns the
         * routine to the all-default state.
         */
        static void importProperties(@NotNull MysqlRoutine obj, @NotNull NameValueGetter<String> properties) {
          if (obj == null) {
            $$$reportNull$$$0(19);
          }
          if (properties == null) {
            $$$reportNull$$$0(20);
          }
          String comment = properties.get("Comment");
          String definer = properties.get("Definer");
          String deterministic = properties.get("Deterministic");
          String name = properties.get("Name");
          String nameQuoted = properties.get("NameQuoted");
          String nameScripted = properties.get("NameScripted");
          String nameSurrogate = properties.get("NameSurrogate");
          String outdated = properties.get("Outdated");
          String routineKind = properties.get("RoutineKind");
          String securityDefiner = properties.get("SecurityDefiner");
          String sourceTextLength = properties.get("SourceTextLength");
          String sqlAccess = properties.get("SqlAccess");
          obj.setComment(comment == null ? null : PropertyConverter.importString(comment));
          obj.setDefiner(definer == null ? null : PropertyConverter.importString(definer));
          obj.setDeterministic(deterministic == null ? false : PropertyConverter.importBoolean(deterministic));
          // A missing name falls back to NO_NAME. setName deduplicates the string either way.
          obj.setName(name == null ? ModelConsts.NO_NAME : PropertyConverter.importString(name));
          obj.setNameQuoted(nameQuoted == null ? false : PropertyConverter.importBoolean(nameQuoted));
          obj.setNameScripted(nameScripted == null ? false : PropertyConverter.importBoolean(nameScripted));
          obj.setNameSurrogate(nameSurrogate == null ? false : PropertyConverter.importBoolean(nameSurrogate));
          obj.setOutdated(outdated == null ? false : PropertyConverter.importBoolean(outdated));
          obj.setRoutineKind(routineKind == null ? DasRoutine.Kind.NONE : PropertyConverter.importDasRoutineKind(routineKind));
          // A missing SecurityDefiner means true here, which matches the default in _PROPERTIES
          // and the export rule. Change all three together or round trips will flip the flag.
          obj.setSecurityDefiner(securityDefiner == null ? true : PropertyConverter.importBoolean(securityDefiner));
          // importInt is called only when the key is present; a missing key gives 0.
          obj.setSourceTextLength(sourceTextLength == null ? 0 : PropertyConverter.importInt(sourceTextLength));
          obj.setSqlAccess(sqlAccess == null ? RoutineSqlAccess.CONTAINS_SQL : PropertyConverter.importRoutineSqlAccess(sqlAccess));
        }

        /**
         * Metadata table: property key, default value, getter, setter and a final flag. The flag
         * is true only for OUTDATED and SOURCE_TEXT_LENGTH. The defaults here must match the skip
         * rules in exportProperties and the fallbacks in importProperties.
         */
        static final BasicMetaProperty<MysqlRoutine, ?>[] _PROPERTIES = new BasicMetaProperty[] {new BasicMetaProperty<MysqlRoutine, String>(LightRoutine.COMMENT, (String)null, element -> element.getComment(), (element, value) -> element.setComment(value), false), new BasicMetaProperty<MysqlRoutine, String>(LightRoutine.DEFINER, (String)null, element -> element.getDefiner(), (element, value) -> element.setDefiner(value), false), new BasicMetaProperty<MysqlRoutine, Boolean>(LightRoutine.DETERMINISTIC, false, element -> element.isDeterministic(), (element, value) -> element.setDeterministic(value), false), new BasicMetaProperty<MysqlRoutine, String>(LightRoutine.NAME, ModelConsts.NO_NAME, element -> element.getName(), (element, value) -> element.setName(value), false), new BasicMetaProperty<MysqlRoutine, Boolean>(LightRoutine.NAME_QUOTED, false, element -> element.isNameQuoted(), (element, value) -> element.setNameQuoted(value), false), new BasicMetaProperty<MysqlRoutine, Boolean>(LightRoutine.NAME_SCRIPTED, false, element -> element.isNameScripted(), (element, value) -> element.setNameScripted(value), false), new BasicMetaProperty<MysqlRoutine, Boolean>(LightRoutine.NAME_SURROGATE, false, element -> element.isNameSurrogate(), (element, value) -> element.setNameSurrogate(value), false), new BasicMetaProperty<MysqlRoutine, Boolean>(LightRoutine.OUTDATED, false, element -> element.isOutdated(), (element, value) -> element.setOutdated(value), true), new BasicMetaProperty<MysqlRoutine, DasRoutine.Kind>(LightRoutine.ROUTINE_KIND, DasRoutine.Kind.NONE, element -> element.getRoutineKind(), (element, value) -> element.setRoutineKind(value), false), new BasicMetaProperty<MysqlRoutine, Boolean>(LightRoutine.SECURITY_DEFINER, true, element -> element.isSecurityDefiner(), (element, value) -> element.setSecurityDefiner(value), false), new BasicMetaProperty<MysqlRoutine, Integer>(LightRoutine.SOURCE_TEXT_LENGTH, 0, element -> element.getSourceTextLength(), (element, value) -> element.setSourceTextLength(value), true), new BasicMetaProperty<MysqlRoutine, RoutineSqlAccess>(LightRoutine.SQL_ACCESS, RoutineSqlAccess.CONTAINS_SQL, element -> element.getSqlAccess(), (element, value) -> element.setSqlAccess(value), false)};
        static final BasicMetaReference<MysqlRoutine, ?>[] _REFERENCES = null;

        static final class LightArgument extends BaseModel.LightBaseRegularElement implements MysqlArgument {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            // The kind is a constant; the null branch cannot be taken.
            ObjectKind kind = ObjectKind.ARGUMENT;
            if (kind == null) {
              $$$reportNull$$$0(0);
            }
            return kind;
          }

          @Override
          public @Nullable Routine getParent() {
            // Light arguments are not linked to a parent routine, family, database or schema, so
            // these accessors return null.
            return (Routine)null;
          }

          @Override
          public @Nullable ModPositioningNamingFamily<MysqlArgument> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return (BasicDatabase)null;
          }

          @Override
          public MysqlSchema getSchema() {
            return null;
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            // There are no child families, so both family lists are empty.
            List<ObjectKind> list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(1);
            }
            return list;
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(2);
            }
            return list;
          }

          /**
           * Stores a precomputed hash so it does not need recomputing; the stored value is
           * returned unchanged by getStoredHashCode.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return MysqlGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return MysqlGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // The short form always includes surrogate parts in the identity.
            String s = identity(true);
            if (s == null) {
              $$$reportNull$$$0(3);
            }
            return s;
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<? extends BasicElement> predecessors = MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) {
              $$$reportNull$$$0(4);
            }
            return predecessors;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return MysqlGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Elements that are not MysqlArgument compare as 0, which places them level with this
           * one in display order.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(5);
            }
            if (!(other instanceof MysqlArgument)) {
              return 0;
            }
            return MysqlGeneratedModelUtil.getDisplayOrder(this, (MysqlArgument)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            String s = MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (s == null) {
              $$$reportNull$$$0(6);
            }
            return s;
          }

          @Override
          public @NotNull String getDisplayName() {
            String displayName = MysqlGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(7);
            }
            return displayName;
          }

          /**
           * Comment, notNull and autoCreated are not kept in fields here; they go through
           * MysqlGeneratedModelUtil.
           */
          @Override
          public @Nullable String getComment() {
            return MysqlGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            MysqlGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isNotNull() {
            return MysqlGeneratedModelUtil.isNotNull(this);
          }

          @Override
          public void setNotNull(boolean notNull) {
            MysqlGeneratedModelUtil.setNotNull(this, notNull);
          }

          @Override
          public boolean isAutoCreated() {
            return MysqlGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Argument flag layout: direction at bits 0-2 (mask 7), then four booleans at bits 3 to
           * 6 (masks 8, 16, 32, 64). A new argument starts with IN and all booleans false.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 7));

          @Override
          public @NotNull ArgumentDirection getArgumentDirection() {
            // Three bits allow up to eight ArgumentDirection ordinals.
            ArgumentDirection direction = (ArgumentDirection)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), ArgumentDirection.class);
            if (direction == null) {
              $$$reportNull$$$0(8);
            }
            return direction;
          }

          @Override
          public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
            if (argumentDirection == null) {
              $$$reportNull$$$0(9);
            }
            checkFrozen();
            // Only the low three bits change; the boolean slots above them keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 7);
          }

          /**
           * Starts as the shared NO_DATA_TYPE placeholder rather than null.
           */
          private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          public @NotNull DataType getDataType() {
            DataType myDataType = this.myDataType;
            if (myDataType == null) {
              $$$reportNull$$$0(10);
            }
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            if (dataType == null) {
              $$$reportNull$$$0(11);
            }
            checkFrozen();
            // The data type is stored as given, with no deduplication, unlike the string
            // properties.
            myDataType = dataType;
          }

          private @Nullable String myDefaultExpression = null;

          @Override
          public @Nullable String getDefaultExpression() {
            return myDefaultExpression;
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            checkFrozen();
            // Null is kept as null; other strings are deduplicated.
            myDefaultExpression = MysqlImplModel.deduplicateNullable(defaultExpression);
          }

          /**
           * Uses the same NO_NAME default as the routine name.
           */
          private @NotNull String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(12);
            }
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(13);
            }
            checkFrozen();
            myName = MysqlImplModel.deduplicate(name);
          }
        }
      }
    }
  }
}
