package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"GrazieInspection","GrazieInspection","UnnecessaryQualifiedReference","DeprecatedIsStillUsed"})
final class SFlakeImplModel extends BaseModel implements SFlakeModel {

  static final class LightRoot extends LightBaseRoot implements SFlakeRoot {
    private int myHashCode;
    /**
     * The root packs a boolean at bit 2 (mask 4) above a nullable enum in bits 0-1 (mask 3). Both
     * fit in a byte.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final class LightDatabase extends LightBaseRegularElement implements SFlakeDatabase {
      private int myHashCode;
      private @Nullable String myComment = null;
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements SFlakeSchema {
        private int myHashCode;
        private @Nullable String myComment = null;
        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

        static final class LightMatView extends LightBaseRegularElement implements SFlakeMatView {

          private static void $$$reportNull$$$0(int i) {
            String s;
            switch (i) {
              case 10:
              case 14:
              case 16:
              case 17:
              case 18:
              case 19:
              case 20:
                s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                s = "@NotNull method %s.%s must not return null";
                break;
            }
            int size;
            switch (i) {
              case 10:
              case 14:
              case 16:
              case 17:
              case 18:
              case 19:
              case 20:
                size = 3;
                break;
              default:
                size = 2;
                break;
            }
            // The array size matches the placeholder count of the chosen format: three for
            // parameter messages, two for return messages.
            Object[] args = new Object[size];
            switch (i) {
              case 10:
                args[0] = "other";
                break;
              case 14:
                args[0] = "errors";
                break;
              case 16:
                args[0] = "name";
                break;
              case 17:
                args[0] = "consumer";
                break;
              case 18:
              case 20:
                args[0] = "_properties";
                break;
              case 19:
                args[0] = "_obj";
                break;
              default:
                // The class name goes first for return-value checks. For parameter checks it moves
                // to the second slot and the parameter name takes the first.
                args[0] = "com/intellij/database/dialects/snowflake/model/SFlakeImplModel$LightRoot$LightDatabase$LightSchema$LightMatView";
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
                args[1] = "getIndices";
                break;
              case 4:
                args[1] = "getKeys";
                break;
              case 5:
                args[1] = "getForeignKeys";
                break;
              case 6:
                args[1] = "getChecks";
                break;
              case 7:
                args[1] = "getColumns";
                break;
              case 8:
              case 11:
                args[1] = "identity";
                break;
              case 9:
                args[1] = "getPredecessors";
                break;
              case 10:
              case 14:
              case 16:
              case 17:
              case 18:
              case 19:
              case 20:
                args[1] = "com/intellij/database/dialects/snowflake/model/SFlakeImplModel$LightRoot$LightDatabase$LightSchema$LightMatView";
                break;
              case 12:
                args[1] = "getDisplayName";
                break;
              case 13:
                args[1] = "getErrors";
                break;
              case 15:
                args[1] = "getName";
                break;
              case 21:
                args[1] = "getMetaObject";
                break;
              default:
                args[1] = "getKind";
                break;
            }
            switch (i) {
              case 10:
                args[2] = "getDisplayOrder";
                break;
              case 14:
                args[2] = "setErrors";
                break;
              case 16:
                args[2] = "setName";
                break;
              case 17:
                args[2] = "exportProperties";
                break;
              case 18:
              case 19:
              case 20:
                args[2] = "importProperties";
                break;
              default:
                break;
            }
            // For example, index 16 yields "Argument for @NotNull parameter 'name' of
            // ...LightMatView.setName must not be null". Index 0 falls through to the defaults and
            // names getKind.
            String message = String.format(s, args);
            RuntimeException e;
            switch (i) {
              case 10:
              case 14:
              case 16:
              case 17:
              case 18:
              case 19:
              case 20:
                e = new IllegalArgumentException(message);
                break;
              default:
                e = new IllegalStateException(message);
                break;
            }
            throw e;
          }

        }

        static final class LightRoutine extends LightBaseRegularElement implements SFlakeRoutine {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            ObjectKind r = ObjectKind.ROUTINE;
            // Guards the @NotNull return contract: a null is reported as an exception instead of
            // being returned.
            if (r == null) $$$reportNull$$$0(0);
            return r;
          }

          /**
           * This light element keeps no parent link, so parent, parent family, database and schema
           * all come back null.
           */
          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<SFlakeRoutine> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public SFlakeSchema getSchema() {
            return null;
          }

