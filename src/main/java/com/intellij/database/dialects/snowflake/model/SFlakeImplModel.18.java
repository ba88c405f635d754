package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This model holds lightweight elements nested as root, then database, then schema, then table or
 * view. Every setter that touches a field calls checkFrozen first.
 */
final class SFlakeImplModel extends BaseModel implements SFlakeModel {
  static final class LightRoot extends LightBaseRoot implements SFlakeRoot {
    private int myHashCode;

    /**
     * One byte packs two root properties. A boolean sits at shift 2 with mask 4, and a nullable
     * enum takes bits 0 and 1 with mask 3, which leaves room for four codes. The initializer
     * stores the defaults: false and a null enum.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final class LightDatabase extends LightBaseRegularElement implements SFlakeDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements SFlakeSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightTable extends LightBaseRegularElement implements SFlakeTable {

          // Builds and throws the error for a @NotNull violation identified by its index
          private static void $$$reportNull$$$0(int i) {
            String format;
            switch (i) {
              case 10:
              case 14:
              case 18:
              case 19:
              case 20:
              case 21:
                format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                format = "@NotNull method %s.%s must not return null";
                break;
            }
            int argCount;
            switch (i) {
              case 10:
              case 14:
              case 18:
              case 19:
              case 20:
              case 21:
                argCount = 3;
                break;
              default:
                argCount = 2;
                break;
            }
            // The array length must equal the number of %s placeholders in the chosen format, so 3
            // for parameter checks and 2 for return checks.
            Object[] args = new Object[argCount];
            switch (i) {
              case 10:
                args[0] = "other";
                break;
              case 14:
                args[0] = "name";
                break;
              case 18:
                args[0] = "consumer";
                break;
              case 19:
              case 21:
                args[0] = "_properties";
                break;
              case 20:
                args[0] = "_obj";
                break;
              default:
                // For return checks, slot 0 holds the class name. For parameter checks, slot 0
                // holds the parameter name.
                args[0] = "com/intellij/database/dialects/snowflake/model/SFlakeImplModel$LightRoot$LightDatabase$LightSchema$LightTable";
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
                args[1] = "getChecks";
                break;
              case 5:
                args[1] = "getColumns";
                break;
              case 6:
                args[1] = "getForeignKeys";
                break;
              case 7:
                args[1] = "getKeys";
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
              case 18:
              case 19:
              case 20:
              case 21:
                args[1] = "com/intellij/database/dialects/snowflake/model/SFlakeImplModel$LightRoot$LightDatabase$LightSchema$LightTable";
                break;
              case 12:
                args[1] = "getDisplayName";
                break;
              case 13:
                args[1] = "getName";
                break;
              case 15:
                args[1] = "getStageCopyOptions";
                break;
              case 16:
                args[1] = "getStageFileFormat";
                break;
              case 17:
                args[1] = "getStageLocation";
                break;
              case 22:
                args[1] = "getMetaObject";
                break;
              // Index 0 and any index not listed fall through to getKind.
              default:
                args[1] = "getKind";
                break;
            }
            switch (i) {
              case 10:
                args[2] = "getDisplayOrder";
                break;
              case 14:
                args[2] = "setName";
                break;
              case 18:
                args[2] = "exportProperties";
                break;
              case 19:
              case 20:
              case 21:
                args[2] = "importProperties";
                break;
              default:
                break;
            }
            String message = String.format(format, args);
            RuntimeException exception;
            switch (i) {
              case 10:
              case 14:
              case 18:
              case 19:
              case 20:
              case 21:
                exception = new IllegalArgumentException(message);
                break;
              default:
                exception = new IllegalStateException(message);
                break;
            }
            // This method always throws and never returns normally.
            throw exception;
          }
        }

        static final class LightView extends LightBaseRegularElement implements SFlakeView {


          @NotNull
          @Override
          public ObjectKind getKind() {
            // The kind is a constant, so this check cannot fire. It only guards the @NotNull
            // contract.
            ObjectKind kind = ObjectKind.VIEW;
            if (kind == null) {
              $$$reportNull$$$0(0);
            }
            return kind;
          }

          @Nullable
          @Override
          public Schema getParent() {
            // This light view reports no parent, parent family, database or schema. Callers must
            // handle null from each of these.
            return null;
          }

          @Nullable
          @Override
          public ModNamingFamily<SFlakeView> getParentFamily() {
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

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // The view declares COLUMN as its only child kind, yet getFamilies is empty,
            // getColumns returns the shared NullFamily and hasChildren is false. A light view
            // therefore never exposes column children.
            List<ObjectKind> list = Collections.singletonList(ObjectKind.COLUMN);
            if (list == null) {
              $$$reportNull$$$0(1);
            }
            return list;
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(2);
            }
            return list;
          }

          public boolean hasChildren() {
            return false;
          }

          private int myHashCode;

          /**
           * The hash is stored as given rather than computed from the fields, so it does not
           * follow later changes to name or flags.
           */
          protected void setStoredHashCode(int hashcode) {
            this.myHashCode = hashcode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @NotNull
          public ModFamily<BasicModIndex> getIndices() {
            // NullFamily.INSTANCE is one shared object, cast raw to each family type. Indices,
            // keys, foreign keys, checks and columns all resolve to the same empty family.
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(3);
            }
            return (ModFamily)family;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModKey> getKeys() {
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(4);
            }
            return (ModNamingFamily)family;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(5);
            }
            return (ModNamingFamily)family;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModCheck> getChecks() {
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(6);
            }
            return (ModNamingFamily)family;
          }

