package com.intellij.database.dialects.generic.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GenericImplModel extends BaseModel implements GenericModel {

  /**
   * Registers this model for Dbms.UNKNOWN with LightRoot as the root type; the factory casts the
   * storage it receives to ModelTextStorage.
   */
  public final static BasicMetaModel<GenericModel> META = new BasicMetaModel(
    Dbms.UNKNOWN, LightRoot.META,
    GenericModel.class, storage -> new GenericImplModel((ModelTextStorage) storage)
  );

  /**
   * Top of the light object tree; its only child kind is LightDatabase.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements GenericRoot {
    private int myHashCode;
    // packed flags: outdated at bit 2, nullable enum in bits 0-1
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * Null means this root declares no reference properties.
     */
    final static BasicMetaReference<GenericRoot, ?>[] _REFERENCES = null;

    /**
     * The final array lists the child kinds a root may hold, here only databases.
     */
    static BasicMetaObject<GenericRoot> META = new BasicMetaObject(
      ObjectKind.ROOT,
      GenericRoot.class,
      LightRoot::new,
      LightRoot::importProperties,
      LightRoot._PROPERTIES,
      LightRoot._REFERENCES,
      new BasicMetaObject[]{LightDatabase.META}
    );

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GenericDatabase {
      private int myHashCode;
      final static BasicMetaReference<GenericDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GenericSchema {
        private int myHashCode;
        final static BasicMetaReference<GenericSchema, ?>[] _REFERENCES = null;

        static final class LightPackage extends BaseModel.LightBaseRegularElement implements GenericPackage {

          private int mySourceTextLength = 0;
          final static BasicMetaReference<GenericPackage, ?>[] _REFERENCES = null;

          /**
           * Routine inside a package; its child kind is LightArgument. Six flags share one byte,
           * _compact0: routine kind in bits 0-1 (mask 3), outdated at bit 2 (mask 4), nameQuoted
           * at bit 3 (mask 8), nameScripted at bit 4 (mask 16) and nameSurrogate at bit 5 (mask
           * 32).
           */
          static final class LightPackageRoutine extends BaseModel.LightBaseRegularElement implements GenericPackageRoutine {

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              // checkFrozen runs before the byte is rewritten; every setter here follows the same
              // order.
              checkFrozen();
              // applyCompact replaces only the masked bits, so setting nameQuoted to true adds 8
              // and leaves bits 0-2, 4 and 5 as they were.
              _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8));
            }

            @Override
            public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16)); }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16));
            }

            @Override
            public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32)); }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32));
            }

            @Override
            public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4)); }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4));
            }

            @Override
            @NotNull
            public DasRoutine.Kind getRoutineKind() {
              // The enum takes only two bits, so at most four compact values fit; a new kind needs
              // a wider mask and shifted boolean bits.
              return (DasRoutine.Kind) PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), DasRoutine.Kind.class);
            }

            @Override
            public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
              checkFrozen();
              // Writes only bits 0-1; the boolean flags in bits 2-5 stay as they were.
              _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(routineKind), 0, 3));
            }

            /**
             * Zero is the default, matching the import fallback and the _PROPERTIES default.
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
             * Always reports no children, whatever the element holds.
             */
            public boolean hasChildren() { return false; }

            // only values that differ from the defaults are written
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String name = getName();
              // NO_NAME is the default, so it is never written; import restores it when "Name" is
              // absent.
              if (name != null && !GenericImplModel.eq(name, ModelConsts.NO_NAME)) {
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
              // NONE is skipped, like every other default, so a fully default routine exports
              // nothing.
              if (routineKind != null && !GenericImplModel.eq(routineKind, DasRoutine.Kind.NONE)) {
                consumer.accept("RoutineKind", PropertyConverter.export(routineKind));
              }
              int sourceTextLength = getSourceTextLength();
              if (sourceTextLength != 0) {
                consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // Delegates to the static form so META can import into any GenericPackageRoutine,
              // not only this class.
              importProperties(this, _properties);
            }

            // missing properties fall back to their defaults
            static void importProperties(@NotNull GenericPackageRoutine _obj, @NotNull NameValueGetter<String> _properties) {
              // All values are read before any setter runs. Each setter calls checkFrozen, so the
              // target must not be frozen.
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String routineKind = _properties.get("RoutineKind");
              String sourceTextLength = _properties.get("SourceTextLength");
              // Every property is set, present or not. An absent key resets the field to its
              // default instead of keeping the old value, so import fully overwrites the element.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setRoutineKind(routineKind != null ? PropertyConverter.importDasRoutineKind(routineKind) : DasRoutine.Kind.NONE);
              _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            }

            /**
             * The default in each entry must equal the fallback in importProperties and the value
             * exportProperties skips; otherwise a default value would not survive export and
             * import.
             */
            final static BasicMetaProperty<GenericPackageRoutine, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(
                LightPackageRoutine.NAME,
                ModelConsts.NO_NAME,
                t -> ((BasicNamedElement)t).getName(),
                (t, v) -> ((BasicModNamedElement)t).setName((String)v),
                false
              ),
              new BasicMetaProperty(
                LightPackageRoutine.NAME_QUOTED,
                false,
                t -> ((BasicNamedElement)t).isNameQuoted(),
                (t, v) -> ((BasicModNamedElement)t).setNameQuoted((Boolean)v),
                false
              ),
              new BasicMetaProperty(
                LightPackageRoutine.NAME_SCRIPTED,
                false,
                t -> ((BasicNamedElement)t).isNameScripted(),
                (t, v) -> ((BasicModNamedElement)t).setNameScripted((Boolean)v),
                false
              ),
              new BasicMetaProperty(
                LightPackageRoutine.NAME_SURROGATE,
                false,
                t -> ((BasicNamedElement)t).isNameSurrogate(),
                (t, v) -> ((BasicModNamedElement)t).setNameSurrogate((Boolean)v),
                false
              ),
              new BasicMetaProperty(
                LightPackageRoutine.OUTDATED,
                false,
                t -> ((BasicElement)t).isOutdated(),
                (t, v) -> ((BasicModElement)t).setOutdated((Boolean)v),
                true
              ),
              new BasicMetaProperty(
                LightPackageRoutine.ROUTINE_KIND,
                DasRoutine.Kind.NONE,
                t -> ((BasicRoutine)t).getRoutineKind(),
                (t, v) -> ((BasicModRoutine)t).setRoutineKind((DasRoutine.Kind)v),
                false
              ),
              new BasicMetaProperty(
                LightPackageRoutine.SOURCE_TEXT_LENGTH,
                0,
                t -> ((BasicSourceAware)t).getSourceTextLength(),
                (t, v) -> ((BasicModSourceAware)t).setSourceTextLength((Integer)v),
                true
              )
            };
            final static BasicMetaReference<GenericPackageRoutine, ?>[] _REFERENCES = null;

            static final class LightArgument extends LightArgumentBase implements GenericArgument {
              final static BasicMetaReference<GenericArgument, ?>[] _REFERENCES = null;

              static BasicMetaObject<GenericArgument> META = new BasicMetaObject(
                ObjectKind.ARGUMENT,
                GenericArgument.class,
                LightArgument::new,
                LightArgumentBase::importProperties,
                LightArgument._PROPERTIES,
                LightArgument._REFERENCES,
                (BasicMetaObject[]) null
              );

              @Override
              @NotNull
              public BasicMetaObject<GenericArgument> getMetaObject() {
                return META;
              }
            }

            /**
             * Package routines are ROUTINE objects whose only child kind is argument.
             */
            static BasicMetaObject<GenericPackageRoutine> META = new BasicMetaObject(
              ObjectKind.ROUTINE,
              GenericPackageRoutine.class,
              LightPackageRoutine::new,
              LightPackageRoutine::importProperties,
              LightPackageRoutine._PROPERTIES,
              LightPackageRoutine._REFERENCES,
              new BasicMetaObject[]{LightArgument.META}
            );

            @Override
            @NotNull
            public BasicMetaObject<GenericPackageRoutine> getMetaObject() {
              return META;
            }
          }

          /**
           * Packages hold only package routines as children.
           */
          static BasicMetaObject<GenericPackage> META = new BasicMetaObject(
            ObjectKind.PACKAGE,
            GenericPackage.class,
            LightPackage::new,
            LightPackage::importProperties,
            LightPackage._PROPERTIES,
            LightPackage._REFERENCES,
            new BasicMetaObject[]{LightPackageRoutine.META}
          );

          @Override
          @NotNull
          public BasicMetaObject<GenericPackage> getMetaObject() {
            return META;
          }
        }

        /**
         * Standalone routine that reports no parent, database, schema or families. Callers must
         * handle these nulls and empty lists.
         */
        static final class LightRoutine extends BaseModel.LightBaseRegularElement implements GenericRoutine {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.ROUTINE;
          }

          @Override
          @Nullable
          public Schema getParent() { return null; }

          @Override
          @Nullable
          public ModNamingFamily<GenericRoutine> getParentFamily() { return null; }

          @Override
          public BasicDatabase getDatabase() { return null; }

          @Override
          public GenericSchema getSchema() { return null; }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // ARGUMENT is still listed as a family kind, even though getFamilies returns an empty
            // list.
            return Collections.singletonList(ObjectKind.ARGUMENT);
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * Holds a hash supplied from outside; this class never computes it.
           */
          protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }
          public int getStoredHashCode() { return myHashCode; }

          // light routines expose no arguments
          @Override
          @NotNull
          public ModPositioningNamingFamily<GenericArgument> getArguments() {
            // Shared empty family instance; the raw cast is needed because NullFamily is not typed
            // for GenericArgument.
            return (ModPositioningNamingFamily) BaseModel.NullFamily.INSTANCE;
          }
        }
      }
    }
  }
}
