package com.intellij.database.dialects.oracle.model;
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
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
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

final class OraImplModel extends BaseModel implements OraModel {
  /**
   * The factory casts the storage to ModelTextStorage, so any other storage type fails here with
   * ClassCastException.
   */
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel<>(Dbms.ORACLE, LightRoot.META, OraModel.class,
                                                                             storage -> new OraImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements OraRoot {
    private int myHashCode;
    /**
     * Null means this kind declares no references.
     */
    static final BasicMetaReference<OraRoot,?>[] _REFERENCES = null;
    static final class LightSchema extends LightBaseRegularElement implements OraSchema {
      private int myHashCode;
      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<OraSchema,?>[] _REFERENCES = null;
      static final class LightPackage extends LightBaseRegularElement implements OraPackage {
        private int myHashCode;
        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<OraPackage,?>[] _REFERENCES = null;
        static final class LightPackageCollectionType extends LightBaseRegularElement implements OraPackageCollectionType {
          private static void $$$reportNull$$$0(int i) {
            String s;
            switch (i) {
              case 5:
              case 9:
              case 11:
              case 13:
              case 14:
              case 15:
              case 16:
              case 17:
                s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                s = "@NotNull method %s.%s must not return null";
                break;
            }
            // Argument messages have three %s placeholders (parameter, class, method) and return
            // messages have two (class, method). The array size must match, because too few
            // arguments makes String.format throw MissingFormatArgumentException instead of the
            // intended exception.
            int size;
            switch (i) {
              case 5:
              case 9:
              case 11:
              case 13:
              case 14:
              case 15:
              case 16:
              case 17:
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
                args[0] = "elementType";
                break;
              case 11:
                args[0] = "indexElementType";
                break;
              case 13:
                args[0] = "name";
                break;
              case 14:
                args[0] = "consumer";
                break;
              case 15:
              case 17:
                args[0] = "_properties";
                break;
              case 16:
                args[0] = "_obj";
                break;
              default:
                args[0] = "com/intellij/database/dialects/oracle/model/OraImplModel$LightRoot$LightSchema$LightPackage$LightPackageCollectionType";
                break;
            }
            // For return-value cases args[1] is the method name. For argument cases it is the
            // class and args[2] holds the method, which keeps the placeholder order.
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
              case 13:
              case 14:
              case 15:
              case 16:
              case 17:
                args[1] = "com/intellij/database/dialects/oracle/model/OraImplModel$LightRoot$LightSchema$LightPackage$LightPackageCollectionType";
                break;
              case 7:
                args[1] = "getDisplayName";
                break;
              case 8:
                args[1] = "getElementType";
                break;
              case 10:
                args[1] = "getIndexElementType";
                break;
              case 12:
                args[1] = "getName";
                break;
              case 18:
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
                args[2] = "setElementType";
                break;
              case 11:
                args[2] = "setIndexElementType";
                break;
              case 13:
                args[2] = "setName";
                break;
              case 14:
                args[2] = "exportProperties";
                break;
              case 15:
              case 16:
              case 17:
                args[2] = "importProperties";
                break;
              default:
                break;
            }
            String message = String.format(s, args);
            RuntimeException e;
            // A null argument is the caller's error and gives IllegalArgumentException. A null
            // return gives IllegalStateException.
            switch (i) {
              case 5:
              case 9:
              case 11:
              case 13:
              case 14:
              case 15:
              case 16:
              case 17:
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
         * Light element for ObjectKind.EXCEPTION. Parent, parent family, database and schema are
         * always null here, and it declares no child families.
         */
        static final class LightException extends LightBaseRegularElement implements OraException {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.EXCEPTION;
          }

          @Override
          public @Nullable Package getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<OraException> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public OraSchema getSchema() {
            return null;
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * myHashCode stays 0 until setStoredHashCode writes it. This class never computes it
           * itself.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return OraGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return OraGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * The no-argument form always includes the surrogate part of the identity.
           */
          @Override
          public @NotNull String identity() {
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return OraGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return OraGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * The null check comes first, so a null other fails with IllegalArgumentException rather
           * than being treated as a different kind.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(5);
            }
            // An element of another kind compares as equal rather than being ordered. For example,
            // an exception against a routine gives 0.
            if (!(other instanceof OraException)) return 0;
            return OraGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return OraGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public @Nullable String getComment() {
            return OraGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            OraGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isAutoCreated() {
            return OraGeneratedModelUtil.getAutoCreated(this);
          }

          // Boolean flags packed into one byte: bit 0 outdated, 1 name quoted, 2 name scripted, 3 name surrogate
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x2) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x1)
          );
          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(9);
            }
            // checkFrozen runs before the assignment, so a frozen element throws and keeps its old
            // name.
            checkFrozen();
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Each getter and setter pair must use the same shift and mask as the initializer, or
            // a flag reads back a different bit than was written.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact replaces only the masked bit (0x2), so the other three flags keep their
            // values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 0x2);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 0x4);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 0x8);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 0x1);
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Export writes only non-default values. Name is skipped when it equals NO_NAME, and
           * each flag is written only when true, so a fresh element exports nothing.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(10);
            }
            String name_value = getName();
            // The null test guards the eq comparison; a null name is skipped the same as NO_NAME.
            if (name_value != null && !eq(name_value, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name_value));
            }
            boolean nameQuoted_value = isNameQuoted();
            if (nameQuoted_value) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted_value));
            }
            boolean nameScripted_value = isNameScripted();
            if (nameScripted_value) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted_value));
            }
            boolean nameSurrogate_value = isNameSurrogate();
            if (nameSurrogate_value) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate_value));
            }
            boolean outdated_value = isOutdated();
            if (outdated_value) {
              consumer.accept("Outdated", PropertyConverter.export(outdated_value));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(11);
            }
            importProperties(this, _properties);
          }

          /**
           * A missing key resets that property to its default instead of keeping the current
           * value, so import always overwrites all five properties. This mirrors export, which
           * omits defaults. For example, importing only NameQuoted=true leaves the name as NO_NAME
           * and the other three flags false.
           */
          static void importProperties(@NotNull OraException _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(12);
            }
            if (_properties == null) {
              $$$reportNull$$$0(13);
            }
            // All values are read before any setter runs. When _obj is a LightException every
            // setter calls checkFrozen, so on a frozen object the first setName throws and nothing
            // changes.
            String name_value = _properties.get("Name");
            String nameQuoted_value = _properties.get("NameQuoted");
            String nameScripted_value = _properties.get("NameScripted");
            String nameSurrogate_value = _properties.get("NameSurrogate");
            String outdated_value = _properties.get("Outdated");
            _obj.setName(name_value != null ? PropertyConverter.importString(name_value) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted_value != null ? PropertyConverter.importBoolean(nameQuoted_value) : false);
            _obj.setNameScripted(nameScripted_value != null ? PropertyConverter.importBoolean(nameScripted_value) : false);
            _obj.setNameSurrogate(nameSurrogate_value != null ? PropertyConverter.importBoolean(nameSurrogate_value) : false);
            _obj.setOutdated(outdated_value != null ? PropertyConverter.importBoolean(outdated_value) : false);
          }

          /**
           * The defaults here must equal the fallbacks in importProperties and the values
           * exportProperties skips. Otherwise a round trip through export and import changes the
           * element.
           */
          static final BasicMetaProperty<OraException,?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(LightException.NAME, ModelConsts.NO_NAME,
                                        element -> ((BasicNamedElement)element).getName(),
                                        (element, value) -> ((BasicModNamedElement)element).setName((String)value),
                                        false),
            new BasicMetaProperty<>(LightException.NAME_QUOTED, false,
                                        element -> ((BasicNamedElement)element).isNameQuoted(),
                                        (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value),
                                        false),
            new BasicMetaProperty<>(LightException.NAME_SCRIPTED, false,
                                        element -> ((BasicNamedElement)element).isNameScripted(),
                                        (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value),
                                        false),
            new BasicMetaProperty<>(LightException.NAME_SURROGATE, false,
                                        element -> ((BasicNamedElement)element).isNameSurrogate(),
                                        (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value),
                                        false),
            new BasicMetaProperty<>(LightException.OUTDATED, false,
                                        element -> ((BasicElement)element).isOutdated(),
                                        (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value),
                                        true),
          };
          static final BasicMetaReference<OraException,?>[] _REFERENCES = null;
          /**
           * New elements come from the no-argument constructor, and the static two-argument
           * importProperties fills them, so it works on any OraException, not only this class.
           */
          static BasicMetaObject<OraException> META = new BasicMetaObject<>(
            ObjectKind.EXCEPTION, OraException.class, LightException::new,
            LightException::importProperties, _PROPERTIES, _REFERENCES, null
          );

          @Override
          public @NotNull BasicMetaObject<OraException> getMetaObject() {
            return META;
          }

          /**
           * In this copy 5 and 9 to 13 are argument checks. 11 belongs to the instance
           * importProperties, and 12 and 13 to the static one.
           */
          private static void $$$reportNull$$$0(int i) {
            String s;
            switch (i) {
              case 5:
              case 9:
              case 10:
              case 11:
              case 12:
              case 13:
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
              case 10:
              case 11:
              case 12:
              case 13:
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
                args[0] = "name";
                break;
              case 10:
                args[0] = "consumer";
                break;
              case 11:
              case 13:
                args[0] = "_properties";
                break;
              case 12:
                args[0] = "_obj";
                break;
              default:
                args[0] = "com/intellij/database/dialects/oracle/model/OraImplModel$LightRoot$LightSchema$LightPackage$LightException";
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
              case 10:
              case 11:
              case 12:
              case 13:
                args[1] = "com/intellij/database/dialects/oracle/model/OraImplModel$LightRoot$LightSchema$LightPackage$LightException";
                break;
              case 7:
                args[1] = "getDisplayName";
                break;
              case 8:
                args[1] = "getName";
                break;
              case 14:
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
                args[2] = "setName";
                break;
              case 10:
                args[2] = "exportProperties";
                break;
              case 11:
              case 12:
              case 13:
                args[2] = "importProperties";
                break;
              default:
                break;
            }
            String message = String.format(s, args);
            RuntimeException e;
            switch (i) {
              case 5:
              case 9:
              case 10:
              case 11:
              case 12:
              case 13:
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
         * Light element for ObjectKind.ROUTINE inside a package. Parent, parent family, database
         * and schema are always null here.
         */
        static final class LightPackageRoutine extends LightBaseRegularElement implements OraPackageRoutine {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.ROUTINE;
          }

          @Override
          public @NotNull ModPositioningNamingFamily<OraArgument> getArguments() {
            // Arguments come from the shared NullFamily instance, cast raw to the positioning
            // naming family type, so no element-specific argument list is kept.
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @Nullable Package getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<OraPackageRoutine> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public OraSchema getSchema() {
            return null;
          }

          /**
           * ARGUMENT is the only declared child kind, while getFamilies still returns an empty
           * list.
           */
          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.singletonList(ObjectKind.ARGUMENT);
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * myHashCode stays 0 until setStoredHashCode writes it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return OraGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return OraGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return OraGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return OraGeneratedModelUtil.isElementSurrogate(this);
          }

          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(6);
            }
            // Elements of another kind compare as 0. A routine is passed on typed as
            // OraPackageRoutine, unlike the BasicElement casts in LightException.
            if (!(other instanceof OraPackageRoutine)) return 0;
            return OraGeneratedModelUtil.getDisplayOrder(this, (OraPackageRoutine)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return OraGeneratedModelUtil.identity(this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return OraGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public @Nullable String getComment() {
            return OraGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            OraGeneratedModelUtil.setComment(this, comment);
          }
        }
      }
    }
  }
}