          @NotNull
          @Override
          public ModPositioningNamingFamily<SFlakeViewColumn> getColumns() {
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(7);
            }
            return (ModPositioningNamingFamily)family;
          }

          // packed flags: secure, outdated, name quoted, name scripted, name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16));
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
            // Comments may be null and are stored through the nullable deduplicating helper.
            myComment = SFlakeImplModel.deduplicateNullable(comment);
          }

          @NotNull
          private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() {
            String _result = myName;
            if (_result == null) {
              $$$reportNull$$$0(15);
            }
            return _result;
          }

          @Override
          public void setName(@NotNull String name) {
            // A null name is rejected before the frozen check and before any state changes.
            if (name == null) {
              $$$reportNull$$$0(16);
            }
            checkFrozen();
            // Names are stored through deduplicate, the same path the field initializer uses for
            // NO_NAME.
            myName = SFlakeImplModel.deduplicate(name);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            String _result = SFlakeGeneratedModelUtil.getDisplayName(this);
            if (_result == null) {
              $$$reportNull$$$0(12);
            }
            return _result;
          }

          @Override
          public boolean isNameQuoted() {
            // Layout of the view's byte: bit 0 (mask 1) is secure, bit 1 (mask 2) is outdated, bit
            // 2 (mask 4) is name quoted, bit 3 (mask 8) is name scripted and bit 4 (mask 16) is
            // name surrogate. For example, a quoted, secure view stores 4 | 1 = 5.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // checkFrozen runs before the write, so a frozen element rejects the change without
            // being modified. applyCompact rewrites only the bits under the given mask, which
            // leaves the other four flags intact.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }

          @Override
          @Nullable
          public String getRealName() {
            // Real name, natural name, display name, identity and predecessors are all computed by
            // the util from this element's state. Nothing is cached here.
            return SFlakeGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return SFlakeGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The no-argument form is identity(true), which includes surrogate parts.
            String _result = identity(true);
            if (_result == null) {
              $$$reportNull$$$0(8);
            }
            return _result;
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable predecessors = SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) {
              $$$reportNull$$$0(9);
            }
            return predecessors;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return SFlakeGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(10);
            }
            // Elements that are not views compare as equal (0). Only view-to-view ordering is
            // delegated to the util.
            if (!(other instanceof SFlakeView)) {
              return 0;
            }
            // The casts select the BasicElement overload of the util.
            return SFlakeGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String _result = SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (_result == null) {
              $$$reportNull$$$0(11);
            }
            return _result;
          }

          @NotNull
          @Override
          public List<SourceError> getErrors() {
            List<SourceError> _result = SFlakeGeneratedModelUtil.getErrors(this);
            if (_result == null) {
              $$$reportNull$$$0(13);
            }
            return _result;
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            if (errors == null) {
              $$$reportNull$$$0(14);
            }
            SFlakeGeneratedModelUtil.setErrors(this, errors);
          }

          public void setErrors(SourceError... errors) {
            // Varargs are wrapped with Arrays.asList, so an empty call passes an empty list, which
            // is not null and passes the @NotNull check.
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return SFlakeGeneratedModelUtil.isInvalid(this);
          }

          /**
           * These flags have no field in this class and are delegated to the util. Unlike the
           * packed flags, they do not call checkFrozen here.
           */
          @Override
          public void setInvalid(boolean invalid) {
            SFlakeGeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return SFlakeGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            SFlakeGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isSystem() {
            return SFlakeGeneratedModelUtil.isSystem(this);
          }

          @Override
          public void setSystem(boolean system) {
            SFlakeGeneratedModelUtil.setSystem(this, system);
          }

          @Override
          public boolean isTemporary() {
            return SFlakeGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean aTemporary) {
            SFlakeGeneratedModelUtil.setTemporary(this, aTemporary);
          }

          @Override
          public boolean isWithDebugInfo() {
            return SFlakeGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            SFlakeGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return SFlakeGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * This field lives outside the packed byte. It defaults to 0, which is also the value
           * that export omits.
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

          @Override
          public boolean isSecure() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setSecure(boolean secure) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(secure), 0, 1);
          }

          /**
           * Only non-default values are written: a non-null comment, a name other than NO_NAME,
           * true flags and a non-zero length. importProperties restores each omitted key to
           * exactly that default, so an export followed by an import round-trips.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(17);
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String name = getName();
            // NO_NAME is the unset marker and is left out, which matches the fallback in
            // importProperties.
            if (name != null && !SFlakeImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            boolean secure = isSecure();
            if (secure) {
              consumer.accept("Secure", PropertyConverter.export(secure));
            }
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(18);
            }
            importProperties(this, _properties);
          }

          static void importProperties(@NotNull SFlakeView _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(19);
            }
            if (_properties == null) {
              $$$reportNull$$$0(20);
            }
            // All keys are read first and then every property is set, including those absent from
            // the getter. An import therefore replaces the whole state rather than merging into
            // it. Because each setter that calls checkFrozen runs here, a frozen view fails at
            // setComment before anything else changes.
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String secure = _properties.get("Secure");
            String sourceTextLength = _properties.get("SourceTextLength");
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // A missing Name maps back to NO_NAME, the default that exportProperties skips.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            // Missing flags fall back to false, the same value the packed byte starts with.
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSecure(secure != null ? PropertyConverter.importBoolean(secure) : false);
            // A missing length means 0, the field's initial value and the value exportProperties
            // omits.
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          }

          /**
           * Each entry carries a property key, its default, a getter and a setter. The defaults
           * here (null, NO_NAME, false, 0) must stay equal to the field initializers and to the
           * fallbacks in importProperties, or default detection will disagree between the paths.
           */
          static final BasicMetaProperty<SFlakeView, ?>[] _PROPERTIES = {
            new BasicMetaProperty(COMMENT, null, e -> ((BasicNamedElement)e).getComment(), (e, v) -> ((BasicModNamedElement)e).setComment((String)v), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
            new BasicMetaProperty(NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(), (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(), (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(OUTDATED, false, e -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
            new BasicMetaProperty(SECURE, false, e -> ((SFlakeLikeView)e).isSecure(), (e, v) -> ((SFlakeLikeView)e).setSecure((Boolean)v), false),
            new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0, e -> ((BasicSourceAware)e).getSourceTextLength(), (e, v) -> ((BasicModSourceAware)e).setSourceTextLength((Integer)v), true)
          };
        }
      }
    }
  }
}