          /**
           * ARGUMENT is declared as a child kind, yet no families are listed and getArguments
           * yields the NullFamily instance, in line with hasChildren returning false.
           */
          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            List<ObjectKind> r = Collections.singletonList(ObjectKind.ARGUMENT);
            if (r == null) $$$reportNull$$$0(1);
            return r;
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> r = Collections.emptyList();
            if (r == null) $$$reportNull$$$0(2);
            return r;
          }

          /**
           * The stored hash is a plain field set through this method. Nothing in this class
           * recomputes it when properties change.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }
          public int getStoredHashCode() {
            return myHashCode;
          }


          @Override
          public @NotNull ModPositioningNamingFamily<SFlakeRoutineArgument> getArguments() {
            NullFamily r = NullFamily.INSTANCE;
            if (r == null) $$$reportNull$$$0(3);
            // The raw cast lets the single NullFamily instance stand in for a family of routine
            // arguments.
            return (ModPositioningNamingFamily)r;
          }

          @Override
          public @Nullable String getRealName() {
            return SFlakeGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return SFlakeGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * Same as identity(true): the surrogate part is included.
           */
          @Override
          public @NotNull String identity() {
            String r = identity(true);
            if (r == null) $$$reportNull$$$0(4);
            return r;
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<? extends BasicElement> r = SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (r == null) $$$reportNull$$$0(5);
            return r;
          }

          @Override
          public boolean isElementSurrogate() {
            return SFlakeGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Elements that are not routines get 0, meaning no order relative to this one. Routines
           * are ordered as overloads of each other.
           */
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) $$$reportNull$$$0(6);
            if (!(other instanceof SFlakeRoutine)) return 0;
            return SFlakeGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(SFlakeRoutine)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            String r = SFlakeGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
            if (r == null) $$$reportNull$$$0(7);
            return r;
          }

          @Override
          public @NotNull String getDisplayName() {
            String r = SFlakeGeneratedModelUtil.getDisplayName(this);
            if (r == null) $$$reportNull$$$0(8);
            return r;
          }

          @Override
          public boolean isDeterministic() {
            return SFlakeGeneratedModelUtil.isDeterministic(this);
          }

          @Override
          public void setDeterministic(boolean v) {
            SFlakeGeneratedModelUtil.setDeterministic(this, v);
          }

          @Override
          public @NotNull List<SourceError> getErrors() {
            List<SourceError> r = SFlakeGeneratedModelUtil.getErrors(this);
            if (r == null) $$$reportNull$$$0(9);
            return r;
          }

          @Override
          public void setErrors(@NotNull List<SourceError> v) {
            if (v == null) $$$reportNull$$$0(10);
            SFlakeGeneratedModelUtil.setErrors(this, v);
          }

          public void setErrors(SourceError... v) {
            setErrors(Arrays.asList(v));
          }

          @Override
          public boolean isInvalid() {
            return SFlakeGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean v) {
            SFlakeGeneratedModelUtil.setInvalid(this, v);
          }

          @Override
          public boolean isObfuscated() {
            return SFlakeGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean v) {
            SFlakeGeneratedModelUtil.setObfuscated(this, v);
          }

          @Override
          public boolean isWithDebugInfo() {
            return SFlakeGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean v) {
            SFlakeGeneratedModelUtil.setWithDebugInfo(this, v);
          }

          @Override
          public boolean isAutoCreated() {
            return SFlakeGeneratedModelUtil.getAutoCreated(this);
          }


          // packed properties: routine kind in bits 0-1, boolean flags in bits 2-9
          private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(true), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(DasRoutine.Kind.NONE), 0, 3));
          /**
           * Each flag is read with the same shift and mask its setter and the initializer use, and
           * the mask is 1 shifted left by the shift (shift 3 gives 8). If one of the three is
           * changed alone, two properties end up sharing a bit.
           */
          public boolean isCalledOnNull() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));}

          @Override
          public void setCalledOnNull(boolean v) {
            // checkFrozen runs before the write, so if it rejects the change by throwing, the
            // packed field keeps its old value.
            checkFrozen();
            // The cast to short keeps all ten used bits, since the highest mask, 512 at bit 9, is
            // well inside the short range.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 3, 8);
          }

          private @Nullable String myComment = null;
          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String v) {
            checkFrozen();
            // Comment and language pass through deduplicateNullable, the same way the name goes
            // through deduplicate. Null stays allowed for both.
            myComment = deduplicateNullable(v);
          }

          public boolean isExecuteAsOwner() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));}

          @Override
          public void setExecuteAsOwner(boolean v) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 2, 4);
          }

          public boolean isImmutable() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));}

          @Override
          public void setImmutable(boolean v) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 4, 16);
          }

          private @Nullable String myLanguage = null;
          @Override
          public @Nullable String getLanguage() {
            return myLanguage;
          }

          @Override
          public void setLanguage(@Nullable String v) {
            checkFrozen();
            myLanguage = deduplicateNullable(v);
          }

          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
          @Override
          public @NotNull String getName() {
            String name = myName;
            if (name == null) $$$reportNull$$$0(11);
            return name;
          }

          @Override
          public void setName(@NotNull String v) {
            if (v == null) $$$reportNull$$$0(12);
            checkFrozen();
            myName = deduplicate(v);
          }

          public boolean isNameQuoted() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));}

          @Override
          public void setNameQuoted(boolean v) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 7, 128);
          }

          public boolean isNameScripted() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));}

          @Override
          public void setNameScripted(boolean v) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 8, 256);
          }

          public boolean isNameSurrogate() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));}

          @Override
          public void setNameSurrogate(boolean v) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 9, 512);
          }

          public boolean isOutdated() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));}

          @Override
          public void setOutdated(boolean v) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 6, 64);
          }

          @Override
          public @NotNull DasRoutine.Kind getRoutineKind() {
            DasRoutine.Kind r = (DasRoutine.Kind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), DasRoutine.Kind.class);
            if (r == null) $$$reportNull$$$0(13);
            return r;
          }

          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind v) {
            if (v == null) $$$reportNull$$$0(14);
            checkFrozen();
            // The kind occupies the two low bits (mask 3), so its encoded value has to fit in 0 to
            // 3 to stay clear of the flags at bits 2 and up.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(v), 0, 3);
          }

          public boolean isSecure() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));}

          @Override
          public void setSecure(boolean v) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 5, 32);
          }

          private int mySourceTextLength = 0;
          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int v) {
            checkFrozen();
            // There is no range check, so negative lengths are stored as given and are exported,
            // since only 0 is skipped.
            mySourceTextLength = v;
          }

          public boolean hasChildren() {
            return false;
          }


          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) $$$reportNull$$$0(16);
            // Import is handled by the outer model's static method. Only the null check on the
            // getter happens here.
            SFlakeImplModel.importProperties(this, _properties);
          }

          @SuppressWarnings("DuplicatedCode")
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            // Only values that differ from the field initial values are written: false flags, null
            // strings, NO_NAME, Kind.NONE and a zero length are skipped. Keys are emitted in
            // alphabetical order.
            if (consumer == null) $$$reportNull$$$0(15);
            {
              boolean s = isCalledOnNull();
              if (s) consumer.accept("CalledOnNull", PropertyConverter.export(s));
            }
            {
              String s = getComment();
              if (s != null) consumer.accept("Comment", PropertyConverter.export(s));
            }
            {
              boolean s = isExecuteAsOwner();
              if (s) consumer.accept("ExecuteAsOwner", PropertyConverter.export(s));
            }
            {
              boolean s = isImmutable();
              // Immutable starts out true in the packed field, so unlike the other flags it is
              // exported only when cleared. A true value is the default and is left out.
              if (!s) consumer.accept("Immutable", PropertyConverter.export(s));
            }
            {
              String s = getLanguage();
              if (s != null) consumer.accept("Language", PropertyConverter.export(s));
            }
            {
              String s = getName();
              // NO_NAME is the initial name, so an unnamed routine exports no Name key.
              if (s != null && !eq(s, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(s));
            }
            {
              boolean s = isNameQuoted();
              if (s) consumer.accept("NameQuoted", PropertyConverter.export(s));
            }
            {
              boolean s = isNameScripted();
              if (s) consumer.accept("NameScripted", PropertyConverter.export(s));
            }
            {
              boolean s = isNameSurrogate();
              if (s) consumer.accept("NameSurrogate", PropertyConverter.export(s));
            }
            {
              boolean s = isOutdated();
              if (s) consumer.accept("Outdated", PropertyConverter.export(s));
            }
            {
              DasRoutine.Kind s = getRoutineKind();
              // NONE is the initial kind and is left out like the other defaults.
              if (s != null && !eq(s, DasRoutine.Kind.NONE)) consumer.accept("RoutineKind", PropertyConverter.export(s));
            }
            {
              boolean s = isSecure();
              if (s) consumer.accept("Secure", PropertyConverter.export(s));
            }
            {
              int s = getSourceTextLength();
              if (s != 0) consumer.accept("SourceTextLength", PropertyConverter.export(s));
            }
          }

        }
      }
    }
  }
}
